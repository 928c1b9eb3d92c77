/*
 * A screen where the user enters or edits a group name and returns it to the caller. onCreate
 * fills the field from the "group_name" extra or a generated default, focuses it and shows the
 * keyboard. It then loads the stored groups and wires the Done button to addGroupName.
 * addGroupName checks the trimmed name for emptiness, length and a case-insensitive clash with the
 * stored groups. It finishes with RESULT_OK and the name in the "group_name" extra.
 */
package com.dalmetro.multicall.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;

public class AddGroupNameActivity extends BaseActivity {

    @BindView(R.id.groupName)
    EditText mGroupName;
    /**
     * Loaded in onCreate from storage and used only for the duplicate-name check.
     */
    private ArrayList<Group> groupList = new ArrayList<>();
    /**
     * The name of the group being edited, from the "displaying_group_name" extra. A stored group
     * with this name does not count as a duplicate, so saving an unchanged name or a change of
     * case is accepted.
     */
    private String mDisplayingGroupName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_name);
        setTitle(getResources().getString(R.string.group_name));
        showDone();
        setDoneText(getResources().getString(R.string.save));

        if (getIntent().hasExtra("group_name")) {
            mGroupName.setText(getIntent().getStringExtra("group_name"));
            // Moves the cursor after the prefilled name.
            mGroupName.setSelection(mGroupName.getText().length());
        } else {
            mGroupName.setText(getString(R.string.group) + CommonUtils.getGroupNameCount(this));
        }
        mGroupName.requestFocus();
        // The keyboard request waits 500 ms instead of running at once, after the field has been
        // given focus.
        mGroupName.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mGroupName, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);

        groupList = StorageUtil.getGroupList(this);
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGroupName();

            }
        });
        mGroupName.setFilters(CommonUtils.getRemoveFirstSpaceFilter(mGroupName,15));
        if (getIntent().hasExtra("displaying_group_name")) {
            mDisplayingGroupName = getIntent().getStringExtra("displaying_group_name");
        }
    }

    private void addGroupName() {
        boolean isDuplicate = false;
        // Trimmed first, so a name of only spaces counts as empty, and surrounding spaces are
        // neither checked nor returned.
        String groupName = mGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName) ) {
            AlertDialogUtils.showToast(this, getString(R.string.enter_group_name_please));
        }
       else if(CommonUtils.isOutOfRange(groupName,3,64)){
            AlertDialogUtils.showToast(AddGroupNameActivity.this, getString(R.string.group_name_out_of_range));
        }

        else {
            for(int i =0; i < groupList.size(); i++) {

                Group group = groupList.get(i);
                if(group != null) {
                    String displayName = group.getName();
                    if(!TextUtils.isEmpty(displayName)){
                        // Example: with "Family" stored, typing "family" while editing "Work" is a
                        // duplicate; typing it while editing "Family" itself is not.
                        if(displayName.toLowerCase().equals(groupName.toLowerCase()) && (!mDisplayingGroupName.toLowerCase().equals(displayName.toLowerCase()))) {
                            isDuplicate = true;
                            break;
                        }
                    }
                }
            }
            if(!isDuplicate) {
                Intent intent = new Intent();
                intent.putExtra("group_name", groupName);
                setResult(RESULT_OK, intent);
                finish();

            } else {

                AlertDialogUtils.showToast(this, getString(R.string.group_name_exists));

            }


        }


    }



}

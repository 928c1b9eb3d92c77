/*
 * Lets the user enter a name for a call and hands it back to the caller with RESULT_OK under the
 * "call_namae" extra. onCreate fills the field from the incoming extra of that same key, or with a
 * default built from the schedule_call string plus a count from CommonUtils. It also wires the
 * toolbar done button to addCallName, installs an input filter and raises the soft keyboard after
 * a short delay. addCallName trims and checks the text, and shows a toast and keeps the screen
 * open when the check fails.
 */
package com.dalmetro.multicall.instantCallPick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;

public class AddCallNameActivity extends BaseActivity {

    @BindView(R.id.callName)
    EditText mCallName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call_name);


        // The same key is written back in addCallName, so a name the caller passes in returns to
        // it edited under one key.
        String callName = getIntent().getStringExtra("call_namae");
        if (!TextUtils.isEmpty(callName)) {
            mCallName.setText(callName);
            // Puts the cursor after the pre-filled text, so typing continues the name instead of
            // starting before it.
            mCallName.setSelection(mCallName.getText().length());
        } else {
            mCallName.setText(getString(R.string.schedule_call) + CommonUtils.getSchedulNameCount(this));
        }
        setTitle(getResources().getString(R.string.add_call_name));
        showDone();
        setDoneText(getResources().getString(R.string.save));
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCallName();
            }
        });

        mCallName.setFilters(CommonUtils.getRemoveFirstSpaceFilter(mCallName, 15));

        // The field takes focus first so the keyboard shown later attaches to it; the 500 ms delay
        // gives the window time to be ready before showSoftInput is called.
        mCallName.requestFocus();
        mCallName.postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(mCallName, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    private void addCallName() {
        // Trimming first means text of only spaces counts as empty and gets the please_enter_name
        // toast.
        String callname = mCallName.getText().toString().trim();
        if (TextUtils.isEmpty(callname)) {
            AlertDialogUtils.showToast(this, getString(R.string.please_enter_name));
            return;
        }
        // Checked on the trimmed text against bounds 3 and 64; on failure no result is set and the
        // activity stays open.
        if (CommonUtils.isOutOfRange(callname, 3, 64)) {
            AlertDialogUtils.showToast(this, getString(R.string.name_length));
            return;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("call_namae", callname);
        // The result must be set before finish so the caller receives the name in
        // onActivityResult.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Toggles the soft keyboard only while some view in the window holds focus.
     */
    private void showKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}

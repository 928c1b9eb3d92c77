/*
 * A screen that collects phone numbers as Member objects and returns them to the caller as JSON.
 * Each add goes through addNumber, which validates the typed text and appends a NUMBER member to
 * mNumberList. NumberAdapter shows that list and deletes rows after confirmation. Done checks the
 * group-size limit and returns the list in the "number_list" extra. When opened from a call in
 * progress, the add button is hidden and Done itself adds the typed number before returning.
 */
package com.dalmetro.multicall.groups;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddNumberActivity extends BaseActivity {

    @BindView(R.id.numberRecycleView)
    RecyclerView mNumberRecycleView;
    @BindView(R.id.number)
    EditText mNumber;
    private NumberAdapter mNumberAdapter;
    private ArrayList<Member> mNumberList = new ArrayList<Member>();
    /**
     * From the "is_from_callinprogress" extra; in this mode a number is entered only through Done.
     */
    boolean mIsFromCallInProgress;
    /**
     * -1 means the caller sent no "group_memeber_size" extra, and that turns the size-limit check
     * off.
     */
    int mCurrentMemberSize = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number);

        mIsFromCallInProgress = getIntent().getBooleanExtra("is_from_callinprogress",false);

        if(getIntent().hasExtra("group_memeber_size")) {
            mCurrentMemberSize = getIntent().getIntExtra("group_memeber_size", 0);
        }
        setTitle(getResources().getString(R.string.addNumber));
        initRecyleView();
        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: 20 current members plus 5 listed numbers gives 25, which is rejected if
                // it exceeds Constants.MAXIMUM_GROUP_MEMBER. The sum uses the list as it is before
                // Done adds any typed number.
                if ((mCurrentMemberSize != -1) && ((mCurrentMemberSize + mNumberList.size()) > Constants.MAXIMUM_GROUP_MEMBER)) {

                    AlertDialogUtils.showToast(AddNumberActivity.this,getString(R.string.Maximum_number_of_members_can_be_only)+ "24");

                } else {
                    boolean addNumberFromDoneBtn = true;
                    if(mIsFromCallInProgress){
                        // In call-in-progress mode the typed number is validated and added here;
                        // if it fails, the toast shows and the screen stays open.
                        addNumberFromDoneBtn = addNumber();
                    }
                    if(addNumberFromDoneBtn) {
                        Intent intent = new Intent();
                        String numberListString = new Gson().toJson(mNumberList);
                        intent.putExtra("number_list", numberListString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        allowDigitsOnly();
        if(mIsFromCallInProgress){
            findViewById(R.id.addNumber).setVisibility(View.GONE);
        }
        CommonUtils.removeSpaceInCopyPaste(mNumber);
    }


    private void allowDigitsOnly() {
        mNumber.setFilters(CommonUtils.getDigitOnlyFilterWithPlus());
    }

    private void initRecyleView() {
        mNumberRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mNumberRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mNumberAdapter = new NumberAdapter();
        mNumberRecycleView.setAdapter(mNumberAdapter);

    }

    @OnClick(R.id.addNumber)
    public void addNewNumber() {
        // The list is refreshed and the field cleared only when the number was accepted, so
        // rejected input stays for editing.
        if (addNumber()) {
            mNumberAdapter.notifyDataSetChanged();

            mNumber.setText("");

        }
    }

    /**
     * Appends and returns true only when the text is non-empty, passes CommonUtils.isOutOfRange
     * with bounds 10 and 16, and is not already in the list. Each failure shows its own toast and
     * returns false.
     */
    public boolean addNumber() {

        String number = mNumber.getText().toString();

        if (TextUtils.isEmpty(number)) {
            AlertDialogUtils.showToast(this,getString(R.string.please_enter_valid_number));
            return false;
        }
        if(CommonUtils.isOutOfRange(number, 10,16)) {
            AlertDialogUtils.showToast(this,getString(R.string.phone_length));
            return  false;
        }

        if(CommonUtils.isDuplicateMember(mNumberList, number)) {
            AlertDialogUtils.showToast(this, getString(R.string.number_allready_added));
            return false;
        }

        Member member = new Member();
        // The member id is the current time in milliseconds.
        member.setId(System.currentTimeMillis());
        member.setPhoneNumber(number);
        member.setmMemberType(Member.MEMBER_TYPE.NUMBER);

        mNumberList.add(member);
        return true;

    }

    /**
     * Uses the raw adapter type, so onBindViewHolder must cast the holder to NumberViewHolder.
     */
    private class NumberAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number, parent, false);
            NumberViewHolder numberViewHolder = new NumberViewHolder(view);
            return numberViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
            numberViewHolder.number.setText(mNumberList.get(position).getPhoneNumber());
            // The listener captures the bound position. notifyDataSetChanged after each removal
            // rebinds every row, so the captured positions match the list again.
            numberViewHolder.deleteNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is removed only in the confirm handler; the second handler
                    // dismisses without a change.
                    AlertDialogUtils.showAlertWithOK1(AddNumberActivity.this,"Confirmation",getString(R.string.you_need_delete_phone),new View.OnClickListener() {

                                @Override

                                public void onClick(View v) {

                                    mNumberList.remove(position);
                                    mNumberAdapter.notifyDataSetChanged();

                                }
                            },new View.OnClickListener() {

                                @Override

                                public void onClick(View v) {
                                    // Do nothing
                                }
                            });

                }
            });
        }

        @Override
        public int getItemCount() {
            return mNumberList.size();
        }

        private class NumberViewHolder extends RecyclerView.ViewHolder {
            TextView number;
            RelativeLayout deleteNumber;

            public NumberViewHolder(View itemView) {
                super(itemView);
                number = (TextView) itemView.findViewById(R.id.number);
                deleteNumber = (RelativeLayout) itemView.findViewById(R.id.deleteNumber);
            }
        }
    }
}

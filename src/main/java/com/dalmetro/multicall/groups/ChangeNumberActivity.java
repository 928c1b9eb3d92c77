/*
 * Lets the user pick one phone number for a group member and returns that choice to the caller.
 * onCreate reads a set of numbers, the current selection, the member id and the member position
 * from the launching Intent. It passes each number and the selection through the same CommonUtils
 * call, so list entries and the selection compare as equal strings. The adapter shows mNumberList
 * and ticks the row equal to mSelectedNumber; tapping a row of acceptable length replaces
 * mSelectedNumber and redraws the list. The done action returns the selection with the unchanged
 * id and position as a RESULT_OK result.
 */
package com.dalmetro.multicall.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class ChangeNumberActivity extends BaseActivity {

    @BindView(R.id.numberRecycleView)
    RecyclerView mNumberRecycleView;

    private NumberAdapter mNumberAdapter;

    /**
     * Filled only in onCreate from the Intent's set, so row order follows that set's iteration
     * order rather than any order the caller had.
     */
    private ArrayList<String> mNumberList = new ArrayList<>();

    /**
     * Starts as the caller's selection, changes on each valid tap, and is the value the done
     * action returns.
     */
    private String mSelectedNumber;
    private long mMemberId;
    /**
     * Supplied by the caller and put back unchanged in the result.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        setTitle(getResources().getString(R.string.change_number));

        // The caller must store a HashSet under this key; any other Serializable type makes this
        // cast fail.
        HashSet<String> mPhoneNumberSet = (HashSet<String>) getIntent().getSerializableExtra("phone_number_list");

        for (String phoneNumber : mPhoneNumberSet) {
            mNumberList.add(CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(phoneNumber));
        }

        mMemberId = getIntent().getLongExtra("memeber_id", 0);
        mSelectedNumber = getIntent().getStringExtra("selected_number");
        // Normalized the same way as the list entries; otherwise the equals() check in
        // onBindViewHolder would not match and no row would show a tick.
        mSelectedNumber = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(mSelectedNumber);
        mPosition = getIntent().getIntExtra("member_position", 0);

        // This call creates mNumberAdapter, so it must run before notifyDataSetChanged on the next
        // line.
        initProfileView();
        mNumberAdapter.notifyDataSetChanged();
        showDone();

        // If the user taps nothing, the initial selection is returned as is.
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("phone_number", mSelectedNumber);
                intent.putExtra("memeber_id", mMemberId);
                intent.putExtra("member_position", mPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initProfileView() {

        mNumberAdapter = new NumberAdapter();
        mNumberRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mNumberRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mNumberRecycleView.setAdapter(mNumberAdapter);
    }

    private class NumberAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_number, parent, false);
            return new NumberViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;

            numberViewHolder.mNumber.setText(mNumberList.get(position));
            // Row views are reused, so the tick is hidden first and shown again only for the
            // selected number; otherwise a reused row could keep an old tick.
            numberViewHolder.tickMark.setVisibility(View.GONE);


            if (mNumberList.get(position).equals(mSelectedNumber)) {
                numberViewHolder.tickMark.setVisibility(View.VISIBLE);
            }

            numberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only numbers of 10 to 16 characters can be selected
                    if (mNumberList.get(position).length() >= 10
                            && mNumberList.get(position).length() <= 16) {
                        // A 12-character entry is accepted here, while a 9-character one shows the
                        // toast instead. Redrawing every row clears the previous tick and shows
                        // the new one.
                        mSelectedNumber = mNumberList.get(position);
                        notifyDataSetChanged();
                    } else {
                        AlertDialogUtils.showToast(ChangeNumberActivity.this, getString(R.string.invaild_conatct_number));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Matches the list, which does not change after onCreate.
            return mNumberList.size();
        }

        /**
         * Looks up the number text and tick icon once for each inflated row, so binding only sets
         * their text and visibility.
         */
        private class NumberViewHolder extends RecyclerView.ViewHolder {

            TextView mNumber;
            ImageView tickMark;

            public NumberViewHolder(View itemView) {
                super(itemView);

                mNumber = (TextView) itemView.findViewById(R.id.number);
                tickMark = (ImageView) itemView.findViewById(R.id.tickMark);
            }
        }
    }
}

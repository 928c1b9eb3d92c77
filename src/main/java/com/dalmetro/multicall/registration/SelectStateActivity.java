/*
 * Single-choice picker over a fixed list of Indian states and union territories. The adapter draws
 * mStateArray, and tapping a row stores that name in mState and redraws all rows so only the
 * matching one shows a tick. The Done action checks mState and, when it is set, returns it to the
 * caller and closes the screen.
 */
package com.dalmetro.multicall.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;

/**
 * State picker opened by SelectCountryActivity for India. Done returns the picked state under
 * KEY_STATE with RESULT_OK; until a state is picked it only shows a toast.
 */
public class SelectStateActivity extends BaseActivity {
    /**
     * The caller reads the chosen state from the result under this key.
     */
    public static final String KEY_STATE = "state";
    RecyclerView mStateList;
    StateAdapter mStateAdapter;

    /**
     * The array order is the order of the rows on screen. The adapter indexes it by position.
     */
    private String[] mStateArray = {"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam",
            "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Goa",
            "Gujarat", "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala",
            "Ladakh", "Lakshadweep", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram",
            "Nagaland", "Odisha", "Puducherry", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana",
            "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};
    /**
     * An empty string means nothing is picked yet, and Done refuses to finish until a row is
     * tapped.
     */
    private String mState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_state);
        setTitle("Select State");

        mStateList = findViewById(R.id.stateList);
        mStateAdapter = new StateAdapter();
        mStateList.setLayoutManager(new LinearLayoutManager(this));
        mStateList.setAdapter(mStateAdapter);

        // Done lives in BaseActivity's toolbar; it is shown first and its listener is set next.
        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mState)) {
                    AlertDialogUtils.showToast(SelectStateActivity.this, "Please select State");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_STATE, mState);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public class StateAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
            return new StateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final StateViewHolder stateHolder = (StateViewHolder) holder;
            stateHolder.stateName.setText(mStateArray[position]);
            stateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refreshing every row moves the tick. The previously ticked row is redrawn
                    // without it.
                    mState = mStateArray[position];
                    StateAdapter.this.notifyDataSetChanged();
                }
            });
            // Reset first because recycled holders may still show the tick of another row.
            stateHolder.tickMark.setVisibility(View.INVISIBLE);
            // The match is by exact name, so a tick can appear only on a row whose text equals the
            // stored choice.
            if (mStateArray[position].equals(mState)) {
                stateHolder.tickMark.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The row count is fixed by the array length.
            return mStateArray.length;
        }

        private class StateViewHolder extends RecyclerView.ViewHolder {
            TextView stateName;
            ImageView tickMark;

            public StateViewHolder(View itemView) {
                super(itemView);
                // The country row layout is reused, so the state name goes into its countryName
                // view.
                stateName = itemView.findViewById(R.id.countryName);
                tickMark = itemView.findViewById(R.id.tickMark);
            }
        }
    }
}

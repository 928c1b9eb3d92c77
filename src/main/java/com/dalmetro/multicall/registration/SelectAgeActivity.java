/*
 * Shows a fixed list of age ranges, lets the user tick one, and returns it to the caller with
 * RESULT_OK. The adapter writes the chosen label and row into the activity's mAge and
 * mSelectedIndex. Each bind then reads mSelectedIndex to decide which row shows a tick. Done
 * returns mAge under KEY_AGE only when a range has been picked; otherwise it shows a toast. Cancel
 * finishes without setting a result.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;

public class SelectAgeActivity extends BaseActivity {
    /**
     * Callers read the chosen label from the result intent under this key.
     */
    public static final String KEY_AGE = "state";
    @BindView(R.id.ageList)
    RecyclerView mAgeList;
    @BindView(R.id.layoutSearch)
    RelativeLayout mLayoutSearch;
    AgeAdapter mAgeAdapter;

    /**
     * Labels are displayed and returned exactly as written, in this row order.
     */
    private String[] mAgeArray = {"15-22" , "25-35", "35-45" , "45-55" ,">55"};
    /**
     * -1 matches no adapter position, so no row shows a tick until the user taps one.
     */
    private int mSelectedIndex = -1;
    /**
     * An empty value means nothing has been chosen, and the Done handler tests for that.
     */
    private String mAge = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_age);

        // mLayoutSearch must already be bound when this runs, or this line throws a
        // NullPointerException.
        mLayoutSearch.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.age_selection_header));

        initRecycleView();

        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping Done before any row has been tapped leaves the screen open.
                if (TextUtils.isEmpty(mAge)) {
                    AlertDialogUtils.showToast(SelectAgeActivity.this, "Please select Age");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_AGE , mAge);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initRecycleView() {
        mAgeAdapter = new AgeAdapter(mAgeArray);
        mAgeList.setLayoutManager(new LinearLayoutManager(this));
        mAgeList.setAdapter(mAgeAdapter);
    }

    /**
     * The adapter is an inner class so that its row clicks can write the activity's selection
     * fields directly.
     */
    public class AgeAdapter extends RecyclerView.Adapter {
        String[] mAgeArray;

        public AgeAdapter(String[] ageArray) {
            mAgeArray = ageArray;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age, parent, false);
            AgeViewHolder viewHolder = new AgeViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final AgeViewHolder ageHolder = (AgeViewHolder) holder;
            ageHolder.age.setText(mAgeArray[position]);
            // The listener captures the position from bind time. This holds because every
            // selection rebinds all rows through notifyDataSetChanged.
            ageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAge = mAgeArray[position];
                    mSelectedIndex = position;
                    // A full refresh is needed because the previously ticked row must be redrawn
                    // without its tick, and its position is not tracked here.
                    AgeAdapter.this.notifyDataSetChanged();
                }
            });
            // Rows are recycled, so each bind first hides the tick. For example, a holder ticked
            // at position 1 and reused for position 3 would otherwise keep showing it.
            ageHolder.tickMark.setVisibility(View.INVISIBLE);
            if(position == mSelectedIndex) {
                ageHolder.tickMark.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mAgeArray.length;
        }

        private class AgeViewHolder extends RecyclerView.ViewHolder {
            TextView age;
            ImageView tickMark;

            public AgeViewHolder(View itemView) {
                super(itemView);
                age = itemView.findViewById(R.id.age);
                tickMark = itemView.findViewById(R.id.tickMark);
            }
        }
    }
}

/*
 * Shows a fixed list of phone labels and lets the user pick one, then returns the choice to the
 * caller. onCreate fills the data list, attaches the adapter and preselects the first entry. A row
 * tap updates the shared mLabel and mLabelType and redraws the list so the tick follows the
 * choice. The Done listener puts both values into the result Intent and finishes the activity.
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneLabelListActivity extends BaseActivity {

    public static final String KEY_PHONE_LABEL = "phone_label";
    public static final String KEY_PHONE_LABEL_TYPE = "phone_label_type";
    /**
     * Order matters because the returned type is the 1-based index into this array, for example
     * "work" gives 2 and "other" gives 5.
     */
    public static String[] PHONE_LABEL = new String[]{"home", "work", "mobile", "hotel", "other"};
    /**
     * Backs the adapter; the adapter holds this same list instance, not a copy.
     */
    private List<String> mPhoneLabelDataList = new ArrayList<>();
    /**
     * Currently selected label, shared by the adapter rows and the Done handler; compared with
     * each row's text to decide where the tick shows.
     */
    private String mLabel = "";
    private PhoneLabelAdapter mPhoneLabelAdapter;
    private int mLabelType;

    @BindView(R.id.phoneLabelList)
    RecyclerView mPhoneLabelList;
    LinearLayout mSearchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_phone_label);
        setTitle(getResources().getString(R.string.select_label));
        // Must run before initRecyclerView, which reads index 0 of the list to set the default
        // selection.
        initOccupationList();
        initRecyclerView();
        showDone();
        // Done returns the current selection. If nothing was tapped, the label is the first entry
        // and the type is 1, its 1-based position.
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra(KEY_PHONE_LABEL, mLabel);
                in.putExtra(KEY_PHONE_LABEL_TYPE, mLabelType);
                setResult(RESULT_OK, in);
                finish();
            }
        });
    }

    private void initOccupationList() {
        mPhoneLabelDataList.addAll(Arrays.asList(PHONE_LABEL));
    }

    private void initRecyclerView() {
        mPhoneLabelAdapter = new PhoneLabelAdapter(mPhoneLabelDataList);
        mPhoneLabelList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPhoneLabelList.setLayoutManager(new LinearLayoutManager(this));
        mPhoneLabelList.setAdapter(mPhoneLabelAdapter);
        // Default selection so Done always has a label to return, even with no tap.
        mLabel = mPhoneLabelDataList.get(0);
        mLabelType = 1;
    }

    /**
     * Inner (non-static) class so row clicks can write the activity's selection fields directly.
     */
    public class PhoneLabelAdapter extends RecyclerView.Adapter {
        List<String> phoneLabelDataList;

        public PhoneLabelAdapter(List<String> phoneLabelDataList) {
            this.phoneLabelDataList = phoneLabelDataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_label, viewGroup, false);
            return new OccupationViewHolder(v);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
            OccupationViewHolder viewHolder = (OccupationViewHolder) recyclerViewHolder;
            viewHolder.phoneLabelName.setText(phoneLabelDataList.get(position));
            // Tapping row 2 ("mobile") sets mLabel to "mobile" and mLabelType to 3.
            // notifyDataSetChanged then rebinds every row, so the old tick hides and the new one
            // shows.
            viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLabel = phoneLabelDataList.get(position);
                    mLabelType = position + 1;
                    notifyDataSetChanged();
                }
            });
            // The tick is matched by label text, not position, so the default "home" starts
            // ticked.
            if (mLabel.equals(phoneLabelDataList.get(position))) {
                viewHolder.tickMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tickMark.setVisibility(View.GONE);


            }
        }

        @Override
        public int getItemCount() {
            return phoneLabelDataList.size();
        }


        private class OccupationViewHolder extends RecyclerView.ViewHolder {
            TextView phoneLabelName;
            LinearLayout mRoot;
            ImageView tickMark;

            public OccupationViewHolder(View itemView) {
                super(itemView);
                // Views are looked up by hand here, not bound through Butter Knife.
                mRoot = (LinearLayout) itemView.findViewById(R.id.root);
                phoneLabelName = (TextView) itemView.findViewById(R.id.phoneLabelName);
                tickMark = (ImageView) itemView.findViewById(R.id.tickMark);

            }
        }
    }
}

/*
 * Shows the stored call-me-on phone numbers as a single-choice list and returns the chosen number
 * to the caller under the "call_me_on" extra. The incoming extra of that key preselects a row,
 * tapping a row moves the tick to it, and the done button returns the current choice. The list
 * reloads from StorageUtil on every onResume, so numbers added on another screen appear when the
 * user returns. A footer row after the numbers opens CallMeOnActivity; when that comes back with
 * RESULT_OK and data, its number goes straight to this screen's caller and this screen closes.
 */
package com.dalmetro.multicall.instantCallPick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalmetro.multicall.settings.CallMeOnActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.Constants;

import java.util.ArrayList;

public class CallMeOnListActivity extends BaseActivity {

    @BindView(R.id.callMeOnRecycleView)
    RecyclerView mCallMeOnRecycleView;
    private CallMeOnAdapter mProfileAdapter;
    private ArrayList<PhoneNumber> mProfileList = new ArrayList<>();
    /**
     * Compared by string equality with each row's number, so every row holding exactly this number
     * shows the tick.
     */
    private String mSelectedCallMe = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_me_on_list);
        setTitle(getResources().getString(R.string.call_me_on));
        // Null when the caller sends no extra; binding treats null and empty alike as no
        // selection.
        mSelectedCallMe = getIntent().getStringExtra("call_me_on");
        // Must run here, before onResume, because fetchCallMeOnNumbers calls notifyDataSetChanged
        // on the adapter this creates.
        initCallMeOnView();

        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // Returns whatever is selected at the moment, which is the incoming value,
                // possibly null, if the user tapped no row.
                returnIntent.putExtra("call_me_on", mSelectedCallMe);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchCallMeOnNumbers();
    }

    private void fetchCallMeOnNumbers() {
        mProfileList.clear();
        mProfileList = StorageUtil.fetchCallMeOnNumbersStringList(this);
        // StorageUtil may return null; an empty list instead keeps getItemViewType's size() call
        // working and leaves only the footer row on screen.
        if (mProfileList == null) {
            mProfileList = new ArrayList<>();
        }
        // The list reference was replaced, so the adapter needs a full refresh to read the new
        // contents.
        mProfileAdapter.notifyDataSetChanged();
    }


    private void initCallMeOnView() {
        mProfileAdapter = new CallMeOnAdapter();
        mCallMeOnRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCallMeOnRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mCallMeOnRecycleView.setAdapter(mProfileAdapter);
    }

    /**
     * Rows 0 to n-1 show the n numbers and row n is the add footer; for example, with 2 numbers
     * getItemCount is 3 and position 2 binds the footer.
     */
    private class CallMeOnAdapter extends RecyclerView.Adapter {

        /**
         * Any value other than the default type 0 that super.getItemViewType returns for number
         * rows.
         */
        private static final int FOOTER_VIEW = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == FOOTER_VIEW) {
                View vi = inflater.inflate(R.layout.item_call_me_list_footer, parent, false);
                return new FooterViewHolder(vi);
            }
            View view = inflater.inflate(R.layout.item_callmeon_select, parent, false);
            return new ProfileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof ProfileViewHolder) {
                // Safe to index because a ProfileViewHolder is only created for positions below
                // the list size.
                final PhoneNumber phoneNumber = mProfileList.get(position);
                ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
                profileHolder.callmeOnName.setText(phoneNumber.getPhonenUmber());

                profileHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rebinding every row hides the tick on the previously selected row and
                        // shows it on this one.
                        mSelectedCallMe = phoneNumber.getPhonenUmber();
                        notifyDataSetChanged();
                    }
                });

                // Visibility is set on every branch because holders are recycled; a holder reused
                // from a ticked row would otherwise keep its tick.
                if (!TextUtils.isEmpty(mSelectedCallMe)) {
                    if (mSelectedCallMe.equals(phoneNumber.getPhonenUmber())) {
                        profileHolder.tickMark.setVisibility(View.VISIBLE);
                    } else {
                        profileHolder.tickMark.setVisibility(View.GONE);
                    }
                } else {
                    profileHolder.tickMark.setVisibility(View.GONE);
                }
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerView = (FooterViewHolder) holder;

                footerView.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CallMeOnListActivity.this, CallMeOnActivity.class);
                        intent.putExtra("add_phone", "add_call_me_phone");
                        // The added number arrives in onActivityResult under request code
                        // ADD_CALL_ME.
                        startActivityForResult(intent, Constants.ADD_CALL_ME);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (mProfileList == null) {
                return 0;
            }
            // An empty list still yields one row, the footer, so the user can add a first number.
            if (mProfileList.size() == 0) {
                return 1;
            } else {
                return mProfileList.size() + 1;
            }
        }

        private class ProfileViewHolder extends RecyclerView.ViewHolder {
            TextView callmeOnName;
            ImageView tickMark;

            public ProfileViewHolder(View itemView) {
                super(itemView);
                this.callmeOnName = (TextView) itemView.findViewById(R.id.profileName);
                this.tickMark = (ImageView) itemView.findViewById(R.id.tickMark);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last number is the footer.
            if (position == mProfileList.size()) {
                return FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public TextView mRoot;

            public FooterViewHolder(View v) {
                super(v);

                mRoot = (TextView) v.findViewById(R.id.root);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less result leaves this screen open with the selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case Constants.ADD_CALL_ME:
                    // The new number becomes the selection and is returned at once, skipping the
                    // done button.
                    mSelectedCallMe = data.getStringExtra("call_me_on");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("call_me_on", mSelectedCallMe);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                    break;
            }
        }
    }
}

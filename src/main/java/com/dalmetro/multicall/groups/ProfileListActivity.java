/*
 * Lets the user pick one call profile from those in storage and returns it as JSON in the result
 * intent. getProfileList loads the stored profiles and preselects the one whose reference number
 * matches the profile passed in the intent, or else the first one, then refreshes ProfileAdapter.
 * Tapping a row moves the selection, and the Done action returns it. A footer row opens
 * AddProfileActivity; a profile that comes back from there is returned at once and also closes
 * this screen.
 */
package com.dalmetro.multicall.groups;

import android.app.Activity;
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
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class ProfileListActivity extends BaseActivity {

    @BindView(R.id.profileRecycleView)
    RecyclerView mProfileRecycleView;
    /**
     * Holds the profiles loaded from storage; mSelectedProfile is what Done returns.
     */
    ArrayList<CallProfile> mProfileList = new ArrayList<>();

    protected ProfileAdapter mProfileAdapter;
    CallProfile mSelectedProfile;

    /**
     * The index of the highlighted row. It stays 0 when nothing matches, so the first profile is
     * then selected.
     */
    private int mSelectedProfileIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_list);
        setTitle(getResources().getString(R.string.choose_profile));

        // The adapter must exist before getProfileList, which calls notifyDataSetChanged on it.
        initProfileView();
        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is null only when storage held no profiles, and then Done just
                // shows a toast.
                if (mSelectedProfile != null) {
                    Intent intent = new Intent();
                    intent.putExtra("profile", new Gson().toJson(mSelectedProfile));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AlertDialogUtils.showToast(ProfileListActivity.this, "Please Select a Profile");
                }
            }
        });

        getProfileList();
    }

    @Override
    protected void onResume() {
        // Only calls super, so the list is not reloaded when the screen comes back to the front.
        super.onResume();
    }

    private void getProfileList() {

        // Cleared first, so calling this again replaces the list instead of adding duplicates.
        mProfileList.clear();
        mProfileList.addAll(StorageUtil.fetchProfileList(this));

         if (mProfileList.size()>0) {
             if (getIntent().hasExtra("profile")) {

                 CallProfile callProfile = (CallProfile) getIntent().getSerializableExtra("profile");
                 for (int i = 0; i < mProfileList.size(); i++) {

                     // Arrays.equals compares the reference numbers element by element; comparing
                     // references would fail for equal arrays held by different objects. The first
                     // match wins.
                     if (Arrays.equals(mProfileList.get(i).getRefNo(), callProfile.getRefNo())) {
                         mSelectedProfileIndex = i;
                         break;
                     }
                 }
             }
             // When no profile matched, the index keeps its earlier value, 0 on first load.
             mSelectedProfile = mProfileList.get(mSelectedProfileIndex);
         }



        mProfileAdapter.notifyDataSetChanged();
    }


    private void initProfileView() {

        mProfileAdapter = new ProfileAdapter();
        mProfileRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mProfileRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mProfileRecycleView.setAdapter(mProfileAdapter);
    }

    /**
     * Shows one row for each profile, followed by an add-profile footer unless hideFooter is set.
     */
    public class ProfileAdapter extends RecyclerView.Adapter {

        private static final int FOOTER_VIEW = 1;

        protected ProfileAdapter() {
        }

        boolean hideFooter = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Only the footer uses FOOTER_VIEW; every other position gets the default type.
            if (viewType == FOOTER_VIEW) {
                View view = inflater.inflate(R.layout.item_add_profile_footer, parent, false);
                viewHolder = new FooterViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_profile_select, parent, false);
                viewHolder = new ProfileViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            if (viewHolder instanceof ProfileViewHolder) {

                ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
                holder.profileName.setText(mProfileList.get(position).getName());
                // The size is turned into a string, so setText takes it as text and not as a
                // resource id.
                holder.profileSize.setText(mProfileList.get(position).getProfileSize() + "");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores the new selection and rebinds every row, so the tick moves to the
                        // tapped row.
                        mSelectedProfileIndex = position;
                        mSelectedProfile = mProfileList.get(position);
                        notifyDataSetChanged();
                    }
                });

                // Reset to invisible first, so a recycled row never keeps an old tick.
                holder.tickMark.setVisibility(View.INVISIBLE);
                if (position == mSelectedProfileIndex) {
                    holder.tickMark.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) viewHolder;

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProfileListActivity.this, AddProfileActivity.class);
                        if (mSelectedProfile != null) {
                            // Passes the current profile as a Serializable extra, which is how
                            // getProfileList reads it back.
                            intent.putExtra("profile", mSelectedProfile);
                        }
                        // Request code 14 is the one onActivityResult handles.
                        startActivityForResult(intent, 14);
                    }
                });
            }
        }


        @Override
        public int getItemCount() {

            // With the footer shown the count is size plus one: 3 profiles give 4 rows with the
            // footer at position 3, and an empty list gives only the footer. With the footer
            // hidden the count is the list size.
            if (mProfileList == null) {
                return 0;
            } else if (hideFooter) {
                return mProfileList.size();
            } else if (mProfileList.size() == 0) {
                return 1;
            } else {
                return mProfileList.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {

            // The footer always sits at the position equal to the list size, just after the last
            // profile.
            if (!hideFooter && position == mProfileList.size()) {
                return FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        }

        /**
         * cell holder class which holds all the required views
         */
        private class ProfileViewHolder extends RecyclerView.ViewHolder {

            TextView profileName, profileSize;
            ImageView tickMark;

            /**
             * Here we initialize our required views
             * @param itemView
             */
            public ProfileViewHolder(View itemView) {
                super(itemView);

                profileName = (TextView) itemView.findViewById(R.id.profileName);
                tickMark = (ImageView) itemView.findViewById(R.id.tickMark);
                profileSize = (TextView) itemView.findViewById(R.id.profileSize);
            }
        }

        /**
         * Holder for the add-profile footer
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Does not notify the adapter, so the row count changes only at the next refresh.
         */
        public void setHideFooter(boolean hideFooter) {

            this.hideFooter = hideFooter;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, and results without data, leave the current selection unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == 14) {

                // The profile from AddProfileActivity is read as Serializable and then returned as
                // JSON under "profile", the same form the Done action uses.
                mSelectedProfile = (CallProfile) data.getSerializableExtra("profile");

                Intent intent = new Intent();
                intent.putExtra("profile", new Gson().toJson(mSelectedProfile));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}

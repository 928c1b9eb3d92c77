/*
 * Lists the stored call profiles and opens the screens to add, create or manage a profile. The
 * list is reread from StorageUtil in onResume, and again whenever a CallProfile event arrives over
 * EventBus while the activity is started. A RecyclerView adapter renders each entry with its name,
 * a default marker, a status tick and an account-type icon. Tapping a row passes that profile to
 * ManageProfileActivity under the "profile" extra. The adapter reads mProfileDataList directly, so
 * each refresh replaces that list and then calls notifyDataSetChanged.
 */
package com.dalmetro.multicall.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.storage.StorageUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity {

    /**
     * Replaced, not mutated, on each refresh; the adapter always reads this field. It starts
     * empty, so getItemCount returns zero before the first onResume.
     */
    ArrayList<CallProfile> mProfileDataList = new ArrayList<>();
    ProfileAdapter mProfileAdapter;
    @BindView(R.id.addProfile)
    TextView mAddProfile;
    @BindView(R.id.profileList)
    RecyclerView mProfileList;
    @BindView(R.id.createProfile)
    TextView mCreateProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle(getResources().getString(R.string.profile));
        // Must run before onResume, which calls notifyDataSetChanged on the adapter created here.
        initProfileList();
    }

    public void onStart() {
        // Registering in onStart and unregistering in onStop means refresh events are only
        // received while the activity is visible.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mProfileDataList = StorageUtil.fetchProfileList(ProfileActivity.this);
        mProfileAdapter.notifyDataSetChanged();
    }

    private void initProfileList() {
        mProfileList.setLayoutManager(new LinearLayoutManager(this));
        mProfileAdapter = new ProfileAdapter();
        mProfileList.setAdapter(mProfileAdapter);
    }

    /**
     * Both the text label and its icon open the same screen.
     */
    @OnClick({R.id.addProfile, R.id.imgAddProfile})
    public void addProfile() {
        startActivity(new Intent(ProfileActivity.this, AddProfileActivity.class));
    }

    @OnClick({R.id.createProfile, R.id.imgCreateProfile})
    public void createProfile() {
        startActivity(new Intent(ProfileActivity.this, CreateProfileActivity.class));
    }

    /**
     * The event's payload is not used; any posted CallProfile triggers a full reload from storage.
     * Delivery on the main thread lets the adapter be notified directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallProfile profileInfo) {

        mProfileDataList = StorageUtil.fetchProfileList(ProfileActivity.this);
        mProfileAdapter.notifyDataSetChanged();

    }

    private class ProfileAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);

            return new ProfileViewHolder(view) {

            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ProfileViewHolder viewHolder = (ProfileViewHolder) holder;

            viewHolder.mProfileName.setText(mProfileDataList.get(position).getName());

            // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same
            // whether or not the profile is the default.
            if (mProfileDataList.get(position).isDefaultProfile()) {
                viewHolder.mProfileDefault.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mProfileDefault.setVisibility(View.INVISIBLE);
            }

            // An empty or null status shows red. Only the exact string "Active" shows green, so
            // "active" in lower case shows red. The empty check comes first so equals is never
            // called on a null status.
            if (TextUtils.isEmpty(mProfileDataList.get(position).getStatus())) {
                viewHolder.mProfielStatus.setImageResource(R.drawable.checkmark_red);
            } else if (mProfileDataList.get(position).getStatus().equals("Active")) {
                viewHolder.mProfielStatus.setImageResource(R.drawable.checkmark_green);
            } else
                viewHolder.mProfielStatus.setImageResource(R.drawable.checkmark_red);

            // Any account type other than RETAIL_PREPIAD, null included, gets the business icon.
            if (mProfileDataList.get(position).getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
                viewHolder.imgProfile.setImageResource(R.mipmap.retail_profile);
            } else {
                viewHolder.imgProfile.setImageResource(R.mipmap.business_profile);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(ProfileActivity.this, ManageProfileActivity.class);
                    // The profile travels as a serializable extra; ProfileNameEditActivity reads
                    // the same key back with getSerializableExtra.
                    intent.putExtra("profile", mProfileDataList.get(position));
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {

            // Follows whichever list is currently assigned, so it must agree with the list that
            // notifyDataSetChanged was called for.
            return mProfileDataList.size();
        }

        /**
         * Finds its four views once, when the row is created, so binding a row does no further
         * view searches.
         */
        private class ProfileViewHolder extends RecyclerView.ViewHolder {

            TextView mProfileName;
            TextView mProfileDefault;
            ImageView mProfielStatus;
            ImageView imgProfile;

            public ProfileViewHolder(@NonNull View itemView) {
                super(itemView);

                mProfileName = itemView.findViewById(R.id.profileName);
                mProfileDefault = itemView.findViewById(R.id.profileDefault);
                mProfielStatus = itemView.findViewById(R.id.profielStatus);
                imgProfile = itemView.findViewById(R.id.imgProfile);
            }
        }
    }
}

/*
 * Member list editing and group creation. Each add button starts a picker activity with its own
 * request code (11 to 15). The matching case in onActivityResult parses the returned JSON and
 * merges the members into mMemberList. The adapter, the member dialog and createGroup all read
 * that one list, so every change must be followed by notifyDataSetChanged and a refresh of the
 * count text. Request codes 17 and 18 edit one member in place, found by its id; 22 and 23 carry a
 * picked or captured picture.
 */
package com.dalmetro.multicall.groups;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callHistory.CallHistoryDetailActivity;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.ImageOrientationLisnter;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new group: name, calling profile, picture and members picked from contacts, groups or
 * typed numbers. Create stores the group and sends it to IOService (code 16); offline, the stored
 * group stays not uploaded and goes out with the pending offline groups. Opened with the
 * "history" extra, the members and profile of that call are filled in.
 */
public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.memberView)
    RecyclerView mMemberView;

    @BindView(R.id.selectedProfile)
    TextView mProfile;

    @BindView(R.id.groupName)
    TextView mGroupName;

    @BindView(R.id.groupImage)
    ImageView mGroupImage;

    @BindView(R.id.memeberCount)
    TextView mMemeberCount;

    /**
     * The one list the adapter draws and the count text shows. The same list object is handed to
     * the Group in createGroup.
     */
    private List<Member> mMemberList = new ArrayList<>();

    /**
     * Must be created by initMemberView before anything calls notifyDataSetChanged on it.
     */
    private MemberAdapter mMemberAdapter;

    /**
     * Stays null when no profile is picked, and createGroup passes that null to the group
     * unchanged.
     */
    private CallProfile mSelectedProfile;

    /**
     * Set only by showGroupPic and null until a picture is picked. It holds a URI string, either a
     * content URI from the gallery or a file URI from the camera.
     */
    private String mGroupPicUri;

    /**
     * Only decides whether createGroup logs the extra "add as group from history" analytics event.
     */
    private boolean mIsFromHistory = false;

    /**
     * Fetched lazily on the first picture, because no image is shown before then.
     */
    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        setTitle("Create Group");

        // Images are cached on disk and in memory, rotated by their EXIF data, and replaced by
        // header_bg when loading fails. The view is cleared before each load.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
                .showImageOnFail(R.drawable.header_bg)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();

        // Must come before readCallHistory, which calls mMemberAdapter.notifyDataSetChanged and
        // would hit a null adapter otherwise.
        initMemberView();

        // The flag is set before readCallHistory runs, even if the extra turns out to be null and
        // nothing is read.
        if (getIntent().hasExtra(CallHistoryDetailActivity.KEY_HISTORY)) {
            mIsFromHistory = true;
            readCallHistory((CallHistory) getIntent().getSerializableExtra(CallHistoryDetailActivity.KEY_HISTORY));
        }
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only while the activity is visible and is balanced by the unregister
        // in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes the call's members, leaving out the chairperson's own call-me-on number, and the
     * stored profile with the call's ref number.
     */
    private void readCallHistory(CallHistory callHistory) {
        // A null history leaves the screen as for a fresh group, but mIsFromHistory is still true.
        if (callHistory == null) {
            return;
        }
        List<Member> memberList = callHistory.getMemberList();
        if (memberList != null) {
            String callMe = callHistory.getCallMe();
            // Filtering a copy means the iterator's remove does not change the history object's
            // own list.
            List<Member> historyMembers = new ArrayList<>(memberList);
            Iterator<Member> iterator = historyMembers.iterator();
            while (iterator.hasNext()) {
                Member member = iterator.next();
                // The test is a substring match on trimmed values. For example, callMe "98765 "
                // removes a member "+91 98765" whose trimmed number contains "98765". An empty or
                // null callMe removes nobody.
                if (!TextUtils.isEmpty(callMe) && member.getPhoneNumber() != null
                        && member.getPhoneNumber().trim().contains(callMe.trim())) {
                    iterator.remove();
                }
            }
            // The filtered history members are merged into mMemberList by the same helper that
            // addMembers uses.
            GroupUtility.addMember(historyMembers, mMemberList, this);
            mMemberAdapter.notifyDataSetChanged();
            mMemeberCount.setText("" + mMemberList.size());
        }
        if (callHistory.getProfile() != null) {
            // The profile is looked up again in storage by its ref number. If the stored profile
            // is gone, the selection stays empty instead of reusing the history's copy.
            CallProfile profile = StorageUtil.getProfile(this, callHistory.getProfile().getRefNo());
            if (profile != null) {
                setSelectedProfile(profile);
            }
        }
    }

    private void initMemberView() {
        mMemberAdapter = new MemberAdapter();
        mMemberView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMemberView.setLayoutManager(new LinearLayoutManager(this));
        mMemberView.setAdapter(mMemberAdapter);
    }

    /**
     * Keeps the field and the visible name in step. Every profile change should go through here.
     */
    private void setSelectedProfile(CallProfile profile) {
        mSelectedProfile = profile;
        mProfile.setText(profile.getName());
    }

    @OnClick(R.id.addGroupName)
    public void addGroupName() {
        // The result comes back under request code 15 and sets both the name field and the title.
        Intent mIntent = new Intent(CreateGroupActivity.this, AddGroupNameActivity.class);
        // Without "group_name" the name screen proposes a default name.
        if (!TextUtils.isEmpty(mGroupName.getText())) {
            mIntent.putExtra("group_name", mGroupName.getText().toString());
        }
        startActivityForResult(mIntent, 15);
    }

    @OnClick(R.id.profile)
    public void chooseProfile() {
        Intent mIntent = new Intent(CreateGroupActivity.this, ProfileListActivity.class);
        // Passes the current choice so the list can show it. With no choice yet, no extra is sent.
        if (mSelectedProfile != null)
            mIntent.putExtra("profile", mSelectedProfile);
        startActivityForResult(mIntent, 14);
    }

    @OnClick(R.id.cameraIcon)
    public void addGroupProfilePic() {
        // The picture chooser opens only after the read-storage permission check passes.
        if (!GroupUtility.asReadStoragePermission(this)) {
            return;
        }
        GroupUtility.showChoosePictureDialog(this);
    }

    @OnClick(R.id.addFromcontacts)
    public void addFromContact() {
        Intent mIntent = new Intent(CreateGroupActivity.this, ContactListActivity.class);
        // Each picker receives the current member count. Its result is merged by the case of the
        // same request code in onActivityResult.
        mIntent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(mIntent, 11);
    }

    @OnClick(R.id.addFromGroup)
    public void addFromGroup() {
        Intent mIntent = new Intent(CreateGroupActivity.this, GroupListActivity.class);
        mIntent.putExtra("group_memeber_size", mMemberList.size());
        // Marks the group list as opened from group creation, so it returns members under
        // "member_list".
        mIntent.putExtra("group_list_from_add_group", true);
        startActivityForResult(mIntent, 12);
    }

    @OnClick(R.id.addNumber)
    public void addAddNumber() {
        Intent mIntent = new Intent(CreateGroupActivity.this, AddNumberActivity.class);
        mIntent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(mIntent, 13);
    }

    @OnClick(R.id.createGroup)
    public void createGroup() {
        // Trimming rejects a name made only of spaces and also strips spaces from the stored name.
        String groupName = mGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            AlertDialogUtils.showToast(this, getString(R.string.enter_group_name_please));
            return;
        }
        // Both checks show a toast and return before anything is stored.
        if (mMemberList.size() < 1) {
            AlertDialogUtils.showToast(this, "A group needs at least 1 member");
            return;
        }

        Group group = new Group();
        group.setName(groupName);
        group.setMemberList(mMemberList);
        group.setTotalGroupMember(mMemberList.size());
        group.setProfile(mSelectedProfile);
        group.setmGroupPicUri(mGroupPicUri);
        // The id is the current time in milliseconds. Two groups created in the same millisecond
        // would share an id.
        group.setGroupIdId(System.currentTimeMillis());
        // The group is stored before the network check, so it is kept locally even when offline.
        StorageUtil.storeGroup(this, group);

        // Offline, no upload is started here. The rest of the method still runs, and the activity
        // closes with RESULT_OK.
        if (NetworkUtils.isOnline(this)) {
            startIOServiceForCreate(RegistrationUtil.getRegProfile(this), group);
        }

        FirebaseAnalyticsUtils.logGroupCreation(mFirebaseAnalytics);
        if (mIsFromHistory) {
            FirebaseAnalyticsUtils.logAddAsGroupInTheHistoryScreen(mFirebaseAnalytics);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void startIOServiceForCreate(RegistrationProfile reg, Group group) {
        Intent ioServiceIntent = new Intent(CreateGroupActivity.this, IOService.class);
        // The code is a byte extra, so the receiver must read it with getByteExtra; 16 selects
        // group creation.
        ioServiceIntent.putExtra("code", (byte) 16);
        ioServiceIntent.putExtra("profile", reg);
        ioServiceIntent.putExtra("group", group);
        startService(ioServiceIntent);
    }

    /**
     * Shared by cases 11 to 13: merges, redraws the list, then updates the count.
     */
    private void addMembers(List<Member> sortedList) {
        GroupUtility.addMember(sortedList, mMemberList, this);
        mMemberAdapter.notifyDataSetChanged();
        mMemeberCount.setText("" + mMemberList.size());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data.hasExtra("contact_list")) {
                        // Gson needs a TypeToken to rebuild a generic List<Member> from the JSON
                        // string.
                        List<Member> sortedList = new Gson().fromJson(data.getStringExtra("contact_list"), new TypeToken<List<Member>>() {
                        }.getType());
                        // Only contact numbers are normalized here, to digits with a leading plus.
                        // Group members and typed numbers are added as they arrive.
                        addMembers(CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(sortedList));
                    }
                    break;

                case 12:
                    if (data.hasExtra("member_list")) {
                        List<Member> sortedList = new Gson().fromJson(data.getStringExtra("member_list"), new TypeToken<List<Member>>() {
                        }.getType());
                        addMembers(sortedList);
                    }
                    break;

                case 13:
                    if (data.hasExtra("number_list")) {
                        List<Member> sortedList = new Gson().fromJson(data.getStringExtra("number_list"), new TypeToken<List<Member>>() {
                        }.getType());
                        addMembers(sortedList);
                    }
                    break;

                case 14:
                    if (data.hasExtra("profile")) {
                        // The chosen profile comes back as a JSON string, not as the object extra
                        // that chooseProfile sends.
                        setSelectedProfile(new Gson().fromJson(data.getStringExtra("profile"), CallProfile.class));
                    }
                    break;

                case 15:
                    if (data.hasExtra("group_name")) {
                        String groupName = data.getStringExtra("group_name");
                        mGroupName.setText(groupName);
                        // The title follows the name, so after a rename the screen no longer reads
                        // "Create Group".
                        setTitle(groupName);
                    }
                    break;

                case 17:
                    // Case 17 renames one member and marks it as a contact. The first member whose
                    // id matches is changed. A missing id extra reads as 0.
                    String displayName = data.getStringExtra("member_name");
                    long id = data.getLongExtra("memeber_id", 0);
                    for (int i = 0; i < mMemberList.size(); i++) {
                        if (mMemberList.get(i).getId() == id) {
                            mMemberList.get(i).setName(displayName);
                            mMemberList.get(i).setmMemberType(Member.MEMBER_TYPE.CONTACT);
                            break;
                        }
                    }
                    mMemberAdapter.notifyDataSetChanged();
                    break;

                case 18:
                    // Case 18 replaces one member's number. The new number is normalized first and
                    // checked against the whole list.
                    long memberId = data.getLongExtra("memeber_id", 0);
                    String number = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(data.getStringExtra("phone_number"));
                    // A number that is already in the list shows a toast and returns, so the
                    // member keeps its old number.
                    if (CommonUtils.isDuplicateMember(mMemberList, number)) {
                        AlertDialogUtils.showToast(this, getString(R.string.number_allready_added));
                        return;
                    }
                    for (int i = 0; i < mMemberList.size(); i++) {
                        if (mMemberList.get(i).getId() == memberId) {
                            mMemberList.get(i).setPhoneNumber(number);
                            break;
                        }
                    }
                    mMemberAdapter.notifyDataSetChanged();
                    break;

                case 22:
                    // Case 22 uses the URI returned by the picker. Case 23 uses the file path
                    // written by the camera.
                    showGroupPic(data.getData());
                    break;

                case 23:
                    // The camera writes to the path held in GroupUtility.mCurrentPhotoPath.
                    showGroupPic(Uri.fromFile(new File(GroupUtility.mCurrentPhotoPath)));
                    break;
            }
        }
    }

    private void showGroupPic(Uri uri) {
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        // Stored before display, so the URI kept for createGroup does not depend on whether the
        // image loads.
        mGroupPicUri = uri.toString();
        imageLoader.displayImage(mGroupPicUri, mGroupImage, options, new ImageOrientationLisnter());
    }

    /**
     * Builds a dialog of actions for one member. The position is the one captured when its row was
     * bound. Change number and add to contact are hidden when they do not apply.
     */
    private void showMemberOption(final Member member, final int postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memeber_option);

        TextView memeberName = (TextView) dialog.findViewById(R.id.memeberName);
        // With no name, the number is shown as the heading.
        if (!TextUtils.isEmpty(member.getName())) {
            memeberName.setText(member.getName());
        } else {
            memeberName.setText(member.getPhoneNumber());
        }
        dialog.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupUtility.callNumber(member.getPhoneNumber(), CreateGroupActivity.this);
            }
        });

        // Changing the number is offered only when the member has more than one number.
        if (member.getExtraPhoneNumber().size() > 1) {
            dialog.findViewById(R.id.changeNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passes the member's id, all its numbers and the current one.
                    GroupUtility.changeNumber(member.getId(), member.getExtraPhoneNumber(), member.getPhoneNumber(), CreateGroupActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
        }

        // Adding to contacts is offered only for members entered as plain numbers.
        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {
            dialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passes the member's id along with its number.
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(), CreateGroupActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Removal happens only after confirmation; the second listener is the cancel
                // action and does nothing.
                AlertDialogUtils.showAlertWithOK1(CreateGroupActivity.this, "Delete PhoneNumber", getResources().getString(R.string.you_need_delete_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index, then updates the count and redraws the list.
                        mMemberList.remove(postion);
                        mMemeberCount.setText("" + mMemberList.size());
                        mMemberAdapter.notifyDataSetChanged();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Reads mMemberList directly rather than keeping its own copy, so the activity's notify calls
     * keep it current.
     */
    private class MemberAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_member, parent, false);
            return new MemberViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // The position comes from the current bind, and the click listener below captures it.
            final Member member = mMemberList.get(position);

            // Holders are recycled, so every view is hidden first and shown again only when it has
            // content.
            memberViewHolder.name.setVisibility(View.GONE);
            memberViewHolder.phoneNumber.setVisibility(View.GONE);
            // If the member has a name, the name is shown and the number goes on the second line.
            // With no name, the number takes the name line. With neither, both lines stay hidden.
            if (!TextUtils.isEmpty(member.getName())) {
                memberViewHolder.name.setText(member.getName());
                memberViewHolder.name.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                    memberViewHolder.phoneNumber.setText(member.getPhoneNumber());
                    memberViewHolder.phoneNumber.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                memberViewHolder.name.setText(member.getPhoneNumber());
                memberViewHolder.name.setVisibility(View.VISIBLE);
            }

            // Image and letter are reset for the same recycling reason as the text views.
            memberViewHolder.memberImagView.setVisibility(View.GONE);
            memberViewHolder.memberLetter.setVisibility(View.GONE);

            // The picture is decoded on every bind. A null bitmap, from a missing or unreadable
            // URI, falls back to a letter built from the name.
            Bitmap bitmap = CommonUtils.getBitmapFromUri(CreateGroupActivity.this, member.getProfilePicUri());
            if (bitmap != null) {
                memberViewHolder.memberImagView.setImageBitmap(bitmap);
                memberViewHolder.memberImagView.setVisibility(View.VISIBLE);
            } else {
                memberViewHolder.memberLetter.setVisibility(View.VISIBLE);
                GroupUtility.setContactLetter(memberViewHolder.memberLetter, member.getName());
            }

            // A new listener is set on every bind, replacing the one a recycled holder carried.
            memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMemberOption(member, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }

        /**
         * Caches the row's four views so onBindViewHolder does not look them up again.
         */
        private class MemberViewHolder extends RecyclerView.ViewHolder {
            TextView name, phoneNumber;
            TextView memberLetter;
            ImageView memberImagView;

            public MemberViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
                phoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
                memberLetter = (TextView) itemView.findViewById(R.id.memberLetter);
                memberImagView = (ImageView) itemView.findViewById(R.id.memberImagView);
            }
        }
    }
}

/*
 * Shows one calling group, passed in as JSON, on two tabs: its members and its past calls. Member,
 * name, profile, picture and favourite changes from dialogs and child screens collect in mGroup
 * and a few flags, and onBackPressed reads those flags to decide what to write to StorageUtil and
 * whether to start IOService. On first resume, if the member list looks incomplete, the screen
 * asks IOService to restore the members and then polls storage every 500 ms until the stored copy
 * is complete. The calls tab loads history on a worker thread each time it is selected. Instant
 * call and scheduled pickup both check that a profile exists, and check member count and
 * international numbers against the profile, before launching their screens.
 */
package com.dalmetro.multicall.groups;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callHistory.CallHistoryDetailActivity;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.CreateSchedulePickUpActivity;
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
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One mutable Group model, mGroup, drives the whole screen, with mMemberDataList and
 * mAllCallDataList as the adapters' backing lists. onDestroy sets both lists to null, and delayed
 * or background callbacks test for that before touching the UI.
 */
public class GroupDetailsActivity extends BaseActivity {

    @BindView(R.id.groupName)
    TextView mGroupName;

    @BindView(R.id.profileName)
    TextView mProfileName;

    @BindView(R.id.memeberCount)
    TextView mMemeberCount;

    @BindView(R.id.memberViewRecycleView)
    RecyclerView mMemberViewRecycleView;

    @BindView(R.id.allCallsRecycleView)
    RecyclerView mAllCallsRecycleView;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.groupImage)
    ImageView mGroupImage;

    @BindView(R.id.addCall)
    LinearLayout mAddCall;

    @BindView(R.id.addMembers)
    LinearLayout mAddMembers;

    @BindView(R.id.members)
    TextView mMembers;

    @BindView(R.id.allCalls)
    TextView mAllCalls;

    @BindView(R.id.calls_count)
    TextView mCallsCount;

    /**
     * The group being shown and edited. reLoadGroup replaces it with the stored copy, and
     * onBackPressed persists it.
     */
    private Group mGroup;

    /**
     * Set only in onCreate from the group's name and passed to the rename screen as
     * "displaying_group_name". Case 15 of onActivityResult leaves it unchanged.
     */
    private String mDisplayingGroupName;

    /**
     * Rebuilt by each initMemberView call, so after a reload it refers to the newest adapter.
     */
    private MemberAdapter mMemberAdapter;

    private AllCallAdapter mAllCallAdapter;

    /**
     * Backing list for MemberAdapter, which reads this field on every bind. reLoadGroup also
     * assigns this same list object to mGroup.mMemberList.
     */
    private List<Member> mMemberDataList = new ArrayList<>();

    /**
     * Set by any member, name or profile change. It decides whether onBackPressed does a full save
     * and upload, stops reLoadGroup polling, and blocks the member restore in onPostResume.
     */
    boolean isGroupEdited = false;

    /**
     * Starts true and becomes false after any change to the member list. While it is true,
     * addInstantPick also passes the group's name and id to the call screen.
     */
    boolean isGroupCall = true;

    private List<CallHistory> mAllCallDataList = new ArrayList<>();

    /**
     * Current profile choice, preselected in ProfileListActivity when that screen opens.
     */
    private CallProfile mSelectedProfile;

    /**
     * Picks which popup item shows: "select profile" while false, "change profile" once true.
     */
    private boolean mIsProfileSelected = false;

    /**
     * Fetched lazily from the ImageLoader singleton wherever a picture must be displayed.
     */
    private ImageLoader imageLoader;

    /**
     * Built in onCreate: memory and disk caching, header_bg on failure, and EXIF orientation
     * honoured.
     */
    private DisplayImageOptions options;

    /**
     * Marks a new picture from cases 22 and 23. onBackPressed uses it to save the group when no
     * other edit was made.
     */
    private boolean isGroupPicChanged = false;

    /**
     * Set whenever the favourite state toggles. It also keeps onPostResume from starting a member
     * restore.
     */
    private boolean isFavouriteChanged = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);
        showToolbar();
        changeToolbarElevation(0);
        // The caller must put the group JSON under "group". mGroup is dereferenced right after
        // parsing, with no null check.
        String dataStr = getIntent().getStringExtra("group");
        mGroup = new Gson().fromJson(dataStr, Group.class);
        // Records the name at open time. The delete and favourite requests send getOldName, so
        // they name the group as it was when the screen opened, even after a rename in this
        // session.
        mGroup.setOldName(mGroup.getName());
        mGroupName.setText(mGroup.getName());
        mDisplayingGroupName = mGroup.getName();
        setTitle(mGroup.getName());
        // A group without a profile keeps the default label, and mIsProfileSelected stays false,
        // so the menu offers "select profile".
        if (mGroup.getProfile() != null) {
            mProfileName.setText(getResources().getString(R.string.calling_profile) + " " + mGroup.getProfile().getName());
            mSelectedProfile = mGroup.getProfile();
            mIsProfileSelected = true;
        }
        // The counter on the next line reads mGroup.getMemberList(), while later edits go through
        // this field.
        mMemberDataList = mGroup.getMemberList();

        mMemeberCount.setText("" + mGroup.getMemberList().size());

        // Options are built before any image load. Both onCreate and the picture result cases
        // reuse them.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
                .showImageOnFail(R.drawable.header_bg)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();

        // Without a stored picture URI, the layout's own image stays in place.
        if (mGroup.getmGroupPicUri() != null) {
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
            imageLoader.displayImage(mGroup.getmGroupPicUri(), mGroupImage, options, new ImageOrientationLisnter());
        }

        // The member adapter and the call-history adapter are both created before any tab is
        // chosen.
        initMemberView();
        initAllCallView();
        // The toolbar's more button opens the delete and profile popup, and its favourite button
        // toggles the favourite state.
        showMore(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(v);
            }
        });

        showFavourites(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markGroupAsFavourite();
            }
        });

        // Restores the active favourite icon for a group saved as favourite.
        if (mGroup.isFavourite()) {
            showFavouritesActive();
        }

        // initAllCallView made the calls list visible, so it is hidden again here until the calls
        // tab is chosen.
        mAllCallsRecycleView.setVisibility(View.GONE);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.root);
        // Posting defers the scroll to the top until the view has been laid out.
        scrollView.post(new Runnable() {
            @Override public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });

        // The divider for the member list is added once here, not in initMemberView, so rebuilding
        // the adapter on each reload does not stack dividers.
        mMemberViewRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mFirebaseAnalytics= FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
    }

    /**
     * Makes the restore check in onPostResume run just once per activity instance, on the first
     * resume.
     */
    boolean isResumeCalled = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(!isResumeCalled) {
            // Restore runs only for an unedited group with a non-zero MMID whose list looks
            // incomplete: empty, or a stored total that is 0 or differs from the list size. For
            // example, a total of 5 with 2 listed members gives 5 != 2, so the restore starts. A
            // total of 3 with 3 members does not.
            if (!isGroupEdited && !isFavouriteChanged && (mMemberDataList.size() == 0 ||(mGroup.getTotalGroupMember()!= mGroup.getMemberList().size()
                    || mGroup.getTotalGroupMember() == 0)) && mGroup.getMMID() != 0) {
                // The service request goes out first. reLoadGroup then polls storage for the
                // fuller list.
                startIOServiceRestoreGroupMember();
                reLoadGroup();
            }
        }
        isResumeCalled = true;
    }

    // Re-reads the group from storage every 500 ms until its member list is complete.
    private void reLoadGroup() {
        // Same incompleteness test as onPostResume. Polling stops once the stored copy is
        // complete; for example, when the list reaches the total of 5, the test fails and nothing
        // more is posted.
        if((mMemberDataList.size() == 0 || (mGroup.getTotalGroupMember() != mGroup.getMemberList().size() || mGroup.getTotalGroupMember()== 0)) && mGroup.getMMID() != 0) {
            // The no-argument Handler binds to the calling thread's looper. Both callers run on
            // the main thread, so the runnable can touch views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Storage keys groups by MMID converted to a 4-byte array.
                    Group group = StorageUtil.getGroup(SocketCommunicator.getContext(), CommonUtils.getFixedBytesFromInt(mGroup.getMMID(), 4));
                    // onDestroy sets this list to null, so a runnable still pending after the
                    // screen closes returns here. An edit made on this screen also ends polling.
                    if(mMemberDataList == null || isGroupEdited)
                        return;
                    // A missing stored group, or one with a null member list, ends polling,
                    // because the reschedule sits inside both checks.
                    if(group != null){
                        mGroup = group;
                        mGroup.setOldName(mGroup.getName());
                        // Refilling the existing list, rather than swapping it, keeps the same
                        // list object. The group is then pointed at it, so counts and later edits
                        // work on one list.
                        mMemberDataList.clear();
                        if(group.getMemberList() != null) {
                            mMemberDataList.addAll(group.getMemberList());
                            mGroup.mMemberList = mMemberDataList;
                            mMemeberCount.setText("" + mGroup.getMemberList().size());
                            initMemberView();
                            // Recursion re-evaluates the loop condition against the freshly loaded
                            // group.
                            reLoadGroup();
                        }
                    }
                }
            },500);

        }
    }

    /**
     * Toggles the favourite state locally, and remotely when online. Offline, only the local flags
     * change, and onBackPressed saves them.
     */
    private void markGroupAsFavourite() {
        if (mGroup.isFavourite()) {
            mGroup.setFavourite(false);
            mGroup.setFavoriteChanged(true);
            showFavouritesDeactive();
            if (NetworkUtils.isOnline(GroupDetailsActivity.this))
                startIOServiceDeleteFavorite();
            isFavouriteChanged = true;
        } else {
            // A favourite needs a profile. OK opens ProfileListActivity with request 26, and case
            // 26 sets the profile and calls this method again, which then takes the branch below.
            if (mGroup.getProfile() == null) {
                AlertDialogUtils.showAlertWithOK1(GroupDetailsActivity.this, "Select Profile", getResources().getString(R.string.your_need_profile_favourite), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeGroupProfile(true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                mGroup.setFavourite(true);
                mGroup.setFavoriteChanged(true);
                showFavouritesActive();
                if (NetworkUtils.isOnline(GroupDetailsActivity.this))
                    startIOServiceAddFavorite();
                isFavouriteChanged = true;
            }
        }

    }

    /**
     * Runs the storage read on a worker thread behind a progress dialog. Every path dismisses the
     * dialog on the UI thread.
     */
    private void getAllCallHistory() {

        AlertDialogUtils.showProgressDialog(this,null,getResources().getString(R.string.please_wait_loading),false);
        // The displayed count is captured on the UI thread. The list is replaced only when the
        // stored count differs: 4 shown and 4 stored just dismisses the dialog, while 4 shown and
        // 5 stored reloads.
        final int oldSize = mAllCallDataList.size();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This read runs off the main thread, so the activity is used here only as a
                // Context.
                ArrayList<CallHistory> callHistories = StorageUtil.getGroupCallHistory(GroupDetailsActivity.this, mGroup.getGroupIdId());
                if (callHistories != null && oldSize != callHistories.size()) {
                    GroupDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null list means onDestroy already ran, so only the dialog is
                            // cleared.
                            if(mAllCallDataList == null) {
                                AlertDialogUtils.dismissProgressDialog();
                                return;
                            }
                            // Refilling, sorting and the adapter update all run on the UI thread.
                            mAllCallDataList.clear();
                            mAllCallDataList.addAll(callHistories);
                            // Sorting happens after the copy, so the adapter never sees the
                            // unsorted order.
                            CommonUtils.sortCallHistory(mAllCallDataList);
                            mAllCallAdapter.notifyDataSetChanged();
                            showHideAllCallsEmptyView();
                            AlertDialogUtils.dismissProgressDialog();
                            mCallsCount.setText("Calls - "+mAllCallDataList.size());
                        }
                    });
                } else {
                    GroupDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.dismissProgressDialog();
                        }
                    });

                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Between onStart and onStop, the two onMessageEvent subscribers receive main-thread
        // events. Once the screen is stopped, they get none.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Nulling the lists is the signal the reLoadGroup runnable and the history callback test
        // for after the screen closes.
        mMemberDataList = null;
        mAllCallDataList = null;
        mMemberAdapter = null;
        super.onDestroy();

    }

    private void showMenuDialog(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_group_detail, popup.getMenu());
        // Exactly one of the two profile items is visible. Both open ProfileListActivity with
        // request 14.
        popup.getMenu().findItem(R.id.select_profile).setVisible(!mIsProfileSelected);
        popup.getMenu().findItem(R.id.change_profile).setVisible(mIsProfileSelected);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Deleting needs confirmation. The cancel listener does nothing.
                    case R.id.delete:
                        popup.dismiss();
                        AlertDialogUtils.showAlertWithOK1(GroupDetailsActivity.this, "Delete Confirmation", getString(R.string.delete_group_confirmation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteGroup();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        break;
                    case R.id.change_profile:
                        changeGroupProfile(false);
                        break;
                    case R.id.select_profile:
                        changeGroupProfile(false);
                }
                return true;
            }
        });
        popup.show();
    }

    private void initMemberView() {
        // Each call makes a fresh adapter. It reads mMemberDataList at bind time, so it follows
        // whatever list that field currently holds.
        mMemberAdapter = new MemberAdapter();
        mMemberViewRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mMemberViewRecycleView.setAdapter(mMemberAdapter);
    }

    private void deleteGroup() {
        // The local copy is removed first. Offline, no server request is made, and the screen
        // closes either way.
        StorageUtil.removeGroup(this, mGroup);
        if (NetworkUtils.isOnline(GroupDetailsActivity.this))
            startIOServiceForDelete();
        finish();
    }

    @OnClick(R.id.groupImage)
    public void addGroupProfilePic() {
        // Without read-storage permission, no picker opens. Cases 22 and 23 of onActivityResult
        // handle a picked image URI and GroupUtility.mCurrentPhotoPath.
        if (!GroupUtility.asReadStoragePermission(this)) {
            return;
        }
        GroupUtility.showChoosePictureDialog(this);
    }

    @OnClick(R.id.groupName)
    public void changeGroupName() {
        // Request 15. The result's "group_name" extra becomes the new name.
        Intent mIntent = new Intent(GroupDetailsActivity.this, AddGroupNameActivity.class);
        mIntent.putExtra("group_name", mGroup.getName());
        mIntent.putExtra("displaying_group_name", mDisplayingGroupName);
        startActivityForResult(mIntent, 15);
    }

    public void changeGroupProfile(boolean isFavourite) {
        Intent mIntent = new Intent(GroupDetailsActivity.this, ProfileListActivity.class);
        if (mSelectedProfile != null)
            mIntent.putExtra("profile", mSelectedProfile);
        // Request 26 is for the favourite flow, which re-runs markGroupAsFavourite after a profile
        // is chosen. Request 14 only sets the profile.
        if (isFavourite) {
            startActivityForResult(mIntent, 26);
        } else startActivityForResult(mIntent, 14);
    }

    @OnClick(R.id.addFromContact)
    public void addFromContact() {
        Intent mIntent = new Intent(GroupDetailsActivity.this, ContactListActivity.class);
        // Sends the current member count to the contact picker. The picked members return as JSON
        // under "contact_list" on request 11.
        mIntent.putExtra("group_memeber_size", mMemberDataList.size());
        startActivityForResult(mIntent, 11);
    }

    @OnClick(R.id.addFromGroup)
    public void addFromGroup() {
        Intent mIntent = new Intent(GroupDetailsActivity.this, GroupListActivity.class);
        // Sends this group's id and a flag to the group list. Request 12 returns "member_list".
        mIntent.putExtra("group_id",mGroup.getGroupIdId());
        mIntent.putExtra("group_list_from_add_group",true);
        startActivityForResult(mIntent, 12);
    }

    @OnClick(R.id.addAddNumber)
    public void addAddNumber() {
        Intent mIntent = new Intent(GroupDetailsActivity.this, AddNumberActivity.class);
        // Request 13, which addInstantPick also uses. Case 13 merges members only when
        // "number_list" is present.
        startActivityForResult(mIntent, 13);
    }


    @OnClick(R.id.addInstantPick)
    public void addInstantPick() {
        // With no stored profile, an alert offers AddProfileActivity with request 24. Case 24
        // re-enters this method once a profile has been created.
        if(isProfileCreated()) {
            if(mMemberDataList.size() < 1) {
                AlertDialogUtils.showToast(this,"A group needs at least1 member to make a call");
                return;
            }
            // The group's profile is refreshed from storage by reference number. If storage
            // returns null, the next check falls to the first stored profile.
            if (mGroup.getProfile() != null) {
                CallProfile profile= StorageUtil.getProfile(this,mGroup.getProfile().getRefNo());
                mGroup.setProfile(profile);
            }

            if(mGroup.getProfile() == null) {
                // isProfileCreated just confirmed the stored list is non-empty, so get(0) has an
                // element.
                ArrayList<CallProfile> callProfileList= StorageUtil.fetchProfileList(this);
                // The size check uses the member count plus one; for example, 4 members are
                // checked as 5 against the profile. A failed check returns without launching.
                if(!CommonUtils.checkForprofileSize(mGroup.getMemberList().size()+1,callProfileList.get(0),this,true,false))
                    return;

                // When the profile disables international calls, any international number in the
                // member list stops the launch.
                if(callProfileList.get(0).getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
                    if(CommonUtils.isInternationalNumberExistsInList(mGroup.getMemberList(),null,callProfileList.get(0).getRefNo(),this,callProfileList.get(0).getAccountType()))
                        return;
                }
            } else {
                if(!CommonUtils.checkForprofileSize(mGroup.getMemberList().size()+1,mGroup.getProfile(),this,true,false))
                    return;
                if(mGroup.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED){
                    if(CommonUtils.isInternationalNumberExistsInList(mGroup.getMemberList(),null,mGroup.getProfile().getRefNo(),this,mGroup.getProfile().getAccountType()))
                        return;
                }
            }

            Intent mIntent = new Intent(GroupDetailsActivity.this, CreateInstantPickActivity.class);

            mIntent.putExtra("group", mGroup);

            // The group's name and id go along only while the member list is unchanged in this
            // session.
            if (isGroupCall) {
                mIntent.putExtra("group_name", mGroup.getName());
                mIntent.putExtra("group_id",mGroup.getGroupIdId());
            }
            startActivityForResult(mIntent, 13);
        }else {
            AlertDialogUtils.showAlertWithOK1(this, "Add/Create Profile", getResources().getString(R.string.your_need_profile_call), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(GroupDetailsActivity.this, AddProfileActivity.class), 24);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Switches tabs by swapping the action bar, text colours, backgrounds and list visibility.
     * Each selection of the calls tab reloads history.
     */
    @OnClick({R.id.allCalls,R.id.members})
    public void setSelectedTab(View v) {
        switch (v.getId()) {
            case R.id.members:
                mAddMembers.setVisibility(View.VISIBLE);
                mAddCall.setVisibility(View.GONE);

                mMembers.setTextColor(Color.parseColor("#FFFFFF"));
                setBackgroundResource(mMembers,R.drawable.call_history_selected);

                mAllCalls.setTextColor(Color.parseColor("#FF7171"));
                setBackgroundResource(mAllCalls,R.drawable.call_history_unselected);
                mAllCallsRecycleView.setVisibility(View.GONE);
                mMemberViewRecycleView.setVisibility(View.VISIBLE);
                // The empty view belongs to the calls tab, so it is hidden here. On the calls tab,
                // showHideAllCallsEmptyView decides after a load.
                mEmptyView.setVisibility(View.GONE);
                break;
            case R.id.allCalls:
                mAddMembers.setVisibility(View.GONE);
                mAddCall.setVisibility(View.VISIBLE);

                mAllCalls.setTextColor(Color.parseColor("#FFFFFF"));
                setBackgroundResource(mAllCalls,R.drawable.call_history_selected);

                mMembers.setTextColor(Color.parseColor("#FF7171"));
                setBackgroundResource(mMembers,R.drawable.call_history_unselected);
                mMemberViewRecycleView.setVisibility(View.GONE);
                mAllCallsRecycleView.setVisibility(View.VISIBLE);
                getAllCallHistory();
                break;
        }
    }

    // Sets a background drawable while keeping the view's current padding.
    public static void setBackgroundResource(@NonNull View v, @DrawableRes int resId) {
        final int paddingTop,paddingLeft,paddingRight,paddingBottom;
        paddingTop = v.getPaddingTop();
        paddingLeft = v.getPaddingLeft();
        paddingRight = v.getPaddingRight();
        paddingBottom = v.getPaddingBottom();
        // Setting a background resource can replace the view's padding with the drawable's own
        // padding, so the saved values are put back.
        v.setBackgroundResource(resId);
        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data.hasExtra("contact_list")) {
                        String dataStr = data.getStringExtra("contact_list");
                        // Members arrive as a JSON array. Numbers are reduced to digits with an
                        // optional leading plus before GroupUtility.addMember merges them into the
                        // live list.
                        List<Member> sortedList = new Gson().fromJson(dataStr, new TypeToken<List<Member>>() {
                        }.getType());
                        sortedList= CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(sortedList);
                        GroupUtility.addMember(sortedList, mMemberDataList,this);
                        mMemberAdapter.notifyDataSetChanged();
                        // The count is read from mGroup.getMemberList(), while the merge went into
                        // mMemberDataList.
                        mMemeberCount.setText("" + mGroup.getMemberList().size());
                        isGroupEdited = true;
                        isGroupCall = false;
                    }
                    break;

                case 12:
                    if (data.hasExtra("member_list")) {
                        Intent returnIntent = new Intent();
                        String dataStr = data.getStringExtra("member_list");
                        List<Member> sortedList = new Gson().fromJson(dataStr, new TypeToken<List<Member>>() {
                        }.getType());
                        // Group-sourced members are merged as given, without the number cleanup
                        // used for contacts.
                        GroupUtility.addMember(sortedList, mMemberDataList,this);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText("" + mGroup.getMemberList().size());
                        isGroupEdited = true;
                        isGroupCall = false;
                    }
                    break;


                case 13:
                    if (data.hasExtra("number_list")) {
                        Intent returnIntent = new Intent();
                        String dataStr = data.getStringExtra("number_list");
                        List<Member> sortedList = new Gson().fromJson(dataStr, new TypeToken<List<Member>>() {
                        }.getType());
                        GroupUtility.addMember(sortedList, mMemberDataList,this);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText("" + mGroup.getMemberList().size());
                        isGroupEdited = true;
                        isGroupCall = false;
                    }
                    break;

                case 14:
                    if (data.hasExtra("profile")) {
                        String dataStr = data.getStringExtra("profile");
                        mSelectedProfile = new Gson().fromJson(dataStr, CallProfile.class);
                        mProfileName.setText(getResources().getString(R.string.calling_profile) + " " + mSelectedProfile.getName());
                        mGroup.setProfile(mSelectedProfile);
                        isGroupEdited = true;
                        mIsProfileSelected = true;
                    }
                    break;

                case 15:
                    if (data.hasExtra("group_name")) {
                        String groupName = data.getStringExtra("group_name");
                        mGroupName.setText(groupName);
                        mGroup.setName(groupName);
                        setTitle(groupName);
                        isGroupEdited = true;
                    }
                    break;

                case 17:
                    // Matches the first member whose id equals "memeber_id" (0 if absent), gives
                    // it the name and makes it a CONTACT member.
                    String displayName = data.getStringExtra("member_name");
                    long id = data.getLongExtra("memeber_id", 0);
                    for (int i = 0; i < mMemberDataList.size(); i++) {
                        if (mMemberDataList.get(i).getId() == id) {
                            mMemberDataList.get(i).setName(displayName);
                            mMemberDataList.get(i).setmMemberType(Member.MEMBER_TYPE.CONTACT);
                            break;
                        }
                    }
                    isGroupEdited = true;
                    mMemberAdapter.notifyDataSetChanged();
                    break;

                case 18:
                    long memberId = data.getLongExtra("memeber_id", 0);
                    // Cleans the new number the same way as contact imports before testing it for
                    // duplicates.
                    String number = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(data.getStringExtra("phone_number"));

                    // A duplicate number shows a toast and returns from the whole handler, so no
                    // member changes and no flag is set.
                    if(CommonUtils.isDuplicateMember(mMemberDataList,number)){
                        AlertDialogUtils.showToast(this, getString(R.string.number_allready_added));
                        return;
                    }

                    for (int i = 0; i < mMemberDataList.size(); i++) {
                        if (mMemberDataList.get(i).getId() == memberId) {
                            mMemberDataList.get(i).setPhoneNumber(number);
                            break;
                        }
                    }
                    isGroupEdited = true;
                    mMemberAdapter.notifyDataSetChanged();
                    isGroupCall = false;
                    break;

                case 22:
                    if (imageLoader == null) {
                        imageLoader = ImageLoader.getInstance();
                    }
                    // The picked URI is shown at once and stored on the group as a string.
                    // onBackPressed saves it.
                    Uri selectedImageUri = data.getData();
                    imageLoader.displayImage(selectedImageUri.toString(), mGroupImage, options, new ImageOrientationLisnter());
                    mGroup.setmGroupPicUri(selectedImageUri.toString());
                    isGroupPicChanged = true;
                    break;

                case 23:
                    if (imageLoader == null) {
                        imageLoader = ImageLoader.getInstance();
                    }
                    // Builds a file URI from the photo path GroupUtility kept for the camera
                    // capture.
                    Uri fileUri = Uri.fromFile(new File(GroupUtility.mCurrentPhotoPath));
                    imageLoader.displayImage(fileUri.toString(), mGroupImage, options, new ImageOrientationLisnter());
                    mGroup.setmGroupPicUri(fileUri.toString());
                    isGroupPicChanged = true;
                    break;

                // Back from creating a profile, this re-runs the action that needed it. Request 24
                // retries the instant call and 25 the scheduled pickup.
                case 24:
                    addInstantPick();
                    break;

                case 25:
                   createSchedulePickup();
                    break;

                case 26:
                    // Same as case 14, except it does not set isGroupEdited. It toggles the
                    // favourite instead, which sets isFavouriteChanged.
                    if (data.hasExtra("profile")) {
                        String dataStr = data.getStringExtra("profile");
                        mSelectedProfile = new Gson().fromJson(dataStr, CallProfile.class);
                        mProfileName.setText(getResources().getString(R.string.calling_profile) + " " + mSelectedProfile.getName());
                        mGroup.setProfile(mSelectedProfile);
                        mIsProfileSelected = true;
                        markGroupAsFavourite();
                    }
                    break;

            }
        }

    }


    /**
     * The position is captured when the row was bound. Remove uses it as the list index.
     */
    private void showMemberOption(Member member, int postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memeber_option);

        TextView memeberName = (TextView) dialog.findViewById(R.id.memeberName);
        if (!TextUtils.isEmpty(member.getName())) {
            memeberName.setText(member.getName());

        } else {
            memeberName.setText(member.getPhoneNumber());
        }
        dialog.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupUtility.callNumber(member.getPhoneNumber(), GroupDetailsActivity.this);
            }
        });

        // "Change number" appears only when the member has more than one extra number.
        if (member.getExtraPhoneNumber().size() > 1) {
            dialog.findViewById(R.id.changeNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.changeNumber(member.getId(), member.getExtraPhoneNumber(), member.getPhoneNumber(), GroupDetailsActivity.this);

                }
            });
        } else {
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
        }

        // "Add to contact" appears only for members of type NUMBER.
        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {
            dialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(), GroupDetailsActivity.this);

                }
            });
        } else {
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
        }


        dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The last member cannot be removed. The dialog closes and a toast explains why.
                if (mMemberDataList.size() <= 1) {
                    AlertDialogUtils.showToast(GroupDetailsActivity.this, "A group needs at least 1 member");
                    return;
                }
                AlertDialogUtils.showAlertWithOK1(GroupDetailsActivity.this, "Delete PhoneNumber", getResources().getString(R.string.you_need_delete_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // notifyDataSetChanged rebinds every row, so each row's captured position
                        // is refreshed after the removal.
                        mMemberDataList.remove(postion);
                        isGroupEdited = true;
                        mMemeberCount.setText("" + mMemberDataList.size());
                        mMemberAdapter.notifyDataSetChanged();
                        isGroupCall = false;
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

    private void startIOServiceForDelete() {
        RegistrationProfile reg = RegistrationUtil.getRegProfile(GroupDetailsActivity.this);
        Intent ioServiceIntent = new Intent(GroupDetailsActivity.this, IOService.class);
        // IOService reads the byte under "code" together with the registration profile. This
        // request identifies the group by its name at open time.
        ioServiceIntent.putExtra("code", (byte) 20);
        ioServiceIntent.putExtra("profile", reg);
        ioServiceIntent.putExtra("group_name", mGroup.getOldName());
        startService(ioServiceIntent);
        // Logged after the service start, whatever the service later reports.
        FirebaseAnalyticsUtils.logDeleteGroup(mFirebaseAnalytics);

    }

    private void startIOServiceForUpdate(RegistrationProfile reg) {

        Intent ioServiceIntent = new Intent(GroupDetailsActivity.this, IOService.class);
        ioServiceIntent.putExtra("code", (byte) 18);
        ioServiceIntent.putExtra("profile", reg);
        // Sends the whole group. onBackPressed sets the member total and uploaded flag before
        // calling this.
        ioServiceIntent.putExtra("group", mGroup);
        startService(ioServiceIntent);
    }

    private void startIOServiceAddFavorite() {
        RegistrationProfile reg = RegistrationUtil.getRegProfile(GroupDetailsActivity.this);
        Intent ioServiceIntent = new Intent(GroupDetailsActivity.this, IOService.class);
        ioServiceIntent.putExtra("code", (byte) 21);
        ioServiceIntent.putExtra("profile", reg);
        ioServiceIntent.putExtra("group_name", mGroup.getOldName());
        // Called only from the branch where the group has a profile, so getProfile() is non-null
        // here.
        ioServiceIntent.putExtra("profile_ref", mGroup.getProfile().getRefNo());
        startService(ioServiceIntent);
    }

    private void startIOServiceDeleteFavorite() {
        RegistrationProfile reg = RegistrationUtil.getRegProfile(GroupDetailsActivity.this);
        Intent ioServiceIntent = new Intent(GroupDetailsActivity.this, IOService.class);
        ioServiceIntent.putExtra("code", (byte) 22);
        ioServiceIntent.putExtra("profile", reg);
        ioServiceIntent.putExtra("group_name", mGroup.getOldName());
        startService(ioServiceIntent);
    }

    /**
     * Every BaseResponse posted on EventBus while the screen is started gets logged on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response) {
        Logger.d("**** response = " + response.toString());
        if (response.getResponseActionCode() == 114) {
            response.getStatus();
        }
    }

    /**
     * Reads mMemberDataList directly in every callback rather than keeping its own copy.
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
            Member member = mMemberDataList.get(position);

            // Both text views are hidden first because holders are recycled. A named member shows
            // the name with the number below, and an unnamed one shows the number in the name
            // slot.
            memberViewHolder.name.setVisibility(View.GONE);

            memberViewHolder.phoneNumber.setVisibility(View.GONE);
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


            memberViewHolder.memberImagView.setVisibility(View.GONE);
            memberViewHolder.memberLetter.setVisibility(View.GONE);

            String uriStr =  mMemberDataList.get(position).getProfilePicUri();
            // The picture is decoded during the bind, on the UI thread. With no bitmap, a letter
            // drawn from the name is shown instead.
            Bitmap bitmap = CommonUtils.getBitmapFromUri(GroupDetailsActivity.this,uriStr);

            if (bitmap != null) {
                memberViewHolder.memberImagView.setImageBitmap(bitmap);
                memberViewHolder.memberImagView.setVisibility(View.VISIBLE);
            }else {
                memberViewHolder.memberLetter.setVisibility(View.VISIBLE);
                GroupUtility.setContactLetter(memberViewHolder.memberLetter,member.getName());
            }

            memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the member and its bind-time position to the option dialog.
                    showMemberOption(member, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mMemberDataList.size();
        }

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


    @Override
    public void onBackPressed() {
        // Picture and favourite changes are stored locally only when no other edit was made. Edits
        // also cover them, on the path below.
        if(isGroupPicChanged && !isGroupEdited){
            StorageUtil.updateGroup(GroupDetailsActivity.this, mGroup);
        }

        if(!isGroupEdited && isFavouriteChanged){
            StorageUtil.updateGroup(GroupDetailsActivity.this, mGroup);
        }

        // Edited groups are always stored, and sent only while online.
        if (isGroupEdited) {
            // Saving the total as the current list size makes the next open's completeness check
            // pass; for example, 6 members after an add store a total of 6.
            mGroup.setTotalGroupMember(mGroup.getMemberList().size());
            // Clears the uploaded flag before saving.
            mGroup.setUploaded(false);
            StorageUtil.updateGroup(GroupDetailsActivity.this, mGroup);
            if (NetworkUtils.isOnline(GroupDetailsActivity.this))
                startIOServiceForUpdate(RegistrationUtil.getRegProfile(GroupDetailsActivity.this));
        }
        super.onBackPressed();
    }

    private void initAllCallView() {
        mAllCallAdapter = new AllCallAdapter();
        // This list gets its own divider, once, because initAllCallView runs only in onCreate.
        mAllCallsRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAllCallsRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAllCallsRecycleView.setAdapter(mAllCallAdapter);
        mAllCallsRecycleView.setVisibility(View.VISIBLE);
    }

    private class AllCallAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_call_history, parent, false);
            return new CallHolder(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final CallHistory callHistory = mAllCallDataList.get(position);

            final CallHolder callHolder = (CallHolder) holder;
            Call.USER_TYPE mUserType = callHistory.getUserTpe();
            Call.USER_TYPE mySelf = Call.USER_TYPE.PARTICIPANT;
            // The label starts as "Instant Call" and gains the current profile name when one is
            // found, for example "Instant Call, Office".
            String mDispalyName = "Instant Call";
            List<Member> mGroupList = callHistory.getMemberList();

            if (mGroupList != null && mGroupList.size() > 0) {
                mGroupList.size();
            }

            CallProfile callProfile = callHistory.getProfile();
            // Looks the call's profile up by reference number among stored profiles. A hit is
            // written back into the list, so the detail screen gets the current profile.
            CallProfile newProfile = CommonUtils.getProfile(GroupDetailsActivity.this,callProfile.getRefNo());
            String profileName = "";
            if(newProfile != null){
                profileName = newProfile.getName();
                callHistory.setProfile(newProfile);
                mAllCallDataList.set(position,callHistory);
            }

            if(!TextUtils.isEmpty(profileName))
                mDispalyName += ", "+profileName;

            callHolder.mCallName.setText(mDispalyName);

            // The timeline text is derived from the conference start time.
            callHolder.mTimeline.setText(CommonUtils.getTimeline(callHistory.getConferenceStartTime()));


            callHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(GroupDetailsActivity.this,CallHistoryDetailActivity.class);
                    // The detail screen receives this CallHistory object as an extra.
                    mIntent.putExtra("call_history",callHistory);
                    startActivity(mIntent);
                }
            });
            // A long press opens the remove dialog for this call, with the bind-time position.
            callHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMenuDialog(callHistory, position);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAllCallDataList.size();
        }

        private class CallHolder extends RecyclerView.ViewHolder {

            TextView mMembers,mCallName,mTimeline;

            public CallHolder(View itemView) {
                super(itemView);
                mCallName = (TextView) itemView.findViewById(R.id.callName);
                mMembers = (TextView) itemView.findViewById(R.id.members);
                mTimeline = (TextView) itemView.findViewById(R.id.timeline);
            }
        }

        /**
         * Reuses the member option layout and hides its three member actions, so only remove
         * stays.
         */
        private void showMenuDialog(final CallHistory callHistory, final int pos) {
            final Dialog dialog = new Dialog(GroupDetailsActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_memeber_option);

            TextView memeberName = (TextView) dialog.findViewById(R.id.memeberName);
            if (!TextUtils.isEmpty(callHistory.getConfName())) {
                memeberName.setText(callHistory.getConfName());

            } else {
                memeberName.setText("Call History");
            }
            dialog.findViewById(R.id.call).setVisibility(View.GONE);
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);

            dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry in memory first, then deletes it from storage using its
                    // received time as the key.
                    mAllCallDataList.remove(pos);
                    mAllCallAdapter.notifyDataSetChanged();
                    showHideAllCallsEmptyView();
                    StorageUtil.deleteCallHistoryCalls(GroupDetailsActivity.this,callHistory.getReceivedTime());
                    dialog.dismiss();
                    mCallsCount.setText("Calls - "+mAllCallDataList.size());

                }
            });
            dialog.show();
        }
    }

    private void showHideAllCallsEmptyView() {
        // An empty list swaps the calls list for the "No calls made!" text.
        if (mAllCallDataList.size() == 0) {
            mAllCallsRecycleView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText("No calls made!");
        } else {
            mEmptyView.setVisibility(View.GONE);
            mAllCallsRecycleView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isProfileCreated() {
        ArrayList<CallProfile> mCallProfileList = StorageUtil.fetchProfileList(this);
        // A null or empty stored profile list both count as having no profile.
        if(mCallProfileList == null || mCallProfileList.size() <= 0)
            return false;
        return true;
    }

    @OnClick(R.id.scheduleButton)
    public void createSchedulePickup(){
        if(isProfileCreated()) {
            if(mMemberDataList.size() < 1) {
                AlertDialogUtils.showToast(this,"A group needs at least1 member to make a call");
                return;
            }
            if (mGroup.getProfile() != null) {
                CallProfile profile= StorageUtil.getProfile(this,mGroup.getProfile().getRefNo());
                mGroup.setProfile(profile);
            }

            if(mGroup.getProfile() == null) {
                CallProfile callProfile= CommonUtils.getDefaultProfile(this);
                // The last argument is true here, while the instant call path passes false. The
                // member count plus one is checked as before.
                if(!CommonUtils.checkForprofileSize(mGroup.getMemberList().size()+1,callProfile,this,true,true))
                    return;
                if(callProfile.getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
                    if(CommonUtils.isInternationalNumberExistsInList(mGroup.getMemberList(),null,callProfile.getRefNo(),this,callProfile.getAccountType()))
                        return;
                }
            } else {
                if(!CommonUtils.checkForprofileSize(mGroup.getMemberList().size()+1,mGroup.getProfile(),this,true,true))
                    return;

                if(mGroup.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED){
                    if(CommonUtils.isInternationalNumberExistsInList(mGroup.getMemberList(),null,mGroup.getProfile().getRefNo(),this,mGroup.getProfile().getAccountType()))
                        return;
                }
            }
            Intent mIntent = new Intent(GroupDetailsActivity.this, CreateSchedulePickUpActivity.class);
            mIntent.putExtra("group", mGroup);
            startActivity(mIntent);
        }else {
            AlertDialogUtils.showAlertWithOK1(this, "Add/Create Profile", getResources().getString(R.string.your_need_profile_call), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request 25. Once a profile is created, case 25 runs this method again.
                    startActivityForResult(new Intent(GroupDetailsActivity.this, AddProfileActivity.class), 25);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    private void startIOServiceRestoreGroupMember() {
        // A group with MMID 0 has nothing to restore.
        if(mGroup.getMMID() == 0)
            return;

        RegistrationProfile reg = RegistrationUtil.getRegProfile(GroupDetailsActivity.this);
        Intent ioServiceIntent = new Intent(GroupDetailsActivity.this, IOService.class);
        // Sends the group's MMID as "group_id". reLoadGroup then watches storage for the result.
        ioServiceIntent.putExtra("code", (byte) 68);
        ioServiceIntent.putExtra("profile", reg);
        ioServiceIntent.putExtra("group_id", mGroup.getMMID());
        startService(ioServiceIntent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse response) {
        Intent mIntent = new Intent(GroupDetailsActivity.this, PricingPlanActivity.class);
        mIntent.putExtra("profile_no", response.getProfRefNum());
        mIntent.putExtra("account_id", response.getAccountId());
        mIntent.putExtra("reg_no", response.getRegNum());
        startActivity(mIntent);
    }

}

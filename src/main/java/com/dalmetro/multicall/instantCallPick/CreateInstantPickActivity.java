/*
 * Builds and starts an instant conference call from one screen. Members come from group,
 * call-history or external phone-number extras at launch, and later from the contact, group and
 * number pickers. The user also chooses a profile and a call-me-on number. On create, the input is
 * checked, a socket is connected, and IOService is asked to start the call with mInstantPickUp.
 * Replies arrive as EventBus events between onStart and onStop; they open the in-progress screen,
 * show room alerts, or lead into ISD, balance, plan and payment flows. mMemberList backs the
 * adapter, and the group-call fields decide whether a group name and ID are stored when the call
 * starts. The create button stays disabled while a request is pending and is re-enabled on each
 * handled failure.
 */
package com.dalmetro.multicall.instantCallPick;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.FullWidthFooterButton;
import com.dalmetro.multicall.groups.AddNumberActivity;
import com.dalmetro.multicall.groups.ContactListActivity;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.GroupListActivity;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.groups.ProfileListActivity;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.ActiveStatusResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RetailPaymentOptionResponse;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SwitchToFreePlanResponse;
import com.dalmetro.multicall.payment.ManagePlansPaymentsActivity;
import com.dalmetro.multicall.payment.PayOverDueAmountActivity;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.profile.RequestTopUpCallBack;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.dalmetro.multicall.utils.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mInstantPickUp is the object handed to IOService. Its profile and call-me-on are kept in step
 * with the UI while the user edits, and its members are attached only just before the call starts.
 */
public class CreateInstantPickActivity extends BaseActivity {


    @BindView(R.id.profile)
    TextView mProfile;

    @BindView(R.id.profileSize)
    TextView mProfileSize;

    @BindView(R.id.callMe)
    TextView mCallMe;

    /**
     * Call-me-on number chosen by the user. It starts as the "call_me_default" preference, which
     * is empty when none is stored, and is replaced by CallMeOnListActivity results.
     */
    String mSelectedCallme = "";


    @BindView(R.id.createInstantPickup)
    FullWidthFooterButton mCreateInstantPickup;

    @BindView(R.id.memberView)
    RecyclerView mMemberView;

    @BindView(R.id.memeberCount)
    TextView mMemberCount;


    /**
     * Profile shown on screen. It may be null until one is resolved from a group, history, the
     * default or the picker, and selectedInstantPickup refuses to go on while it is null.
     */
    CallProfile mSelectedProfile;
    InstantPickUp mInstantPickUp = new InstantPickUp();


    private MemberAdapter mMemberAdapter;
    /**
     * Backing list for mMemberAdapter. Each change in this class is followed by
     * notifyDataSetChanged and, where the count can change, a refresh of mMemberCount.
     */
    private List<Member> mMemberList = new ArrayList<>();

    /**
     * True when opened with a call_history extra. It selects the history analytics event and makes
     * a successful start drop the call-me-on number from the members.
     */
    private boolean mIsFromHistory = false;

    /**
     * True while the member list still matches one group exactly. It is set from history, an
     * intent extra or the first group pick, and cleared by adding contacts or numbers, changing a
     * number, removing a member or picking another group.
     */
    private boolean mIsGroupCall = false;

    private String mGroupName = "";


    /**
     * These two flags record that contacts or typed numbers were ever added; once either is true,
     * a later group pick no longer makes the call a group call.
     */
    private boolean mIsContactAdded = false;
    private boolean mIsNumberAdded = false;
    private long mGroupID;

    /**
     * Set when opened with a group extra; it only adds the group-screen analytics event when the
     * call starts.
     */
    private boolean isFromGroup = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set just before an account-details request so that the AccountDetailsResponse handler opens
     * ManagePlansPaymentsActivity instead of PricingPlanActivity. It is reset after the response
     * is used and whenever a call is started.
     */
    private boolean isSeeCurrentPlanDeatil = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_instant_pick);
        setTitle(getResources().getString(R.string.insatnt_pickup));

        // Reconnects the shared socket with the stored registration profile as the screen opens,
        // before any request is made from it.
        SocketCommunicator.getInstance().reconnect(RegistrationUtil.getRegProfile(this));
        // The adapter must exist before handleInstantCallDetails runs, because the group, history
        // and external-list paths call notifyDataSetChanged on it.
        initMemberView();
        handleInstantCallDetails();

    }



    /**
     * Fills the screen from the launching intent. Extras are read in a fixed order: group,
     * call_history, group_name, external_app_phoneNumberList. Later extras add more members or
     * override group state set by earlier ones. The profile is resolved last: a profile already
     * set by a group or history is looked up again by reference number, and otherwise the default
     * profile is used, which may be null.
     */
    private void handleInstantCallDetails() {

        String defaultCallme = PreferenceManager.getInstance(this).getString("call_me_default", "");
        mSelectedCallme = defaultCallme;
        mCallMe.setText(defaultCallme);
        // Kept in mInstantPickUp too, although startIOService later overwrites it with the trimmed
        // text shown in mCallMe.
        mInstantPickUp.setCallMeOn(defaultCallme);

        // Group members are appended as they are, and a profile carried by the group becomes the
        // selected profile.
        if (getIntent().hasExtra("group")) {
            Group mGroup = (Group) getIntent().getSerializableExtra("group");
            setInstantPickUpData(mGroup);
            isFromGroup = true;

        }

        // A history entry supplies members, call-me-on and profile. A non-empty group call name on
        // it marks the call as a group call with that name and ID.
        if (getIntent().hasExtra("call_history")) {
            mIsFromHistory = true;
            CallHistory callHistory = (CallHistory) getIntent().getSerializableExtra("call_history");
            updateDetails(callHistory);

            if (!TextUtils.isEmpty(callHistory.getGroupCallName())){
                mIsGroupCall = true;
                mGroupName = callHistory.getGroupCallName();
                mGroupID = callHistory.getGroupID();
            }
        }


        // An explicit group_name extra overrides a group name taken from history; the ID is -1
        // when group_id is absent.
        if (getIntent().hasExtra("group_name")) {

            mIsGroupCall = true;
            mGroupName = getIntent().getStringExtra("group_name");
            mGroupID = getIntent().getLongExtra("group_id",-1);
        }

        // Phone numbers handed in by another app are turned into members, with duplicates and
        // empty entries dropped.
        if (getIntent().hasExtra("external_app_phoneNumberList")) {
            ArrayList<String> phNumList = (ArrayList<String>) getIntent().getSerializableExtra("external_app_phoneNumberList");
            updateDetails(phNumList);
        }

        if (mSelectedProfile == null) {
            mSelectedProfile = CommonUtils.getDefaultProfile(this);
        } else {
            mSelectedProfile = CommonUtils.getProfile(CreateInstantPickActivity.this, mSelectedProfile.getRefNo());
        }

        // If no profile resolves, the labels keep their layout text and mInstantPickUp keeps no
        // profile, so pressing create shows "Please select the profile".
        if (mSelectedProfile != null) {
            mProfile.setText(mSelectedProfile.getName());
            mProfileSize.setText(mSelectedProfile.getProfileSize() + "");
            mInstantPickUp.setProfile(mSelectedProfile);
        }

        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
    }

    /**
     * Appends every group member without duplicate or size checks. When the group has a profile,
     * it replaces the selected profile and the labels.
     */
    private void setInstantPickUpData(Group mGroup) {
        mMemberList.addAll(mGroup.getMemberList());
        mMemberAdapter.notifyDataSetChanged();
        mMemberCount.setText(mMemberList.size() + "");
        if (mGroup.getProfile() != null) {
            mProfile.setText(mGroup.getProfile().getName());
            mProfileSize.setText(mGroup.getProfile().getProfileSize() + "");
            mInstantPickUp.setProfile(mGroup.getProfile());
            mSelectedProfile = mGroup.getProfile();
        }
    }

    private void initMemberView() {

        mMemberAdapter = new MemberAdapter();
        mMemberView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMemberView.setLayoutManager(new LinearLayoutManager(this));
        mMemberView.setAdapter(mMemberAdapter);

    }


    /**
     * Opens the profile picker with the current profile, if there is one. The choice comes back as
     * JSON under ADD_PROFILE.
     */
    @OnClick(R.id.profile)
    public void selectedProfile() {

        Intent intent = new Intent(this, ProfileListActivity.class);
        if (mSelectedProfile != null) {
            intent.putExtra("profile", mSelectedProfile);
        }

        startActivityForResult(intent, Constants.ADD_PROFILE);
    }



    /**
     * Opens the call-me-on picker with the current choice; the result arrives under ADD_CALL_ME.
     */
    @OnClick(R.id.callMe)
    public void selectedCallme() {


        Intent intent = new Intent(this, CallMeOnListActivity.class);
        intent.putExtra("call_me_on", mSelectedCallme);
        startActivityForResult(intent, Constants.ADD_CALL_ME);
    }



    /**
     * Validates and starts the call, checking in this order: a selected profile, network, at least
     * one member, a profile on mInstantPickUp, that profile still in storage, the size limit, and
     * that the call-me-on number is not also a member. Only after every check passes is the button
     * disabled, a progress dialog shown and the socket connected. The work then continues in
     * startIOService on the UI thread.
     */
    @OnClick(R.id.createInstantPickup)
    public void selectedInstantPickup() {

        if (mSelectedProfile != null){
            if (NetworkUtils.isOnline(this)) {

                if (mMemberList != null && mMemberList.size() >= 1) {

                    if (mInstantPickUp.getProfile() == null) {
                        Toast.makeText(this, getString(R.string.select_profile), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // mSelectedProfile replaces whatever mInstantPickUp held. It is then reloaded
                    // from storage by reference number so that the size and account settings are
                    // current, and a profile no longer stored stops the call.
                    mInstantPickUp.setProfile(mSelectedProfile);

                    CallProfile profile = StorageUtil.getProfile(this, mInstantPickUp.getProfile().getRefNo());
                    if (profile == null) {
                        Toast.makeText(this, getString(R.string.select_profile), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mInstantPickUp.setProfile(profile);
                    mProfileSize.setText(profile.getProfileSize() + "");

                    // The check counts the members plus one for the call-me-on party, so 3 members
                    // are checked as 4 against the profile.
                    if (!CommonUtils.checkForprofileSize(mMemberList.size() + 1, mInstantPickUp.getProfile(), this,true,false)) {
                        return;
                    }

                    // The call-me-on party is joined separately, so a member with the same number
                    // is refused here.
                    if (CommonUtils.isDuplicateMember(mMemberList, mCallMe.getText().toString())) {
                        CommonUtils.showToast(this, getString(R.string.confreelist_cant_have_callmeon),0);
                        return;
                    }

                    // The group name and ID are saved only while the list still matches one group,
                    // and the old name is cleared first.
                    if (mIsGroupCall) {
                        CommonUtils.clearGroupCallName(this);
                        CommonUtils.setGroupCallName(this, mGroupName);
                        CommonUtils.setGroupCallID(this, mGroupID);
                    }

                    // Stays disabled until a response or failure re-enables it. This blocks a
                    // second submission and tells the BaseResponse handler that a request is
                    // pending.
                    mCreateInstantPickup.setEnabled(false);
                    AlertDialogUtils.showProgressDialog(this, null, "Connecting to Server ...", false);

                    // The listener result is posted with runOnUiThread so that the dialog, toast
                    // and button are touched on the main thread.
                    SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                        @Override
                        public void onConnected(final Socket socket) {
                            if (CreateInstantPickActivity.this == null) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogUtils.dismissProgressDialog();
                                    // Lost network and a null socket are both treated as a failed
                                    // connection and give the button back.
                                    if (NetworkUtils.isOnline(CreateInstantPickActivity.this)) {
                                        if (socket != null) {
                                            startIOService();
                                        } else {
                                            Toast.makeText(CreateInstantPickActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                            mCreateInstantPickup.setEnabled(true);
                                        }
                                    } else {
                                        Toast.makeText(CreateInstantPickActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                        mCreateInstantPickup.setEnabled(true);
                                    }
                                }
                            });


                        }
                    });


                } else {
                    AlertDialogUtils.showToast(this, "Please add minimum of 1 member to call");
                }

            } else {
                AlertDialogUtils.showToast(this, getString(R.string.no_network_connection));
            }
        } else {
            AlertDialogUtils.showToast(this, "Please select the profile");
        }

    }



    /**
     * Passes the current member count under group_memeber_size; the chosen contacts come back as
     * JSON under ADD_CONTACT.
     */
    @OnClick(R.id.select_from_contact)
    public void addFromContact() {
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, Constants.ADD_CONTACT);
    }

    /**
     * Passes the current member count under group_memeber_size; the chosen group members, and the
     * group name and ID, come back under ADD_GROUP.
     */
    @OnClick(R.id.select_from_group)
    public void addFromGroup() {
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, Constants.ADD_GROUP);
    }



    /**
     * Typed numbers come back as a JSON member list under number_list.
     */
    @OnClick(R.id.add_number)
    public void addAddNumber() {
        Intent intent = new Intent(this, AddNumberActivity.class);
        startActivityForResult(intent, Constants.ADD_NUMBER);
    }

    /**
     * Handles picker and member-dialog results, and only when the result is RESULT_OK. Lists
     * arrive as JSON arrays of Member and go through checkForDuplicate before they are shown. Each
     * branch also updates the group-call flags, because only a pure group selection keeps a call a
     * group call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case Constants.ADD_GROUP:
                    if (data.hasExtra("member_list")) {
                        Intent intent = new Intent();
                        String memeberList = data.getStringExtra("member_list");
                        String groupName = null;
                        long groupID = -1;
                        if (data.hasExtra("group_name")) {
                            groupName = data.getStringExtra("group_name");
                            groupID = data.getLongExtra("group_id",-1);
                        }

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Member>>() {
                        }.getType();
                        // The local list hides the field of the same name; this.mMemberList is the
                        // one shown and counted.
                        List<Member> mMemberList = gson.fromJson(memeberList, listType);
                        checkForDuplicate(mMemberList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemberCount.setText(this.mMemberList.size() + "");


                        // Picking a group while already a group call ends that status. Example: a
                        // history group call followed by another group pick leaves the flag false.
                        // On a fresh screen with no name, contacts or numbers yet, the first group
                        // pick sets the flag with that group's name and ID. A name left over after
                        // an edit also blocks it.
                        if (mIsGroupCall) {
                            mIsGroupCall = false;
                        } else if (TextUtils.isEmpty(mGroupName) && !mIsNumberAdded && !mIsContactAdded) {
                            mGroupName = groupName;
                            mGroupID = groupID;
                            mIsGroupCall = true;
                        }


                    }
                    break;
                case Constants.ADD_CONTACT:
                    if (data.hasExtra("contact_list")) {
                        String memeberList = data.getStringExtra("contact_list");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Member>>() {
                        }.getType();
                        List<Member> mMemberList = gson.fromJson(memeberList, listType);
                        // Contact numbers are cut down to digits with a leading plus before the
                        // duplicate check, so a formatted number matches the same digits already
                        // in the list.
                        mMemberList = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(mMemberList);

                        checkForDuplicate(mMemberList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemberCount.setText(this.mMemberList.size() + "");
                        mIsGroupCall = false;
                        mIsContactAdded = true;
                    }
                    break;

                // The chosen profile replaces the selection straight from JSON; it is reloaded
                // from storage only when the call is started.
                case Constants.ADD_PROFILE:
                    if (data.hasExtra("profile")) {
                        String profileJson = data.getStringExtra("profile");
                        Gson gson = new Gson();
                        mSelectedProfile = gson.fromJson(profileJson, CallProfile.class);
                        mProfile.setText(mSelectedProfile.getName());
                        mProfileSize.setText(mSelectedProfile.getProfileSize() + "");
                        mInstantPickUp.setProfile(mSelectedProfile);

                    }
                    break;

                case Constants.ADD_CALL_ME:
                    if (data.hasExtra("call_me_on")) {
                        String call_me_on = data.getStringExtra("call_me_on");
                        mSelectedCallme = call_me_on;
                        mCallMe.setText(mSelectedCallme);
                        mInstantPickUp.setCallMeOn(mSelectedCallme);
                    }
                    break;

                case Constants.ADD_NUMBER:
                    if (data.hasExtra("number_list")) {
                        Intent intent = new Intent();
                        String memeberList2 = data.getStringExtra("number_list");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Member>>() {
                        }.getType();
                        List<Member> mMemberList2 = gson.fromJson(memeberList2, listType);
                        checkForDuplicate(mMemberList2);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemberCount.setText(this.mMemberList.size() + "");
                        mIsGroupCall = false;
                        mIsNumberAdded = true;


                    }
                    break;
                // Renames the first member whose ID matches and marks it a contact. Group-call
                // status is left as it is.
                case Constants.ADD_TO_CONTACT:
                    String membeName = data.getStringExtra("member_name");
                    long memberId = data.getLongExtra("memeber_id", 0);

                    for (int i = 0; i < mMemberList.size(); i++) {

                        if (mMemberList.get(i).getId() == memberId) {
                            mMemberList.get(i).setName(membeName);
                            mMemberList.get(i).setmMemberType(Member.MEMBER_TYPE.CONTACT);
                            break;
                        }
                    }
                    mMemberAdapter.notifyDataSetChanged();
                    break;
                // The new number is normalised and refused if any member already has it; otherwise
                // only the first member with that ID is changed. The early return skips only the
                // rest of this method, because the super call has already run.
                case Constants.CHANGE_NUMBER:
                    long memeberId = data.getLongExtra("memeber_id", 0);
                    String phoneNumber = data.getStringExtra("phone_number");
                    phoneNumber = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(phoneNumber);

                    if (CommonUtils.isDuplicateMember(mMemberList, phoneNumber)) {
                        AlertDialogUtils.showToast(this, "Phone number already added");
                        return;
                    }

                    for (int i = 0; i < mMemberList.size(); i++) {
                        if (mMemberList.get(i).getId() == memeberId) {
                            mMemberList.get(i).setPhoneNumber(phoneNumber);
                            break;
                        }
                    }
                    mIsGroupCall = false;
                    mMemberAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }

        }

    }


    /**
     * Keeps incoming members whose numbers are not already in the shown list, then adds them all
     * or none. Example: with 20 shown and 5 new unique numbers, 25 is compared with
     * Constants.MAXIMUM_GROUP_MEMBER; if it is over, only the toast appears and nothing is added.
     */
    private void checkForDuplicate(List<Member> mMemberList) {
        List<Member> mSelectedMemberList = new ArrayList<>();

        for (int i = 0; i < mMemberList.size(); i++) {
            if (!CommonUtils.isDuplicateMember(this.mMemberList, mMemberList.get(i).getPhoneNumber())) {
                mSelectedMemberList.add(mMemberList.get(i));
            }
        }

        if (this.mMemberList.size() + mSelectedMemberList.size() > Constants.MAXIMUM_GROUP_MEMBER) {
            AlertDialogUtils.showToast(this, "Maximum number of members can be only 24");
        } else {
            this.mMemberList.addAll(mSelectedMemberList);
        }
    }


    /**
     * Completes the request and picks how to start. A missing registration profile is filled in,
     * then the members, a fixed conference name and the trimmed call-me-on are attached. With ISD
     * disabled, a list holding an international number stops here and gives back the button.
     * Retail prepaid profiles with an international number first ask the server for active status,
     * and all others start at once.
     */
    private void startIOService() {

        if (mInstantPickUp.getProfile().getRegProfile() == null) {
            mInstantPickUp.getProfile().setRegProfile(RegistrationUtil.getRegProfile(this));
        }



        mInstantPickUp.setMemberList(mMemberList);
        mInstantPickUp.setConfName("Instant Call");
        mInstantPickUp.setCallMeOn(getFormattedCallMeOn());

        //Check for International Number with default call me number.
        if (mInstantPickUp.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
            if (CommonUtils.isInternationalNumberExistsInList(
                    mInstantPickUp.getMemberList(), mInstantPickUp.getCallMe(), mInstantPickUp.getProfile().getRefNo(), this,mInstantPickUp.getProfile().getAccountType())) {
                mCreateInstantPickup.setEnabled(true);
                return;
            }
            startInstantCall();
        } else if (mInstantPickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
            //Check for Active status for retail user with international number.

            if (CommonUtils.isInternationalNumberExistsInList(
                    mInstantPickUp.getMemberList(), mInstantPickUp.getCallMe())) {
                sendActiveStatusRequest(mInstantPickUp.getProfile().getRefNo());
            } else {
                startInstantCall();
            }
        } else {
            startInstantCall();
        }
    }


    /**
     * Asks IOService for the profile's active status, and the answer comes back as
     * ActiveStatusResponse. When offline, the button is restored and the OK on the alert closes
     * this screen.
     */
    private void sendActiveStatusRequest(byte[] profileRef) {
        if (NetworkUtils.isOnline(this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
            Intent intent = new Intent(this, IOService.class);
            intent.putExtra("code", (byte) 101);
            intent.putExtra("key_profile_no", profileRef);
            intent.putExtra("key_reg_no", regProfile.getRegNo());
            startService(intent);
        } else {
            mCreateInstantPickup.setEnabled(true);
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, false);
        }
    }



    /**
     * Reply to the active-status request. Status 1 shows a dialog with three listeners: the first
     * restores the button and asks for account details, the second only restores the button, and
     * the third starts the call. Any other status starts the call directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActiveStatusResponse activeStatusResponse) {

        if (activeStatusResponse.getAllowedStatus() == 1) {
            AlertDialogUtils.showISDActiveStatus(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCreateInstantPickup.setEnabled(true);
                    sendAcountDetailsRequest();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCreateInstantPickup.setEnabled(true);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startInstantCall();
                }
            });


        } else {
            startInstantCall();
        }
    }


    /**
     * Marks the next AccountDetailsResponse for the current-plan screen, then asks IOService for
     * the account details of the call's profile.
     */
    private void sendAcountDetailsRequest() {
        isSeeCurrentPlanDeatil = true;
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 90);
        intent.putExtra("key_profile_no", mInstantPickUp.getProfile().getRefNo());
        intent.putExtra("key_reg_no", regProfile.getRegNo());
        startService(intent);

    }


    /**
     * Clears the plan flag and hands mInstantPickUp to IOService, which answers with
     * InstantPickupResponse. Analytics logs the group event only when opened from a group, and
     * then either the history event or the instant-call event.
     */
    private void startInstantCall() {
        isSeeCurrentPlanDeatil = false;
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 34);
        intent.putExtra("instant_pickup", mInstantPickUp);
        startService(intent);

        if (isFromGroup) {
            FirebaseAnalyticsUtils.logCallsInitiatedFromGroupScreen(mFirebaseAnalytics);
        }

        if (mIsFromHistory) {
            FirebaseAnalyticsUtils.logCallsInitiatedFromHistoryScreen(mFirebaseAnalytics);
        } else {
            FirebaseAnalyticsUtils.logInstantCall(mFirebaseAnalytics);
        }
    }


    /**
     * Result of the start request. Action code 126 builds the running-conference state from
     * mInstantPickUp, opens the in-progress screen and closes this one. -124 shows the room alert
     * and restores the button. Other codes change nothing, and a null response counts as a
     * failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InstantPickupResponse instantPickupResponse) {
        AlertDialogUtils.dismissProgressDialog();
        if (instantPickupResponse != null) {

            switch (instantPickupResponse.getResponseActionCode()) {
                case 126:
                {
                    // Members loaded from history may include the call-me-on number, so it is
                    // removed before the list is copied into the running state.
                    if (mIsFromHistory) {
                        removeChairpersonNoFromMembersList();
                    }
                    RunningConfBulkState mRunningConfBulk = new RunningConfBulkState();
                    mRunningConfBulk.setProfile(mInstantPickUp.getProfile());
                    mRunningConfBulk.setScheduleRefNo(CommonUtils.getFixedBytesFromInt(1, 4));
                    mRunningConfBulk.setConfName(mInstantPickUp.getConfName());
                    mRunningConfBulk.setCallDetailType(Call.CALL_TYPE.INSTANT_PICKUP);
                    mRunningConfBulk.setDuration(mInstantPickUp.getDuration());
                    mRunningConfBulk.setMemberList(mInstantPickUp.getMemberList());
                    mRunningConfBulk.setCallMeOn(mInstantPickUp.getCallMe());
                    mRunningConfBulk.setConfStartTime(mInstantPickUp.getConfStartTime());
                    mRunningConfBulk.setCallType(mInstantPickUp.getCallType());
                    mRunningConfBulk.setOtherFeatures(mInstantPickUp.getOtherFeatures());
                    mRunningConfBulk.setStartType(mInstantPickUp.getStartType());
                    Intent mIntent = new Intent(CreateInstantPickActivity.this, CallInProgressActivity.class);
                    mIntent.putExtra("call_in_progress", mRunningConfBulk);
                    startActivity(mIntent);

                    finish();
                    break;
                }

                case -124:
                    CommonUtils.showRoomAlertMessage(this,instantPickupResponse.getRoomAlertType());
                    mCreateInstantPickup.setEnabled(true);
                    break;

            }

        } else {
            mCreateInstantPickup.setEnabled(true);
            AlertDialogUtils.showToast(this, "Failed to Initiate Instant Call");
        }

    }

    /**
     * Removes each member whose trimmed number contains the trimmed call-me-on number, and only
     * when there is more than one member, so a lone member stays. The match is by substring: a
     * call-me-on of 98765 also removes a member numbered +9198765.
     */
    private void removeChairpersonNoFromMembersList() {

        Logger.d("**** removeChairpersonNoFromMembersList ***");
        List<Member> existingMembersList = mInstantPickUp.getMemberList();
        if (existingMembersList != null && existingMembersList.size() > 1) {
            Iterator<Member> iterator = existingMembersList.iterator();
            while (iterator.hasNext()) {
                Member mMember = iterator.next();
                if (mMember.getPhoneNumber().trim().contains(mInstantPickUp.getCallMe().trim())) {
                    Logger.d("***** Removed Call Me On From Members list");
                    iterator.remove();
                }
            }
        }
        mInstantPickUp.setMemberList(existingMembersList);
    }

    /**
     * Events are delivered only between onStart and onStop, so replies that arrive while the
     * screen is stopped do not reach it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Loads a history entry: members whose name contains the shown call-me-on text are dropped,
     * the rest appended, and the history call-me-on is shown if it has one. The profile is re-read
     * from storage by reference number. If none is found, the label asks for a profile and the
     * static heading is hidden.
     */
    private void updateDetails(CallHistory callHistory) {
        if (callHistory == null) {
            return;
        }

        List<Member> tempMemeberList = callHistory.getMemberList();
        if (tempMemeberList != null && tempMemeberList.size() > 0) {

            Iterator<Member> iterator = tempMemeberList.iterator();
            while (iterator.hasNext()) {
                Member member = iterator.next();
                // Compares member names, not numbers, with the call-me-on text, which at this
                // point is still the default from preferences.
                if (!TextUtils.isEmpty(mCallMe.getText()) && !TextUtils.isEmpty(member.getName()) && member.getName().trim().contains(mCallMe.getText())) {
                    iterator.remove();
                }
            }

            mMemberList.addAll(tempMemeberList);
            mMemberAdapter.notifyDataSetChanged();
            mMemberCount.setText(mMemberList.size() + "");
            String callMeOn = callHistory.getCallMe();
            if (!TextUtils.isEmpty(callMeOn)) {
                mCallMe.setText(callMeOn);
            }
        }

        // The history profile replaces any profile set by a group extra, even when it is null.
        mSelectedProfile = callHistory.getProfile();

        if (mSelectedProfile != null) {
            mSelectedProfile = StorageUtil.getProfile(this, mSelectedProfile.getRefNo());
        }

        if (mSelectedProfile != null && !TextUtils.isEmpty(mSelectedProfile.getName())) {
            mProfile.setText(mSelectedProfile.getName());
            mProfileSize.setText(mSelectedProfile.getProfileSize() + "");
            findViewById(R.id.static_profile_text).setVisibility(View.VISIBLE);
        } else {
            mProfile.setText(getString(R.string.select_profile));
            findViewById(R.id.static_profile_text).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Builds the member menu on each tap. Call is always offered. Change number appears only when
     * the member has more than one extra number, and add to contact only for plain-number members.
     * Remove asks for confirmation and deletes by list position.
     */
    private void showMemberOption(final Member member, final int postion) {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_memeber_option);

        TextView mTitle = mDialog.findViewById(R.id.memeberName);

        if (!TextUtils.isEmpty(member.getName())){
            mTitle.setText(member.getName());
        } else {
            mTitle.setText(member.getPhoneNumber());
        }



        mDialog.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                GroupUtility.callNumber(member.getPhoneNumber(), CreateInstantPickActivity.this);
            }
        });

        if (member.getExtraPhoneNumber().size() > 1) {
            mDialog.findViewById(R.id.changeNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    GroupUtility.changeNumber(member.getId(), member.getExtraPhoneNumber(), member.getPhoneNumber(), CreateInstantPickActivity.this);
                }
            });
        } else {
            mDialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
        }


        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {

            mDialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(), CreateInstantPickActivity.this);
                }
            });
        } else {
            mDialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
        }

        mDialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                AlertDialogUtils.showAlertWithOK1(CreateInstantPickActivity.this, "Delete PhoneNumber", CreateInstantPickActivity.this.getResources().getString(R.string.you_need_delete_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes at the position captured when the row was bound, and ends
                        // group-call status because the list no longer matches a group.
                        mMemberList.remove(postion);
                        mIsGroupCall = false;
                        mMemberAdapter.notifyDataSetChanged();
                        mMemberCount.setText(mMemberList.size() + "");
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        });


        mDialog.show();
    }




    /**
     * Returns the shown call-me-on text trimmed, or an empty string when nothing is shown.
     */
    private String getFormattedCallMeOn() {
        String callMeOn = mCallMe.getText().toString();
        if (!TextUtils.isEmpty(callMeOn)) {
            callMeOn=  callMeOn.trim();
        } else {
            callMeOn = "";
        }
        return callMeOn;
    }


    /**
     * Ignored while the button is enabled, meaning no request is pending. During a pending
     * request, a communication error only gives the button back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response) {


        if (mCreateInstantPickup.isEnabled()) {
            return;
        }

        if (response != null && response.isCommunicationError()) {
            mCreateInstantPickup.setEnabled(true);
        }

    }


    /**
     * For retail prepaid profiles, the recharge options for the call's profile are shown. Other
     * profiles get a balance dialog whose action, when online, opens a top-up form and sends its
     * comment, the registration profile and the profile reference to IOService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InsufficientBalance insufficientBalance) {

        if (mInstantPickUp==null){
            return;
        }
        if (mInstantPickUp.getProfile()==null){
            return;
        }

         if (mSelectedProfile.getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
            showRechargeOption(mInstantPickUp.getProfile().getRefNo());
        } else {
            AlertDialogUtils.showInsuffientBalanceDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mInstantPickUp==null){
                        return;
                    }
                    if (mInstantPickUp.getProfile()==null){
                        return;
                    }


                    if (NetworkUtils.isOnline(CreateInstantPickActivity.this)) {

                        AlertDialogUtils.showAlertRequestTopUp(CreateInstantPickActivity.this, new RequestTopUpCallBack() {
                            @Override
                            public void requestTopUp(String commentText) {
                                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CreateInstantPickActivity.this);
                                Intent intent = new Intent(CreateInstantPickActivity.this, IOService.class);
                                intent.putExtra("profile", regProfile);
                                intent.putExtra("code", (byte) 80);
                                intent.putExtra("profile_ref", mInstantPickUp.getProfile().getRefNo());
                                intent.putExtra("profile_top_up_message", commentText);
                                startService(intent);

                            }
                        });

                    }


                }
            });
        }

    }



    /**
     * Opens the current-plan screen when the details were asked for from this screen, and the
     * pricing-plan screen otherwise. It passes the account identifiers and the profile name under
     * addon_list, then resets the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse accountDetails) {

        Intent intent;
        if(isSeeCurrentPlanDeatil){
            intent = new Intent(this, ManagePlansPaymentsActivity.class);
        }else {
            intent = new Intent(this, PricingPlanActivity.class);
        }

        intent.putExtra("profile_no", accountDetails.getProfRefNum());
        intent.putExtra("account_id", accountDetails.getAccountId());
        intent.putExtra("reg_no", accountDetails.getRegNum());
        intent.putExtra("addon_list", mInstantPickUp.getProfile() .getName());
        startActivity(intent);
        isSeeCurrentPlanDeatil=false;
    }



    /**
     * Routes to the free-plan switch or the overdue payment for the call's profile; SHOW_NO_OPTION
     * and any other option do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RetailPaymentOptionResponse retailPaymentOptionResponse) {

        if (retailPaymentOptionResponse.getRetailPaymentOption() == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_SWTICH_TO_FREE_PLAN) {
            switchToFreePlan(mInstantPickUp.getProfile().getRefNo());
        } else if (retailPaymentOptionResponse.getRetailPaymentOption() == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_PAY_OVERDUE) {
            payoverdueAmount(mInstantPickUp.getProfile().getRefNo());
        } else if (retailPaymentOptionResponse.getRetailPaymentOption() == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_NO_OPTION) {
        }


    }

    /**
     * On status 1, after OK, the profile is reloaded from storage and pushed into the labels,
     * mInstantPickUp and mSelectedProfile, so the next attempt uses the new plan. Status 2 shows a
     * not-available alert, and other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchToFreePlanResponse switchToFreePlanResponse) {

        if (switchToFreePlanResponse.getActionStatus() == 1) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.switch_free_plan_success), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInstantPickUp.getProfile() == null) {
                        return;
                    }
                    CallProfile mProfile = StorageUtil.getProfile(CreateInstantPickActivity.this, mInstantPickUp.getProfile().getRefNo());
                    if (mProfile != null) {

                        // The local mProfile hides the TextView field, hence the qualified
                        // reference.
                        CreateInstantPickActivity.this.mProfile.setText(mProfile.getName());
                        mProfileSize.setText(mProfile.getProfileSize() + "");
                        mInstantPickUp.setProfile(mProfile);
                        mSelectedProfile = mProfile;

                    }

                }
            }, false);

        } else if (switchToFreePlanResponse.getActionStatus() == 2) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.switch_free_plan_not_available), getString(R.string.ok), null, false);
        }

    }



    /**
     * Opens the overdue-payment screen with the account, registration and profile numbers and the
     * amount owed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverdueAmountResponse overdueAmountResponse) {
        float overDueAmount = overdueAmountResponse.getOverDueAmount();
        Intent mIntent = new Intent(this, PayOverDueAmountActivity.class);
        mIntent.putExtra("account_id", overdueAmountResponse.getAccountID());
        mIntent.putExtra("reg_no", overdueAmountResponse.getRegNum());
        mIntent.putExtra("profile_no", mInstantPickUp.getProfile().getRefNo());
        mIntent.putExtra("overdue_amount", overDueAmount);
        startActivity(mIntent);
    }




    /**
     * Retail prepaid profiles get the retail message and a button that asks for account details,
     * which leads to the current-plan screen. Other profiles get the general message and a
     * listener that does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ISDAllowStatus isdAllowStatus) {
        boolean isAllowISDCall = mInstantPickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD;

        String message = isAllowISDCall ? getResources().getString(R.string.ISD_allow_status_message_retail_proifle) : getResources().getString(R.string.ISD_allow_status_message);


        AlertDialogUtils.showInternationNumberErrorMessage(CreateInstantPickActivity.this, mInstantPickUp.getProfile().getAccountType(), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAllowISDCall) {
                    sendAcountDetailsRequest();
                }

            }
        }, isAllowISDCall);


    }


    /**
     * Turns external numbers into members. Duplicates and empty strings are dropped, and each
     * number is mapped to a contact when contacts may be read: always below Android M, otherwise
     * only with READ_CONTACTS granted. These are appended directly, not through checkForDuplicate.
     */
    private void updateDetails(ArrayList<String> mPhNumbList) {
        if (mPhNumbList == null || mPhNumbList.size() <= 0) {
            return;
        }

        mPhNumbList = CommonUtils.removeDuplicates(mPhNumbList);

        List<Member> mMemberList = new ArrayList<>();
        for (String phNum : mPhNumbList) {
            if (!TextUtils.isEmpty(phNum)) {
                Member mMember = new Member();
                mMember.setPhoneNumber(phNum);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(SocketCommunicator.getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    mMember = CommonUtils.getMappedMember(SocketCommunicator.getContext(), mMember);
                }
                mMemberList.add(mMember);
            }
        }

        this.mMemberList.addAll(mMemberList);
        mMemberAdapter.notifyDataSetChanged();
        mMemberCount.setText(this.mMemberList.size() + "");


    }

    /**
     * Reads the activity's mMemberList directly, so the list must not change without a following
     * notify call.
     */
    private class MemberAdapter extends RecyclerView.Adapter {

        DisplayImageOptions options;
        ImageLoader imageLoader;


        public MemberAdapter() {
             // Cache images in memory and on disk, and clear the view before a load.
             options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .build();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
            RecyclerView.ViewHolder viewHolder = new MemberViewHolder(view);
            return viewHolder;
        }

        /**
         * Each bind first hides the optional views, because a recycled row keeps the state of the
         * member it showed before. A named member shows its name and number, and an unnamed one
         * shows its number in the name slot. A decodable picture is shown; otherwise a letter from
         * the name is shown.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MemberViewHolder mMemberViewHolder = (MemberViewHolder) holder;
            final Member member = mMemberList.get(position);

            mMemberViewHolder.name.setVisibility(View.GONE);
            mMemberViewHolder.phoneNumber.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(member.getName())){
                mMemberViewHolder.name.setText(member.getName());
                mMemberViewHolder.name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(member.getPhoneNumber())){
                    mMemberViewHolder.phoneNumber.setText(member.getPhoneNumber());
                    mMemberViewHolder.phoneNumber.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(member.getPhoneNumber())){
                    mMemberViewHolder.name.setText(member.getPhoneNumber());
                    mMemberViewHolder.name.setVisibility(View.VISIBLE);
                }
            }



            mMemberViewHolder.memberImagView.setVisibility(View.GONE);
            mMemberViewHolder.memberLetter.setVisibility(View.GONE);

            String memberPicUri = member.getProfilePicUri();

            Bitmap memberPic = CommonUtils.getBitmapFromUri(CreateInstantPickActivity.this, memberPicUri);

            if (memberPic != null) {

                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance();
                }

                mMemberViewHolder.memberImagView.setImageBitmap(memberPic);
                mMemberViewHolder.memberImagView.setVisibility(View.VISIBLE);

            } else {
                mMemberViewHolder.memberLetter.setVisibility(View.VISIBLE);
                GroupUtility.setContactLetter(mMemberViewHolder.memberLetter, member.getName());
            }



            // The click passes the position from this bind, which the remove action uses as the
            // index into mMemberList.
            mMemberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
         * Holds the row's views, looked up once when the row is inflated.
         */
        private class MemberViewHolder extends RecyclerView.ViewHolder {

            TextView name,phoneNumber,memberLetter;
            CircleImageView memberImagView;

            public MemberViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                phoneNumber = itemView.findViewById(R.id.phoneNumber);
                memberLetter = itemView.findViewById(R.id.memberLetter);
                memberImagView = itemView.findViewById(R.id.memberImagView);
            }
        }

    }
}

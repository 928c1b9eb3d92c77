/*
 * Runs the screen for a conference call that is in progress. It lists the members with their call
 * state and sends requests to IOService as intents carrying a one-byte request code: per-member
 * mute, unmute, redial and drop, plus redial-all, mute-all, record, add-member and end-call.
 * Server replies arrive as EventBus events on the main thread, are merged into the member list by
 * updateCallStatus and are drawn by the inner adapter. mCallInProgress holds the conference and
 * mMemberList the rows; onCreate builds both through updateUI before onStart registers for events,
 * and the conference is written to storage on create and on every pause. The lifecycle hooks also
 * flip the shared Constants.isDelayNeed flag, start and stop a phone-state listener that drives a
 * weak-signal banner, and close the screen when history arrives or the conference ends.
 */
package com.dalmetro.multicall.callinprogress;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.common.CustomPhoneStateListener;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.customView.McTextViewBold;
import com.dalmetro.multicall.groups.AddNumberActivity;
import com.dalmetro.multicall.groups.ContactListActivity;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.CallMuteUnmuteAllStatusResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallRecordStatusResponse;
import com.dalmetro.multicall.io.model.CallStatusResponse;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkInfo;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallInProgressActivity extends BaseActivity {

    /**
     * Intent extra holding the conference to show; when KEY_BULK_CONF is also present, onCreate
     * uses that one instead.
     */
    public static final String KEY_CALL_IN_PROGRESS = "call_in_progress";
    /**
     * Intent extra for a running bulk conference; when present it takes precedence over
     * KEY_CALL_IN_PROGRESS and its unnamed members are filled in from contacts.
     */
    public static final String KEY_BULK_CONF = "buld_conf";

    @BindView(R.id.callMembers)
    RecyclerView mCallMembers;

    @BindView(R.id.addFromcontacts)
    LinearLayout mAddFromContacts;

    @BindView(R.id.addNumber)
    LinearLayout mAddNumber;

    @BindView(R.id.participantCount)
    TextView mParticipantCount;

    @BindView(R.id.redialAll)
    TextView mRedialAll;

    @BindView(R.id.imgMute)
    ImageView mMuteUnmuteAll;

    @BindView(R.id.imgRecord)
    ImageView mRecord;


    /**
     * The conference being shown, taken from the intent or from storage in onCreate and written
     * back to storage in onCreate and onPause. The click and event handlers read it directly, so
     * they rely on onCreate having found a conference.
     */
    private RunningConfBulkState mCallInProgress;
    private CallMemberAdapter mCallMemberAdapter;
    /**
     * Backing list of the member adapter; every row is read from it by position. updateCallStatus
     * merges server state into it and then sets it back as the conference's member list.
     */
    private List<Member> mMemberList = new ArrayList<>();
    /**
     * Schedule reference sent as "call_ref" with the per-member, redial-all and end-call requests;
     * updateUI replaces this empty buffer with the conference's schedule reference.
     */
    private byte[] mScheduleRef = new byte[4];
    /**
     * Becomes false at the first onPause, so onResume reloads stored state only when the screen
     * returns, not on its first show.
     */
    private boolean mFirstTime = true;
    /**
     * True while the weak-signal banner is shown, so each show or hide happens once per change
     * rather than on every callback.
     */
    boolean mIsSignalWeek = false;
    /**
     * True while the could-not-connect-chairperson dialog is up; a code 24 reply then does not
     * close the screen, and the dialog's OK button closes it instead.
     */
    private boolean isDialogDisplaying = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    /**
     * Set just before the add-number screen is started and cleared in onStart, so onStop can tell
     * a trip to the add screens from any other way of leaving.
     */
    private boolean clickedAddNumber = false;
    private boolean clickedAddContact = false;

    /**
     * Phone-state listener that is started in onResume and stopped in onPause; its callbacks
     * toggle the weak-signal banner only when the state actually changes.
     */
    CustomPhoneStateListener mCustomPhoneStateListenernew = new CustomPhoneStateListener(
            CallInProgressActivity.this, new CustomPhoneStateListener.SignalStrengthsDisplayHideListner() {
        @Override
        public void signalWeek() {
            if (!mIsSignalWeek) {
                showWeekSignalView();
                mIsSignalWeek = true;
            }
        }

        @Override
        public void signalStrong() {
            if (mIsSignalWeek) {
                hideWeekSignalView();
                mIsSignalWeek = false;
            }
        }
    });
    Boolean isUpadteListThreadRunning = false;
    /**
     * Posted in onResume with a 5 second delay and removed in onPause, so a screen that is paused
     * quickly never starts the phone-state listener.
     */
    private Runnable mStartPhoneStateListenerRunnable;


    /**
     * Registers for EventBus events for as long as the screen is visible, and resets both click
     * flags so that each return from an add screen is counted afresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        clickedAddNumber = false;
        clickedAddContact = false;
        Logger.d("callprogress onStart Constants.isDelayNeed clickedAddNumber " + clickedAddNumber);
        Logger.d("callprogress onStart Constants.isDelayNeed clickedAddContact " + clickedAddContact);
    }

    @Override
    public void onStop() {
        // Unregistering here means replies that arrive while the screen is stopped are not
        // delivered to it; onResume reloads stored state to catch up.
        EventBus.getDefault().unregister(this);
        super.onStop();
        Logger.d("callprogress onStop Constants.isDelayNeed clickedAddContact " + clickedAddContact);
        Logger.d("callprogress onStop Constants.isDelayNeed clickedAddContact " + clickedAddNumber);
        if (!clickedAddContact && !clickedAddNumber) {
            // if add contact and add number clicked not
            // then here start delay
            synchronized (Constants.isDelayNeed) {
                // Leaving for any screen other than the add screens sets the shared flag to true;
                // onCreate and the end-call path set it back to false.
                Logger.d("CallinpROGRESS*** onStop Constants.isDelayNeed = true");
                synchronized (Constants.isDelayNeed) {
                    Constants.isDelayNeed = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the "ending call" progress dialog so that it does not outlive the screen that
        // opened it.
        AlertDialogUtils.dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_in_progress);
        // The call-in-progress extra is read first and is then overwritten when the
        // bulk-conference extra exists.
        mCallInProgress = (RunningConfBulkState) getIntent().getSerializableExtra(KEY_CALL_IN_PROGRESS);
        if (getIntent().hasExtra(KEY_BULK_CONF)) {
            mCallInProgress = (RunningConfBulkState) getIntent().getSerializableExtra(KEY_BULK_CONF);
            if (mCallInProgress != null) {
                // Below Android M the contacts permission is granted at install, so names are
                // filled in without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(SocketCommunicator.getContext(), Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    mCallInProgress = (RunningConfBulkState) getContactMapped();
                }
            }
        } else {
            // Only the call-in-progress path puts the chairperson at the head of the list; a
            // conference that is loaded from storage below gets no added row.
            addChairpersonToMembersList();
        }


        // Falls back to the stored running conference when neither extra held one.
        if (mCallInProgress == null) {
            mCallInProgress = StorageUtil.getRunningBulkConf(CallInProgressActivity.this);
        }

        // Clears the history-received flag so that onResume does not close this new screen because
        // of a flag left by an earlier call.
        CommonUtils.setHistoryReceived(CallInProgressActivity.this, false);
        // Builds mMemberList and the adapter; this must come before the redial-all loop below,
        // which reads mMemberList, and before any event handler notifies the adapter.
        updateUI();
        // Persists the conference as it was resolved, chairperson row included, so later resumes
        // and new screens can reload it.
        StorageUtil.storeCallInProgress(CallInProgressActivity.this, mCallInProgress);
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(CallInProgressActivity.this);

        setTitle(getString(R.string.insatnt_pickup));
        showHelpline();
        setHelplineListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.callHelpline(CallInProgressActivity.this);
            }
        });

        //set by default to hide
        mRedialAll.setVisibility(View.INVISIBLE);
        //show redial all button if any member needs a redial
        for (Member member : mMemberList) {
            // Uses the same four statuses as updateRedialVisibility, so the redial-all button
            // appears once at least one row shows its own redial control.
            if (member.getStatus() == 24
                    || member.getStatus() == 30
                    || member.getStatus() == 5
                    || member.getStatus() == 3) {
                mRedialAll.setVisibility(View.VISIBLE);
                break;
            }
        }
        // The flag stays false while this screen is in front; onStop and the end-call path set it
        // to true again.
        synchronized (Constants.isDelayNeed) {
            Logger.d("CreateInstantPickActivity*** Constants.isDelayNeed = false");
            Constants.isDelayNeed = false;
        }
        // Waits 3 seconds on a worker thread, so the UI thread never sleeps, and then asks the
        // server for the running conference. The reply is not read here; state that arrives later
        // is handled by onMessageEvent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // pull the running conference state after 3 sec
                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                // No pull is sent when the device has no stored registration profile.
                if (null != regProfile) {
                    SocketCommunicator.getInstance().pullBulkRequest(regProfile);
                }
            }
        }).start();


        // A pull-to-refresh reconnects the socket. A code 52 reply stops the spinner, and if none
        // has arrived within 2 seconds the delayed runnable stops it.
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SocketCommunicator.getInstance().reconnect(RegistrationUtil.getRegProfile(CallInProgressActivity.this));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwiperefresh.isRefreshing()) {
                            mSwiperefresh.setRefreshing(false);
                        }
                    }
                }, 2000);
            }
        });
        //set initial status of record and mute unmute all
        if (mCallInProgress != null) {
            setMuteUnmuteAllStatus(mCallInProgress.getMuteUnmuteAllStatus());
            setRecordStatus(mCallInProgress.getRecordStatus());
        }
        // Asks for READ_PHONE_STATE once at start; the listener itself is started only by the
        // delayed runnable in onResume, and only if the permission was granted by then.
        asReadPhoneStatePermission(true);


    }

    /**
     * Returns true below Android M or when READ_PHONE_STATE is granted. Otherwise it returns
     * false, and it also shows the system request (request code 6) only when isPermissionAsk is
     * true; onResume and onPause pass false to check without asking.
     */
    private boolean asReadPhoneStatePermission(boolean isPermissionAsk) {
        List<String> packageNames = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }


        if (!(ContextCompat.checkSelfPermission(CallInProgressActivity.this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)) {


            if (isPermissionAsk) {
                packageNames.add(Manifest.permission.READ_PHONE_STATE);
                ActivityCompat.requestPermissions(CallInProgressActivity.this, packageNames.toArray(new String[packageNames.size()]), 6);
            }
            return false;


        }
        return true;
    }

    /**
     * Walks the conference's member list by index and replaces each member whose name is empty
     * with the result of CommonUtils.getMappedMember, leaving named members as they are. For
     * example [A named, B unnamed] becomes [A, mapped B]. The list is then set back on the
     * conference, which is returned.
     */
    private CallInProgress getContactMapped() {
        List<Member> memberList = mCallInProgress.getMemberList();
        for (int i = 0; i < memberList.size(); i++) {
            Member member = memberList.get(i);
            if (memberList != null & memberList.size() > 0 && TextUtils.isEmpty(member.getName())) {
                member = CommonUtils.getMappedMember(SocketCommunicator.getContext(), member);
                memberList.set(i, member);
            }
        }
        mCallInProgress.setMemberList(memberList);
        return mCallInProgress;
    }

    /**
     * Prepends a member that carries only the callMe number. For example [A, B] becomes
     * [chairperson, A, B]. A null or empty list is left without the chairperson row and set back
     * unchanged.
     */
    private void addChairpersonToMembersList() {
        if (mCallInProgress != null) {
            List<Member> memberList = mCallInProgress.getMemberList();
            if (memberList != null && memberList.size() > 0) {
                Member member = new Member();
                member.setPhoneNumber(mCallInProgress.getCallMe());
                memberList.add(0, member);
            }
            mCallInProgress.setMemberList(memberList);
        }

    }

    /**
     * Adopts the conference's member list as the adapter's list and hands it back to the
     * conference, so that later merges and the adapter work from the list the conference holds.
     */
    private void initCallMembers() {
        mMemberList = mCallInProgress.getMemberList();
        mCallInProgress.setMemberList(mMemberList);
    }

    /**
     * Called once from updateUI; each further call would add another divider decoration to the
     * same RecyclerView.
     */
    private void initCallMemberView() {
        mCallMemberAdapter = new CallMemberAdapter();
        mCallMembers.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCallMembers.setLayoutManager(new LinearLayoutManager(this));
        mCallMembers.setAdapter(mCallMemberAdapter);
    }

    /**
     * Needs a connection and at most Constants.MAXIMUM_CALL_IN_PROGRESS_MEMBERS rows, then sends
     * request code 30 with the schedule reference and the conference profile's reference number. A
     * reply with code 122 is only logged.
     */
    @OnClick(R.id.redialAll)
    public void redialAllCall() {
        if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
            if (mMemberList.size() <= Constants.MAXIMUM_CALL_IN_PROGRESS_MEMBERS) {
                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
                Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
                serviceIntent.putExtra("code", (byte) 30);
                serviceIntent.putExtra("call_ref", mScheduleRef);
                serviceIntent.putExtra("profile", regProfile);
                serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
                startService(serviceIntent);
                FirebaseAnalyticsUtils.logCallRedialAll(mFirebaseAnalytics);
            } else {
                AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.too_many_participants));
            }


        } else {
            AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
        }

    }

    /**
     * Ends the whole conference with request code 33, then clears the stored call and running
     * conference and updates the history right away, without waiting for a reply.
     */
    @OnClick(R.id.callEnd)
    public void startIoServiceForCallAllEnd() {
        if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
            Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
            serviceIntent.putExtra("code", (byte) 33);
            serviceIntent.putExtra("call_ref", mScheduleRef);
            serviceIntent.putExtra("profile", regProfile);
            serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
            startService(serviceIntent);
            StorageUtil.clearCallInProgress(CallInProgressActivity.this);
            StorageUtil.clearRunningBulkConf(CallInProgressActivity.this);
            StorageUtil.updateActiveStateInHistory(CallInProgressActivity.this, mCallInProgress.getScheduleRefNo());
            StorageUtil.removeActiveCallFromHistory(CallInProgressActivity.this);
            FirebaseAnalyticsUtils.logCallEnd(mFirebaseAnalytics);
            Logger.d("callprogress startIoServiceForCallAllEnd Constants.isDelayNeed = false");
            // The shared flag is false during the 4 second wait and is set back to true just
            // before the screen closes.
            synchronized (Constants.isDelayNeed) {
                Constants.isDelayNeed = false;
            }
            // The dialog covers the 4 second wait before closeActivity; onDestroy dismisses it.
            AlertDialogUtils.showProgressDialog(CallInProgressActivity.this, null, getResources().getString(R.string.ending_call), false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d("callprogress startIoServiceForCallAllEnd Constants.isDelayNeed = true");
                    synchronized (Constants.isDelayNeed) {
                        Constants.isDelayNeed = true;
                    }
                    closeActivity();
                }
            }, 4000);
        } else {
            AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
        }
    }

    /**
     * Drops one member with request code 32, that member's phone number, mScheduleRef and the
     * conference profile's reference number. No reply is awaited; later state comes back through
     * the EventBus handlers.
     */
    private void startIoServiceForCallEnd(String phoneNumber) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 32);
        serviceIntent.putExtra("phone", phoneNumber);
        serviceIntent.putExtra("call_ref", mScheduleRef);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
        startService(serviceIntent);
        FirebaseAnalyticsUtils.logCallEnd(mFirebaseAnalytics);
    }

    /**
     * Mutes one member with request code 28. If a reply with code 120 reports failure,
     * muteUnmuteMember sets that member back to unmuted.
     */
    private void startIoServiceForMute(String phoneNumber) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 28);
        serviceIntent.putExtra("phone", phoneNumber);
        serviceIntent.putExtra("call_ref", mScheduleRef);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
        startService(serviceIntent);
        FirebaseAnalyticsUtils.logCallMuteOrUnmute(mFirebaseAnalytics);
    }

    /**
     * Redials one member with request code 31, using the same extras as the other per-member
     * requests.
     */
    private void startIoServiceForRedial(String phoneNumber) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 31);
        serviceIntent.putExtra("phone", phoneNumber);
        serviceIntent.putExtra("call_ref", mScheduleRef);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
        startService(serviceIntent);
        FirebaseAnalyticsUtils.logCallRedial(mFirebaseAnalytics);
    }

    /**
     * Unmutes one member with request code 29. If a reply with code 121 reports failure,
     * muteUnmuteMember sets that member back to muted.
     */
    private void startIoServiceForUnmute(String phoneNumber) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 29);
        serviceIntent.putExtra("phone", phoneNumber);
        serviceIntent.putExtra("call_ref", mScheduleRef);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
        startService(serviceIntent);
        FirebaseAnalyticsUtils.logCallMuteOrUnmute(mFirebaseAnalytics);

    }

    /**
     * Runs on the main thread and ignores events once the screen is finishing, so no views are
     * touched after finish. It branches on the response's action code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallStatusResponse response) {
        if (isFinishing()) {
            return;
        }
        Logger.d("**** response = " + response.toString());
        Logger.d("******************** parseRunningConfBulkResponse: onMessageEvent");
        switch (response.getResponseActionCode()) {

            // A full conference state: its references and its mute-all and record status are
            // copied into mCallInProgress, both buttons are redrawn and re-enabled, and its
            // members are merged. It also ends a pull-to-refresh.
            case 52:
                Logger.d("****** REQ_RUNNING_BULK_CONF ");
                Logger.d("******************** parseRunningConfBulkResponse: REQ_RUNNING_BULK_CONF");
                mSwiperefresh.setRefreshing(false);
                RunningConfBulkState runningConfBulkState = response.getRunningConfBulkState();
                mCallInProgress.setConfRefNo(runningConfBulkState.getConfRefNo());
                mCallInProgress.setProfileRefNo(runningConfBulkState.getProfileRefNo());
                mCallInProgress.setMuteUnmuteAllStatus(runningConfBulkState.getMuteUnmuteAllStatus());
                mCallInProgress.setRecordStatus(runningConfBulkState.getRecordStatus());
                setRecordStatus(runningConfBulkState.getRecordStatus());
                setMuteUnmuteAllStatus(runningConfBulkState.getMuteUnmuteAllStatus());
                updateCallStatus(runningConfBulkState);
                break;

            // Merges the member list carried by this response into the rows.
            case -127:
                Logger.d("****** RES_GET_CALL_STATUS_RESPONSE ");
                updateCallStatus(response.getCallInProgress());
                break;

            // Closes the screen unless the chairperson dialog is showing; in that case the
            // dialog's OK button closes it.
            case 24:
                Logger.d("****** CALL_HISTORY_CHAIRPERSON ");
                CommonUtils.setHistoryReceived(CallInProgressActivity.this, false);
                if (!isDialogDisplaying) {
                    closeActivity();
                }
                break;

            // A failed mute restores the member to unmuted and clears its pending flags. For
            // example, a tap on mute followed by a failure reply brings the plain unmute icon
            // back.
            case 120:
                if (!response.getStatus()) {
                    Logger.d("****** RES_MUTE_CALL_RESPONSE - status = False");
                    muteUnmuteMember(response.getPhoneNumber(), false);
                }
                break;

            // A failed unmute restores the member to muted and clears its pending flags.
            case 121:
                if (!response.getStatus()) {
                    Logger.d("****** RES_UNMUTE_CALL_RESPONSE - status = False");
                    muteUnmuteMember(response.getPhoneNumber(), true);
                }

                break;

            case 122:
                if (!response.getStatus()) {
                    Logger.d("****** RES_REDIAL_ALL_RESPONSE - status = False");
                }
                break;

            case 123:
                if (!response.getStatus()) {
                    Logger.d("****** RES_REDIAL_MEMBER_RESPONSE - status = False");
                    String phoneNumber = response.getPhoneNumber();
                }
                break;

            // The duplicate check runs against mMemberList. On success the member is added to the
            // conference's list, and the merge then reconciles the rows with the conference before
            // the count is redrawn.
            case -105:
                Logger.d("****** RES_ADD_CONFEREE_TO_CALL_RESPONSE ");
                if (response.getStatus()) {
                    Member member = response.getMember();
                    if (!CommonUtils.isDuplicateMember(mMemberList, member.getPhoneNumber())) {
                        List<Member> memberList = mCallInProgress.getMemberList();
                        memberList.add(member);
                        mCallInProgress.setMemberList(memberList);
                        mCallMemberAdapter.notifyDataSetChanged();
                        updateCallStatus(mCallInProgress);
                        mParticipantCount.setText("Participants - " + mMemberList.size());
                    }
                } else {

                    // Reasons 1 to 4 map to messages. Any other reason leaves the text empty, so
                    // the toast reads only "Failed to add conferee. ".
                    String status = "";
                    switch (response.getReason()) {
                        case 1:
                            status = getString(R.string.conference_not_available);
                            break;
                        case 2:
                            status = getString(R.string.exceeds_active_conferee_level);
                            break;
                        case 3:
                            status = getString(R.string.exceeds_total_conferee_evel);
                            break;
                        case 4:
                            status = getString(R.string.Insufficient_balance_to_add_new_members);
                            break;
                    }

                    CommonUtils.showToast(CallInProgressActivity.this, "Failed to add conferee. " + status, Toast.LENGTH_SHORT);
                }
                break;

            case -101:
                CommonUtils.showToast(CallInProgressActivity.this, "Failed to Redial", Toast.LENGTH_SHORT);
                break;
        }
    }


    /**
     * Re-enables the button that changeMuteUmmuteAllState disabled while its request was pending.
     * The icon shows the next action: MUTE_ALL draws the unmute-all image, and any other value
     * draws the mute-all image.
     */
    private void setMuteUnmuteAllStatus(int status) {
        mMuteUnmuteAll.setClickable(true);
        if (status == Constants.MUTE_ALL) {
            //change to unmute all image
            mMuteUnmuteAll.setImageResource(R.drawable.unmute_all);
        } else {
            mMuteUnmuteAll.setImageResource(R.drawable.mute_all);
        }
    }

    /**
     * Re-enables the record button. Only RECORD_OFF and RECORD_ON change the icon; any other value
     * leaves the current icon, such as a pending one, in place.
     */
    private void setRecordStatus(int recordStatus) {
        mRecord.setClickable(true);

        if (recordStatus == Constants.RECORD_OFF) {
            //change to paused button
            mRecord.setImageResource(R.drawable.call_paused);
        } else if (recordStatus == Constants.RECORD_ON) {
            //change to recording button
            mRecord.setImageResource(R.drawable.call_recording);
        }
    }

    /**
     * Merges an incoming member list into mMemberList in place. Members are matched by
     * CommonUtils.isPhoneNumberQuals on trimmed numbers, an incoming member with no match is
     * appended, and a local member missing from the incoming list is kept. Afterwards the list is
     * set back on mCallInProgress and the adapter is refreshed.
     */
    private void updateCallStatus(CallInProgress callInProgress) {
        if (callInProgress == null) {
            return;
        }
        List<Member> memberList = callInProgress.getMemberList();
        // A null or empty incoming list changes nothing, not even the redial-all button.
        if (memberList == null || memberList.size() <= 0) {
            return;
        }


        for (Member member : memberList) {
            boolean isPresent = false;
            for (int i = 0; i < mMemberList.size(); i++) {
                Member tempMember = mMemberList.get(i);
                if (CommonUtils.isPhoneNumberQuals(tempMember.getPhoneNumber().trim(), member.getPhoneNumber().trim())) {
                    // A local status of 4 is kept against a lower incoming status, and only the
                    // mute state is taken. For example, local 4 with incoming 3 stays 4, while
                    // local 4 with incoming 6 becomes 6.
                    if (tempMember.getStatus() == 4 && member.getStatus() < tempMember.getStatus()) {
                        tempMember.setMute(member.isMute());
                    } else {
                        tempMember.setMute(member.isMute());
                        tempMember.setStatus(member.getStatus());
                    }
                    // Any pending mute or unmute icon on a matched member is cleared, because this
                    // update is taken as the server's answer.
                    tempMember.setMuteActive(false);
                    tempMember.setUnmuteActive(false);
                    mMemberList.set(i, tempMember);
                    isPresent = true;
                    break;
                }
            }
            if (!isPresent) {
                mMemberList.add(member);
            }
        }
        //hide redialall
        mRedialAll.setVisibility(View.INVISIBLE);
        // Only the first member with a redial status has its mute flag cleared, because the loop
        // stops at it.
        for (Member member : mMemberList) {
            if (member.getStatus() == 24 ||
                    member.getStatus() == 30
                    || member.getStatus() == 5
                    || member.getStatus() == 3) {
                mRedialAll.setVisibility(View.VISIBLE);
                //disable mute button if status shows redail
                member.setMute(false);
                break;
            }
        }
        //always update the call in progress with mMemberList
        mCallInProgress.setMemberList(mMemberList);

        // The incoming list is written back and persisted only when it held fewer members than the
        // merged list, and only for a running conference: a call status (-127) brings the stored
        // call in progress, which End call has already cleared to a plain CallInProgress.
        if (callInProgress instanceof RunningConfBulkState && callInProgress.getMemberList().size() < mMemberList.size()) {
            //refresh list by list in  callinprogress
            callInProgress.setMemberList(mMemberList); // store list of memberlist in cach
            StorageUtil.storeRunningBulkConf(SocketCommunicator.getContext(), (RunningConfBulkState) callInProgress);
        }
        // Redraws every row; the member count label is not updated here.
        mCallMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Matches with equalsIgnoreCase on the raw number, not with isPhoneNumberQuals, and updates
     * only the first match. An empty number returns without changes.
     */
    private void muteUnmuteMember(String phoneNumber, boolean isMuteActive) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        for (int i = 0; i < mMemberList.size(); i++) {
            Member tempMember = mMemberList.get(i);
            if (tempMember.getPhoneNumber().equalsIgnoreCase(phoneNumber)) {
                tempMember.setMute(isMuteActive);
                tempMember.setMuteActive(false);
                tempMember.setUnmuteActive(false);
                mMemberList.set(i, tempMember);
                mCallMemberAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("******************** parseRunningConfBulkResponse: Resume");

        // closeActivity only calls finish, so the rest of onResume still runs after it.
        if (CommonUtils.isHistoryReceived(CallInProgressActivity.this)) {
            CommonUtils.setHistoryReceived(CallInProgressActivity.this, false);
            closeActivity();
        }
        // On a return to the screen, a stored call in progress re-points the rows at
        // mCallInProgress's list, and a stored running conference with members is merged as server
        // state.
        if (!mFirstTime) {
            CallInProgress callInProgress = StorageUtil.getCallInProgress(CallInProgressActivity.this);
            RunningConfBulkState bulkConf = StorageUtil.getRunningBulkConf(CallInProgressActivity.this);
            if (callInProgress != null) {
                Logger.d("***** updating status when app comes to foreground ***");
                updateParticipantList();
            }

            if (bulkConf != null && bulkConf.getMemberList() != null) {
                updateCallStatus(bulkConf);
            }
        }
        // Built again on every resume; it checks the permission without asking before starting the
        // listener.
        mStartPhoneStateListenerRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("tag", "CustomPhoneStateListener**** startPhoneStateListner");
                if (asReadPhoneStatePermission(false)) {
                    CustomPhoneStateListener.startPhoneStateListner(CallInProgressActivity.this, mCustomPhoneStateListenernew);
                }
            }
        };
        mCallMembers.postDelayed(mStartPhoneStateListenerRunnable, 5000);
        // Airplane mode shows the weak-signal banner at once, without waiting for the listener.
        if (CommonUtils.isAireplaneModeOn(CallInProgressActivity.this) && !mIsSignalWeek) {
            showWeekSignalView();
            mIsSignalWeek = true;
        }
    }

    /**
     * When this is the task's root screen, HomeActivity is started first so that the task is not
     * left without a screen; otherwise the screen just finishes.
     */
    private void closeActivity() {
        if (isTaskRoot()) {
            Intent intent = new Intent(CallInProgressActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFirstTime = false;
        // Cancels the delayed listener start in case the pause comes within 5 seconds of the
        // resume.
        mCallMembers.removeCallbacks(mStartPhoneStateListenerRunnable);
        StorageUtil.storeCallInProgress(CallInProgressActivity.this, mCallInProgress);
        Log.d("tag", "CustomPhoneStateListener**** stopPhoneStateListner");
        // The listener is stopped only when the permission is held, which is the same condition
        // under which the runnable started it.
        if (asReadPhoneStatePermission(false)) {
            CustomPhoneStateListener.stopPhoneStateListner(CallInProgressActivity.this, mCustomPhoneStateListenernew);
        }
    }

    /**
     * With no conference nothing is set up, not even the adapter; with one, it sets the title,
     * mScheduleRef, the rows, the adapter and the count label.
     */
    private void updateUI() {

        Logger.d("***** update UI");
        mRedialAll.setVisibility(View.INVISIBLE);
        if (mCallInProgress != null) {
            setTitle(mCallInProgress.getConfName());
            mScheduleRef = mCallInProgress.getScheduleRefNo();
            initCallMembers();
            initCallMemberView();
            mParticipantCount.setText("Participants - " + mMemberList.size());
        }
    }

    /**
     * Re-points the rows at mCallInProgress's current member list and redraws them; the count
     * label is not updated.
     */
    private void updateParticipantList() {
        Logger.d("***** updateParticipantList");
        mMemberList = mCallInProgress.getMemberList();
        mCallMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // After confirmation and with a connection, it sends the same code 33 request as the end
        // button, but clears only the stored call in progress and closes at once, without the 4
        // second wait. When offline it shows a toast and the screen stays.
        AlertDialogUtils.showAlertWithOK1(CallInProgressActivity.this, "Call Cancellation", "Are you sure to End the Call?", view -> {
            if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
                if (mCallInProgress != null) {
                    RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
                    Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
                    serviceIntent.putExtra("code", (byte) 33);
                    serviceIntent.putExtra("call_ref", mScheduleRef);
                    serviceIntent.putExtra("profile", regProfile);
                    serviceIntent.putExtra("profile_ref", mCallInProgress.getProfile().getRefNo());
                    startService(serviceIntent);
                }
                StorageUtil.clearCallInProgress(CallInProgressActivity.this);
                FirebaseAnalyticsUtils.logCallEndAll(mFirebaseAnalytics);
                closeActivity();
            } else {
                AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
            }
        }, view -> {
        });

    }

    /**
     * The call profile is reloaded from storage by its reference number so that the capacity check
     * uses current limits. The check counts one more than the current list, so 5 members are
     * checked as 6.
     */
    @OnClick(R.id.addFromcontacts)
    public void addFromcontacts() {
        if (mCallInProgress.getProfile() != null) {
            CallProfile callProfile = StorageUtil.getProfile(CallInProgressActivity.this, mCallInProgress.getProfile().getRefNo());
            mCallInProgress.setProfile(callProfile);
        }
        //check profile size and conferenssize
        if (!CommonUtils.checkForprofileSize((mCallInProgress.getMemberList().size() + 1), mCallInProgress.getProfile(), CallInProgressActivity.this, true, false)) {
            return;
        }

        // Set just before the contact list opens, so the onStop that follows does not set the
        // delay flag.
        clickedAddContact = true;
        Logger.d("callprogress addFromcontacts() Constants.isDelayNeed clickedAddContact " + clickedAddContact);
        Intent intent = new Intent(CallInProgressActivity.this, ContactListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        intent.putExtra("is_from_callinprogress", true);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, Constants.ADD_CONTACT);
    }

    /**
     * Same profile reload and capacity check as addFromcontacts, then the manual number screen
     * opens.
     */
    @OnClick(R.id.addNumber)
    public void addAddNumber() {
        if (mCallInProgress.getProfile() != null) {
            CallProfile callProfile = StorageUtil.getProfile(CallInProgressActivity.this, mCallInProgress.getProfile().getRefNo());
            mCallInProgress.setProfile(callProfile);
        }

        //check profile size and conferenssize
        if (!CommonUtils.checkForprofileSize((mCallInProgress.getMemberList().size() + 1), mCallInProgress.getProfile(), CallInProgressActivity.this, true, false)) {
            return;
        }

        clickedAddNumber = true;
        Logger.d("callprogress addAddNumber() Constants.isDelayNeed clickedAddContact " + clickedAddNumber);
        Intent intent = new Intent(CallInProgressActivity.this, AddNumberActivity.class);
        intent.putExtra("is_from_callinprogress", true);
        startActivityForResult(intent, Constants.ADD_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results are ignored. Both screens return a JSON array of Member that Gson reads
        // through a TypeToken.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.ADD_CONTACT:
                    //add to conferrence
                    if (data.hasExtra("contact_list")) {

                        final String contactString = data.getStringExtra("contact_list");
                        Gson gson = new Gson();
                        List<Member> contactList = gson.fromJson(contactString, new TypeToken<List<Member>>() {
                        }.getType());

                        // Only contact picks have their numbers reduced to digits with a leading
                        // plus; typed numbers are passed on as they were entered.
                        contactList = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(contactList);
                        addConfereeToCall(contactList);
                    }
                    break;
                case Constants.ADD_NUMBER:
                    if (data.hasExtra("number_list")) {

                        Intent returnIntent = new Intent();
                        String numberString = data.getStringExtra("number_list");
                        Gson gson = new Gson();
                        List<Member> numberList = gson.fromJson(numberString, new TypeToken<List<Member>>() {
                        }.getType());
                        addConfereeToCall(numberList);
                    }
                    break;
            }
        }
    }

    /**
     * Sends only the first member of the list. A null or empty list, or a member without a number,
     * is ignored, and a number that is already in the rows gets a toast instead of a request.
     */
    private void addConfereeToCall(List<Member> numberList) {
        if (numberList == null || numberList.size() < 1) {
            return;
        }

        Member member = numberList.get(0);

        if (member == null || TextUtils.isEmpty(member.getPhoneNumber())) {
            return;
        }

        if (CommonUtils.isDuplicateMember(mMemberList, member.getPhoneNumber())) {
            AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.number_allready_added));
            return;
        }
        // When the profile disallows international dialing, the member is first checked alone in a
        // one-item list, and the request is dropped when that check reports an international
        // number.
        if(mCallInProgress.getProfile().getAllowStatusISD()== ISDAllowStatus.ISD_STATUS_DISABLED){
            List<Member> tempMember = new ArrayList<>();
            tempMember.add(member);
            if(CommonUtils.isInternationalNumberExistsInList(tempMember,null,mCallInProgress.getProfile().getRefNo(),CallInProgressActivity.this,mCallInProgress.getProfile().getAccountType())){
                return;
            }
        }
        startIoServiceForAddConferee(member);
    }

    /**
     * Request code 56 carries the member, the call profile and the schedule reference; the result
     * arrives as action code -105 in onMessageEvent.
     */
    private void startIoServiceForAddConferee(Member member) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 56);
        serviceIntent.putExtra("add_conferee", member);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("call_profile", mCallInProgress.getProfile());
        serviceIntent.putExtra("schedule_ref_n", mCallInProgress.getScheduleRefNo());
        startService(serviceIntent);
        FirebaseAnalyticsUtils.logChangeConfereeDuringCall(mFirebaseAnalytics);
    }

    /**
     * Hides the weak-signal banner when its close icon is tapped.
     */
    @OnClick(R.id.imgCancel)
    public void cancelWeekSignalView() {
        hideWeekSignalView();
    }

    /**
     * Going offline shows the banner once. Coming back online does not hide it here; the
     * signalStrong callback does that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetworkInfo info) {
        if (!info.isOnline() && !mIsSignalWeek) {
            showWeekSignalView();
            mIsSignalWeek = true;
        }
    }

    /**
     * A could-not-connect-chairperson status shows only one dialog at a time, and its OK button
     * closes the screen. A close status closes at once, and a minimum-balance status shows the
     * low-balance view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConferenceStatus conferenceStatus) {
        if (conferenceStatus == null) {
            return;
        }

        if (conferenceStatus.getStatus() == ConferenceStatus.COULD_NOT_CONNECT_CHAIRPERSON) {
            if (!isDialogDisplaying) {
                isDialogDisplaying = true;
                AlertDialogUtils.showAlertWithOK1(CallInProgressActivity.this, getString(R.string.could_connect_chairperson), "OK", view -> {
                    isDialogDisplaying = false;
                    closeActivity();
                }, false);
            }
        } else if (conferenceStatus.getStatus() == ConferenceStatus.CLOSE_THE_CONFERNCE) {
            closeActivity();
        } else if (conferenceStatus.getStatus() == ConferenceStatus.MINIMUM_BALANCE_ALERT) {
            showLowBalanceView();
        }

    }

    /**
     * Only a successful reply with code -90 stores and draws the new record state, and that
     * re-enables the button; a code 52 state refresh also re-enables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallRecordStatusResponse response) {
        if (response == null) {
            return;
        }
        if (response.getResponseActionCode() == -90) {
            if (response.getStatus()) {
                mCallInProgress.setRecordStatus(response.getCallRecordType());
                setRecordStatus(response.getCallRecordType());
            }
        }
    }

    /**
     * Only a successful reply with code -89 stores and draws the new mute-all state and re-enables
     * the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallMuteUnmuteAllStatusResponse response) {
        if (response == null) {
            return;
        }
        if (response.getResponseActionCode() == -89) {
            if (response.getStatus()) {
                mCallInProgress.setMuteUnmuteAllStatus(response.getMuteUnmuteType());
                setMuteUnmuteAllStatus(response.getMuteUnmuteType());
            }

        }
    }

    /**
     * When a stored profile whose facility value does not allow recording is found, a restriction
     * dialog is shown and no toggle is sent. Otherwise request code 73 asks for the opposite of
     * the current state, shows a pending icon and disables the button until a reply. For example,
     * with RECORD_ON it sends RECORD_OFF and shows call_recording_active.
     */
    @OnClick(R.id.imgRecord)
    public void changeCallRecordState() {
        CallProfile callProfile = StorageUtil.getProfile(CallInProgressActivity.this, mCallInProgress.getProfileRefNo());
        if (callProfile != null && !CommonUtils.canProfileRecordCall(callProfile.getFacilityElementValue())) {
            //show the record restriction alert
            AlertDialogUtils.showRecordCallRestriction(CallInProgressActivity.this, callProfile.getAccountType(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRecordErrorRequest(callProfile);
                }
            });
            return;
        }


        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 73);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("schedule_id", mCallInProgress.getScheduleRefNo());
        serviceIntent.putExtra("conference_numb", mCallInProgress.getConfRefNo());
        serviceIntent.putExtra("key_profile_no", mCallInProgress.getProfileRefNo());
        if (mCallInProgress.getRecordStatus() == Constants.RECORD_ON) {
            //record is on start pause state
            FirebaseAnalyticsUtils.logCallRecordStop(mFirebaseAnalytics);
            serviceIntent.putExtra("record_action", Constants.RECORD_OFF);
            mRecord.setImageResource(R.drawable.call_recording_active);
        } else {
            FirebaseAnalyticsUtils.logCallRecordStart(mFirebaseAnalytics);
            serviceIntent.putExtra("record_action", Constants.RECORD_ON);
            mRecord.setImageResource(R.drawable.call_paused_active);
        }
        startService(serviceIntent);
        mRecord.setClickable(false);
    }

    /**
     * Reports the blocked record attempt with request code 82 and Constants.ERROR_CODE_RECORD for
     * the given call profile.
     */
    private void sendRecordErrorRequest(CallProfile callProfile) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
        Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
        serviceIntent.putExtra("code", (byte) 82);
        serviceIntent.putExtra("call_profile", callProfile);
        serviceIntent.putExtra("profile", regProfile);
        serviceIntent.putExtra("error_code", Constants.ERROR_CODE_RECORD);
        startService(serviceIntent);

    }


    /**
     * Sends request code 74 with the opposite of the current mute-all state, shows a pending icon
     * and disables the button until a reply with code -89 or a state refresh arrives. For example,
     * MUTE_ALL sends UNMUTE_ALL.
     */
    @OnClick(R.id.imgMute)
    public void changeMuteUmmuteAllState() {
        if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallInProgressActivity.this);
            Intent serviceIntent = new Intent(CallInProgressActivity.this, IOService.class);
            serviceIntent.putExtra("code", (byte) 74);
            serviceIntent.putExtra("profile", regProfile);
            serviceIntent.putExtra("schedule_id", mCallInProgress.getScheduleRefNo());
            serviceIntent.putExtra("conference_numb", mCallInProgress.getConfRefNo());
            serviceIntent.putExtra("key_profile_no", mCallInProgress.getProfileRefNo());
            if (mCallInProgress.getMuteUnmuteAllStatus() == Constants.MUTE_ALL) {
                Logger.d("***mute unmute all ********  send  Constants.UNMUTE_ALL");
                FirebaseAnalyticsUtils.logCallUnMuteAll(mFirebaseAnalytics);
                serviceIntent.putExtra("mute_unmute_action", Constants.UNMUTE_ALL);
                mMuteUnmuteAll.setImageResource(R.drawable.unmute_active);
            } else {
                Logger.d("***mute unmute all ********  send  Constants.MUTE_ALL");
                FirebaseAnalyticsUtils.logCallMuteAll(mFirebaseAnalytics);
                serviceIntent.putExtra("mute_unmute_action", Constants.MUTE_ALL);
                mMuteUnmuteAll.setImageResource(R.drawable.mute_active);
            }

            startService(serviceIntent);
            mMuteUnmuteAll.setClickable(false);
        } else {
            AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
        }
    }

    /**
     * Hides the low-balance view when its close icon is tapped.
     */
    @OnClick(R.id.imgCancelLowbalance)
    public void cancelLowBalanceView() {
        hideLowBalanceView();
    }

    /**
     * Each account-details event received while the screen is started opens the pricing plan
     * screen with that profile, account and registration number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse accountDetailsResponse) {
        Intent intent = new Intent(CallInProgressActivity.this, PricingPlanActivity.class);
        intent.putExtra("profile_no", accountDetailsResponse.getProfRefNum());
        intent.putExtra("account_id", accountDetailsResponse.getAccountId());
        intent.putExtra("reg_no", accountDetailsResponse.getRegNum());
        startActivity(intent);
    }


    /**
     * Draws one row per entry of mMemberList; every click handler acts on the member captured when
     * the row was bound.
     */
    private class CallMemberAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_member, parent, false);
            MemberViewHolder holder = new MemberViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A member with a name shows it as the title and the number below it; without a name,
            // the number becomes the title and the second line is hidden.
            final Member callMember = mMemberList.get(position);
            final MemberViewHolder holder = (MemberViewHolder) viewHolder;
            if (!TextUtils.isEmpty(callMember.getName())) {
                holder.mMemberName.setText(callMember.getName());
                holder.mMemberNumber.setText(callMember.getPhoneNumber());
                holder.mMemberNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mMemberName.setText(callMember.getPhoneNumber());
                holder.mMemberNumber.setVisibility(View.GONE);
            }

            updateMemberMuteButton(callMember.isMute(), callMember.isMuteActive(), callMember.isUnmuteActive(), holder.mMute);
            // The status byte drives the status text, the redial control and the call menu.
            final byte status = callMember.getStatus();
            holder.mCallStatus.setText(CallStatus.getStatus(status));
            // Pending flags are cleared first and then one is set for the request being sent, with
            // the icon that updateMemberMuteButton draws for that flag, so a rebind before the
            // reply keeps the same icon. The member's mute flag changes only when a merge or a
            // failure reply arrives.
            holder.mMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
                        callMember.setMuteActive(false);
                        callMember.setUnmuteActive(false);
                        if (callMember.isMute()) {
                            Logger.d("***** UnMuting");

                            startIoServiceForUnmute(callMember.getPhoneNumber());
                            callMember.setMuteActive(true);
                            holder.mMute.setImageResource(R.drawable.call_mute_active);
                        } else {
                            Logger.d("***** Muting");

                            startIoServiceForMute(callMember.getPhoneNumber());
                            callMember.setUnmuteActive(true);
                            holder.mMute.setImageResource(R.drawable.call_unmute_active);
                        }
                    } else {
                        AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
                    }
                }
            });
            updateRedialVisibility(holder.mRedial, status);
            updateCallMenuVisibility(holder.mCallMenuContainer, status);

            // Sends a drop request for this row's member when online.
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
                        startIoServiceForCallEnd(callMember.getPhoneNumber());
                    } else {
                        AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
                    }
                }
            });

            // The redial control is visible only for the statuses checked in
            // updateRedialVisibility.
            holder.mRedial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isOnline(CallInProgressActivity.this)) {
                        startIoServiceForRedial(callMember.getPhoneNumber());
                    } else {
                        AlertDialogUtils.showToast(CallInProgressActivity.this, getString(R.string.no_network_connection));
                    }
                }
            });
        }


        /**
         * A pending request takes precedence over the mute state, and if both pending flags are
         * set, the mute-active icon wins. With no pending request the icon follows the muted flag.
         */
        private void updateMemberMuteButton(boolean muted, boolean isMuteActive, boolean isUnmuteActive, ImageView mMute) {

            if (isMuteActive || isUnmuteActive) {
                if (isMuteActive) {
                    mMute.setImageResource(R.drawable.call_mute_active);
                } else {
                    mMute.setImageResource(R.drawable.call_unmute_active);
                }
            } else {
                if (muted) {
                    mMute.setImageResource(R.drawable.call_mute);
                } else {
                    mMute.setImageResource(R.drawable.call_unmute);
                }
            }
        }

        private void updateRedialVisibility(McTextView mRedial, byte status) {

            // The same four statuses make the redial-all button visible in onCreate and in
            // updateCallStatus.
            if (status == 24 || status == 30 || status == 5 || status == 3) {
                mRedial.setVisibility(View.VISIBLE);
            } else {
                mRedial.setVisibility(View.GONE);
            }
        }

        private void updateCallMenuVisibility(LinearLayout menuContainer, byte status) {

            // The call menu is shown only for statuses 6 and 4 and is hidden for every other
            // status.
            if (status == 6 || status == 4) {
                menuContainer.setVisibility(View.VISIBLE);
            } else {
                menuContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }

        /**
         * Looks each row view up by id once, when the holder is created, so that binding only sets
         * values.
         */
        private class MemberViewHolder extends RecyclerView.ViewHolder {

            ImageView mMute;
            ImageView cancel;
            McTextView mRedial;
            LinearLayout mCallMenuContainer;
            McTextViewBold mMemberName;
            McTextView mCallStatus, mMemberNumber;

            public MemberViewHolder(View itemView) {
                super(itemView);
                mMute = (ImageView) itemView.findViewById(R.id.voice);
                cancel = (ImageView) itemView.findViewById(R.id.cancel);
                mRedial = (McTextView) itemView.findViewById(R.id.redial);
                mCallMenuContainer = (LinearLayout) itemView.findViewById(R.id.callMenu);
                mMemberName = (McTextViewBold) itemView.findViewById(R.id.memberName);
                mCallStatus = (McTextView) itemView.findViewById(R.id.duration);
                mMemberNumber = (McTextView) itemView.findViewById(R.id.memberNumber);
            }
        }

        void update(final List<Member> members) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (members.size() != mMemberList.size()) {
                        synchronized (mMemberList) {
                            mMemberList.clear();
                            mMemberList.addAll(members);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCallMemberAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            thread.start();

        }
    }

    /**
     * Diff callback comparing members by phone number and call status.
     */
    public class MediaItemDiffCallback extends DiffUtil.Callback {
        protected List<Member> oldList = new ArrayList<>();
        protected List<Member> newList = new ArrayList<>();

        public MediaItemDiffCallback(List<Member> oldItems, List<Member> newItems) {
            oldList = oldItems;
            newList = newItems;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as empty, so DiffUtil sees a size of 0 instead of failing.
            return (oldList == null) ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return (newList == null) ? 0 : newList.size();
        }

        /**
         * Uses exact String.equals on the phone numbers, so numbers that differ in spaces or
         * prefix count as different items.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Member oldItem = oldList.get(oldItemPosition);
            Member newItem = newList.get(newItemPosition);

            boolean isSameItem = false;

            String oldItemId = oldItem.getPhoneNumber();
            String newItemId = newItem.getPhoneNumber();
            if (!oldItemId.equals(newItemId)) {
                isSameItem = false;
                return isSameItem;
            }

            isSameItem = true;
            return isSameItem;

        }

        /**
         * Name and mute state are not compared, so a change in mute alone counts as unchanged
         * content.
         */
        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            Member oldItem = oldList.get(oldItemPosition);
            Member newItem = newList.get(newItemPosition);


            boolean isSameContent = false;
            String oldItemId = oldItem.getPhoneNumber();
            String newItemId = newItem.getPhoneNumber();
            if (!oldItemId.equals(newItemId)) {
                isSameContent = false;
                return isSameContent;
            } else {
                if (oldItem.getStatus() == newItem.getStatus())
                    return true;
                else
                    return false;
            }
        }
    }
}

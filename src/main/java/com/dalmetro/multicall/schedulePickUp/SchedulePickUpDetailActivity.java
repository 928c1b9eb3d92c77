/*
 * Shows one scheduled pickup call with its date, time, profile, call-me number, repeat, duration
 * and member list. It lets the user edit the date, time or members, delete the call, or start it
 * by hand. The pickup arrives as a serialized extra that updateUI reads both on creation and in
 * onNewIntent. Edits are held on that object and in two diff lists until RescheduleCall connects
 * the socket and hands request intents to IOService. Server answers return as EventBus events on
 * the main thread; they update local storage, the device calendar and local alarms, then close the
 * screen through checkIfLastActivityBeforeFinish. The isEditeable flag gates the date, time and
 * member controls, and the five-minute window before the start decides which footer button shows.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.CancelFooterButton;
import com.dalmetro.multicall.customView.FullWidthFooterButton;
import com.dalmetro.multicall.groups.AddNumberActivity;
import com.dalmetro.multicall.groups.ContactListActivity;
import com.dalmetro.multicall.groups.GroupListActivity;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.profile.RequestTopUpCallBack;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchedulePickUpDetailActivity extends BaseActivity {
    @BindView(R.id.scheduleCallName)
    TextView mScheduleCallName;
    @BindView(R.id.selectDate)
    TextView mSelectDate;
    @BindView(R.id.selectTime)
    TextView mSelectTime;
    @BindView(R.id.profile)
    TextView mProfile;
    @BindView(R.id.callMe)
    TextView mCallMe;
    @BindView(R.id.call)
    FullWidthFooterButton mCall;
    @BindView(R.id.deleteCall)
    CancelFooterButton mDeleteCall;
    @BindView(R.id.rescheduleCall)
    FullWidthFooterButton mRescheduleCall;
    @BindView(R.id.memberView)
    RecyclerView mMemberView;
    @BindView(R.id.memeberCount)
    TextView mMemeberCount;
    @BindView(R.id.repeat)
    TextView mRepeat;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.addAutoIntiateCall)
    SwitchCompat mAutoSwitch;
    @BindView(R.id.addToCalenderSwitch)
    SwitchCompat mAddToCalenderSwitch;
    @BindView(R.id.arrowRepeat)
    ImageView mRepeatArrow;
    @BindView(R.id.arrowDuration)
    ImageView mDurationArrow;
    String mSelectedCallme;
    CallProfile mSelectedProfile;
    /**
     * True only between enableEditMode and disableEditMode. The date and time pickers and member
     * row clicks act only when it is true, while the calendar switch listener does nothing when it
     * is true.
     */
    boolean isEditeable = false;
    private MemberAdapter mMemberAdapter;
    /**
     * Read by the adapter, the count label and the reschedule checks. updateUI points it at the
     * pickup's member list, and later adds, removes and number changes work on it in place.
     */
    private List<Member> mMemberList = new ArrayList<>();
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private SchedulePickUp mSchedulePickUp;
    /**
     * Net member changes since the screen opened. Adding a number that was removed earlier cancels
     * the removal instead of listing it twice, and the reverse holds for removals. Both lists are
     * sent with the conferee change after a reschedule.
     */
    private List<Member> mNewMemberAddedlist = new ArrayList<>();
    private List<Member> mMemberRemovedlist = new ArrayList<>();
    /**
     * Set by any member add, remove or number change. Together with mIsDateTimeChanged it decides
     * what RescheduleCall sends; when both are false nothing is sent.
     */
    boolean mIsMembersChanged = false;
    /**
     * Event id left by the last addToCalender call. Callers treat null as a failed insert and roll
     * the add-to-calendar flag back.
     */
    Long mEvenetId;
    private FirebaseAnalytics mFirebaseAnalytics;
    private boolean mIsDateTimeChanged = false;
    /**
     * Set before an all-instances delete. The response handler then neither dismisses the progress
     * dialog owned by the background deletion nor runs its single-call delete branch.
     */
    private boolean mIsAllCallDelete = false;
    /**
     * Set once the server confirms a manual start and CallInProgressActivity is opened.
     * onPostResume then finishes this screen when the user comes back.
     */
    private boolean mCallStartedManually = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_pick_up_detail);
        setTitle(getString(R.string.schedule_pickup));
        changeToolbarElevation(0);
        // updateUI fills the views before the scroll below. The scroll is posted so it runs after
        // the first layout pass, when the member list has been measured, leaving the screen at its
        // top.
        updateUI(getIntent());

        final ScrollView scrollView = findViewById(R.id.root);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
        // A launch flagged low_balance shows the top-up dialog at once. The same flag is checked
        // again inside showLowBalnceAlert.
        if (getIntent().getBooleanExtra("low_balance", false)) {
            showLowBalnceAlert();
        }

    }

    /**
     * Shows the low-balance dialog with the body extra. If the user asks for a top-up while
     * online, IOService gets code 80 with the registration profile, the pickup's profile reference
     * and the typed message. This relies on updateUI having already set mSchedulePickUp.
     */
    private void showLowBalnceAlert() {
        if (getIntent().getBooleanExtra("low_balance", false)) {
            String body = getIntent().getStringExtra("body");
            AlertDialogUtils.showLowBalanceDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isOnline(SchedulePickUpDetailActivity.this)) {
                        AlertDialogUtils.showAlertRequestTopUp(SchedulePickUpDetailActivity.this, new RequestTopUpCallBack() {
                            @Override
                            public void requestTopUp(String message) {
                                RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SchedulePickUpDetailActivity.this);
                                Intent intent = new Intent(SchedulePickUpDetailActivity.this, IOService.class);
                                intent.putExtra("profile", registrationProfile);
                                intent.putExtra("code", (byte) 80);
                                intent.putExtra("profile_ref", mSchedulePickUp.getProfile().getRefNo());
                                intent.putExtra("profile_top_up_message", message);
                                startService(intent);
                            }
                        });
                    }
                }
            }, body);
        }
    }

    /**
     * Fills every view from the scheduled_pickup extra and sets the screen's mode. It runs from
     * onCreate and again from onNewIntent, so views may already hold listeners and decorations. If
     * the extra is missing the views are left as they are, but the rejected-member alert below can
     * still show.
     */
    private void updateUI(Intent intent) {
        mSchedulePickUp = (SchedulePickUp) intent.getSerializableExtra("scheduled_pickup");
        if (mSchedulePickUp != null) {
            Logger.d("****** Recurrent ID = " + CommonUtils.bytesToIntLE(mSchedulePickUp.getRecurrentId()));
            List<Member> list = mSchedulePickUp.getMemberList();
            // When the first stored member has the call-me number, that entry is dropped so it is
            // neither shown nor counted. The stored schedule with the same reference number is
            // then overwritten so the drop persists. Example: three stored members, the first
            // matching callMe, leave a list of two.
            if (list != null && list.size() > 0 && CommonUtils.isPhoneNumberQuals(list.get(0).getPhoneNumber(), mSchedulePickUp.getCallMe())) {
                list.remove(0);
                ArrayList<Call> callList = StorageUtil.getScheduledCalls(this);
                for (int i = 0; i < callList.size(); i++) {
                    if (Arrays.equals(((SchedulePickUp) callList.get(i)).getScheduleRefNo(), mSchedulePickUp.getScheduleRefNo())) {
                        callList.set(i, mSchedulePickUp);
                    }
                }
                StorageUtil.addSchedule(this, callList);
            }
            mScheduleCallName.setText(mSchedulePickUp.getConfName());
            mSelectDate.setText(mSchedulePickUp.getScheduleDate());
            mSelectTime.setText(mSchedulePickUp.getScheduleTime());

            // When only the profile reference is stored, the full profile is looked up and saved
            // back onto the pickup. If the lookup finds nothing, the profile line stays blank.
            if (mSchedulePickUp.getProfile() == null && mSchedulePickUp.getProfileRefNo() != null) {
                CallProfile profile = CommonUtils.getProfile(SocketCommunicator.getContext(), mSchedulePickUp.getProfileRefNo());
                if (profile != null) {
                    mSchedulePickUp.setProfile(profile);
                    StorageUtil.replaceScheduleCall(SocketCommunicator.getContext(), mSchedulePickUp);
                }

            }
            if (mSchedulePickUp.getProfile() != null) {
                mProfile.setText(mSchedulePickUp.getProfile().getName());
            }

            mCallMe.setText(mSchedulePickUp.getCallMe());
            // Repeat and duration are read-only text here, so their arrows stay hidden.
            mRepeat.setText("Repeat - " + mSchedulePickUp.getRepeat());
            mRepeat.setVisibility(View.VISIBLE);
            mRepeatArrow.setVisibility(View.GONE);
            mDuration.setText("Duration - " + (int) mSchedulePickUp.getDuration() + " minutes");

            mDurationArrow.setVisibility(View.GONE);

            // From here mMemberList refers to whatever list getMemberList returned, and the
            // adapter and count label read it.
            mMemberList = mSchedulePickUp.getMemberList();
            mMemeberCount.setText(mMemberList.size() + "");
            mAddToCalenderSwitch.setChecked(mSchedulePickUp.isAddToCalendar());
            // Outside edit mode a toggle applies at once and is saved: turning on inserts a
            // calendar event, turning off deletes the stored one. In edit mode the listener
            // returns early, and the switch state is read only when a reschedule succeeds. A
            // toggle that equals the stored flag does nothing.
            mAddToCalenderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isToggled) {
                    if (isEditeable)
                        return;
                    if (isToggled != mSchedulePickUp.isAddToCalendar()) {
                        // Without both calendar permissions the helper requests them and returns
                        // false. The switch is then flipped back so it still matches the stored
                        // flag.
                        if (SchedulePickUpDetailActivity.asCalenderPermission(SchedulePickUpDetailActivity.this)) {
                            if (isToggled) {
                                Log.d("tag", "Event calender added setOnCheckedChangeListener");
                                addToCalender();
                                // A null event id means the insert failed. The listener is
                                // detached while the switch is set back, so the rollback does not
                                // call this method again, and then reattached.
                                if (mEvenetId == null) {
                                    mSchedulePickUp.setAddToCalendar(false);
                                    mAddToCalenderSwitch.setOnCheckedChangeListener(null);
                                    mAddToCalenderSwitch.setChecked(false);//rollback
                                    mAddToCalenderSwitch.setOnCheckedChangeListener(this);
                                    mSchedulePickUp.setmEvenetId(0l);
                                } else {
                                    mSchedulePickUp.setAddToCalendar(true);
                                    mSchedulePickUp.setmEvenetId(mEvenetId);
                                }

                            } else {
                                CommonUtils.deleteScheduleCallToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp.getEvenetId());
                                mSchedulePickUp.setAddToCalendar(false);
                                mSchedulePickUp.setmEvenetId(0l);
                            }
                            StorageUtil.updateScheduleCallAddToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp);
                        } else {
                            mAddToCalenderSwitch.setOnCheckedChangeListener(null);
                            mAddToCalenderSwitch.setChecked(!isToggled);//rollback
                            mAddToCalenderSwitch.setOnCheckedChangeListener(this);
                        }
                    }
                }
            });


            // The auto-start switch only mirrors whether the start type is 1 and cannot be changed
            // on this screen.
            mAutoSwitch.setChecked(mSchedulePickUp.getStartType() == 1 ? true : false);
            mAutoSwitch.setClickable(false);
            // Participants go read-only here. disableEditMode also runs below for every pickup, so
            // all screens start read-only.
            if (mSchedulePickUp.getUserTpe() == Call.USER_TYPE.PARTICIPANT)
                disableEditMode();

            // Editing is offered only while no active call has been received and the start is more
            // than five minutes away. The done button then reads Edit; tapping it hides the button
            // and switches on edit mode.
            if (!mSchedulePickUp.isActiveCallRecived()) {
                displayCallOption();

                if (!isWithinFiveMin()) {
                    showDone();
                    setDoneText(getResources().getString(R.string.edit));
                    setDoneListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideDone();
                            editScheduleCall();
                        }
                    });

                }
            }
            // Runs for every pickup, so the screen opens read-only, including after onNewIntent.
            disableEditMode();
            initMemberView();
        }
        // The alert names who declined, using the member's name or else the phone number. Both
        // dialog handlers are empty.
        if (intent.hasExtra("rejected_member")) {
            Member rejectedMember = (Member) intent.getSerializableExtra("rejected_member");
            if (rejectedMember != null) {
                String name = "";
                if (!TextUtils.isEmpty(rejectedMember.getName())) {
                    name = rejectedMember.getName();
                } else if (!TextUtils.isEmpty(rejectedMember.getPhoneNumber())) {
                    name = rejectedMember.getPhoneNumber();
                }
                AlertDialogUtils.showAlertWithOK1(this, null, name + " has rejected the Call", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }


    }

    /**
     * Chooses between the Call and Delete footer buttons from the start type and the five-minute
     * window. Start type 1 never shows Call, and shows Delete only when more than five minutes
     * remain. Any other start type shows Call inside the window and Delete outside it. Example: a
     * manual-start call due in three minutes shows only Call.
     */
    private void displayCallOption() {
        boolean isWithinFiveMin = isWithinFiveMin();
        if (mSchedulePickUp.getStartType() == 1) {
            mCall.setVisibility(View.GONE);

            if (isWithinFiveMin) {
                mDeleteCall.setVisibility(View.GONE);
            } else {
                mDeleteCall.setVisibility(View.VISIBLE);
            }
        } else {
            if (isWithinFiveMin) {
                mCall.setVisibility(View.VISIBLE);
                mDeleteCall.setVisibility(View.GONE);
            } else {
                mCall.setVisibility(View.GONE);
                mDeleteCall.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Popup route into edit mode, doing the same as the Edit done button. Any item of
     * menu_edit_scheulecall starts editing.
     */
    private void showEdit(View view) {
        PopupMenu popup = new PopupMenu(SchedulePickUpDetailActivity.this, view);
        popup.getMenuInflater()
                .inflate(R.menu.menu_edit_scheulecall, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                popup.dismiss();
                editScheduleCall();
                return true;
            }
        });
        popup.show();


    }

    private void editScheduleCall() {
        enableEditMode();

    }

    /**
     * Returns true when fewer than 300,000 ms remain before the scheduled time, which includes a
     * time already past. Example: due at 10:00 and now 09:56 gives 240,000 ms and true; now 09:50
     * gives 600,000 ms and false.
     */
    private boolean isWithinFiveMin() {
        long currentTime = System.currentTimeMillis();
        long timeLeft = mSchedulePickUp.getScheduleDateTime().getTimeInMillis() - currentTime;
        if (timeLeft < 5 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Hides every edit control and the reschedule button, then restores the footer. While no
     * active call has been received, displayCallOption picks Call or Delete; once one has, neither
     * shows.
     */
    private void disableEditMode() {
        isEditeable = false;
        findViewById(R.id.arrowProfile).setVisibility(View.GONE);
        findViewById(R.id.arrowCallMe).setVisibility(View.GONE);
        findViewById(R.id.arrowRepeat).setVisibility(View.GONE);
        findViewById(R.id.arrowDuration).setVisibility(View.GONE);
        findViewById(R.id.autoIntiateCallView).setVisibility(View.VISIBLE);
        findViewById(R.id.autoIntiateCallView).setEnabled(false);
        findViewById(R.id.addAutoIntiateCall).setClickable(false);
        findViewById(R.id.addFromcontacts).setVisibility(View.GONE);
        findViewById(R.id.addFromGroup).setVisibility(View.GONE);
        findViewById(R.id.addNumber).setVisibility(View.GONE);
        mRescheduleCall.setVisibility(View.GONE);
        if (!mSchedulePickUp.isActiveCallRecived()) {
            displayCallOption();
        } else {
            mCall.setVisibility(View.GONE);
            mDeleteCall.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the three add-member buttons and the reschedule button, and hides Call and Delete, so
     * reschedule is the only footer action while editing. The profile, call-me, repeat and
     * duration arrows stay hidden, leaving date, time and members as the editable parts.
     */
    private void enableEditMode() {
        isEditeable = true;
        findViewById(R.id.autoIntiateCallView).setVisibility(View.VISIBLE);
        findViewById(R.id.autoIntiateCallView).setEnabled(false);
        findViewById(R.id.addAutoIntiateCall).setClickable(false);
        findViewById(R.id.addFromcontacts).setVisibility(View.VISIBLE);
        findViewById(R.id.addFromGroup).setVisibility(View.VISIBLE);
        findViewById(R.id.addNumber).setVisibility(View.VISIBLE);
        mRescheduleCall.setVisibility(View.VISIBLE);
        mCall.setVisibility(View.GONE);
        mDeleteCall.setVisibility(View.GONE);

    }


    /**
     * A new adapter is built on each call, but the divider is added only when none exists, because
     * updateUI can run more than once on the same RecyclerView.
     */
    private void initMemberView() {
        mMemberAdapter = new MemberAdapter();
        if (mMemberView.getItemDecorationCount() == 0)
            mMemberView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mMemberView.setLayoutManager(mLayoutManager);
        mMemberView.setAdapter(mMemberAdapter);

    }

    /**
     * Only request code 1 is examined, and granted and denied both leave state unchanged. A
     * calendar toggle refused for lack of permission takes effect only when the switch is toggled
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    int permission = grantResults[0];
                    switch (permission) {
                        case PackageManager.PERMISSION_GRANTED:
                            break;

                        case PackageManager.PERMISSION_DENIED:
                            break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Deletes the call when online. A pickup with a non-zero repeat type and a recurrent id other
     * than four zero bytes gets a choice between this instance and all instances; any other pickup
     * is deleted as a single call at once. Each single-call path tells the server, removes the
     * stored schedule, the calendar event if one was added and the local alarm, then closes
     * without waiting for a reply.
     */
    @OnClick(R.id.deleteCall)
    public void deletePickupCall() {
        if (NetworkUtils.isOnline(this)) {
            byte[] recurrentRefNo = mSchedulePickUp.getRecurrentId();
            if (mSchedulePickUp.getRepeatType() != 0 && !Arrays.equals(recurrentRefNo, new byte[]{0x00, 0x00, 0x00, 0x00})) {
                AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.schedule_delete_confirmation), getString(R.string.only_this_call), getString(R.string.all_calls), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsAllCallDelete = false;
                        startIOServiceForDelete(false);
                        StorageUtil.deleteSchedule(SchedulePickUpDetailActivity.this, mSchedulePickUp.getScheduleRefNo());
                        if (mSchedulePickUp.isAddToCalendar())
                            CommonUtils.deleteScheduleCallToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp.getEvenetId());
                        LocalAlarmManager.deleteLocalAlarm(mSchedulePickUp, SchedulePickUpDetailActivity.this);
                        AlertDialogUtils.showToast(SchedulePickUpDetailActivity.this, "Successfully Deleted the call");
                        checkIfLastActivityBeforeFinish();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before the request so the response handler leaves the
                        // progress dialog and storage to this path. Deleting all recurrent
                        // instances runs on a worker thread, and only the dialog, toast and finish
                        // go back to the UI thread.
                        mIsAllCallDelete = true;
                        AlertDialogUtils.showProgressDialog(SchedulePickUpDetailActivity.this, null, "Deleting the call", true);
                        startIOServiceForDelete(true);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.deleteAllRecurrentInstance(SchedulePickUpDetailActivity.this, mSchedulePickUp.getRecurrentId());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogUtils.dismissProgressDialog();
                                        AlertDialogUtils.showToast(SchedulePickUpDetailActivity.this, "Successfully Deleted the call");
                                        checkIfLastActivityBeforeFinish();
                                    }
                                });
                            }
                        }).start();
                    }
                });

            } else {
                startIOServiceForDelete(false);
                StorageUtil.deleteSchedule(SchedulePickUpDetailActivity.this, mSchedulePickUp.getScheduleRefNo());
                if (mSchedulePickUp.isAddToCalendar())
                    CommonUtils.deleteScheduleCallToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp.getEvenetId());
                LocalAlarmManager.deleteLocalAlarm(mSchedulePickUp, SchedulePickUpDetailActivity.this);
                AlertDialogUtils.showToast(SchedulePickUpDetailActivity.this, "Successfully Deleted the call");
                checkIfLastActivityBeforeFinish();
            }
        } else {
            CommonUtils.showToast(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Checks the edits, then sends them. The profile is refreshed from storage, and
     * checkForprofileSize receives the member count plus one for the call-me line; four members
     * are checked as five. The request also stops when the profile has ISD disabled and an
     * international number is found. With no member or date change, only a toast appears.
     */
    @OnClick(R.id.rescheduleCall)
    public void RescheduleCall() {
        if (mSchedulePickUp.getProfile() != null) {
            CallProfile profile = StorageUtil.getProfile(SchedulePickUpDetailActivity.this, mSchedulePickUp.getProfile().getRefNo());
            if (profile != null) {
                mSchedulePickUp.setProfile(profile);
            }
        }
        boolean isAllow = CommonUtils.checkForprofileSize(mMemberList.size() + 1, mSchedulePickUp.getProfile(), this, true, true);
        if (isAllow == false)
            return;
        if (mSchedulePickUp.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED
                && CommonUtils.isInternationalNumberExistsInList(mMemberList, mSchedulePickUp.getCallMe(), mSchedulePickUp.getProfile().getRefNo(), this, mSchedulePickUp.getProfile().getAccountType())) {
            return;
        }
        if (!mIsMembersChanged && !mIsDateTimeChanged) {
            AlertDialogUtils.showToast(this, "Nothing to Reschedule");
            return;
        }
        AlertDialogUtils.showProgressDialog(this, null, "Connecting to Server ...", false);
        SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
            @Override
            public void onConnected(final Socket socket) {
                if (SchedulePickUpDetailActivity.this == null) return;
                SchedulePickUpDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.dismissProgressDialog();
                        if (NetworkUtils.isOnline(SchedulePickUpDetailActivity.this)) {
                            if (socket != null) {
                                // After the socket connects, a member change with at least one
                                // member on a corporate or retail prepaid profile asks for an
                                // estimate first. Every other case goes straight to
                                // sendRescheduleCallRequest.
                                if (mIsMembersChanged && mMemberList.size() >= 1) {
                                    if (mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.CORPORATE_PREPIAD ||
                                            mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
                                        AlertDialogUtils.showProgressDialog(SchedulePickUpDetailActivity.this, null, "Estimating...", true);
                                        sendRescheduleCallEstimationRequest();
                                    } else {
                                        sendRescheduleCallRequest();
                                    }
                                } else {
                                    sendRescheduleCallRequest();
                                }
                            } else {
                                Toast.makeText(SchedulePickUpDetailActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SchedulePickUpDetailActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

    }

    /**
     * Sends the pickup to IOService under code 76. Nothing else changes on screen until the
     * ScheduleEstimationInfo event arrives; its confirm button reconnects and sends the
     * reschedule.
     */
    private void sendRescheduleCallEstimationRequest() {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 76);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
    }

    /**
     * Sends whichever parts changed: code 42 for a new date or time, and code 54 plus the conferee
     * diff for member changes. A newly added number equal to the call-me number stops everything
     * first. When only members changed, the screen closes here; when the date or time changed,
     * closing waits for onMessageEvent to handle the server's answer.
     */
    private void sendRescheduleCallRequest() {
        if (CommonUtils.isDuplicateMember(mNewMemberAddedlist, mSchedulePickUp.getCallMe())) {
            CommonUtils.showToast(this, getString(R.string.confreelist_cant_have_callmeon), Toast.LENGTH_SHORT);
            return;
        }
        if (mIsDateTimeChanged) {
            startIOServiceForReschedule();

        }

        try {

            // Pauses the calling thread for 300 ms, so the member update is handled after the
            // reschedule request has been started.
            Thread.sleep(300);


        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mIsMembersChanged) {

            if (mMemberList.size() >= 1) {
                // The edited list is put on the pickup, and the first stored schedule with the
                // same reference number is replaced before the change goes to the server.
                mSchedulePickUp.setMemberList(mMemberList);
                ArrayList<Call> callList = StorageUtil.getScheduledCalls(SchedulePickUpDetailActivity.this);
                for (int i = 0; i < callList.size(); i++) {
                    if (Arrays.equals(((SchedulePickUp) callList.get(i)).getScheduleRefNo(), mSchedulePickUp.getScheduleRefNo())) {
                        callList.set(i, mSchedulePickUp);
                        break;
                    }
                }
                StorageUtil.addSchedule(SchedulePickUpDetailActivity.this, callList);
                startIOServiceForConfereeListChange();
                // Only the net diff goes out, built by updateNewMemberAddedList,
                // updateRemovedMemberAddedList and updateChangeNumberRemoveAddList.
                CommonUtils.sendRescheduleConfereesTo(SchedulePickUpDetailActivity.this, mSchedulePickUp.getProfile(), mSchedulePickUp.getScheduleRefNo(), mNewMemberAddedlist, mMemberRemovedlist);
                if (!mIsDateTimeChanged) {
                    AlertDialogUtils.showToast(this, "Successfully rescheduled the call");
                    checkIfLastActivityBeforeFinish();
                }
            } else {
                CommonUtils.showToast(this, getString(R.string.select_min_1_members), Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * Connects the socket and, when online with a socket, asks IOService to start the call under
     * code 51. A -110 answer in onMessageEvent then opens the in-progress screen.
     */
    @OnClick(R.id.call)
    public void startScheduledCall() {
        SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
            @Override
            public void onConnected(final Socket socket) {
                if (SchedulePickUpDetailActivity.this == null) return;
                SchedulePickUpDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.dismissProgressDialog();
                        if (NetworkUtils.isOnline(SchedulePickUpDetailActivity.this)) {
                            if (socket != null) {
                                startIOServiceForCallStart();

                            } else {
                                Toast.makeText(SchedulePickUpDetailActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SchedulePickUpDetailActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


    }

    /**
     * Opens a date picker only in edit mode, starting from the scheduled date, or from today when
     * none is set. The chosen date goes into the display text and into the Calendar, and marks the
     * date as changed. A single-digit day is padded, so day 5 shows as 05 followed by the short
     * month name and the year.
     */
    @OnClick(R.id.selectDate)
    public void setDate() {
        if (!isEditeable)
            return;

        Calendar scheduleDate = mSchedulePickUp.getScheduleDateTime();
        if (mSchedulePickUp.getScheduleDateTime() == null) {
            scheduleDate = Calendar.getInstance();
        }
        int year = scheduleDate.get(Calendar.YEAR);
        int month = scheduleDate.get(Calendar.MONTH);
        int day = scheduleDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String monthValue = getMonth(month);
                String day = dayOfMonth + "";
                if (day.length() == 1) {
                    day = "0" + day;
                }
                String selecedDate = day + " " + monthValue + " " + year;
                mSelectDate.setText(selecedDate);
                mSchedulePickUp.setScheduleDate(selecedDate);
                mSchedulePickUp.getScheduleDateTime().set(year, month, dayOfMonth);
                mIsDateTimeChanged = true;


            }
        }, year, month, day);
        // Past days are blocked, using now minus one second so today stays selectable. The latest
        // day allowed is one year after the scheduled date; the year is added and then removed
        // again so the Calendar read from the pickup ends as it began.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        scheduleDate.add(Calendar.YEAR, 1);
        long maxDate = scheduleDate.getTimeInMillis() * 1;
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        scheduleDate.add(Calendar.YEAR, -1);
        datePickerDialog.show();
    }

    /**
     * Turns a zero-based month index into the short name from CommonUtils.getShortMonthName. Year
     * and day are fixed, and day 2 exists in every month, so only the month affects the MMMM
     * output. Index 0 formats as the first month's full name in the default locale before
     * shortening.
     */
    private String getMonth(int month) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat monthDate = new SimpleDateFormat("MMMM");
        cal.set(Calendar.YEAR, 2018);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 2);
        String monthName = monthDate.format(cal.getTime());
        return CommonUtils.getShortMonthName(monthName);
    }

    /**
     * Opens a 12-hour time picker in edit mode, starting at the scheduled time, with minutes in
     * steps of 5. A time not later than now is rejected with a toast. An accepted time is stored
     * as 24-hour HH:mm text and in the Calendar with seconds cleared, while the label shows a
     * padded 12-hour form.
     */
    @OnClick(R.id.selectTime)
    public void setTime() {
        if (!isEditeable)
            return;
        int hour = mSchedulePickUp.getScheduleDateTime().get(Calendar.HOUR_OF_DAY);
        int minute = mSchedulePickUp.getScheduleDateTime().get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                if (CommonUtils.isSelectedTimeGreaterThanCurrent(mSchedulePickUp.getScheduleDateTime(), hourOfDay, minute)) {
                    String time = CommonUtils.getDoubleDigit(hourOfDay) + ":"
                            + CommonUtils.getDoubleDigit(minute);
                    // keep the 24-hour value, hourOfDay is converted for display below
                    int selectedHourOfDay = hourOfDay;

                    String format;
                    // Converts the hour for the label: 0 becomes 12 AM, 12 stays 12 PM, 15 becomes
                    // 3 and shows as 03 PM after pad, and 9 shows as 09 AM.
                    if (hourOfDay == 0) {

                        hourOfDay += 12;

                        format = "AM";
                    } else if (hourOfDay == 12) {

                        format = "PM";

                    } else if (hourOfDay > 12) {

                        hourOfDay -= 12;

                        format = "PM";

                    } else {

                        format = "AM";
                    }


                    mSelectTime.setText(new StringBuilder().append(pad(hourOfDay))
                            .append(" : ").append(pad(minute))
                            .append(" ").append(format));
                    mSchedulePickUp.setScheduleTime(time);
                    // The Calendar gets the 24-hour value, so 15 stays 15 even though the label
                    // reads 03 PM. Seconds are zeroed so the stored time falls exactly on the
                    // chosen minute.
                    mSchedulePickUp.getScheduleDateTime().set(Calendar.HOUR_OF_DAY, selectedHourOfDay);
                    mSchedulePickUp.getScheduleDateTime().set(Calendar.MINUTE, minute);
                    mSchedulePickUp.getScheduleDateTime().set(Calendar.SECOND, 0);
                    mIsDateTimeChanged = true;

                } else {
                    CommonUtils.showToast(SchedulePickUpDetailActivity.this, getString(R.string.please_select_time_future), Toast.LENGTH_SHORT);
                }
            }
        }, hour, minute, false);
        timePickerDialog.setTimeInterval(1, 5);
        timePickerDialog.show(getSupportFragmentManager(), "Time Picker");
    }

    /**
     * Left-pads values under 10 with a zero: 7 gives 07, and 12 stays 12.
     */
    private static String pad(int number) {
        if (number >= 10)
            return String.valueOf(number);
        else
            return "0" + String.valueOf(number);
    }

    /**
     * Acts only on RESULT_OK. Request codes 11, 12 and 13 bring a JSON member list from the
     * contact, group and add-number screens, and each list is merged through checkForDuplicate;
     * contact numbers are normalized first. Code 18 carries a new number for the member with the
     * given id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 11:
                    if (data.hasExtra("contact_list")) {
                        String memberJson = data.getStringExtra("contact_list");
                        List<Member> memebrList = new Gson().fromJson(memberJson, new TypeToken<List<Member>>() {
                        }.getType());
                        memebrList = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(memebrList);
                        checkForDuplicate(memebrList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText(mMemberList.size() + "");
                        mIsMembersChanged = true;
                    }
                    break;
                case 12:
                    if (data.hasExtra("member_list")) {
                        Intent intent = new Intent();
                        String memberJson = data.getStringExtra("member_list");
                        List<Member> memebrList = new Gson().fromJson(memberJson, new TypeToken<List<Member>>() {
                        }.getType());
                        checkForDuplicate(memebrList);

                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText(mMemberList.size() + "");
                        mIsMembersChanged = true;
                    }
                    break;
                case 13:
                    if (data.hasExtra("number_list")) {
                        Intent intent = new Intent();
                        String memberJson = data.getStringExtra("number_list");
                        List<Member> memebrList = new Gson().fromJson(memberJson, new TypeToken<List<Member>>() {
                        }.getType());
                        checkForDuplicate(memebrList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText(mMemberList.size() + "");
                        mIsMembersChanged = true;
                    }
                    break;
                case 18:
                    // The number is normalized the same way as contact numbers before the
                    // duplicate check. The diff lists are updated before setPhoneNumber because
                    // they match on the old number.
                    long id = data.getLongExtra("memeber_id", 0);
                    String phoneNumber = data.getStringExtra("phone_number");
                    phoneNumber = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(phoneNumber);
                    if (CommonUtils.isDuplicateMember(mMemberList, phoneNumber)) {
                        AlertDialogUtils.showToast(this, "Phone number already added");
                        return;
                    }
                    for (int i = 0; i < mMemberList.size(); i++) {
                        if (mMemberList.get(i).getId() == id) {
                            updateChangeNumberRemoveAddList(mMemberList.get(i), phoneNumber);
                            mMemberList.get(i).setPhoneNumber(phoneNumber);
                            mIsMembersChanged = true;
                            break;
                        }
                    }

                    mMemberAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Sends the whole edited pickup under code 42 and logs the reschedule. The screen stays open
     * until onMessageEvent handles a rescheduled answer.
     */
    private void startIOServiceForReschedule() {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 42);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
        FirebaseAnalyticsUtils.logReschedulePickup(mFirebaseAnalytics);

    }

    /**
     * Without a profile, only a toast is shown and nothing is sent. Otherwise code 43 goes out,
     * and the all_calls flag chooses one instance or every instance.
     */
    private void startIOServiceForDelete(boolean delete) {
        if (mSchedulePickUp.getProfile() == null) {
            Toast.makeText(SchedulePickUpDetailActivity.this, "Profile missing", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 43);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        intent.putExtra("all_calls", delete);
        startService(intent);
        FirebaseAnalyticsUtils.logDeletCall(mFirebaseAnalytics);
    }

    /**
     * Sends the pickup under code 51 to start the call and logs a user-initiated call.
     */
    private void startIOServiceForCallStart() {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 51);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
        FirebaseAnalyticsUtils.logUserInitiatedCalls(mFirebaseAnalytics);

    }

    /**
     * Member changes go under code 54 together with the registration profile and the updated
     * pickup.
     */
    private void startIOServiceForConfereeListChange() {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 54);
        RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(this);
        intent.putExtra("profile", registrationProfile);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
    }

    /**
     * Handles server answers by action code. -121 with reason 0 commits a reschedule: the calendar
     * follows the switch, the pickup is saved, its alarm is moved and the screen closes. Any other
     * reason shows a toast for reason 1, reason 2 or a zero reference number, or shows nothing.
     * -120 finishes a single-call delete, and -110 opens the in-progress screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchedulePickupResponse schedulePickupResponse) {
        // During an all-instances delete the progress dialog belongs to the worker thread and is
        // left open.
        if (!mIsAllCallDelete)
            AlertDialogUtils.dismissProgressDialog();
        if (schedulePickupResponse != null) {
            int action = schedulePickupResponse.getResponseActionCode();
            if (action == -121) {
                if (schedulePickupResponse.getReason() == 0) {
                    // A checked switch writes a fresh event for the new time. An unchecked switch
                    // removes the event only when one had been added before.
                    if (mAddToCalenderSwitch.isChecked()) {
                        Log.d("tag", "Event calender added onMessageEvent");
                        addToCalender();
                        if (mEvenetId == null) {
                            mSchedulePickUp.setAddToCalendar(false);
                        } else {
                            mSchedulePickUp.setAddToCalendar(true);
                            mSchedulePickUp.setmEvenetId(mEvenetId);
                        }
                    } else if (mSchedulePickUp.isAddToCalendar()) {
                        CommonUtils.deleteScheduleCallToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp.getEvenetId());
                        mSchedulePickUp.setAddToCalendar(false);
                        mSchedulePickUp.setmEvenetId(0l);
                    }
                    StorageUtil.replaceScheduleCall(SchedulePickUpDetailActivity.this, mSchedulePickUp);
                    AlertDialogUtils.showToast(this, "Successfully rescheduled the call");
                    LocalAlarmManager.updateLocalAlarm(mSchedulePickUp, mSchedulePickUp.getScheduleDateTime(), getApplicationContext());
                    checkIfLastActivityBeforeFinish();
                } else {
                    String reason = "";
                    if (schedulePickupResponse.getReason() == 1) {
                        reason = getResources().getString(R.string.reschedule_time_elapsed);
                    } else if (schedulePickupResponse.getReason() == 2) {
                        reason = getResources().getString(R.string.schedule_does_not_exist);
                    } else if (CommonUtils.bytesToIntLE(schedulePickupResponse.getScheduleRefNo()) == 0) {
                        reason = getResources().getString(R.string.reschedule_conflict);
                    }
                    if (!TextUtils.isEmpty(reason))
                        AlertDialogUtils.showToast(this, reason);
                }
            } else if (action == -120) {
                // Acts only when no all-instances delete is running and the response's recurrent
                // id is four zero bytes. The stored schedule is removed using the reference number
                // from the response.
                if (!mIsAllCallDelete && Arrays.equals(schedulePickupResponse.getRecurrentID(), new byte[]{0x00, 0x00, 0x00, 0x00})) {
                    StorageUtil.deleteSchedule(SchedulePickUpDetailActivity.this, schedulePickupResponse.getScheduleRefNo());
                    if (mSchedulePickUp.isAddToCalendar())
                        CommonUtils.deleteScheduleCallToCalender(SchedulePickUpDetailActivity.this, mSchedulePickUp.getEvenetId());
                    LocalAlarmManager.deleteLocalAlarm(mSchedulePickUp, SchedulePickUpDetailActivity.this);
                    AlertDialogUtils.showToast(this, "Successfully Deleted the call");
                    checkIfLastActivityBeforeFinish();
                }
            } else if (action == -110) {
                // The running state is copied from the pickup's own fields. The reference number
                // comes from the response, and the call detail type is set to INSTANT_PICKUP.
                RunningConfBulkState runningConfBulkState = new RunningConfBulkState();
                runningConfBulkState.setProfile(mSchedulePickUp.getProfile());
                runningConfBulkState.setScheduleRefNo(schedulePickupResponse.getScheduleRefNo());
                runningConfBulkState.setConfName(mSchedulePickUp.getConfName());
                runningConfBulkState.setCallDetailType(Call.CALL_TYPE.INSTANT_PICKUP);
                runningConfBulkState.setDuration(mSchedulePickUp.getDuration());
                runningConfBulkState.setMemberList(mSchedulePickUp.getMemberList());
                runningConfBulkState.setCallMeOn(mSchedulePickUp.getCallMe());
                runningConfBulkState.setConfStartTime(mSchedulePickUp.getConfStartTime());
                runningConfBulkState.setCallType(mSchedulePickUp.getCallType());
                runningConfBulkState.setOtherFeatures(mSchedulePickUp.getOtherFeatures());
                runningConfBulkState.setStartType(mSchedulePickUp.getStartType());

                Intent callIntent = new Intent(SchedulePickUpDetailActivity.this, CallInProgressActivity.class);
                callIntent.putExtra("call_in_progress", runningConfBulkState);
                startActivity(callIntent);
                mCallStartedManually = true;
            }
        }

    }

    /**
     * The subscription lasts from onStart to onStop, so server answers reach this screen only
     * while it is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Renders the activity's mMemberList directly, so callers change that list and then call
     * notifyDataSetChanged. The display options are built in the constructor, but the binding
     * never loads an image, and every row shows a letter avatar.
     */
    private class MemberAdapter extends RecyclerView.Adapter {

        ImageLoader imageLoader;
        // graphic options for pictures
        DisplayImageOptions options;

        public MemberAdapter() {
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .build();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
            return new MemberViewHolder(view);
        }

        /**
         * Name and number are hidden first because holders are reused. A named member shows the
         * name, with the number under it when present; an unnamed member shows the number in the
         * name field. Row clicks open member options only in edit mode, using the position
         * captured at bind time.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            final Member member = mMemberList.get(position);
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
            String imageUri = member.getProfilePicUri();
            memberViewHolder.memberLetter.setVisibility(View.VISIBLE);
            GroupUtility.setContactLetter(memberViewHolder.memberLetter, member.getName());


            memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditeable)
                        showMemberOption(member, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }


        private class MemberViewHolder extends RecyclerView.ViewHolder {
            TextView name, phoneNumber, memberLetter;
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

    /**
     * The three add buttons pass the current member count and use request codes 11, 12 and 13,
     * which onActivityResult matches to their list extras.
     */
    @OnClick(R.id.addFromcontacts)
    public void addFromContact() {
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, 11);

    }

    @OnClick(R.id.addFromGroup)
    public void addFromGroup() {
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, 12);
    }

    @OnClick(R.id.addNumber)
    public void addAddNumber() {
        Intent intent = new Intent(this, AddNumberActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, 13);
    }

    /**
     * Appends incoming members whose number does not already appear in mMemberList, comparing
     * strings exactly, and records each one in the diff lists. An incoming member with an empty
     * number is skipped whenever mMemberList has at least one entry. Example: existing A and B,
     * incoming B and C, appends only C.
     */
    private void checkForDuplicate(List<Member> memebrList) {
        List<Member> uniqueMemebrList = new ArrayList<>();
        for (int i = 0; i < memebrList.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < mMemberList.size(); j++) {
                if (!TextUtils.isEmpty(memebrList.get(i).getPhoneNumber())) {
                    if (memebrList.get(i).getPhoneNumber().equals(mMemberList.get(j).getPhoneNumber())) {
                        isFound = true;
                        break;
                    }
                } else {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                uniqueMemebrList.add(memebrList.get(i));
                updateNewMemberAddedList(memebrList.get(i));
            }

        }
        if (uniqueMemebrList.size() > 0) {
            mMemberList.addAll(uniqueMemebrList);
            mIsMembersChanged = true;
        }

    }

    /**
     * Builds the per-member dialog. Call dials the number. Change number appears only when the
     * member has more than one extra number, and Add to contact only for members of type NUMBER.
     * Remove asks for confirmation, then records the member in the diff lists and removes the
     * entry at the bound position.
     */
    private void showMemberOption(final Member member, final int postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memeber_option);

        TextView memeberName = dialog.findViewById(R.id.memeberName);
        if (!TextUtils.isEmpty(member.getName())) {
            memeberName.setText(member.getName());
        } else {
            memeberName.setText(member.getPhoneNumber());
        }


        dialog.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupUtility.callNumber(member.getPhoneNumber(), SchedulePickUpDetailActivity.this);
            }
        });
        if (member.getExtraPhoneNumber().size() > 1)
            dialog.findViewById(R.id.changeNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.changeNumber(member.getId(), member.getExtraPhoneNumber(), member.getPhoneNumber(), SchedulePickUpDetailActivity.this);
                    // The flag is set as soon as a change is requested; this handler does not
                    // touch the member list itself.
                    mIsMembersChanged = true;
                }
            });
        else
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {
            dialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(), SchedulePickUpDetailActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);

        }
        dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AlertDialogUtils.showAlertWithOK1(SchedulePickUpDetailActivity.this, "Delete PhoneNumber", getResources().getString(R.string.you_need_delete_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateRemovedMemberAddedList(mMemberList.get(postion));
                        mMemberList.remove(postion);
                        mMemeberCount.setText(mMemberList.size() + "");
                        mMemberAdapter.notifyDataSetChanged();
                        mIsMembersChanged = true;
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
     * Works out the event window from the scheduled time: the end is the start plus the duration
     * in minutes, so 30 minutes adds 1,800,000 ms. A stored non-zero event id is deleted first, so
     * a reschedule replaces the entry instead of adding a second one. The new id is left in
     * mEvenetId for the caller to check.
     */
    private void addToCalender() {
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(mSchedulePickUp.getScheduleDateTime().getTimeInMillis() + mSchedulePickUp.getDuration() * 1000 * 60);
        Calendar startCal = Calendar.getInstance();
        long startTime = mSchedulePickUp.getScheduleDateTime().getTimeInMillis() - 0l * 1000 * 60;
        startCal.setTimeInMillis(startTime);
        if (mSchedulePickUp.getEvenetId() != null && mSchedulePickUp.getEvenetId() != 0l)
            CommonUtils.deleteScheduleCallToCalender(this, mSchedulePickUp.getEvenetId());
        mEvenetId = CommonUtils.pushScheduleCallToCalender(this, mSchedulePickUp.getConfName(), "", startCal, endCal);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the screen through updateUI, replacing the pickup and the member
        // list shown.
        updateUI(intent);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, home is opened first so that going back does
        // not leave the app.
        if (isTaskRoot())
            startActivity(new Intent(this, HomeActivity.class));
        super.onBackPressed();
    }

    /**
     * Keeps the added list as a net change. If the number is in the removed list, it is taken out
     * of there instead; otherwise the member is added. Example: removing A and then adding A back
     * leaves both lists as they were.
     */
    private void updateNewMemberAddedList(Member newMember) {
        boolean isFound = false;
        for (int i = 0; i < mMemberRemovedlist.size(); i++) {
            Member member = mMemberRemovedlist.get(i);

            if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                if (newMember.getPhoneNumber().equals(member.getPhoneNumber())) {
                    isFound = true;
                    mMemberRemovedlist.remove(i);
                    break;
                }
            }
        }
        if (!isFound) {
            mNewMemberAddedlist.add(newMember);


        }


    }

    /**
     * Counterpart of updateNewMemberAddedList. Removing a member added in this session cancels
     * that add; otherwise the member joins the removed list.
     */
    private void updateRemovedMemberAddedList(Member oldMember) {

        boolean isFound = false;
        for (int i = 0; i < mNewMemberAddedlist.size(); i++) {

            Member member = mNewMemberAddedlist.get(i);
            if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                if (oldMember.getPhoneNumber().equals(member.getPhoneNumber())) {
                    isFound = true;
                    mNewMemberAddedlist.remove(i);
                    break;
                }
            }

        }
        if (!isFound) {
            mMemberRemovedlist.add(oldMember);
        }

    }

    /**
     * Changes the old number to the new one in whichever diff list holds it, checking the added
     * list first. A member in neither list gets no diff entry here.
     */
    private void updateChangeNumberRemoveAddList(Member oldMember, String newNumber) {

        boolean isFound = false;
        for (int i = 0; i < mNewMemberAddedlist.size(); i++) {

            Member member = mNewMemberAddedlist.get(i);
            if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                if (oldMember.getPhoneNumber().equals(member.getPhoneNumber())) {
                    isFound = true;
                    mNewMemberAddedlist.get(i).setPhoneNumber(newNumber);
                    break;
                }
            }

        }
        if (!isFound) {

            for (int i = 0; i < mMemberRemovedlist.size(); i++) {

                Member member = mMemberRemovedlist.get(i);
                if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                    if (oldMember.getPhoneNumber().equals(member.getPhoneNumber())) {
                        isFound = true;
                        mMemberRemovedlist.get(i).setPhoneNumber(newNumber);
                        break;
                    }
                }

            }


        }

    }

    /**
     * Closes the screen after each completed action. As in onBackPressed, home is opened first
     * when this is the task root.
     */
    private void checkIfLastActivityBeforeFinish() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InstantPickupResponse instantPickupResponse) {
        // A -124 action on an instant-pickup answer shows the room alert for its alert type.
        if (instantPickupResponse.getResponseActionCode() == -124) {
            CommonUtils.showRoomAlertMessage(this, instantPickupResponse.getRoomAlertType());
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs when the user returns from the in-progress screen after a manual start, and closes
        // this screen instead of showing the old schedule.
        if (mCallStartedManually)
            checkIfLastActivityBeforeFinish();
    }

    /**
     * Returns true when both read and write calendar permissions are held, and on API levels below
     * 23. Otherwise it requests only the missing ones under code 4 and returns false, so the
     * caller rolls back and the user must toggle again. The context must be an Activity for the
     * cast.
     */
    public static boolean asCalenderPermission(Context context) {
        List<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_CALENDAR);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_CALENDAR);

            ActivityCompat.requestPermissions((Activity) context, permissions.toArray(new String[permissions.size()]), 4);
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScheduleEstimationInfo call) {
        // Fills in the duration and the participant count before showing the estimate; the count
        // is the members plus the call-me line, so four members give five. Confirming reconnects
        // and sends the reschedule.
        call.setDuration(mSchedulePickUp.getDuration());
        call.setNoOfParticipant(mSchedulePickUp.getMemberList().size()+1);
        AlertDialogUtils.dismissProgressDialog();
        AlertDialogUtils.showAlertScheduleEstimation(this, call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.showProgressDialog(SchedulePickUpDetailActivity.this, null, "Connecting to Server ...", false);
                SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                    @Override
                    public void onConnected(final Socket socket) {
                        if (SchedulePickUpDetailActivity.this == null) return;
                        SchedulePickUpDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendRescheduleCallRequest();
                            }
                        });
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ISDAllowStatus obj) {
        // Shows the international-number restriction message, whose text depends on whether the
        // profile is retail prepaid. Only for a retail profile does the dialog's button send code
        // 90 with the profile reference and the registration number.
        boolean isRetailProfile = false;
        if (mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
            isRetailProfile = true;
        }
        String errorMessage = isRetailProfile ? getResources().getString(R.string.ISD_allow_status_message_retail_proifle)
                : getResources().getString(R.string.ISD_allow_status_message);

        boolean finalIsRetailProfile = isRetailProfile;
        AlertDialogUtils.showInternationNumberErrorMessage(this, mSchedulePickUp.getProfile().getAccountType(), errorMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (finalIsRetailProfile) {
                            RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SchedulePickUpDetailActivity.this);
                            Intent intent = new Intent(SchedulePickUpDetailActivity.this, IOService.class);
                            intent.putExtra("code", (byte) 90);
                            intent.putExtra("key_profile_no", mSchedulePickUp.getProfile().getRefNo());
                            intent.putExtra("key_reg_no", registrationProfile.getRegNo());
                            startService(intent);
                        }
                    }
                }
                , isRetailProfile);
    }

}

/*
 * Runs the screen where the user builds a scheduled dial-out conference call and submits it to the
 * server. The user picks a date, time, duration, profile, call-me-on number, name, repeat rule and
 * member list. Each choice is copied into the shared mSchedulePickUp, and mBeginTime holds the
 * chosen start. On submit the form is validated, the socket is reconnected and an IOService
 * request is started. Prepaid profiles get a cost estimate first. Replies arrive as EventBus
 * events on the main thread: success stores the call, sets a local alarm and maybe a calendar
 * event, then closes the screen. A date must be chosen before the time or repeat pickers open.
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
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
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
import com.dalmetro.multicall.instantCallPick.AddCallNameActivity;
import com.dalmetro.multicall.instantCallPick.CallMeOnListActivity;
import com.dalmetro.multicall.instantCallPick.InsufficientBalance;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RetailPaymentOptionResponse;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.io.model.SwitchToFreePlanResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.payment.PayOverDueAmountActivity;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.profile.RequestTopUpCallBack;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Server replies reach this activity only between onStart and onStop, because the EventBus
 * registration exists only in that window.
 */
public class CreateSchedulePickUpActivity extends BaseActivity {
    /**
     * Intent extra key holding a serializable Group; readGroupMembers takes its members, and its
     * profile when profiles are stored.
     */
    public static final String KEY_GROUP = "group";
    @BindView(R.id.selectDate)
    TextView mSelectDate;
    @BindView(R.id.selectTime)
    TextView mSelectTime;
    @BindView(R.id.callMe)
    TextView mCallMe;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.profileSize)
    TextView mProfileSize;
    @BindView(R.id.memeberCount)
    TextView mMemeberCount;
    @BindView(R.id.addToCalenderSwitch)
    SwitchCompat mAddToCalenderSwitch;
    @BindView(R.id.addAutoIntiateCall)
    SwitchCompat mAutoCall;
    @BindView(R.id.repeat)
    TextView mRepeat;
    /**
     * Starts empty. onCreate falls back to the "call_me_default" preference only if neither the
     * group nor the history extra filled it.
     */
    String mSelectedCallme = "";
    /**
     * Null until onCreate or a reader sets it. It may stay null when no default profile exists,
     * and createSchedulePickupCall then stops with the select-profile toast.
     */
    CallProfile mSelectedProfile;
    /**
     * The request object built up by every picker and sent to IOService under the
     * "scheduled_pickup" extra. It is also what gets stored locally after success.
     */
    SchedulePickUp mSchedulePickUp = new SchedulePickUp();
    @BindView(R.id.scheduleCallName)
    TextView mScheduleCallName;
    @BindView(R.id.memberView)
    RecyclerView mMemberView;
    @BindView(R.id.profile)
    TextView mProfile;
    private MemberAdapter mMemberAdapter;
    /**
     * Backs MemberAdapter directly, since the adapter reads this field on every bind. Every change
     * here must be followed by notifyDataSetChanged and a refresh of the member count label. The
     * call-me-on party is not in this list.
     */
    private List<Member> mMemberList = new ArrayList<>();
    /**
     * Start of the call. The date picker sets only year, month and day, and the time picker sets
     * hour, minute and second, so each keeps the other's part. It starts at the moment the
     * activity is created.
     */
    private Calendar mBeginTime = Calendar.getInstance();
    /**
     * Written only by addToCalender, as the start plus the duration in minutes, to give the
     * calendar event its end.
     */
    private Calendar mEndTime = Calendar.getInstance();
    /**
     * Duration in minutes, defaulting to 5. It is stored in the schedule as a byte, which keeps
     * only the low 8 bits, so a value above 127 becomes negative.
     */
    private int mDuration = 5;
    @BindView(R.id.scheduleCall)
    FullWidthFooterButton mScheduleCall;
    @BindView(R.id.lyMore)
    LinearLayout mLyMore;
    /**
     * Failure text looked up by the reason code of a schedule reply. Index 0 means success and is
     * never shown, so reasons 1 to 3 give the suffixes of the failure toast.
     */
    private String[] mReasons = {"No Errors.", "Schedule Already Exists.", "Conference Does Not Exists.",
            "Schedule Conflict."};
    /**
     * True only once the calendar switch is on and both calendar permissions are held. The success
     * handler checks the permissions again, because they may be granted after the switch was
     * flipped.
     */
    boolean mAddToCalendar = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Id returned when the call is pushed to the device calendar. It stays null when no event was
     * added, and it is saved into the stored schedule either way.
     */
    Long mEvenetId;
    /**
     * Day, zero-based month and year joined with dashes: day 5 with monthOfYear 2 gives "5-2-"
     * followed by the year. It is used only as a non-empty check in startIOService.
     */
    private String mSelectedDate;
    /**
     * Chosen time as 24-hour "HH:mm", for example "14:05". It stays empty until a valid time is
     * picked, and setTime uses that to choose between a rounded suggestion and the previous
     * choice.
     */
    private String mSelectedTime;
    /**
     * Unlocks the time picker and the repeat screen, both of which need a date in mBeginTime
     * first.
     */
    private boolean mIsDateSelected = false;
    /**
     * These two flags only pick which analytics event sendScheduleCallRequest logs. When both are
     * set, the group event wins.
     */
    private boolean isScheduleFromGroup = false;
    private boolean isScheduleFromHistory = false;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Order matters here: the group and history readers run before initMemberView, so the adapter
     * is created over the list they may have swapped in. History runs second, so its members
     * replace the group's when both extras are present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_schedule_pick_up);
        // The bound views are already used here, because the readers set the member count and
        // profile labels.
        readGroupMembers();
        readCallHistoryMembers();
        setTitle(getResources().getString(R.string.schedule_pickup_title));
        initMemberView();

        // Reached with an empty value only when neither the group nor the history reader set a
        // call-me-on number. The preference default may itself be empty, and startIOService then
        // asks for one.
        if (TextUtils.isEmpty(mSelectedCallme)) {
            String defaultCallMe = PreferenceManager.getInstance(this).getString("call_me_default", "");
            mSelectedCallme = defaultCallMe;
            mCallMe.setText(defaultCallMe);
            mSchedulePickUp.setCallMeOn(defaultCallMe);
        }

        // The default 5 minutes is copied into the schedule, so submitting without opening the
        // duration picker still sends a duration.
        mSchedulePickUp.setDuration((byte) mDuration);

        // A profile taken from a group or history is looked up again by its reference number,
        // which replaces it with the stored copy. That lookup can return null, leaving no profile
        // selected.
        if (mSelectedProfile == null) {
            mSelectedProfile = CommonUtils.getDefaultProfile(this);
        } else {
            mSelectedProfile = CommonUtils.getProfile(this, mSelectedProfile.getRefNo());
        }
        // When no profile is found, the labels keep their layout text and the schedule has no
        // profile until the user picks one.
        if (mSelectedProfile != null) {
            mProfile.setText(mSelectedProfile.getName());
            mProfileSize.setText("" + mSelectedProfile.getProfileSize());
            mSchedulePickUp.setProfile(mSelectedProfile);
        }

        // The listener is attached before the switch is checked below. If the checked state
        // changes, addToCalenderIfChecked(true) runs at once and may request calendar permissions
        // as the screen opens.
        mAddToCalenderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addToCalenderIfChecked(isChecked);
            }
        });
        // Both switches default to on: add to calendar, and auto-start, which startIOService turns
        // into start type 1.
        mAddToCalenderSwitch.setChecked(true);
        mAutoCall.setChecked(true);
        // The label comes from the schedule's own repeat text, and it is rewritten whenever the
        // repeat type or date changes.
        mRepeat.setText("Repeat - " + mSchedulePickUp.getRepeat());
        // The default name is the "schedule call" string followed by a stored counter. The counter
        // is increased only after a successful schedule, so a failed attempt keeps the same
        // default next time.
        mSchedulePickUp.setConfName(getString(R.string.schedule_call) + CommonUtils.getSchedulNameCount(this));
        mScheduleCallName.setText(mSchedulePickUp.getConfName());
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
    }

    /**
     * Fills the form from a Group passed under KEY_GROUP. The group's member list replaces
     * mMemberList only when it has at least one member.
     */
    private void readGroupMembers() {
        if (getIntent().hasExtra(KEY_GROUP)) {
            Group group = (Group) getIntent().getSerializableExtra(KEY_GROUP);
            if (group != null) {

                isScheduleFromGroup = true;
                List<Member> memberList = group.getMemberList();
                // The list object is taken over as is, so later additions and removals act on the
                // list the Group returned.
                if (memberList != null && memberList.size() >= 1) {
                    mMemberList = memberList;
                    mMemeberCount.setText("" + mMemberList.size());
                }
                // The group's profile is used only when at least one profile is stored locally and
                // the group carries one. onCreate then reloads it by reference number.
                if (mSelectedProfile == null) {
                    if (StorageUtil.fetchProfileList(this).size() > 0 && group.getProfile() != null) {
                        mSelectedProfile = group.getProfile();
                        mProfile.setText(mSelectedProfile.getName());
                        mProfileSize.setText("" + mSelectedProfile.getProfileSize());
                        mSchedulePickUp.setProfile(mSelectedProfile);
                    }
                }

            }
        }
    }

    /**
     * Adds the call to the device calendar after the server accepts it. The end time is the start
     * plus the duration: a 30-minute call ends 30 × 60,000 = 1,800,000 ms after it begins.
     */
    private void addToCalender() {
        // getDuration is multiplied as an int, so the byte duration is widened before the
        // millisecond arithmetic.
        mEndTime.setTimeInMillis(mBeginTime.getTimeInMillis() + mSchedulePickUp.getDuration() * 1000 * 60);

        Calendar tempCal = Calendar.getInstance();
        // tempCal is a separate Calendar holding the start time unchanged, so the calendar helper
        // gets its own object rather than mBeginTime.
        tempCal.setTimeInMillis(mBeginTime.getTimeInMillis() - 0);
        // An earlier event id on the schedule is deleted first, so pushing again does not leave
        // two events for one call.
        if (mSchedulePickUp.getEvenetId() != null && mSchedulePickUp.getEvenetId() != 0L) {
            CommonUtils.deleteScheduleCallToCalender(this, mSchedulePickUp.getEvenetId());
        }
        mEvenetId = CommonUtils.pushScheduleCallToCalender(this, mSchedulePickUp.getConfName(), "", tempCal, mEndTime);
    }


    /**
     * A vertical list with dividers, one row per member, all driven by MemberAdapter.
     */
    private void initMemberView() {
        mMemberAdapter = new MemberAdapter();

        mMemberView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMemberView.setLayoutManager(new LinearLayoutManager(this));
        mMemberView.setAdapter(mMemberAdapter);
    }

    /**
     * Opens the name editor seeded with the current name under "call_namae". The edited name
     * returns under the same key in onActivityResult with request code 19.
     */
    @OnClick(R.id.scheduleCallName)
    public void addGroupName() {
        String groupName = "";
        if (!TextUtils.isEmpty(this.mSchedulePickUp.getConfName())) {
            groupName = this.mSchedulePickUp.getConfName();
        }
        Intent intent = new Intent(this, AddCallNameActivity.class);
        intent.putExtra("call_namae", groupName);
        startActivityForResult(intent, 19);
    }

    /**
     * The chosen minutes come back as "mDuration" under request code 21.
     */
    @OnClick(R.id.duration)
    public void addDuration() {
        Intent intent = new Intent(this, AddCallDurationActivity.class);
        startActivityForResult(intent, 21);
    }

    /**
     * The current profile is passed so the list can show it. The choice returns as JSON under
     * "profile" with request code 14.
     */
    @OnClick(R.id.profile)
    public void selectedProfile() {
        Intent intent = new Intent(this, ProfileListActivity.class);
        if (mSelectedProfile != null) {
            intent.putExtra("profile", mSelectedProfile);
        }
        startActivityForResult(intent, 14);
    }


    /**
     * The current number is passed under "call_me_on", and the choice returns under the same key
     * with request code 16.
     */
    @OnClick(R.id.callMe)
    public void selectedCallme() {
        Intent intent = new Intent(this, CallMeOnListActivity.class);
        intent.putExtra("call_me_on", mSelectedCallme);
        startActivityForResult(intent, 16);
    }


    /**
     * The repeat screen gets the schedule and mBeginTime, so it works from the chosen day. Its
     * TYPE, DATE and CALENDAR results come back under request code 20.
     */
    @OnClick(R.id.repeat)
    public void selectedRepeat() {
        if (mIsDateSelected) {
            Intent intent = new Intent(this, CallRepeatActivity.class);
            intent.putExtra("scheduled_pickup", mSchedulePickUp);
            intent.putExtra("key_calendar", mBeginTime);
            startActivityForResult(intent, 20);
        } else {
            CommonUtils.showToast(this, "Please select Date", Toast.LENGTH_SHORT);
        }
    }


    /**
     * Tapped directly or from the back dialog. It runs the checks that can fail without the
     * network, then sets the start on the schedule and hands over to startIOService, which checks
     * the rest. Each failed check shows a message and stops.
     */
    @OnClick(R.id.scheduleCall)
    public void createSchedulePickupCall() {
        // The stored copy is reloaded because the profile size may have changed since the profile
        // was picked. A null result, including no selection, stops here.
        mSchedulePickUp.setProfile(mSelectedProfile);
        // reload the stored profile to get its current profile size
        CallProfile callProfile = mSelectedProfile == null ? null : StorageUtil.getProfile(this, mSelectedProfile.getRefNo());
        if (callProfile == null) {
            AlertDialogUtils.showToast(this, getString(R.string.select_profile));
            return;
        }
        mSchedulePickUp.setProfile(callProfile);
        mProfileSize.setText("" + callProfile.getProfileSize());
        // The count includes the call-me-on party: 4 members are checked as 5 lines against the
        // profile size.
        if (!CommonUtils.checkForprofileSize(mMemberList.size() + 1, mSchedulePickUp.getProfile(), this, true, true)) {
            return;
        }

        // With ISD disabled on the profile, any international number among the members or the
        // call-me-on number stops the attempt. No message is shown here.
        if (mSchedulePickUp.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
            if (CommonUtils.isInternationalNumberExistsInList(mMemberList, mSchedulePickUp.getCallMe(),
                    mSchedulePickUp.getProfile().getRefNo(), this, mSchedulePickUp.getProfile().getAccountType())) {
                return;
            }
        }

        // The start must be at least 5 minutes (300,000 ms) after now at the moment of the tap. A
        // start 4 minutes ahead is rejected with the future-time toast.
        long beginTime = mBeginTime.getTimeInMillis();
        long currentime = System.currentTimeMillis();
        // The date and time labels still read the "select" string until a picker has set them, so
        // label text is the check for an unset value.
        if (mSelectDate.getText().equals(getString(R.string.select))) {
            CommonUtils.showToast(this, getString(R.string.Please_select_Start_Date), Toast.LENGTH_SHORT);
        } else if (mSelectTime.getText().equals(getString(R.string.select))) {
            CommonUtils.showToast(this, getString(R.string.Please_select_Start_Time), Toast.LENGTH_SHORT);
        } else if (CommonUtils.isDuplicateMember(mMemberList, mCallMe.getText().toString())) {
            CommonUtils.showToast(this, getString(R.string.confreelist_cant_have_callmeon), Toast.LENGTH_SHORT);

        } else if (beginTime < (currentime + (5 * 60 * 1000))) {
            CommonUtils.showToast(this, getString(R.string.Please_select_time_in_future), Toast.LENGTH_SHORT);
        } else if (!checkRepeatEndDateVaild()) {
            // For a repeating call, the end date must lie past the first period; see
            // checkRepeatEndDateVaild.
            CommonUtils.showToast(this, getString(R.string.Please_select_vaild_repeat_end_Date), Toast.LENGTH_SHORT);

        } else {
            // The schedule gets the start only once every check has passed.
            mSchedulePickUp.setScheduleDateTime(mBeginTime);
            startIOService();
        }
    }

    /**
     * The current count is passed so the contact picker knows how many members are already
     * present. Picked contacts return as JSON under request code 11.
     */
    @OnClick(R.id.addFromContact)
    public void addFromContact() {
        Intent intent = new Intent(this, ContactListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, 11);
    }

    /**
     * Members of a chosen group return as JSON under "member_list" with request code 12.
     */
    @OnClick(R.id.addFromGroup)
    public void addFromGroup() {
        Intent intent = new Intent(this, GroupListActivity.class);
        intent.putExtra("group_memeber_size", mMemberList.size());
        startActivityForResult(intent, 12);
    }

    /**
     * Typed numbers return as JSON under "number_list" with request code 13.
     */
    @OnClick(R.id.addAddNumber)
    public void addAddNumber() {
        Intent intent = new Intent(this, AddNumberActivity.class);
        startActivityForResult(intent, 13);
    }

    /**
     * Opens a date picker at the current start date. The minimum date is one second before now, so
     * today can still be chosen.
     */
    @OnClick(R.id.selectDate)
    public void setDate() {
        // current is the same object as mBeginTime, not a copy, so the year shift below briefly
        // moves the start itself.
        Calendar current = mBeginTime;
        if (current == null) {
            current = Calendar.getInstance();
        }
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Marks the date as chosen, which unlocks the time picker and the repeat screen.
                mIsDateSelected = true;
                String shortMonth = getMonth(monthOfYear);
                String strDay = dayOfMonth + "";
                // A one-digit day is padded, so 7 shows as "07", followed by the short month name
                // and the year.
                if (strDay.length() == 1) strDay = "0" + strDay;

                String sret = strDay + " " + shortMonth + " " + year;
                mSelectDate.setText(sret);
                // monthOfYear is zero-based and is stored without adding one.
                mSelectedDate = dayOfMonth + "-" + monthOfYear + "-" + year;
                // Only the day is replaced. A time picked earlier stays on mBeginTime, and the
                // 5-minute check on submit catches a start that is now too soon.
                mBeginTime.set(year, monthOfYear, dayOfMonth);
                mSchedulePickUp.setScheduleDate(sret);

                // change repeat type if changed selected day
                mSchedulePickUp.setRepeatType(0);
                // The repeat type and end date are cleared so a rule made for the old day does not
                // carry over.
                mSchedulePickUp.setRepeatDate("");
                mRepeat.setText("Repeat - " + mSchedulePickUp.getRepeat());

            }
        }, year, month, day);
        // Passing one second before now as the minimum keeps today selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        // max allowed date is one year ahead of the current selection
        Calendar calendar = current;
        // Moving mBeginTime a year ahead gives the upper bound, and the matching subtraction
        // restores it before the dialog shows. No listener runs while it is shifted.
        calendar.add(Calendar.YEAR, 1);
        long maxDate = calendar.getTimeInMillis() * 1L;
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        calendar.add(Calendar.YEAR, -1);

        datePickerDialog.show();


    }

    /**
     * Returns the short name of a zero-based month. It formats the full month name in the default
     * locale and shortens it with getShortMonthName.
     */
    private String getMonth(int month) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        // Day 2 exists in every month, so setting it never rolls into the next month. The year
        // only has to be some fixed value.
        cal.set(2018, month, 2);
        return CommonUtils.getShortMonthName(month_date.format(cal.getTime()));
    }

    /**
     * Opens a 12-hour time picker in 5-minute steps, but only after a date is chosen. A picked
     * time is accepted only if it lies in the future on the chosen day.
     */
    @OnClick(R.id.selectTime)
    public void setTime() {
        if (mIsDateSelected) {
            // The first suggestion starts from now plus 5 minutes before rounding.
            Calendar currentime = Calendar.getInstance();
            currentime.setTimeInMillis(currentime.getTimeInMillis() + (5 * 60 * 1000));
            int hour = currentime.get(Calendar.HOUR_OF_DAY);
            int minute1 = currentime.get(Calendar.MINUTE);
            // Rounds the suggested time up to the next multiple of five minutes after now + 5 min.
            // Example: now 10:02 becomes 10:07; 7 % 5 = 2, so 3 minutes are added, giving 10:10.
            // When the minute is already a multiple of five, five are added (10:05 gives 10:10), so
            // the time stays five minutes ahead once the seconds are dropped. minute1 is reused
            // here as the number of minutes to add.
            int ret = minute1 % 5;
            minute1 = (5 - ret);
            currentime.setTimeInMillis(currentime.getTimeInMillis() + (minute1 * 60 * 1000));

            // Both branches below set hour and min again. The picker opens at the rounded
            // suggestion the first time and at the previously accepted time afterwards.
            int min = currentime.get(Calendar.MINUTE);
            // mSelectedTime is empty until a time has been accepted.
            if (TextUtils.isEmpty(mSelectedTime)) {
                hour = currentime.get(Calendar.HOUR_OF_DAY);
                min = currentime.get(Calendar.MINUTE);

            } else {
                hour = mBeginTime.get(Calendar.HOUR_OF_DAY);
                min = mBeginTime.get(Calendar.MINUTE);
            }

            TimePickerDialog timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.time
                    .TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                    // The helper judges the picked hour and minute against now using the day in
                    // mBeginTime. A rejected time leaves mBeginTime and the labels unchanged.
                    boolean timeisgrateerthancurrent = CommonUtils.isSelectedTimeGreaterThanCurrent(mBeginTime, hourOfDay, minute);
                    if (timeisgrateerthancurrent) {
                        mBeginTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        mBeginTime.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed so the start falls on a whole minute. Milliseconds
                        // are left as they were.
                        mBeginTime.set(Calendar.SECOND, 0);
                        mSelectedTime = CommonUtils.getDoubleDigit(hourOfDay) + ":" + CommonUtils.getDoubleDigit(minute);

                        // Conversion to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23
                        // lose 12 and become PM, and 1 to 11 are AM. So 15:05 shows as "03 : 05
                        // PM".
                        String am_pm = "PM";
                        if (hourOfDay == 0) {
                            hourOfDay += 12;
                            am_pm = "AM";
                        } else if (hourOfDay == 12) {
                            am_pm = "PM";
                        } else if (hourOfDay > 12) {
                            hourOfDay -= 12;
                            am_pm = "PM";
                        } else {
                            am_pm = "AM";
                        }
                        mSelectTime.setText(pad(hourOfDay) + " : " + pad(minute) + " " + am_pm);
                        mSchedulePickUp.setScheduleTime(mSelectedTime);
                    } else {
                        CommonUtils.showToast(CreateSchedulePickUpActivity.this, "Please select time in future", Toast.LENGTH_SHORT);
                    }
                }
            }, hour, min, false);
            // 5 minute steps in the minute picker
            timePickerDialog.setTimeInterval(1, 5);
            timePickerDialog.show(getSupportFragmentManager(), "Time Picker");

        } else {
            CommonUtils.showToast(this, "Please select Date", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Pads to two digits: 7 gives "07", and 10 or more is returned as is.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }


    /**
     * Only RESULT_OK results are used, and data is read without a null check. Each request code
     * matches the picker that was started: 11 contacts, 12 groups, 13 typed numbers, 14 profile,
     * 16 call-me-on, 18 changed number, 19 name, 20 repeat, 21 duration.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 11:
                    if (data.hasExtra("contact_list")) {
                        String json = data.getStringExtra("contact_list");
                        // Gson rebuilds the member list from the JSON string using a TypeToken for
                        // List<Member>.
                        List<Member> memberList = new Gson().fromJson(json, new TypeToken<List<Member>>() {
                        }.getType());
                        // Only contact numbers are reduced to digits with a leading plus before
                        // the duplicate check. Group and typed numbers are compared as they
                        // arrive.
                        memberList = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(memberList);
                        // Merges without duplicates and within the member limit. The adapter and
                        // count are refreshed even when nothing was added.
                        checkForDuplicate(memberList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText("" + mMemberList.size());
                    }
                    break;
                case 12:
                    if (data.hasExtra("member_list")) {
                        Intent mIntent = new Intent();
                        String json = data.getStringExtra("member_list");
                        List<Member> memberList = new Gson().fromJson(json, new TypeToken<List<Member>>() {
                        }.getType());
                        checkForDuplicate(memberList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText("" + mMemberList.size());
                    }
                    break;
                case 13:
                    if (data.hasExtra("number_list")) {
                        Intent mIntent = new Intent();
                        String json = data.getStringExtra("number_list");
                        List<Member> memberList = new Gson().fromJson(json, new TypeToken<List<Member>>() {
                        }.getType());
                        checkForDuplicate(memberList);
                        mMemberAdapter.notifyDataSetChanged();
                        mMemeberCount.setText("" + mMemberList.size());
                    }
                    break;
                case 14:
                    if (data.hasExtra("profile")) {
                        String json = data.getStringExtra("profile");
                        // The profile arrives as JSON and replaces the selection, with its name
                        // and size shown right away.
                        mSelectedProfile = new Gson().fromJson(json, CallProfile.class);
                        mProfile.setText(mSelectedProfile.getName());
                        mProfileSize.setText("" + mSelectedProfile.getProfileSize());
                        mSchedulePickUp.setProfile(mSelectedProfile);
                    }
                    break;
                case 19:
                    if (data.hasExtra("call_namae")) {
                        String name = data.getStringExtra("call_namae");
                        mScheduleCallName.setText(name);
                        mSchedulePickUp.setConfName(name);
                    }
                    break;
                case 16:
                    if (data.hasExtra("call_me_on")) {
                        String name = data.getStringExtra("call_me_on");
                        mSelectedCallme = name;
                        mCallMe.setText(mSelectedCallme);
                        mSchedulePickUp.setCallMeOn(mSelectedCallme);
                    }
                    break;
                case 18:
                    // Changes the number of the member whose id matches "memeber_id". A number
                    // already present anywhere in the list is refused with a toast.
                    long id = data.getLongExtra("memeber_id", 0);
                    String number = CommonUtils.retainOnlyDigitsInNumberWithPlusBegin(data.getStringExtra("phone_number"));
                    if (CommonUtils.isDuplicateMember(mMemberList, number)) {
                        AlertDialogUtils.showToast(this, getString(R.string.Phone_number_already_added));
                    } else {
                        // Only the first member with that id is changed. With no match the list
                        // stays as it was.
                        for (int i = 0; i < mMemberList.size(); i++) {
                            if (mMemberList.get(i).getId() == id) {
                                mMemberList.get(i).setPhoneNumber(number);
                                break;
                            }
                        }
                        mMemberAdapter.notifyDataSetChanged();
                    }
                    break;
                case 21:
                    if (data.hasExtra("mDuration")) {
                        // The default of 0 is never used, because hasExtra was checked first.
                        int duration = data.getIntExtra("mDuration", 0);
                        mDuration = duration;
                        mDurationView.setText(duration + " minutes");
                        mSchedulePickUp.setDuration((byte) mDuration);
                    }
                    break;
                case 20:
                    // Both TYPE and DATE must be present. The CALENDAR extra becomes the end date
                    // that checkRepeatEndDateVaild compares with.
                    if (data.hasExtra("TYPE") && data.hasExtra("DATE")) {
                        Logger.d("**** type = " + data.getIntExtra("TYPE", 0));
                        Logger.d("**** date = " + data.getStringExtra("DATE"));
                        mSchedulePickUp.setRepeatType(data.getIntExtra("TYPE", 0));
                        mSchedulePickUp.setRepeatDate(data.getStringExtra("DATE"));
                        mSchedulePickUp.setRepeatEndDateCalendar((Calendar) data.getSerializableExtra("CALENDAR"));
                        mRepeat.setText("Repeat - " + mSchedulePickUp.getRepeat());
                    }
                    break;
            }
        }
    }

    /**
     * Adds the incoming members whose numbers are not yet in mMemberList. Each incoming number is
     * compared only with members already present, not with the other incoming ones.
     */
    private void checkForDuplicate(List<Member> memberList) {
        List<Member> finalList = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            if (CommonUtils.isDuplicateMember(mMemberList, memberList.get(i).getPhoneNumber())) {
            } else {
                finalList.add(memberList.get(i));
            }
        }
        // All or nothing: if the new total passes Constants.MAXIMUM_GROUP_MEMBER, none are added.
        // With 20 members and 6 new ones, the batch goes in only if 26 is within the limit.
        if (mMemberList.size() + finalList.size() > Constants.MAXIMUM_GROUP_MEMBER) {
            AlertDialogUtils.showToast(this, getString(R.string.Maximum_number_of_members_can_be_only) + "24");
        } else {
            mMemberList.addAll(finalList);
        }
    }


    /**
     * Runs the remaining checks, copies the on-screen values into the schedule and connects a
     * fresh socket. Once connected, prepaid profiles are sent for an estimate and all others are
     * scheduled at once. Each check shows its own message on failure.
     */
    private void startIOService() {
        String name = mScheduleCallName.getText().toString();
        if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase(getString(R.string.add_call_name))) {
            if (!TextUtils.isEmpty(mSelectedDate) && !mSelectDate.equals("select")) {
                if (!TextUtils.isEmpty(mSelectedTime) && !mSelectTime.equals("select")) {
                    // This condition comes down to a selected profile with a non-empty name.
                    if (mSelectedProfile != null && (mSelectedProfile == null || !TextUtils.isEmpty(mSelectedProfile.getName()))) {
                        if (TextUtils.isEmpty(mCallMe.getText())) {
                            AlertDialogUtils.showToast(this, getString(R.string.select_call_me_on));
                        } else if (mMemberList == null || (mMemberList != null && mMemberList.size() < 1)) {
                            AlertDialogUtils.showToast(this, getString(R.string.select_min_1_members));
                        } else {
                            // Nothing is copied into the schedule while offline, so a later
                            // attempt starts from the on-screen values again.
                            if (NetworkUtils.isOnline(this)) {
                                mSchedulePickUp.setMemberList(mMemberList);
                                mSchedulePickUp.setConfName(mScheduleCallName.getText().toString());
                                String callMeOn = mCallMe.getText().toString();
                                mSchedulePickUp.setCallMeOn(callMeOn);
                                mSchedulePickUp.setScheduleDate(mSelectDate.getText().toString());
                                mSchedulePickUp.setScheduleTime(mSelectedTime);
                                mSchedulePickUp.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP);
                                // Start type 1 when auto-start is on, 2 when it is off.
                                mSchedulePickUp.setStartType(mAutoCall.isChecked() ? (byte) 1 : (byte) 2);
                                mSchedulePickUp.setAddToCalendar(mAddToCalenderSwitch.isChecked());
                                //checking schedule  call restrictions
                                if (!CommonUtils.canProfileScheduleCall(mSchedulePickUp.getProfile().getFacilityElementValue())) {
                                    // When the profile's facility value does not allow scheduling,
                                    // the restriction dialog ends the attempt. Its button only
                                    // sends an error report through sendScheduleErrorRequest.
                                    AlertDialogUtils.showScheduleCallRestriction(this,
                                            mSchedulePickUp.getProfile().getAccountType(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sendScheduleErrorRequest(mSchedulePickUp.getProfile());
                                                }
                                            });
                                    return;
                                }

                                try {
                                    // The shared socket is closed before connecting so the request
                                    // goes over a new connection. A close failure is only printed.
                                    if (SocketCommunicator.mSocket != null) {
                                        SocketCommunicator.mSocket.close();
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }

                                // The progress text matches the path taken: prepaid account types
                                // are estimated before scheduling.
                                if (mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.CORPORATE_PREPIAD ||
                                        mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
                                    AlertDialogUtils.showProgressDialog(this, null, "Estimating...", false);
                                } else {
                                    AlertDialogUtils.showProgressDialog(this, null, "Scheduling...", false);
                                }

                                // The connection callback may arrive on another thread, so all
                                // dialog, toast and service work is posted to the UI thread.
                                SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                                    @Override
                                    public void onConnected(Socket socket) {
                                        if (CreateSchedulePickUpActivity.this == null) {
                                            return;
                                        }

                                        CreateSchedulePickUpActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialogUtils.dismissProgressDialog();

                                                // The network is checked again after connecting, and
                                                // a null socket means the connection failed. Both
                                                // cases show the same toast.
                                                if (NetworkUtils.isOnline(CreateSchedulePickUpActivity.this)) {
                                                    if (socket != null) {
                                                        if (mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.CORPORATE_PREPIAD ||
                                                                mSchedulePickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
                                                            sendScheduleEstimationRequest();
                                                        } else {
                                                            sendScheduleCallRequest();
                                                        }
                                                    } else {
                                                        Toast.makeText(CreateSchedulePickUpActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(CreateSchedulePickUpActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                AlertDialogUtils.showToast(this, getString(R.string.no_network_connection));
                            }
                        }
                    } else {
                        AlertDialogUtils.showToast(this, getString(R.string.select_profile));
                    }
                } else {
                    AlertDialogUtils.showToast(this, getString(R.string.select_time));
                }
            } else {
                AlertDialogUtils.showToast(this, getString(R.string.select_date));
            }
        } else {
            AlertDialogUtils.showToast(this, getString(R.string.enter_name));
        }
    }

    /**
     * Starts IOService with code 82, the registration profile, the call profile and
     * ERROR_CODE_SCHEDULE.
     */
    private void sendScheduleErrorRequest(CallProfile callProfile) {
        RegistrationProfile profile = RegistrationUtil.getRegProfile(CreateSchedulePickUpActivity.this);
        Intent intent = new Intent(CreateSchedulePickUpActivity.this, IOService.class);
        intent.putExtra("code", (byte) 82);
        intent.putExtra("call_profile", callProfile);
        intent.putExtra("profile", profile);
        intent.putExtra("error_code", Constants.ERROR_CODE_SCHEDULE);
        startService(intent);
    }

    /**
     * Starts IOService with code 76 and the schedule. The reply comes back as a
     * ScheduleEstimationInfo event.
     */
    private void sendScheduleEstimationRequest() {
        Intent intent = new Intent(CreateSchedulePickUpActivity.this, IOService.class);
        intent.putExtra("code", (byte) 76);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
        AlertDialogUtils.showProgressDialog(this, null, "Estimating...", true);
    }


    /**
     * Sends the schedule to IOService with code 40. A failed send with that action code is
     * reported through the BaseResponse handler, and a success through the SchedulePickupResponse
     * handler.
     */
    private void sendScheduleCallRequest() {
        // A repeating call gets the next app GUID and is stored locally before the request goes
        // out. The success path skips local storage for recurrent replies.
        if (isRepeatCall()) {
            int appGuid = CommonUtils.getNextAppGuid(this);
            mSchedulePickUp.setAppGuid(appGuid);
            StorageUtil.storeRecurrentCalls(this, mSchedulePickUp);
        }

        Intent intent = new Intent(CreateSchedulePickUpActivity.this, IOService.class);
        intent.putExtra("code", (byte) 40);
        intent.putExtra("scheduled_pickup", mSchedulePickUp);
        startService(intent);
        // Only one analytics event is logged: group first, then history, then a plain schedule.
        if (isScheduleFromGroup) {
            FirebaseAnalyticsUtils.logScheduleCallFromGroup(mFirebaseAnalytics);
        } else if (isScheduleFromHistory) {
            FirebaseAnalyticsUtils.logScheduleCallFromHistory(mFirebaseAnalytics);
        } else {
            FirebaseAnalyticsUtils.logSchedulePickup(mFirebaseAnalytics);
        }
        AlertDialogUtils.showProgressDialog(this, null, "Scheduling...", true);
    }

    /**
     * Turning the switch on with a permission missing requests it and returns, leaving both flags
     * false while the switch stays on. The success handler makes up for this if the permissions
     * arrive later.
     */
    private void addToCalenderIfChecked(boolean isChecked) {
        if (isChecked) {
            boolean asPermission = asCalenderPermission(CreateSchedulePickUpActivity.this);
            if (!asPermission) {
                return;
            }
            mAddToCalendar = true;
            mSchedulePickUp.setAddToCalendar(true);
        } else {
            mAddToCalendar = false;
            mSchedulePickUp.setAddToCalendar(false);
        }
    }

    private void removeFromCalener() {
    }

    /**
     * The reply is handled 2500 ms after delivery. The Handler is made on the main thread, so the
     * work also runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SchedulePickupResponse schedulePickupResponse) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SchedulePickupResponse response = schedulePickupResponse;
                if (response != null) {
                    // Action code -123 carries the schedule result, and its reason 0 means
                    // success.
                    if (response.getResponseActionCode() == -123) {
                        int reason = response.getReason();
                        // On success the server's reference number, access code and party PIN are
                        // copied into the schedule. The user is marked as chairperson.
                        if (reason == 0) {
                            mSchedulePickUp.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP);
                            mSchedulePickUp.setScheduleRefNo(response.getScheduleRefNo());
                            mSchedulePickUp.setUserTpe(Call.USER_TYPE.CHAIRPERSON);
                            mSchedulePickUp.setAccessCode(CommonUtils.getStringFromBytes(response.getAccessCode()));
                            mSchedulePickUp.setPartyPin(CommonUtils.getStringFromBytes(response.getPartyPin()));

                            // Recurrent calls skip the calendar, local storage and alarm here,
                            // since they were stored through storeRecurrentCalls before sending.
                            if (!response.isRecurrent()) {
                                // adding to calendar; the permission may have been granted after
                                // the switch was turned on
                                if (!mAddToCalendar && mAddToCalenderSwitch.isChecked()
                                        && ContextCompat.checkSelfPermission(CreateSchedulePickUpActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(CreateSchedulePickUpActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                                    mAddToCalendar = true;
                                }
                                // Without calendar use, the schedule is marked as not added.
                                if (!mAddToCalendar) {
                                    mSchedulePickUp.setAddToCalendar(false);
                                }
                                // If the calendar insert returns no id, the schedule is marked as
                                // not added even though the switch was on.
                                if (mAddToCalendar) {
                                    addToCalender();
                                    if (mEvenetId == null) {
                                        mSchedulePickUp.setAddToCalendar(false);
                                    } else {
                                        mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                                    }
                                }
                                mSchedulePickUp.setmEvenetId(mEvenetId);
                                // The alarm id is the reference number read as a little-endian
                                // int: bytes 01 00 00 00 give 1.
                                int alarmId = CommonUtils.bytesToIntLE(response.getScheduleRefNo());
                                mSchedulePickUp.setAlarmId(alarmId);
                                // The call is stored before the alarm is set, so the stored copy
                                // already holds the alarm id and event id.
                                StorageUtil.storeScheduledCall(CreateSchedulePickUpActivity.this, mSchedulePickUp);
                                LocalAlarmManager.addLocalAlarm(mSchedulePickUp, mBeginTime, CreateSchedulePickUpActivity.this);

                            }
                            AlertDialogUtils.dismissProgressDialog();
                            AlertDialogUtils.showToast(CreateSchedulePickUpActivity.this, "Scheduled Successfully.");
                            // The counter moves on so the next default name differs, then the
                            // screen closes.
                            CommonUtils.increaseSchedulNameCount(CreateSchedulePickUpActivity.this);
                            finish();
                        } else {
                            AlertDialogUtils.dismissProgressDialog();
                            // A reason from 1 to 3 picks the text appended to the failure toast.
                            String reason_string = mReasons[reason];
                            AlertDialogUtils.showToast(CreateSchedulePickUpActivity.this, "Failed to Schedule Dial-Out Call. " + reason_string);
                        }
                    } else if (response.getResponseActionCode() == -111) {
                        // For action code -111, the failure toast shows only when the reference
                        // number is four zero bytes. Otherwise the progress dialog is left as it
                        // is.
                        if (Arrays.equals(response.getScheduleRefNo(), new byte[4])) {
                            AlertDialogUtils.dismissProgressDialog();
                            AlertDialogUtils.showToast(CreateSchedulePickUpActivity.this, "Failed to Schedule Dial-Out Call");
                        }
                    }
                } else {
                    // A null reply is treated as a failure.
                    AlertDialogUtils.dismissProgressDialog();
                    AlertDialogUtils.showToast(CreateSchedulePickUpActivity.this, "Failed to Schedule Dial-Out Call");
                }
            }
        }, 2500);
    }

    /**
     * Registering here and unregistering in onStop keeps the subscriptions tied to the visible
     * lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering after super.onStop means delivery stops once the screen is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns true when calendar read and write are both usable. Otherwise it requests only the
     * missing ones with request code 4 and returns false. The context must be an Activity, because
     * it is cast to one for the request.
     */
    public static boolean asCalenderPermission(Context mContext) {
        List<String> addRequiredPermissin = new ArrayList<>();

        // Before API 23, permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            addRequiredPermissin.add(Manifest.permission.READ_CALENDAR);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            addRequiredPermissin.add(Manifest.permission.WRITE_CALENDAR);
        }

        // Returning false tells the caller to stop, because the user has not answered the request
        // yet.
        ActivityCompat.requestPermissions((Activity) mContext, addRequiredPermissin.toArray(new String[addRequiredPermissin.size()]), 4);
        return false;
    }

    /**
     * Shows one row for each entry of the outer mMemberList. It reads that field directly, so the
     * count and rows follow every change once notifyDataSetChanged is called.
     */
    private class MemberAdapter extends RecyclerView.Adapter {

        ImageLoader imageLoader;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, parent, false);
            return new MemberViewHolder(view);
        }

        /**
         * Both text views are hidden first because rows are recycled. The name shows with the
         * number below it, or the number alone sits in the name view when there is no name.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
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
            // The photo view stays hidden, and the letter avatar made from the member's name is
            // always shown.
            memberViewHolder.memberImagView.setVisibility(View.GONE);
            memberViewHolder.memberLetter.setVisibility(View.GONE);
            member.getProfilePicUri();
            memberViewHolder.memberLetter.setVisibility(View.VISIBLE);
            GroupUtility.setContactLetter(memberViewHolder.memberLetter, member.getName());
            // The position is captured at bind time. The remove option deletes by that index,
            // which holds only while every list change is followed by notifyDataSetChanged.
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
         * Caches the row's four views so binding does not look them up again.
         */
        private class MemberViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView phoneNumber;
            TextView memberLetter;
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
     * Shows a per-member dialog titled with the name, or with the number when there is no name.
     * The options are call, change number, add to contacts and remove.
     */
    private void showMemberOption(final Member member, final int position) {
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
                GroupUtility.callNumber(member.getPhoneNumber(), CreateSchedulePickUpActivity.this);
            }
        });

        // Change number is offered only when the member has more than one extra number.
        if (member.getExtraPhoneNumber().size() > 1) {
            dialog.findViewById(R.id.changeNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.changeNumber(member.getId(), member.getExtraPhoneNumber(),
                            member.getPhoneNumber(), CreateSchedulePickUpActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
        }

        // Add to contacts is offered only for members entered as plain numbers.
        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {
            dialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(),
                            CreateSchedulePickUpActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
        }

        // Removal asks for confirmation first, and cancelling does nothing.
        dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AlertDialogUtils.showAlertWithOK1(CreateSchedulePickUpActivity.this, "Delete PhoneNumber",
                        CreateSchedulePickUpActivity.this.getResources().getString(R.string.you_need_delete_phone),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes by the bound position, then refreshes the count and the
                                // rows.
                                mMemberList.remove(position);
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
     * Repeat type 0 means a one-off call, and any other value counts as repeating.
     */
    private boolean isRepeatCall() {
        return mSchedulePickUp.getRepeatType() != 0;
    }

    /**
     * Fills the form from a CallHistory extra. Its members replace the list only when there is at
     * least one, and its chairperson number becomes call-me-on when none is set.
     */
    private void readCallHistoryMembers() {
        if (getIntent().hasExtra("call_history")) {
            CallHistory callHistory = (CallHistory) getIntent().getSerializableExtra("call_history");
            if (callHistory != null) {

                isScheduleFromHistory = true;
                List<Member> memberList = callHistory.getMemberList();
                if (memberList != null && memberList.size() >= 1) {
                    mMemberList = memberList;
                    mMemeberCount.setText("" + mMemberList.size());
                }
                // A profile already taken from a group is kept. Otherwise the history's profile is
                // looked up in storage by reference number, which may find nothing.
                if (mSelectedProfile == null) {

                    // callHistory.getProfile() is used without a null check.
                    mSelectedProfile = StorageUtil.getProfile(this, callHistory.getProfile().getRefNo());
                    if (mSelectedProfile != null) {
                        mProfile.setText(mSelectedProfile.getName());
                        mProfileSize.setText("" + mSelectedProfile.getProfileSize());
                        mSchedulePickUp.setProfile(mSelectedProfile);
                    }

                }

                // The chairperson number is used only when members were found and no call-me-on
                // value exists yet.
                if(TextUtils.isEmpty(mSelectedCallme) && mMemberList.size() > 0){
                    mSelectedCallme = callHistory.getChairpersonNumber();
                    mCallMe.setText(mSelectedCallme);
                    mSchedulePickUp.setCallMeOn(mSelectedCallme);
                }
            }
        }
    }

    /**
     * A one-off call always passes. For a repeating call, the end date must be later than the
     * start day at midnight plus one period minus a day.
     */
    private boolean checkRepeatEndDateVaild() {
        if (mSchedulePickUp.getRepeatType() == 0) {
            return true;
        } else {

            // Hour, minute and second are cleared, but milliseconds are kept from the start time,
            // so the threshold is just after midnight.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mBeginTime.getTimeInMillis());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            Calendar selDate = mSchedulePickUp.getRepeatEndDateCalendar();
            // Daily adds 0 days, weekly adds 6, fortnightly adds 13, and monthly adds one month
            // less a day. Starting on day 10 weekly, the end must fall after midnight of day 16.
            // Other types leave the threshold at the start day's midnight.
            switch (mSchedulePickUp.getRepeatType()) {
                case 1:
                    cal.add(Calendar.DAY_OF_MONTH, 0);
                    break;
                case 2:
                    cal.add(Calendar.DAY_OF_MONTH, 6);
                    break;
                case 3:
                    cal.add(Calendar.DAY_OF_MONTH, 13);
                    break;
                case 4:
                    cal.add(Calendar.MONTH, 1);
                    cal.add(Calendar.DAY_OF_MONTH, -1);
                    break;
            }

            // Calendar.compareTo returns 1 only when the end date is strictly later, so an end
            // exactly at the threshold fails.
            int ret = selDate.compareTo(cal);
            if (ret >= 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only action code 40, the schedule request, is handled here. A false status closes the
     * progress dialog and shows the server error toast, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse baseResponse) {
        if (baseResponse.getResponseActionCode() == 40) {
            if (!baseResponse.getStatus()) {
                AlertDialogUtils.dismissProgressDialog();
                SocketCommunicator.getInstance().showServerErrorToast();
            }
        }
    }

    /**
     * Swaps the footer button for the options panel, changes the title and shows a done action
     * that hides the panel again.
     */
    @OnClick(R.id.lyMore)
    public void showMoreOptions() {
        mLyMore.setVisibility(View.VISIBLE);
        mScheduleCall.setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.more_options));
        showDone();
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoreOptions();
            }
        });

    }

    /**
     * Undoes showMoreOptions and clears the done listener.
     */
    public void hideMoreOptions() {
        mLyMore.setVisibility(View.GONE);
        mScheduleCall.setVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.schedule_pickup_title));
        hideDone();
        setDoneListener(null);
    }

    /**
     * onBackPressed uses this to decide whether back closes the panel or asks about leaving.
     */
    public boolean isMoreOptionsVisble() {
        return mLyMore.getVisibility() == View.VISIBLE;
    }

    /**
     * Back first closes the options panel if it is open. Otherwise it asks whether to save before
     * leaving.
     */
    @Override
    public void onBackPressed() {

        if (isMoreOptionsVisble()) {
            hideMoreOptions();
        } else {
            // The first listener leaves through the default back handling, and the second tries to
            // schedule with createSchedulePickupCall.
            AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.schedule_save_quit),
                    getString(R.string.cancel), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CreateSchedulePickUpActivity.super.onBackPressed();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createSchedulePickupCall();
                        }
                    });
        }
    }


    /**
     * Shows the prepaid estimate. Confirming reconnects and schedules directly, without another
     * estimate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScheduleEstimationInfo scheduleEstimationInfo) {
        // The reply is completed with the local duration and the participant count before it is
        // shown.
        scheduleEstimationInfo.setDuration(mSchedulePickUp.getDuration());
        // The count is the members plus the call-me-on party: 3 members give 4.
        scheduleEstimationInfo.setNoOfParticipant(mSchedulePickUp.getMemberList().size() + 1);
        AlertDialogUtils.dismissProgressDialog();
        AlertDialogUtils.showAlertScheduleEstimation(this, scheduleEstimationInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The socket is connected again on confirm, and the connection result is handled
                // on the UI thread as in startIOService.
                SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                    @Override
                    public void onConnected(Socket socket) {
                        if (CreateSchedulePickUpActivity.this == null) {
                            return;
                        }

                        CreateSchedulePickUpActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.dismissProgressDialog();

                                if (NetworkUtils.isOnline(CreateSchedulePickUpActivity.this)) {
                                    if (socket != null) {
                                        // The 5-minute and repeat-end checks run again because
                                        // time may have passed while the estimate was on screen.
                                        if (mBeginTime.getTimeInMillis() < (System.currentTimeMillis() + (5 * 60 * 1000))) {
                                            CommonUtils.showToast(CreateSchedulePickUpActivity.this,
                                                    getString(R.string.Please_select_time_in_future), Toast.LENGTH_SHORT);
                                        } else if (!checkRepeatEndDateVaild()) {
                                            CommonUtils.showToast(CreateSchedulePickUpActivity.this,
                                                    getString(R.string.Please_select_vaild_repeat_end_Date), Toast.LENGTH_SHORT);

                                        } else {
                                            mSchedulePickUp.setScheduleDateTime(mBeginTime);
                                            sendScheduleCallRequest();
                                        }
                                    } else {
                                        Toast.makeText(CreateSchedulePickUpActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(CreateSchedulePickUpActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Handles an insufficient-balance reply. It does nothing if the schedule has no profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InsufficientBalance insufficientBalance) {
        if (mSchedulePickUp == null) {
            return;
        }
        if (mSchedulePickUp.getProfile() == null) {
            return;
        }
        // The account type comes from mSelectedProfile, while the reference number comes from the
        // schedule's profile.
        if (mSelectedProfile.getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
            // retail accounts get the recharge options
            showRechargeOption(mSchedulePickUp.getProfile().getRefNo());
        } else {
            // Other account types get a dialog whose action, when online, opens a top-up request
            // form.
            AlertDialogUtils.showInsuffientBalanceDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSchedulePickUp == null) {
                        return;
                    }
                    if (mSchedulePickUp.getProfile() == null) {
                        return;
                    }
                    if (NetworkUtils.isOnline(CreateSchedulePickUpActivity.this)) {
                        AlertDialogUtils.showAlertRequestTopUp(CreateSchedulePickUpActivity.this,
                                new RequestTopUpCallBack() {
                                    @Override
                                    public void requestTopUp(String requestMessage) {
                                        RegistrationProfile profile = RegistrationUtil.getRegProfile(CreateSchedulePickUpActivity.this);
                                        Intent intent = new Intent(CreateSchedulePickUpActivity.this, IOService.class);
                                        intent.putExtra("profile", profile);
                                        // Starts IOService with code 80, the registration profile,
                                        // the profile reference number and the typed message.
                                        intent.putExtra("code", (byte) 80);
                                        intent.putExtra("profile_ref", mSchedulePickUp.getProfile().getRefNo());
                                        intent.putExtra("profile_top_up_message", requestMessage);
                                        startService(intent);
                                    }
                                });
                    }
                }
            });
        }
    }

    // Opens the pricing plan screen for the account
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse accountDetailsResponse) {
        // Passes the profile reference, account id and registration number from the reply.
        Intent intent = new Intent(this, PricingPlanActivity.class);
        intent.putExtra("profile_no", accountDetailsResponse.getProfRefNum());
        intent.putExtra("account_id", accountDetailsResponse.getAccountId());
        intent.putExtra("reg_no", accountDetailsResponse.getRegNum());
        startActivity(intent);
    }

    // show switch to free plan or pay overdue or no option
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RetailPaymentOptionResponse retailPaymentOptionResponse) {
        // SHOW_NO_OPTION matches but does nothing. Both other options use the schedule's profile
        // reference number.
        if (retailPaymentOptionResponse.getRetailPaymentOption()
                == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_SWTICH_TO_FREE_PLAN) {
            switchToFreePlan(mSchedulePickUp.getProfile().getRefNo());
        } else if (retailPaymentOptionResponse.getRetailPaymentOption()
                == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_PAY_OVERDUE) {
            payoverdueAmount(mSchedulePickUp.getProfile().getRefNo());
        } else if (retailPaymentOptionResponse.getRetailPaymentOption()
                == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_NO_OPTION) {
        }
    }

    /**
     * Status 1 means the switch succeeded, and 2 means it is not available. Any other status shows
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchToFreePlanResponse switchToFreePlanResponse) {
        // After the success dialog is confirmed, the profile is reloaded from storage so the name,
        // size and schedule profile reflect the new plan.
        if (switchToFreePlanResponse.getActionStatus() == 1) {
            AlertDialogUtils.showAlertWithOK1(this,
                    getString(R.string.switch_free_plan_success), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the reload finds nothing, the old profile stays on screen and in
                            // the schedule.
                            if(mSchedulePickUp.getProfile() != null){
                                CallProfile profile = StorageUtil.getProfile(CreateSchedulePickUpActivity.this, mSchedulePickUp.getProfile().getRefNo());
                                if(profile != null){
                                    mProfile.setText(profile.getName());
                                    mProfileSize.setText(""+profile.getProfileSize());
                                    mSchedulePickUp.setProfile(profile);
                                    mSelectedProfile = profile;
                                }
                            }

                        }
                    }, false);
        } else if (switchToFreePlanResponse.getActionStatus() == 2) {
            // Passing null as the listener means the OK button only closes the dialog.
            AlertDialogUtils.showAlertWithOK1(this,
                    getString(R.string.switch_free_plan_not_available), getString(R.string.ok),
                    null, false);
        }
    }

    /**
     * Opens the overdue payment screen with the account id, registration number, the schedule's
     * profile reference and the amount as a float.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverdueAmountResponse overdueAmountResponse) {
        float overdueAmount = overdueAmountResponse.getOverDueAmount();
        Intent intent = new Intent(this, PayOverDueAmountActivity.class);
        intent.putExtra("account_id", overdueAmountResponse.getAccountID());
        intent.putExtra("reg_no", overdueAmountResponse.getRegNum());
        intent.putExtra("profile_no", mSchedulePickUp.getProfile().getRefNo());
        intent.putExtra("overdue_amount", overdueAmount);
        startActivity(intent);
    }
}

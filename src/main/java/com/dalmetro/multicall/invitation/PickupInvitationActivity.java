/*
 * Shows one scheduled pickup-call invitation, read from the intent extra "invitation", and lets
 * the user accept or reject it and choose whether it goes into the device calendar. When the
 * repeat type is 0 and the recurrent id decodes to 0 or less, accept and reject act at once;
 * otherwise a dialog offers "only this call" or "all calls". The one-call paths tell IOService the
 * decision through startService, update local storage, and then finish. The series paths send the
 * same request with all_calls set and do the local work on a background thread before finishing.
 * The server's reply comes back as a SchedulePickupResponse event, and mAccepted picks the toast
 * wording. The calendar switch drives mAddToCalendar, and a missing calendar permission is
 * requested by asCalenderPermission and resolved in onRequestPermissionsResult.
 */
package com.dalmetro.multicall.invitation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.SchedulePickupResponse;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickupInvitationActivity extends BaseActivity {

    /**
     * Holds the user's decision. It must be set before startIOServiceForAcceptReject because that
     * method copies it into the "accept" extra, and onMessageEvent reads it later to word its
     * toast.
     */
    private boolean mAccepted = false;

    @BindView(R.id.scheduleCallName)
    TextView mScheduleCallName;
    @BindView(R.id.organiser)
    TextView mOrganiser;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.repeat)
    TextView mRepeat;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.addToCalenderSwitch)
    SwitchCompat mAddToCalenderSwitch;

    /**
     * Replaced on every updateUI call and null when the intent has no "invitation" extra; the
     * accept and reject handlers assume it is non-null.
     */
    SchedulePickUp mSchedulePickUp;

    /**
     * Mirrors the calendar switch. The switch handler sets it to true only after
     * asCalenderPermission returns true, and the permission callback sets it to true once the
     * grant arrives.
     */
    boolean mAddToCalendar=false;
    /**
     * Id returned by the latest pushScheduleCallToCalender call, or null; the accept paths store 0
     * in its place when it is null.
     */
    Long mEvenetId;
    /**
     * Reused by addToCalender as the event's end time.
     */
    private Calendar mEndTime = Calendar.getInstance();

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Matched in onRequestPermissionsResult to recognise the calendar permission request.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_invitation);
        setTitle(getString(R.string.schedule_invitation));
        // Later intents for an existing instance come through onNewIntent and pass through the
        // same updateUI.
        updateUI(getIntent());
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(this);
   }

    // Implements onClick event for the  Accept button.
    @OnClick(R.id.accept)
    public void acceptInvitation() {
        // Offline taps send nothing and store nothing; they only show a toast.
        if (NetworkUtils.isOnline(this)) {
            // Single-call test. Both conditions must hold, so a recurrent id that decodes
            // (little-endian) to 7 still opens the choice dialog even when the repeat type is 0.
            if (mSchedulePickUp.getRepeatType() == 0 && CommonUtils.bytesToIntLE(mSchedulePickUp.getRecurrentId()) <= 0) {
                // Set before the service starts, because the intent copies the current value.
                mAccepted = true;
                startIOServiceForAcceptReject(false);
                FirebaseAnalyticsUtils.logAcceptInvitaion(mFirebaseAnalytics);
                // The stored flag first takes the switch value and is cleared below when no
                // calendar event was created.
                mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                //Add to calender instance
                if(mAddToCalendar)
                {
                    // Replaces any event already stored on the invitation and leaves the new id,
                    // or null, in mEvenetId.
                    addToCalender();

                    // A null id means no event was created, so the stored flag is turned off and 0
                    // is stored as the event id.
                    if(mEvenetId==null) {
                        mSchedulePickUp.setAddToCalendar(false);
                        mEvenetId = (long) 0;
                    } else {
                        mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                    }
                }

                //Set timer for the pickup call
                int key = CommonUtils.bytesToIntLE(mSchedulePickUp.getScheduleRefNo());
                // The alarm id is the schedule reference number read as a little-endian int.
                // updateUI uses a masked form of the same value to cancel the notification.
                mSchedulePickUp.setAlarmId(key);
                // Schedules a local alarm for the call's scheduled date and time.
                LocalAlarmManager.addLocalAlarm(mSchedulePickUp, mSchedulePickUp.getScheduleDateTime(), getApplicationContext());
                mSchedulePickUp.setmEvenetId(mEvenetId);
                // Runs after the alarm id and event id are set, so the stored copy of the accepted
                // call includes both.
                updateAcceptedState();
                 checkIfLastActivityBeforeFinish();
            } else {
                // Invitation accept for recurrent calls
                AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.invitation_accept_confirmation), getString(R.string.only_this_call),
                        getString(R.string.all_calls), new View.OnClickListener() {
                            // "Only this call" repeats the single-call accept steps exactly, with
                            // all_calls false.
                            @Override
                            public void onClick(View v) {
                                // Single call invitation
                                mAccepted = true;
                                startIOServiceForAcceptReject(false);
                                FirebaseAnalyticsUtils.logAcceptInvitaion(mFirebaseAnalytics);
                                mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                                //Add to calender instance
                                if(mAddToCalendar)
                                {
                                   addToCalender();
                                    if(mEvenetId==null) {
                                        mSchedulePickUp.setAddToCalendar(false);
                                        mEvenetId = (long) 0;
                                    }
                                    else
                                        {
                                            mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                                    }
                                }
                                //Set timer for the pickup call
                                mSchedulePickUp.setAlarmId(CommonUtils.bytesToIntLE(mSchedulePickUp.getScheduleRefNo()));
                                LocalAlarmManager.addLocalAlarm(mSchedulePickUp, mSchedulePickUp.getScheduleDateTime(), getApplicationContext());
                                mSchedulePickUp.setmEvenetId(mEvenetId);
                                updateAcceptedState();
                                checkIfLastActivityBeforeFinish();

                            }
                        }, new View.OnClickListener() {
                            // "All calls" sends all_calls true and hands the local work for the
                            // whole series to acceptAllRecurrentInvitation, skipping the alarm and
                            // storage steps used for one call.
                            @Override
                            public void onClick(View v) {
                                //Recurrent call invitation
                                mAccepted = true;
                                startIOServiceForAcceptReject(true);
                                FirebaseAnalyticsUtils.logAcceptInvitaion(mFirebaseAnalytics);
                                // This dialog is closed by whichever comes first: the UI-thread
                                // runnable below or onMessageEvent.
                                AlertDialogUtils.showProgressDialog(PickupInvitationActivity.this, null, "Accepting the Invitation", true);
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs off the main thread and reads mAddToCalendar at the
                                        // moment it runs.
                                        CommonUtils.acceptAllRecurrentInvitation(PickupInvitationActivity.this, mSchedulePickUp.getRecurrentId(), mAddToCalendar);
                                        // The dialog, toast and finish touch the UI, so they are
                                        // posted back to the main thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialogUtils.dismissProgressDialog();
                                                AlertDialogUtils.showToast(PickupInvitationActivity.this, "Successfully Accepted the Invitation");
                                                checkIfLastActivityBeforeFinish();
                                            }
                                        });
                                    }
                                });
                                thread.start();
                            }
                        });
           }
        } else {
            // Same offline handling as reject.
            AlertDialogUtils.showToast(this, getResources().getString(R.string.no_network_connection));
        }
    }

    // Implements onClick event for the  Reject button.
    @OnClick(R.id.reject)
    public void rejectInvitation() {
        if (NetworkUtils.isOnline(this)) {
            // Same single-call test as accept.
            if (mSchedulePickUp.getRepeatType() == 0 && CommonUtils.bytesToIntLE(mSchedulePickUp.getRecurrentId()) <= 0) {
                mAccepted = false;
                // For a rejection this deletes the stored schedule. The invitation object is still
                // put into the service intent on the next line.
                updateAcceptedState();
                startIOServiceForAcceptReject(false);
                FirebaseAnalyticsUtils.logRejectInvitaion(mFirebaseAnalytics);
                checkIfLastActivityBeforeFinish();
            } else {
                // Invitation reject for only this call/ all recurrent calls
                AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.invitation_reject_confirmation), getString(R.string.only_this_call),
                        getString(R.string.all_calls), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //single call invitation
                                mAccepted = false;
                                // "Only this call" deletes just this stored schedule before
                                // telling the server.
                                updateAcceptedState();
                                startIOServiceForAcceptReject(false);
                                FirebaseAnalyticsUtils.logRejectInvitaion(mFirebaseAnalytics);
                                checkIfLastActivityBeforeFinish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //recurrent call invitation
                                mAccepted = false;
                                // Shown before the service starts and closed by the runnable below
                                // or by onMessageEvent.
                                AlertDialogUtils.showProgressDialog(PickupInvitationActivity.this, null, "Deleting the Invitation", true);
                                startIOServiceForAcceptReject(true);
                                FirebaseAnalyticsUtils.logRejectInvitaion(mFirebaseAnalytics);
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Removes the whole series, identified by the recurrent
                                        // id, on a background thread.
                                        CommonUtils.deleteAllRecurrentInvitation(PickupInvitationActivity.this, mSchedulePickUp.getRecurrentId());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialogUtils.dismissProgressDialog();
                                                AlertDialogUtils.showToast(PickupInvitationActivity.this, "Successfully Rejected the Invitation");
                                                checkIfLastActivityBeforeFinish();
                                            }
                                        });
                                    }
                                });
                                thread.start();
                            }
                        });
            }
        } else {
            AlertDialogUtils.showToast(this, getResources().getString(R.string.no_network_connection));
        }
    }

    /**
     * When this activity is the root of its task, finishing would leave the task empty, so
     * HomeActivity is started first.
     */
    private void checkIfLastActivityBeforeFinish() {
        if(isTaskRoot()) {
            startActivity(new Intent(this,HomeActivity.class));
        }
        finish();
    }

    // start io service for accept reject invitation
    private void startIOServiceForAcceptReject(boolean acceptAllInvitation) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
        // mAccepted must already hold the decision, because it is copied into the extras here
        // along with the operation code, profile, invitation and scope.
        Intent service = new Intent(this, IOService.class);
        service.putExtra("code", (byte) 53);
        service.putExtra("profile", regProfile);
        service.putExtra("accept", mAccepted);
        service.putExtra("scheduled_pickup", mSchedulePickUp);
        // True only when the user picked "all calls" in the choice dialog.
        service.putExtra("all_calls", acceptAllInvitation);
        startService(service);
    }

    // handles accept/reject callback response from server
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchedulePickupResponse scheduleRes) {
        // Closes the progress dialog that the series paths may have opened.
        AlertDialogUtils.dismissProgressDialog();
        // A null response and a false status both give a failure toast. Only a true status reaches
        // the branch that reads mAccepted.
        if (scheduleRes != null) {
            if (scheduleRes.getStatus()) {
                if (mAccepted) {
                    AlertDialogUtils.showToast(this, "Successfully accepted the call");
                } else {
                    AlertDialogUtils.showToast(this, "Successfully rejected the call");
                }
            } else {
                AlertDialogUtils.showToast(this, "Failed to update the call invitation status");
            }
        } else {
            AlertDialogUtils.showToast(this, "Failed to update call invitation status");
        }
    }

    private void addToCalender() {

        // The end is the scheduled time plus 5 × 60 × 1000 = 300000 ms, so a 10:00 call gives a
        // 10:00–10:05 event.
        mEndTime.setTimeInMillis(mSchedulePickUp.getScheduleDateTime().getTimeInMillis() + (5 * 60 * 1000));
        Calendar startTime = Calendar.getInstance();
        // The subtracted offset is zero, so the start is exactly the scheduled time.
        startTime.setTimeInMillis(mSchedulePickUp.getScheduleDateTime().getTimeInMillis() - (0 * 60 * 1000));

        // An event already stored on the invitation (non-null and non-zero) is deleted first, so
        // adding again does not duplicate it.
        if (mSchedulePickUp.getEvenetId()!=null && mSchedulePickUp.getEvenetId()!=0) {
            CommonUtils.deleteScheduleCallToCalender(this, mSchedulePickUp.getEvenetId());
        }
        // Overwrites mEvenetId with the new id, or null when no event was created.
        mEvenetId = CommonUtils.pushScheduleCallToCalender(this, mSchedulePickUp.getConfName(), "", startTime, mEndTime);
    }

    /**
     * The event id is stored with the scheduled call only if that call is already accepted;
     * accepting adds the event otherwise.
     */
    private void addEventIfAccepted() {
        // Reached from both the switch handler and the permission callback. For accepted calls it
        // writes the new event id and flag to storage straight away.
        if(mSchedulePickUp.isInvitationStatusAccepted()) {
            addToCalender();
            mSchedulePickUp.setmEvenetId(mEvenetId);
            mSchedulePickUp.setAddToCalendar(mAddToCalendar);
            StorageUtil.updateScheduledCall(this, mSchedulePickUp);
        }
    }

    /**
     * b is the switch's new checked state.
     */
    private void addToCalenderIfChecked(boolean b) {

        if(b) {
            // When permission is missing, a request has just been started. mAddToCalendar stays
            // unchanged until onRequestPermissionsResult decides it.
            if (!asCalenderPermission(this))   return;
            mAddToCalendar=true;
            addEventIfAccepted();

        }
        else{

            // Turning the switch off always clears the flag. Storage is touched only for an
            // accepted call that has a non-zero stored event id.
            mAddToCalendar=false;
            //deleting calendar entry only if that call is already accepted
            if(mSchedulePickUp.isInvitationStatusAccepted()) {
                if (mSchedulePickUp.getEvenetId() != null && mSchedulePickUp.getEvenetId() != 0) {
                    CommonUtils.deleteScheduleCallToCalender(this, mSchedulePickUp.getEvenetId());
                    mSchedulePickUp.setAddToCalendar(mAddToCalendar);
                    StorageUtil.updateScheduledCall(this, mSchedulePickUp);
                }
            }
        }
    }

    /**
     * Returns true below API 23, because runtime permissions start at Android M, or when both
     * READ_CALENDAR and WRITE_CALENDAR are granted. Otherwise it requests only the missing ones
     * and returns false. The context must be an Activity because of the cast.
     */
    public static boolean asCalenderPermission(Context context) {
        ArrayList<String> mPermissionString = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // Both permissions already granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)
            return true;

        // Permissions not granted are added to the request list
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            mPermissionString.add(Manifest.permission.READ_CALENDAR);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            mPermissionString.add(Manifest.permission.WRITE_CALENDAR);

        // Call ActivityCompat.requestPermissions
        ActivityCompat.requestPermissions((Activity) context, mPermissionString.toArray(new String[mPermissionString.size()]), PERMISSIONS_REQUEST_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:

                // Only the first result is checked. It belongs to the first permission requested,
                // which is READ_CALENDAR whenever both were missing.
                if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted, calendar entry allowed
                    mAddToCalendar=true;
                    // mSchedulePickUp is null when the intent lacked the "invitation" extra.
                    if(mSchedulePickUp != null)
                        addEventIfAccepted();
                } else {
                    // Permission denied, turn the calendar switch off
                    mAddToCalenderSwitch.setChecked(false);
                    mAddToCalendar=false;
                }
        }
    }

    /**
     * Acceptance marks the call accepted and saves it; rejection removes it from storage entirely.
     */
    private void updateAcceptedState() {
        if (mAccepted) {
            mSchedulePickUp.setInvitationStatusAccepted(true);
            StorageUtil.updateScheduledCall(PickupInvitationActivity.this, mSchedulePickUp);
        } else {
            StorageUtil.deleteSchedule(PickupInvitationActivity.this, mSchedulePickUp);
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the new intent's invitation; mAccepted keeps its earlier value.
        updateUI(intent);
    }

    private void updateUI(Intent intent) {
        // Opening any invitation resets the invitation badge count to 0.
        BadgeManager.setInvitationCount(this, 0);
        Intent notificationIntent = intent;
        mSchedulePickUp = (SchedulePickUp) notificationIntent.getSerializableExtra("invitation");

        if(mSchedulePickUp!=null) {
            int id = CommonUtils.bytesToIntLE(mSchedulePickUp.getScheduleRefNo());
            // Keeps the low 28 bits, which also makes the id non-negative; for example 0x1234ABCD
            // becomes 0x0234ABCD.
            id = id & (0x0FFFFFFF);
            LocalAlarmManager.cancelNotification(this, id);

            mScheduleCallName.setText(mSchedulePickUp.getConfName());
            mDate.setText(mSchedulePickUp.getScheduleDate());
            mTime.setText(mSchedulePickUp.getScheduleTime());

            mOrganiser.setText(mSchedulePickUp.getChairpersonName());
            mRepeat.setText(mSchedulePickUp.getRepeat());
            // The cast truncates the duration to whole minutes.
            mDuration.setText((int) mSchedulePickUp.getDuration() + " minutes");
            // Once an invitation is accepted, both buttons are hidden and only the calendar switch
            // stays.
            if (mSchedulePickUp.isInvitationStatusAccepted()) {
                findViewById(R.id.reject).setVisibility(View.GONE);
                findViewById(R.id.accept).setVisibility(View.GONE);
            }
            // The listener is removed first so that restoring the stored state does not run the
            // add or delete calendar logic.
            mAddToCalenderSwitch.setOnCheckedChangeListener(null);
            mAddToCalenderSwitch.setChecked(mSchedulePickUp.isAddToCalendar());
        }

        // Re-attached even when no invitation was found.
        mAddToCalenderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                addToCalenderIfChecked(b);
            }
        });

        // Marks the invitation as seen and saves it only the first time it is shown.
        if (mSchedulePickUp != null && !mSchedulePickUp.isInvitationSeen()) {
            mSchedulePickUp.setInvitationSeen(true);
            StorageUtil.updateScheduledCall(PickupInvitationActivity.this, mSchedulePickUp);
        }
    }
    @Override
    public void onBackPressed() {
        // Same task-root check as checkIfLastActivityBeforeFinish, so going back never leaves an
        // empty task.
        if(isTaskRoot()) {
            startActivity(new Intent(this,HomeActivity.class));
        }
        super.onBackPressed();
    }
}

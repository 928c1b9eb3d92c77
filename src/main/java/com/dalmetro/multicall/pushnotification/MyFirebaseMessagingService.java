/*
 * Receives Firebase Cloud Messaging data messages and acts on them according to the trimmed
 * "push_type" field. Some types first change local storage: they save a new invitation, delete
 * schedules, or update a profile's status. Each handled type then posts a system notification in
 * channel "channel-01". Tapping that notification fires a broadcast to the nested
 * NotificationListener, which reads the extras the sending helper attached and opens the matching
 * screen, or the home screen when the stored data is missing. The extra keys written by the sender
 * helpers and read by the receiver must stay identical on both sides for each type. Token
 * refreshes are forwarded only once registration is complete.
 */
package com.dalmetro.multicall.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.io.ResponseParser;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.profile.ManageProfileActivity;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.RecurrentParticipantInvitationGenerator;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for Firebase callbacks: token refresh, incoming data messages, and the notification
 * helpers they use. It also holds the broadcast receiver that handles taps on those notifications.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag for the android.util.Log calls; onNewToken writes the same literal directly.
     */
    private static final String TAG = "KP";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Firebase calls this when a device token is issued or rotated. If registration is not
     * complete yet, this method neither saves nor sends the token, so an early token is dropped
     * here.
     */
    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);
        String updatedToken = deviceToken;
        Log.d("KP", "Refreshed token: " + updatedToken);
        /*
         * Only send the new token to the server once registration is done.
         */
        if (RegistrationState.isRegCompleted(this)) {
            sendRegistrationToServer(updatedToken);
        }
    }

    /**
     * Writes the token to preferences under the key "token" before the send call, so the stored
     * copy is updated whatever the send does afterwards.
     */
    private void sendRegistrationToServer(String deviceToken) {
        PreferenceManager.getInstance(this).setString("token", deviceToken);
        sendPushToken(deviceToken);
    }

    private void sendPushToken(String deviceToken) {
        // The server receives the token together with the registration profile read from
        // RegistrationUtil, so registration data must already be stored.
        SocketCommunicator.getInstance().sendFCMToken(RegistrationUtil.getRegProfile(this),deviceToken);
    }

    /**
     * Only the data payload is read. A message with no data, no "push_type" key or an unrecognised
     * type changes nothing and shows nothing. Many branches call trim or parseInt on fields
     * without checking them, so a missing field or a non-numeric value throws out of this method
     * before any notification is posted.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived");
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Logger.d("********* Push - 1");

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            Log.d(TAG, "****** Message data payload: " + remoteMessage.getData().toString());

            if (data.keySet().contains("push_type")) {
               String push_type = data.get("push_type");
               // Type "2": a participant rejected a scheduled call. The stored schedule is looked
               // up by its 4-byte reference so that the notification can open its detail screen.
               if (push_type.trim().equals("2")) {
                   String pushBody = data.get("body");
                   String confName = data.get("conf_name");
                   String rejectParticipantName = data.get("reject_participant_name");
                   String rejectParticipantNumber = data.get("reject_participant_number");
                   String scheduleRefNumber = data.get("schedule_ref_number");

                   byte[] scheduleRefNumFixed = new byte[4];

                   if (!TextUtils.isEmpty(scheduleRefNumber)) {
                       // Storage keys are the schedule number converted to a fixed 4-byte array.
                       // Every lookup and delete in this class builds the key this way.
                       scheduleRefNumFixed = CommonUtils.getFixedBytesFromInt(Integer.parseInt(scheduleRefNumber), 4);
                   }

                   SchedulePickUp scheduledCall = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(this, scheduleRefNumFixed);

                   // No notification is posted when the schedule is not stored locally or the
                   // sender sent no rejecter name.
                   if (scheduledCall == null || TextUtils.isEmpty(rejectParticipantName)) {
                       return;
                   }

                   String message;

                   // The composed text is used only when the server sent an empty body. For
                   // example, "Ann" rejecting "Weekly" gives "Ann has rejected Weekly call".
                   if (TextUtils.isEmpty(pushBody)) {
                       message = rejectParticipantName + " has rejected " + confName + " call";
                   } else {
                       message = pushBody;
                   }

                   // The rejecter's name and number are packed into a Member, with an empty second
                   // argument, so the detail screen can show who declined.
                   Member rejectMember = new Member(rejectParticipantName, "", rejectParticipantNumber);
                   // isInvitation is false, so a tap opens the schedule detail screen and not the
                   // invitation screen.
                   sendNotification(message, scheduledCall, false, rejectMember, "2");

               } else if (push_type.trim().equals("3")) {
                   String pushBody = data.get("body");
                   String confName = data.get("conf_name");
                   String scheduleRefNumber = data.get("schedule_ref_number");

                   int scheduleRefNumInt = Integer.parseInt(scheduleRefNumber);
                   String chairperson_name = data.get("chairperson_name").trim();
                   String repeat_type = data.get("repeat_type").trim();
                   String recurent_id = data.get("recurrent_id").trim();
                   String lastScdNo = data.get("last_schedule_ref_num").trim();
                   int lastScdNoInt = Integer.parseInt(lastScdNo);

                   byte[] scheduleRefNumFixed = CommonUtils.getFixedBytesFromInt(scheduleRefNumInt, 4);

                   // A repeat_type above zero marks a recurring schedule. Recurring deletes use
                   // SocketCommunicator's context, while a one-off deletes only this reference
                   // using the service context.
                   if (Integer.parseInt(repeat_type) > 0) {
                       SchedulePickUp scheduledCall = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNumFixed);

                       // The recurring cleanup runs only when the given instance is still stored
                       // locally; otherwise nothing is removed.
                       if (scheduledCall != null) {
                           int recurrentIdInt = Integer.parseInt(recurent_id);

                           // A positive recurrent id removes every stored instance sharing that id
                           // in one call. The reference-number stepping below is only a fallback
                           // for an id of zero or less.
                           if (recurrentIdInt > 0) {
                               CommonUtils.deleteAllRecurrentInstance(SocketCommunicator.getContext()
                                       , CommonUtils.getFixedBytesFromInt(recurrentIdInt, 4));
                           }  else {
                               // Recurring instances are numbered in steps of 7
                               int firstScdNoInt = scheduleRefNumInt;
                               Logger.d("************ firstScdNoInt = " + firstScdNoInt + ", lastScdNoInt = " + lastScdNoInt);
                               // When the first number is below 7, or the last is not greater than
                               // the first, this fallback deletes nothing.
                               if (firstScdNoInt >= 7 && lastScdNoInt > firstScdNoInt) {
                                   // Deletes every 7th reference from the first up to and
                                   // including the last. For example, first 14 and last 35
                                   // deletes 14, 21, 28 and 35.
                                   while (firstScdNoInt <= lastScdNoInt) {
                                       byte[] scdNoArr = CommonUtils.getFixedBytesFromInt(firstScdNoInt, 4);
                                       StorageUtil.deleteSchedule(SocketCommunicator.getContext(), scdNoArr);
                                       firstScdNoInt = firstScdNoInt + 7;
                                   }
                               }
                           }
                       }
                   } else {
                       StorageUtil.deleteSchedule(this, scheduleRefNumFixed);
                   }

                   String message = null;

                   // The composed text is used only when a conference name exists and the body is
                   // empty. Otherwise the body is shown as sent, even if it is empty too. For
                   // example, "Weekly" with no body gives "Weekly has deleted".
                   if (!TextUtils.isEmpty(confName) && TextUtils.isEmpty(pushBody)) {
                       message = confName + " has deleted";
                   } else {
                       message = pushBody;
                   }

                    // With no schedule, the notification id comes from the clock, and
                    // sendNotification attaches the "is_invitation_cancelled" extra so that a tap
                    // opens the home screen.
                    sendNotification(message, null, false, null, "3");
               } else if (push_type.trim().equals("1")) {
                   String pushBody = data.get("body");
                   SchedulePickUp scheduledCall = storeInvitation(data);
                   String confName = data.get("conf_name").trim();
                   String scheduleStartDateTime = data.get("schedule_start_date_time").trim();

                   String message;

                   if (TextUtils.isEmpty(pushBody)) {
                       message = confName + " scheduled at " + scheduleStartDateTime;
                   } else {
                       message = pushBody;
                   }

                   // isInvitation is true, so a tap opens PickupInvitationActivity with the stored
                   // invitation.
                   sendNotification(message, scheduledCall, true, null, "1");
               } else if (push_type.trim().equals("4")) {
                   //push_type
                   // conf_name
                   // registration_number
                   // profile_ref_number
                   // profile_status
                   // chairperson_pin
                   // participant_pin
                   // body

                   String confName = data.get("conf_name");
                   String registrationNumber  = data.get("registration_number");
                   String profileRefNumber = data.get("profile_ref_number");
                   String chairpersonPin = data.get("chairperson_pin");
                   String paticipantPin = data.get("participant_pin");
                   String profileStatus = data.get("profile_status");
                   String body = data.get("body");

                   // Type "4": profile status. The stored status becomes "Active" only for exactly
                   // "1"; any other value, including a missing one, stores "Disabled". Nothing is
                   // stored when no reference is sent, but the notification is still shown.
                   if (!TextUtils.isEmpty(profileRefNumber)) {
                       SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                       StorageUtil.profileUpdateStatus(SocketCommunicator.getContext()
                               , CommonUtils.getFixedBytesFromInt(Integer.parseInt(profileRefNumber), 4)
                               , "1".equals(profileStatus)?"Active":"Disabled");
                   }
                   // Passes the raw reference string so the receiver can look up the profile again
                   // on tap.
                   showProifleStatusNotification(body, profileRefNumber);
               }else if (push_type.trim().equals("6")) {
                   // Type "6": generic message. Its text comes from the "msg" key, not "body", and
                   // the intent has no push_type, so the receiver reaches its "msg" branch.
                   showPGenericNotification(data.get("msg"));

               }else if (push_type.trim().equals("7")) {
                   String body = data.get("body");
                   // Type "7" carries only body text; a tap opens the add-profile screen.
                   sendNotificationInvitationToUser(body);
               }else if (push_type.trim().equals("8")) {
                   String body = data.get("body");
                   String allocated_amount = data.get("allocated_amount");
                   String total_balance  = data.get("total_balance");
                   String validity = data.get("validity");
                   String profileRefNumber = data.get("profile_ref_numl");
                   // Type "8": the reference is read from "profile_ref_numl" and written back
                   // under the same key, which is the key the receiver's type "8" branch reads.
                   sendNotificationAdminBalanceAllocation(body, profileRefNumber);

               }else if (push_type.trim().equals("9")) {
                   String body = data.get("body");
                   String profileRefNumber = data.get("profile_ref_num");
                   // Type "9": "status" is parsed before the reference check, so a missing status
                   // throws even when no profile would be updated.
                   int Isd_call_status = Integer.parseInt(data.get("status"));
                   if (!TextUtils.isEmpty(profileRefNumber)) {
                       SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                       StorageUtil.profileUpdateISDStatus(SocketCommunicator.getContext()
                               , CommonUtils.getFixedBytesFromInt(Integer.parseInt(profileRefNumber), 4)
                               , Isd_call_status);
                   }
                   sendNotificationUserPrivilage(body, profileRefNumber);

               }else if (push_type.trim().equals("10")) {
                   String body = data.get("body");
                   String profileRefNumber = data.get("profile_ref_num");
                   // Type "10": low balance. A tap can reopen a running bulk conference for this
                   // profile.
                   sendNotificationLowBalanceAlert(body,profileRefNumber);
               }else if (push_type.trim().equals("14")) {
                   String body = data.get("body");
                   String scheduleRefNumber = data.get("schedule_ref_num");
                   // Types "14", "11" and "12" read "schedule_ref_num" but attach it under
                   // "schedule_ref_number", the key the receiver reads. Only type "14" also
                   // forwards its body to the detail screen.
                   sendNotificationAutoStartDueToBalance(body,scheduleRefNumber);
               } else if (push_type.trim().equals("11")) {
                   String body = data.get("body");
                   String scheduleRefNumber = data.get("schedule_ref_num");
                   sendNotificationAutoStartDueToCallSize(body,scheduleRefNumber);
               } else if (push_type.trim().equals("12")) {
                   String body = data.get("body");
                   String scheduleRefNumber = data.get("schedule_ref_num");
                   sendNotificationAutoStartDueToInternationalCall(body,scheduleRefNumber);
               }else if (push_type.trim().equals("13")) {
                   String body = data.get("body");
                   String scheduleRefNumber = data.get("schedule_ref_num");
                   // Type "13": app update. The schedule number is read but not passed on, and a
                   // tap opens the store page.
                   sendNotificationAppUpdate(body);
               }

            }
        }

    }

    /**
     * Every timestamp-based helper follows the same pattern. The notification id is the current
     * milliseconds cast to int. The request code masks them to 28 bits, so it is never negative.
     * Distinct request codes keep each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
     * overwrite the extras of an earlier notification. Two notifications in the same millisecond
     * would share both values.
     */
    private void sendNotificationAppUpdate(String pushBody) {
        int notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "13");
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }

    /**
     * Attaches type "12" and the schedule number so the receiver can open that schedule's detail
     * screen.
     */
    private void sendNotificationAutoStartDueToInternationalCall(String pushBody
            , String scheduleRefNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "12");
        intent.putExtra("schedule_ref_number", scheduleRefNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }

    /**
     * Same shape as the type "12" helper, but tagged "11" so the receiver takes its own branch.
     */
    private void sendNotificationAutoStartDueToCallSize(String pushBody
            , String scheduleRefNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "11");
        intent.putExtra("schedule_ref_number", scheduleRefNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }


    /**
     * Unlike types "11" and "12", this helper also puts the body on the intent. The receiver
     * forwards it to the detail screen together with a low_balance flag.
     */
    private void sendNotificationAutoStartDueToBalance(String pushBody
            , String scheduleRefNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "14");
        intent.putExtra("schedule_ref_number", scheduleRefNumber);
        intent.putExtra("body", pushBody);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }

    /**
     * The profile reference goes under "profile_ref_num". The receiver parses it only when a
     * running bulk conference exists.
     */
    private void sendNotificationLowBalanceAlert(String pushBody, String profileRefNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "10");
        intent.putExtra("profile_ref_num", profileRefNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }

    /**
     * A tap on this notification opens the profile's management screen if the profile is stored,
     * otherwise the home screen.
     */
    private void sendNotificationUserPrivilage(String pushBody, String profileRefNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "9");
        intent.putExtra("profile_ref_num", profileRefNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);

    }


    /**
     * The key "profile_ref_numl" is written here and read by the receiver's type "8" branch; both
     * sides must change together.
     */
    private void sendNotificationAdminBalanceAllocation(String pushBody, String refNumber) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "8");
        intent.putExtra("profile_ref_numl", refNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);

    }

    /**
     * No reference is attached, because the receiver's type "7" branch always opens the
     * add-profile screen.
     */
    private void sendNotificationInvitationToUser(String pushBody) {
        int notificationId = (int) System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "7");
        PendingIntent contentIntent = PendingIntent.getBroadcast(this
                , (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        sendNotification(pushBody,contentIntent, notificationId);
    }

    /**
     * Builds a participant-side SchedulePickUp from the push fields. A recurring invite is handed
     * to RecurrentParticipantInvitationGenerator; a one-off is stored directly. Either way it then
     * posts an EventBus event. When the map is null, it returns an empty SchedulePickUp and stores
     * nothing.
     */
    private SchedulePickUp storeInvitation(Map<String, String> pushDataMap) {
        SchedulePickUp schedulePickUp = new SchedulePickUp();

        if (pushDataMap != null) {
            // The call type must parse as a byte, from -128 to 127, or the whole message throws.
            byte scheduleCallType = Byte.parseByte(pushDataMap.get("call_type").trim());
            String firstScdNo = pushDataMap.get("first_schedule_ref_num").trim();
            int firstScdNoInt = 0;

            // An empty first reference leaves the value at 0, which triggers the fallback below.
            if (!TextUtils.isEmpty(firstScdNo)) {
                firstScdNoInt = Integer.parseInt(firstScdNo);
                Logger.d("************** Party Invitation Push notification first - " + firstScdNoInt);
            }

            /*
             * Fall back to schedule_ref_number when no first schedule ref is given
             */
            if (firstScdNoInt == 0) {
                firstScdNo = pushDataMap.get("schedule_ref_number").trim();
                firstScdNoInt = Integer.parseInt(firstScdNo);
                Logger.d("************** Party Invitation Push notification sched- " + firstScdNoInt);
            }


            Logger.d("************** Party Invitation Push notification - " + firstScdNoInt);

            String confName = pushDataMap.get("conf_name").trim();
            String chairperson_name = pushDataMap.get("chairperson_name").trim();
            String access_code = pushDataMap.get("access_code").trim();
            String party_pin = pushDataMap.get("party_pin").trim();
            String leader_key = pushDataMap.get("leader_key").trim();
            String schedule_start_date_time = pushDataMap.get("schedule_start_date_time").trim();
            String duration = pushDataMap.get("conference_duration").trim();
            String repeat_end_date = pushDataMap.get("repeat_end_date").trim();
            String repeat_type = pushDataMap.get("repeat_type").trim();
            String recurent_id = pushDataMap.get("recurrent_id").trim();
            String lastScdNo = pushDataMap.get("last_schedule_ref_num").trim();
            // "last_schedule_ref_num" is parsed for every invitation, including one-off ones, so
            // it must always be present and numeric.
            int lastScdNoInt = Integer.parseInt(lastScdNo);

            schedulePickUp.setProfile(new CallProfile());
            // Starts with the first reference. For a one-off invite it is replaced further down by
            // "schedule_ref_number".
            schedulePickUp.setScheduleRefNo(CommonUtils.getFixedBytesFromInt(firstScdNoInt, 4));
            schedulePickUp.setCallType(scheduleCallType);
            schedulePickUp.setCallDetailType(Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP);
            schedulePickUp.setConfName(confName.trim());
            // Duration and leader key are parsed as bytes, so values above 127 throw
            // NumberFormatException.
            schedulePickUp.setDuration(Byte.parseByte(duration));
            schedulePickUp.setUserTpe(Call.USER_TYPE.PARTICIPANT);
            schedulePickUp.setPartyPin(party_pin.trim());
            schedulePickUp.setAccessCode(access_code.trim());
            schedulePickUp.setLeaderKey(Byte.parseByte(leader_key));

            schedulePickUp.setChairpersonName(chairperson_name);
            schedulePickUp.setMemberList(new ArrayList<Member>());
            // Date and time are set from the same start string separately from the calendar value
            // below, so they survive even if the calendar parse fails.
            schedulePickUp.setScheduleDate(ResponseParser.getDate(schedule_start_date_time));
            schedulePickUp.setScheduleTime(ResponseParser.getTime(schedule_start_date_time));

            // A start time that cannot be parsed is swallowed and leaves the calendar value unset,
            // so the invitation is still stored.
            try {
                schedulePickUp.setScheduleDateTime(ResponseParser.getCallStartTimeCalendar(schedule_start_date_time));
            } catch (Exception e) {
            }

            // The setter is skipped for an empty repeat_type, but the parse below is not guarded,
            // so an empty value still throws there.
            if (!TextUtils.isEmpty(repeat_type)) {
                schedulePickUp.setRepeatType(Integer.parseInt(repeat_type));
            }

            schedulePickUp.setRepeatDate(repeat_end_date.trim());
            schedulePickUp.setRecurrentId(CommonUtils.getFixedBytesFromInt(Integer.parseInt(recurent_id), 4));

            // A repeat_type above zero makes this a recurring invite. The generator gets the
            // schedule and the last reference, and computes and stores the instances itself.
            if (Integer.parseInt(repeat_type) > 0) {
                RecurrentParticipantInvitationGenerator recurrentParticipantsInvitation = new RecurrentParticipantInvitationGenerator(SocketCommunicator.getContext());
                recurrentParticipantsInvitation.setSchedulePickup(schedulePickUp);
                recurrentParticipantsInvitation.setLastScheduleRefNo(CommonUtils.getFixedBytesFromInt(lastScdNoInt, 4));

                // The count assumes instance numbers step by 7 and is set only under the same
                // guard as the delete branch. For example, first 14 and last 35 give (21 / 7) + 1
                // = 4 schedules.
                if (firstScdNoInt >= 7 && lastScdNoInt > firstScdNoInt) {
                    int totalItems = ((lastScdNoInt - firstScdNoInt) / 7) + 1;
                    recurrentParticipantsInvitation.setTotalSchedules(totalItems);
                }
                recurrentParticipantsInvitation.computeRecurrentInviteSchedules();
            } else {
                // A one-off invite is keyed by "schedule_ref_number", not by the first reference
                // used above.
                String schduleRefNo = pushDataMap.get("schedule_ref_number");
                schedulePickUp.setScheduleRefNo(CommonUtils.getFixedBytesFromInt(Integer.parseInt(schduleRefNo), 4));
                boolean invitationStatus = StorageUtil.storeScheduledCall(SocketCommunicator.getContext(), schedulePickUp);
                // The invitation badge is increased only when storeScheduledCall returns false. It
                // uses SocketCommunicator's context when one is set, otherwise the service's base
                // context.
                if (!invitationStatus) {
                    SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                    if (SocketCommunicator.getContext() != null) {
                        socketCommunicator = SocketCommunicator.getInstance();
                        BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());
                    } else {
                        BadgeManager.increaseInvitationCount(getBaseContext());
                    }
                }
            }

            // Runs after both the recurring and one-off paths, so subscribers on the default
            // EventBus that handle action code -109 are notified in either case.
            BaseResponse baseResponse = new BaseResponse("", "", null, true);
            baseResponse.setActionCode((byte) -109);
            EventBus.getDefault().post(baseResponse);
        }

        // The returned object has the reference that was actually stored, so sendNotification
        // derives its id from it.
        return schedulePickUp;
    }

    /**
     * For a stored schedule, the id comes from its 4-byte reference masked to 28 bits. That keeps
     * it stable per schedule, so a later notification for the same schedule replaces the earlier
     * one. Without a schedule the id comes from the clock.
     */
    private void sendNotification(String messageBody, SchedulePickUp schedulePickUp
            , boolean isInvitation, Member rejectedMember, String push_type) {

        int notificationId;

        if (schedulePickUp != null) {
            notificationId = CommonUtils.bytesToIntLE(schedulePickUp.getScheduleRefNo()) & 0xfffffff;
        } else {
            notificationId = (int) System.currentTimeMillis();
        }

        PendingIntent contentIntent = null;

        // Type "3" gets only the cancelled flag. Other types attach the schedule when one exists.
        // When neither applies, the notification has no tap action.
        if (push_type.equals("3")) {
            Intent intent = new Intent(this, NotificationListener.class);
            intent.putExtra("is_invitation_cancelled", true);
            contentIntent = PendingIntent.getBroadcast(this, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (schedulePickUp != null) {
            Intent intent = new Intent(this, NotificationListener.class);
            // The receiver reads this back with getSerializableExtra and casts it, so
            // SchedulePickUp must be serializable.
            intent.putExtra("invitation", schedulePickUp);
            // The id travels with the intent so the receiver can cancel the matching local alarm
            // notification.
            intent.putExtra("invitation_id", notificationId);
            intent.putExtra("is_invitation", isInvitation);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Only type "2" passes a rejected member. The receiver copies this extra
            // unconditionally, so it stays null for other types.
            if (rejectedMember != null) {
                intent.putExtra("rejected_member", rejectedMember);
            }

            contentIntent = PendingIntent.getBroadcast(this, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }

        sendNotification(messageBody, contentIntent, notificationId);
    }

    /**
     * Shared builder used by every path except the profile-status and generic-message helpers,
     * which inline the same steps. Notifications are auto-cancelled on tap and use the default
     * notification sound.
     */
    private void sendNotification(String messageBody, PendingIntent pendingIntent, int notificationId) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later a notification needs an existing channel. Creating one that
        // already exists with the same id does not reset its settings, so this is repeated on
        // every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The deprecated builder constructor takes no channel, so the channel is set explicitly
        // below. On Android 8.0 and later, the channel's settings govern sound and importance.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId("channel-01")
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                ;

        // A null PendingIntent is possible when sendNotification had neither type "3" nor a
        // schedule. The notification is then shown with no tap action.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // Posting with an id already in use replaces that notification instead of adding a new
        // one.
        mNotificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }


    /**
     * Same steps as the shared builder, but the intent is built here with type "4" and the profile
     * reference. The id comes from the clock, so every status change shows as a separate
     * notification.
     */
    private void showProifleStatusNotification(String body, String profileRefNumber) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("push_type", "4");
        intent.putExtra("profile_ref_num", profileRefNumber);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId("channel-01")
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                ;

        // This id comes from a second clock reading, separate from the request code computed
        // above.
        mNotificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Opens GenericMessageDialog with the given text. FLAG_ACTIVITY_NEW_TASK is needed because it
     * is called from a receiver context, not an Activity.
     */
    public static void info(final Context context, final String msg) {
        Intent alert = new Intent(context, GenericMessageDialog.class);
        alert.putExtra("msg",msg);
        alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alert);
    }

    /**
     * The intent carries only "msg" and no push_type, so the receiver reaches its "msg" branch and
     * shows the dialog.
     */
    private void showPGenericNotification(String body) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel-01";
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        Intent intent = new Intent(this, NotificationListener.class);
        intent.putExtra("msg",body);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, (int) (System.currentTimeMillis() & 0xfffffff), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setChannelId("channel-01")
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        mNotificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Handles taps on every notification posted above. Typed intents match their push_type branch
     * first, then intents with "msg" are handled. Intents for types "1", "2" and "3" carry no
     * push_type and fall through to the final branch. Every activity starts with
     * FLAG_ACTIVITY_NEW_TASK because a receiver has no activity task.
     */
    public static class NotificationListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The empty default makes an intent without push_type miss all typed branches instead
            // of failing on a null comparison.
            String push_type = "";
            if (intent.hasExtra("push_type")) {
                 push_type = intent.getStringExtra("push_type");
            }

            // Tries the store app's "market" scheme first. If no app handles it, it opens the same
            // listing in a browser.
            if (push_type.equals("13")) {
                String appPackageName = context.getPackageName();
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            } else if (push_type.equals("12")) {
                String scheduleRefNumber = intent.getStringExtra("schedule_ref_number");
                // An empty reference leaves an empty array as the lookup key. Whenever no schedule
                // is found, the home screen opens instead.
                byte[] scheduleRefNumFixed = new byte[0];

                if (!TextUtils.isEmpty(scheduleRefNumber)) {
                    scheduleRefNumFixed = CommonUtils.getFixedBytesFromInt(Integer.parseInt(scheduleRefNumber), 4);
                }

                SchedulePickUp scheduledCall = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(context, scheduleRefNumFixed);
                if (scheduledCall != null) {
                    Intent scheduleIntent = new Intent(context, SchedulePickUpDetailActivity.class);
                    scheduleIntent.putExtra("scheduled_pickup", scheduledCall);
                    scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(scheduleIntent);
                } else {
                    Intent homeActIntent = new Intent(context, HomeActivity.class);
                    homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeActIntent);
                }
            } else if (push_type.equals("11")) {
                // Same handling as type "12": the schedule's detail screen if it is stored,
                // otherwise the home screen.
                String scheduleRefNumber = intent.getStringExtra("schedule_ref_number");
                byte[] scheduleRefNumFixed = new byte[0];

                if (!TextUtils.isEmpty(scheduleRefNumber)) {
                    scheduleRefNumFixed = CommonUtils.getFixedBytesFromInt(Integer.parseInt(scheduleRefNumber), 4);
                }

                SchedulePickUp scheduledCall = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(context, scheduleRefNumFixed);
                if (scheduledCall != null) {
                    Intent scheduleIntent = new Intent(context, SchedulePickUpDetailActivity.class);
                    scheduleIntent.putExtra("scheduled_pickup", scheduledCall);
                    scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(scheduleIntent);
                } else {
                    Intent homeActIntent = new Intent(context, HomeActivity.class);
                    homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeActIntent);
                }
            } else if (push_type.equals("14")) {
                String scheduleRefNumber = intent.getStringExtra("schedule_ref_number");
                byte[] scheduleRefNumFixed = new byte[0];
                if (!TextUtils.isEmpty(scheduleRefNumber)) {
                    scheduleRefNumFixed = CommonUtils.getFixedBytesFromInt(Integer.parseInt(scheduleRefNumber), 4);
                }

                SchedulePickUp scheduledCall = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(context, scheduleRefNumFixed);
                if (scheduledCall != null) {
                    Intent scheduleIntent = new Intent(context, SchedulePickUpDetailActivity.class);
                    scheduleIntent.putExtra("scheduled_pickup", scheduledCall);
                    // Only type "14" marks the detail screen as low balance and forwards the
                    // original message text.
                    scheduleIntent.putExtra("low_balance", true);
                    scheduleIntent.putExtra("body", intent.getStringExtra("body"));
                    scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(scheduleIntent);
                } else {
                    Intent homeActIntent = new Intent(context, HomeActivity.class);
                    homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeActIntent);
                }
            }
            else if (push_type.equals("10")) {
                // Reopens the call screen only when a running bulk conference with at least one
                // member exists and its profile reference equals the pushed one; otherwise the
                // home screen opens. The reference is parsed only once such a conference exists.
                RunningConfBulkState runningBulkConfState = StorageUtil.getRunningBulkConf(context);
                if (runningBulkConfState != null && runningBulkConfState.getMemberList() != null && runningBulkConfState.getMemberList().size() > 0) {
                    byte[] profileRefNo = CommonUtils.getFixedBytesFromInt(Integer.parseInt(intent.getStringExtra("profile_ref_num")), 4);
                    byte[] reqProfile = runningBulkConfState.getProfileRefNo();
                    if (profileRefNo != null && reqProfile != null && Arrays.equals(profileRefNo, reqProfile)) {
                        Intent intent2 = new Intent(context, CallInProgressActivity.class);
                        intent2.putExtra("buld_conf", runningBulkConfState);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } else {
                        Intent homeActIntent = new Intent(context, HomeActivity.class);
                        homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(homeActIntent);
                    }
                } else {
                    Intent homeActIntent = new Intent(context, HomeActivity.class);
                    homeActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeActIntent);
                }
            } else if (push_type.equals("4")) {
                // Types "4", "9" and "8" look up the profile through SocketCommunicator's context
                // rather than the receiver's. They open its management screen if found, otherwise
                // the home screen.
                String ProfilRefNumberP = intent.getStringExtra("profile_ref_num");
                if (!TextUtils.isEmpty(ProfilRefNumberP)) {
                    SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                    CallProfile profile =
                                    StorageUtil.getProfile(SocketCommunicator.getContext(),
                                            CommonUtils.getFixedBytesFromInt(Integer.parseInt(ProfilRefNumberP), 4));

                    if (profile == null) {
                        Intent i = new Intent(context, HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Intent intent2 = new Intent(context, ManageProfileActivity.class);
                        intent2.putExtra("profile", profile);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                } else {
                    Intent i = new Intent(context, HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }else if (push_type.equals("9")) {
                String ProfilRefNumberP = intent.getStringExtra("profile_ref_num");
                if (!TextUtils.isEmpty(ProfilRefNumberP)) {
                    SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                    CallProfile profile =
                            StorageUtil.getProfile(SocketCommunicator.getContext(),
                                    CommonUtils.getFixedBytesFromInt(Integer.parseInt(ProfilRefNumberP), 4));

                    if (profile == null) {
                        Intent i = new Intent(context, HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Intent intent2 = new Intent(context, ManageProfileActivity.class);
                        intent2.putExtra("profile", profile);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                } else {
                    Intent i = new Intent(context, HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }else if (push_type.equals("8")) {
                // Reads "profile_ref_numl", the key written by
                // sendNotificationAdminBalanceAllocation.
                String ProfilRefNumber = intent.getStringExtra("profile_ref_numl");

                if (!TextUtils.isEmpty(ProfilRefNumber)) {
                    SocketCommunicator socketCommunicator = SocketCommunicator.getInstance();
                    CallProfile profile =
                            StorageUtil.getProfile(SocketCommunicator.getContext(),
                                    CommonUtils.getFixedBytesFromInt(Integer.parseInt(ProfilRefNumber), 4));

                    if (profile == null) {
                        Intent i = new Intent(context, HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else {
                        Intent intent2 = new Intent(context, ManageProfileActivity.class);
                        intent2.putExtra("profile", profile);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                } else {
                    Intent i = new Intent(context, HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }


            }
            else if (push_type.equals("7")) {
                // Always opens the add-profile screen; no extras are needed.
                Intent intent2 = new Intent(context, AddProfileActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            } else if (intent.hasExtra("msg")) {
                info(context, intent.getStringExtra("msg"));
            } else {

                // Handles types "1", "2" and "3". It first cancels the local alarm notification
                // with the same id, using 0 when the intent carried none, as for type "3".
                LocalAlarmManager.cancelNotification(context, intent.getIntExtra("invitation_id", 0));

                // Type "3" means the schedule was deleted, so there is no detail to show and the
                // home screen opens.
                if (intent.hasExtra("is_invitation_cancelled")) {
                    Intent i = new Intent(context, HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    return;
                }

                boolean isInvitation = intent.getBooleanExtra("is_invitation", false);
                SchedulePickUp invitationDetails = (SchedulePickUp) intent.getSerializableExtra("invitation");

                // Asks the system to close open system dialogs, such as the notification shade,
                // before the next screen opens.
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                Intent i;
                // Type "1" opens the invitation screen. Type "2" opens the schedule detail screen
                // with the rejected member, who is null when absent.
                if (isInvitation) {
                    i = new Intent(context, PickupInvitationActivity.class);
                    i.putExtra("invitation", invitationDetails);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    i = new Intent(context, SchedulePickUpDetailActivity.class);
                    i.putExtra("scheduled_pickup", invitationDetails);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Member rejectedMember = (Member) intent.getSerializableExtra("rejected_member");
                    i.putExtra("rejected_member", rejectedMember);
                }

                context.startActivity(i);
            }
        }
    }
}

/*
 * Schedules, reschedules and cancels the reminder alarms for scheduled calls, and turns them into
 * notifications. addLocalAlarm and updateLocalAlarm put the SchedulePickUp as JSON into an intent
 * to AlarmReceiver and register it with AlarmManager under the pickup's alarm id. AlarmReceiver
 * later calls showLocalAlarmNotification, which for pickup types posts a notification under that
 * same id. Tapping it reaches NotificationListener, which cancels the notification and opens a
 * detail activity. The alarm id is both the PendingIntent request code and the notification id, so
 * it must stay the same for one pickup across add, update, delete and cancel.
 */
package com.dalmetro.multicall.localNotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.utils.CommonUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class LocalAlarmManager {

    /**
     * @param schedulePickUpModel to be scheduled
     * @param cal                 time to be scheduled
     * @param ctx                 app context
     */
    public static void addLocalAlarm(SchedulePickUp schedulePickUpModel, Calendar cal, Context ctx) {
        // The model travels as a JSON string because AlarmReceiver reads it back with Gson.
        Gson gson = new Gson();
        // converting to json to pass as an intent extra
        String pickupModel = gson.toJson(schedulePickUpModel);
        // second is zero
        cal.set(Calendar.SECOND, 0);
        // schedule alarm 11 minute before
        long millis = cal.getTimeInMillis() - 660000L;
        // millis is the call time with seconds cleared, minus 660000 ms (11 minutes): a pickup at
        // 18:30:42 fires at 18:19:00. The caller's Calendar is left with its seconds zeroed.
        Intent intent = new Intent(ctx, AlarmReceiver.class);
        //adding extra wrt to pickup model for further usage
        intent.putExtra("schedule_alarm", pickupModel);
        // With the alarm id as request code and FLAG_UPDATE_CURRENT, a second add for the same
        // pickup rewrites the extra of the existing PendingIntent, and AlarmManager replaces the
        // earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, schedulePickUpModel.getAlarmId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // for devices >= API v23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setAndAllowWhileIdle lets the alarm fire during Doze on API 23 and later; older
            // releases have no Doze, so plain set is used.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
        }
        Logger.d("local notification:  scheduled at " + millis);
    }

    /**
     * @param schedulePickUpModel to be deleted
     * @param ctx                 app context
     */
    public static void deleteLocalAlarm(SchedulePickUp schedulePickUpModel, Context ctx) {
        // Cancellation matches a pending alarm by request code and intent target, not by extras,
        // so the alarm id and the AlarmReceiver class decide which alarm is removed.
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, AlarmReceiver.class);
        //adding extra wrt to pickup model for further use
        intent.putExtra("schedule_alarm", schedulePickUpModel);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, schedulePickUpModel.getAlarmId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        Logger.d("local notification:  deleteLocalAlarm");

    }

    /**
     * @param schedulePickUp to be updated
     * @param cal            to be updated
     * @param ctx            app context
     */
    public static void updateLocalAlarm(SchedulePickUp schedulePickUp, Calendar cal, Context ctx) {
        // Takes the same path as addLocalAlarm but with a five-minute lead; because the request
        // code is the same alarm id, it replaces the alarm addLocalAlarm set.
        Gson gson = new Gson();
        String pickupModel = gson.toJson(schedulePickUp);
        Logger.d("local notification:  updateLocalAlarm SchedulePickUp " + schedulePickUp);
        cal.set(Calendar.SECOND, 0);
        // schedule alarm 5 minute before
        long schedulingTime = cal.getTimeInMillis() - 300000L;
        // Example: a call at 09:00:30 becomes 09:00:00, and the alarm fires at 08:55:00.
        Intent intent = new Intent(ctx, AlarmReceiver.class);
        //adding extra wrt to pickup model for further use
        intent.putExtra("schedule_alarm", pickupModel);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, schedulePickUp.getAlarmId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // will trigger the task even the device in doze mode
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, schedulingTime, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, schedulingTime, pendingIntent);
        }
        Logger.d("local notification:  updateLocalAlarm at " + schedulingTime);
    }

    public static void showLocalAlarmNotification(SchedulePickUp alarmSchedule, Context context) {
        Logger.d("local notification: showLocalAlarmNotification");
        // Nothing happens without a context or a model. Pickups and pickup invitations get a
        // notification, meet-me invitations are only logged, and any other call type is ignored.
        if (context != null) {
            if (alarmSchedule == null) {
                return;
            } else if (alarmSchedule.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP ||
                    alarmSchedule.getCallDetailType() == Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP) {
                Logger.d("local notification: showLocalAlarmNotification" + alarmSchedule.getConfName() + "matched");
                showNotification(context, alarmSchedule);
            } else if (alarmSchedule.getCallDetailType() == Call.CALL_TYPE.INVITATION_SCHEDULE_MEETME) {
                Logger.d("local notification: INVITATION_SCHEDULE_MEETME" + alarmSchedule.getConfName() + "matched");
            }
        }
    }

    /**
     * @param context        context
     * @param schedulePickUp scheduleCallInstance
     */
    public static void showNotification(Context context, SchedulePickUp schedulePickUp) {
        Logger.d("local notification: showNotification");
        String message;
        // Pickups read "<confName> Call starts at <time>"; any other type gets the invitation
        // wording, which from showLocalAlarmNotification means pickup invitations.
        if (schedulePickUp.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP) {

            if (schedulePickUp.getStartType() == 1) {
                message = schedulePickUp.getConfName() + " Call starts at " + schedulePickUp.getScheduleTime();
            } else {
                message = schedulePickUp.getConfName() + " Call starts at " + schedulePickUp.getScheduleTime();

            }
        } else {
            message = schedulePickUp.getConfName() + " Call Invitation: " + "starts at " + schedulePickUp.getScheduleTime();
        }
        NotificationManager strNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        String channelId = "channel-01";
        // Notification channels exist from API 26; creating the same channel id again adds no
        // second channel, so this can run for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            strNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The tap goes to NotificationListener first, so the notification can be dismissed before
        // an activity opens.
        Intent intent = new Intent(context, NotificationListener.class);
        intent.putExtra("schedule_alarm", schedulePickUp);
        // Masking to the low 28 bits keeps the time-based request code a non-negative int;
        // distinct codes stop FLAG_UPDATE_CURRENT from overwriting the extra of another
        // notification's PendingIntent.
        long value = System.currentTimeMillis() & 0xfffffff;
        int randomId = (int) value;
        PendingIntent pIntent = PendingIntent.getBroadcast(context, randomId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                R.mipmap.ic_launcher);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification = new NotificationCompat.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(message)
                .setChannelId(channelId)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message)).setContentIntent(pIntent).build();
        NotificationManager strNotificationManagers = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // The alarm id doubles as the notification id, which NotificationListener passes to
        // cancelNotification(int) on tap; a later notification for the same pickup replaces this
        // one.
        strNotificationManagers.notify(schedulePickUp.getAlarmId(), notification);
    }

    //TODO test notification
    public static void showTestNotification(Context context) {
        Logger.d("local notification: showNotification");
        String message = "my message testing here big message big message big message ";
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                R.mipmap.ic_launcher);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification notification = new NotificationCompat.Builder(context)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle("My Title testing here")
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message)).build();
        // Assigning flags replaces the bits the builder set, auto-cancel included, so the
        // notification stays until it is cancelled with id 0.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.priority = Notification.PRIORITY_MAX;
        NotificationManager strNotificationManagers = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        strNotificationManagers.notify(0, notification);

    }

    /**
     * Handles taps on notifications from showNotification. It reads the model back as a
     * Serializable extra, matching how showNotification attached it. It cancels the notification
     * by alarm id and collapses the system dialogs. It then opens PickupInvitationActivity for
     * pickup invitations, or SchedulePickUpDetailActivity for every other type.
     */
    public static class NotificationListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SchedulePickUp schedulePickUpInstance = (SchedulePickUp) intent.getSerializableExtra("schedule_alarm");
            // Close notification
            LocalAlarmManager.cancelNotification(context, schedulePickUpInstance.getAlarmId());
            // Close notification popup
            Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(it);

            Intent intent1;
            if (schedulePickUpInstance.getCallDetailType() == Call.CALL_TYPE.INVITATION_SCHEDULE_PICKUP) {
                intent1 = new Intent(context, PickupInvitationActivity.class);
                intent1.putExtra("invitation", schedulePickUpInstance);
            } else {
                intent1 = new Intent(context, SchedulePickUpDetailActivity.class);
                intent1.putExtra("scheduled_pickup", schedulePickUpInstance);
            }
            // A receiver's context is not an activity, so starting one needs the new-task flag.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }

    }

    /**
     * Cancels the notification posted under the alarm id; the method is synchronized on the class.
     */
    public static synchronized void cancelNotification(Context context, int alarmId) {
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(alarmId);
    }

    /**
     * Derives the id from the pickup bytes with CommonUtils.bytesToIntLE and the same 28-bit mask
     * used for request codes in showNotification, so it clears only a notification posted under an
     * id computed that way.
     */
    public static void cancelNotification(Context context, byte[] pickUpId) {
        long value = CommonUtils.bytesToIntLE(pickUpId) & 0xfffffff;
        int randomId = (int) value;
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(randomId);
    }
}

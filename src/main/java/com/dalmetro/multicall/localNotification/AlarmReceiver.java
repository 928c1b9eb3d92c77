/*
 * Receives the broadcasts fired by alarms that LocalAlarmManager schedules, turns the JSON extra
 * back into a SchedulePickUp and hands it to showLocalAlarmNotification.
 */
package com.dalmetro.multicall.localNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("local notification:  AlarmReceiver triggered");
        // Broadcasts lacking the extra are only logged.
        if (intent.hasExtra("schedule_alarm")) {
            String scheduledMeetMeJson = intent.getStringExtra("schedule_alarm");
            // Gson parses the string that LocalAlarmManager wrote with gson.toJson.
            SchedulePickUp result = new Gson().fromJson(scheduledMeetMeJson, new TypeToken<SchedulePickUp>() {
            }.getType());
            LocalAlarmManager.showLocalAlarmNotification(result, context);
        }
    }
}

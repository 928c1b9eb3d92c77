package com.dalmetro.multicall.schedulePickUp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;

import com.dalmetro.multicall.AppTest;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import provider.CalendarStandIn;

public class SchedulePickUpTest extends AppTest {

    @Test
    public void explore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Robolectric.buildContentProvider(CalendarStandIn.class).create("com.android.calendar");
        registerUser();
        waitFor(() -> device.find("schedulePickup") != null || device.find("profile_setup_message") != null, 60000);
        if (device.find("profile_setup_message") != null) device.button("positive");
        System.out.println(waitFor(() -> device.find("schedulePickup") != null, 60000));
        device.tap("schedulePickup");
        device.tap("scheduleCall");
        System.out.println(device.screen());
        device.tap("selectDateContainer");
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DATE, 1);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        device.button("positive");
        device.tap("selectTimeContainer");
        System.out.println(device.screen());
        device.tap("mdtp_ok");
        device.tap("scheduleCall");
        System.out.println(device.screen());
        device.tap("addNumber");
        device.type("number", "9845099999");
        device.tap("addNumber");
        device.tap("right_text");
        System.out.println(device.screen());
        device.tap("scheduleCall");
        System.out.println(waitFor(() -> device.find("estimationAmount") != null, 15000));
        device.button("positive");
        System.out.println(waitFor(() -> !(device.activity() instanceof CreateSchedulePickUpActivity), 15000));
        System.out.println(device.screen());
        for (com.dalmetro.multicall.home.model.Call c : com.dalmetro.multicall.storage.StorageUtil.getScheduledCalls(device.activity())) {
            SchedulePickUp s = (SchedulePickUp) c;
            System.out.println("STORED " + s.getConfName() + " " + s.getScheduleDate() + " " + s.getScheduleTime() + " cal=" + s.isAddToCalendar() + " ev=" + s.getEvenetId() + " alarm=" + s.getAlarmId());
        }
        android.app.AlarmManager am = (android.app.AlarmManager) device.activity().getSystemService(android.content.Context.ALARM_SERVICE);
        System.out.println("ALARMS " + shadowOf(am).getScheduledAlarms().size());
        android.database.Cursor cur = device.activity().getContentResolver().query(android.provider.CalendarContract.Events.CONTENT_URI, null, null, null, null);
        System.out.println("EVENTS " + cur.getCount());
    }
}

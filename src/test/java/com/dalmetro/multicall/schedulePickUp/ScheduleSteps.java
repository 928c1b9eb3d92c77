package com.dalmetro.multicall.schedulePickUp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.storage.StorageUtil;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the schedule, invitation and reminder tests share: a new user at Home on a phone that
 * allows the app its calendar, and the schedule screens' pickers worked as a finger works them.
 */
public abstract class ScheduleSteps extends AppTest {
    /** The app of the running test (a field set at construction would hold the previous test's). */
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers a new user through the real screens and waits for Home's pages. */
    protected void home() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        registerUser();
        assertTrue("Home's pages", waitFor(() -> device.find("schedulePickup") != null || device.find("profile_setup_message") != null, 60000));
        if (device.find("profile_setup_message") != null) device.button("positive");
        assertTrue("Home's pages", waitFor(() -> device.find("schedulePickup") != null, 10000));
    }

    /** Picks a day in the date dialog that tapping the view opens; a finger reaches only the days it offers. */
    protected void pickDate(String view, Calendar day) {
        device.tap(view);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue("the picker offers " + day.getTime(), dayOf(d.getDatePicker().getMinDate()) <= dayOf(day.getTimeInMillis())
                && dayOf(day.getTimeInMillis()) <= dayOf(d.getDatePicker().getMaxDate()));
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        device.button("positive");
    }

    private static int dayOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Sets the clock dial that tapping the view opens, then OK. */
    protected void pickTime(String view, int hour, int minute) {
        device.tap(view);
        ((RadialPickerLayout) device.find("mdtp_time_picker")).setTime(new Timepoint(hour, minute));
        device.tap("mdtp_ok");
    }

    /**
     * Opens Home's scheduled calls; as it opens it pulls newer schedules from the gateway, which a person gives a moment.
     * A person's tap comes after the screen has taken in what already arrived (a schedules answer that lands within the
     * tab's first build would find no list yet).
     */
    protected void scheduledCallsTab() {
        device.settle(1000);
        device.tap("scheduleCalls");
        device.settle(2500);
    }

    /** Adds one member by typing the number on the Add Number screen. */
    protected void addNumber(String tel) {
        device.tap("addNumber");
        device.type("number", tel);
        device.tap("addNumber");
        device.tap("right_text");
    }

    /** On the create screen, with date, time and members chosen: Schedule Call, then OK on the estimate. */
    protected void scheduleThroughEstimate() {
        device.tap("scheduleCall");
        assertTrue("estimate", waitFor(() -> device.find("estimationAmount") != null, 20000));
        device.button("positive");
        assertTrue("back at Home", waitFor(() -> device.find("schedulePickup") != null, 20000));
    }

    protected static Calendar at(int daysAhead, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    protected List<SchedulePickUp> stored() {
        List<SchedulePickUp> l = new ArrayList<>();
        for (Call c : StorageUtil.getScheduledCalls(app())) l.add((SchedulePickUp) c);
        return l;
    }

    protected List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** Titles of the events in the phone's calendar. */
    protected List<String> calendar() {
        List<String> l = new ArrayList<>();
        try (Cursor c = app().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) l.add(c.getString(c.getColumnIndex(CalendarContract.Events.TITLE)));
        }
        return l;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Drives the schedule-a-call screens and checks the results in storage, in the reminder alarms,
 * and in calendar entries, using helpers from ScheduleSteps. Scheduling is validated in this
 * order: a start date, a future time, at least one member, and then an estimate the user accepts.
 * The tests cover a single call, a two-week repeat series with one or all of its calls deleted,
 * rescheduling from the detail screen and starting the call by hand, and the prompt shown when
 * leaving with the form filled. One test moves the default time zone and restores it in a finally
 * block.
 */
package com.dalmetro.multicall.schedulePickUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

public class SchedulePickUpTest extends ScheduleSteps {

    @Test
    public void schedulesACallAfterItsEstimate() {
        home();
        device.tap("schedulePickup");
        device.tap("scheduleCall");
        // With nothing set, the schedule tap reports the first missing field, the start date.
        assertEquals("Please select a start date", toast());
        pickDate("selectDateContainer", at(0, 0, 0));
        pickTime("selectTimeContainer", 0, 0);
        // The date and time just picked are refused as not in the future.
        assertEquals("Please select time in future", toast());
        Calendar when = at(1, 10, 30);
        pickDate("selectDateContainer", when);
        pickTime("selectTimeContainer", 10, 30);
        device.tap("scheduleCall");
        assertEquals("Please select at least one member", toast());
        device.tap("addScheduleCallName");
        device.type("callName", "Team sync");
        device.tap("right_text");
        device.tap("selectedDuration");
        // Row 2 of the duration list is the 15-minute choice checked on the stored call below.
        device.row("durationListView", 2);
        addNumber("9845099999");

        scheduleThroughEstimate();
        assertEquals("Scheduled Successfully.", toast());
        List<SchedulePickUp> calls = stored();
        assertEquals(1, calls.size());
        SchedulePickUp call = calls.get(0);
        assertEquals("Team sync", call.getConfName());
        assertEquals(15, call.getDuration());
        // Times are compared in whole minutes, dropping seconds and milliseconds.
        assertEquals(when.getTimeInMillis() / 60000, call.getScheduleDateTime().getTimeInMillis() / 60000);
        // The stored reference, read as a little-endian int, must be nonzero.
        assertNotEquals(0, CommonUtils.bytesToIntLE(call.getScheduleRefNo()));
        assertEquals(List.of("Team sync"), calendar());
        // The reminder goes off eleven minutes before the start.
        assertEquals(when.getTimeInMillis() / 60000 - 11, alarms().get(0).getTriggerAtMs() / 60000);
        scheduledCallsTab();
        assertTrue(device.screen().contains("Team sync"));
    }

    @Test
    public void twoWeekRepeatMakesItsInstancesThenOneOrAllGo() {
        home();
        device.tap("schedulePickup");
        // Repeating every 14 days from first up to end yields three instances, as asserted below.
        Calendar first = at(1, 9, 0), end = at(29, 0, 0);
        pickDate("selectDateContainer", first);
        pickTime("selectTimeContainer", 9, 0);
        addNumber("9845099998");
        device.tap("moreOptions");
        device.tap("selectedRepeat");
        device.tap("everyTwoWeek");
        pickDate("selectEndDate", end);
        device.tap("right_text");
        assertEquals("Repeat - Every Two Week", ((TextView) device.find("repeat")).getText().toString());
        // Opened again and left with Done, the repeat keeps its end date.
        device.tap("selectedRepeat");
        device.tap("right_text");
        device.tap("right_text");
        scheduleThroughEstimate();

        List<SchedulePickUp> series = stored();
        assertEquals(3, series.size());
        // Storage order is not relied on; sorting by start time lines the series up with k.
        series.sort((a, b) -> a.getScheduleDateTime().compareTo(b.getScheduleDateTime()));
        int ref = CommonUtils.bytesToIntLE(series.get(0).getScheduleRefNo());
        for (int k = 0; k < 3; k++) {
            Calendar c = (Calendar) first.clone();
            c.add(Calendar.DATE, 14 * k);
            assertEquals(c.getTimeInMillis() / 60000, series.get(k).getScheduleDateTime().getTimeInMillis() / 60000);
            // References in a series step by 7: ref, ref + 7, ref + 14 for k = 0, 1, 2.
            assertEquals(ref + 7 * k, CommonUtils.bytesToIntLE(series.get(k).getScheduleRefNo()));
        }
        assertEquals(3, alarms().size());
        assertEquals(3, calendar().size());

        // The repeat list, opened with the series as its extra: its first row opens that call.
        SchedulePickUp shown = series.get(0);
        // The repeat list reads the series from the extra, so the series is attached to the first
        // call before launching.
        shown.setRepeatedScheduledCalls(new ArrayList<>(series));
        device.launch(new Intent(app(), SchedulePickUpRepeatDetailActivity.class).putExtra("scheduled_pickup", shown));
        device.row("scheduleCallsList", 0);
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        device.tap("deleteCall");
        // "Only this call" removes one instance with its alarm and calendar entry, leaving two of
        // each.
        device.button("Only this call");
        assertEquals(2, stored().size());
        assertEquals(2, alarms().size());
        assertEquals(2, calendar().size());

        device.back();
        assertTrue(waitFor(() -> device.find("schedulePickup") != null, 5000));
        scheduledCallsTab();
        device.row("scheduleCallsList", 0);
        device.tap("deleteCall");
        // "All calls" removes the rest of the series together with every alarm and calendar entry.
        device.button("All calls");
        assertTrue(waitFor(() -> stored().isEmpty(), 5000));
        assertEquals(0, alarms().size());
        assertEquals(0, calendar().size());

        // Opened with no schedule, a repeat's end date is bounded from today.
        device.launch(new Intent(app(), CallRepeatActivity.class));
        device.tap("everyDay");
        pickDate("selectEndDate", at(2, 0, 0));
    }

    @Test
    public void detailReschedulesWithAnotherMemberThenStartsByHand() {
        home();
        device.tap("schedulePickup");
        pickDate("selectDateContainer", at(1, 10, 0));
        pickTime("selectTimeContainer", 10, 0);
        addNumber("9845099997");
        device.tap("moreOptions");
        device.tap("addAutoIntiateCall");
        device.tap("right_text");
        scheduleThroughEstimate();
        scheduledCallsTab();
        device.row("scheduleCallsList", 0);
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        // Turning the switch off removes the calendar entry and clears the stored flag.
        device.tap("addToCalenderSwitch");
        assertEquals(0, calendar().size());
        assertFalse(stored().get(0).isAddToCalendar());

        // Edit: the dial's next five-minute mark, and a second member.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 30);
        soon.set(Calendar.SECOND, 0);
        soon.set(Calendar.MILLISECOND, 0);
        soon.add(Calendar.MINUTE, 5 - soon.get(Calendar.MINUTE) % 5);
        device.tap("right_text");
        pickDate("selectDate", soon);
        pickTime("selectTimeContainer", soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        addNumber("9845099996");
        device.tap("rescheduleCall");
        assertTrue("estimate", waitFor(() -> device.find("estimationAmount") != null, 20000));
        device.button("positive");
        assertTrue(waitFor(() -> device.find("schedulePickup") != null, 20000));
        assertEquals("Successfully rescheduled the call", toast());
        SchedulePickUp call = stored().get(0);
        assertEquals(soon.getTimeInMillis() / 60000, call.getScheduleDateTime().getTimeInMillis() / 60000);
        assertEquals(2, call.getMemberList().size());
        // With the start this close, the reminder is set five minutes before it instead of eleven.
        assertEquals(soon.getTimeInMillis() / 60000 - 5, alarms().get(0).getTriggerAtMs() / 60000);

        // Within five minutes of its start the call is offered to start by hand.
        assertTrue(waitFor(() -> soon.getTimeInMillis() - System.currentTimeMillis() < 5 * 60000 - 2000, 40000));
        device.row("scheduleCallsList", 0);
        device.tap("call");
        assertTrue("call screen", waitFor(() -> device.activity() instanceof CallInProgressActivity, 15000));
    }

    @Test
    public void backOffersToScheduleWithTheSuggestedTimeOrLeaves() {
        home();
        // A clock at 11:55:10, so that now + 5 minutes falls on a five-minute mark with seconds past it.
        long offset = Math.floorMod((11 * 3600 + 55 * 60 + 10) * 1000L - System.currentTimeMillis(), 86_400_000L);
        TimeZone zone = TimeZone.getDefault();
        // Robolectric's alarm shadow takes the zone it first meets as the one every later test starts in: let it meet this one.
        alarms();
        // The offset is taken modulo a day; values above 12 hours are moved down by a day so the
        // raw offset stays within plus or minus 12 hours. The local time of day comes out the same
        // either way. Example: at 20:00:00 UTC the offset is 15:55:10, which becomes -8:04:50, and
        // the clock reads 11:55:10.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L : offset), "Test"));
        try {
            device.tap("schedulePickup");
            pickDate("selectDateContainer", at(0, 12, 0));
            device.tap("selectTimeContainer");
            // Accepting the picker's default keeps the suggested time: 11:55:10 plus five minutes
            // is 12:00:10, which rounds up to the 12:05 mark stored below.
            device.tap("mdtp_ok");
            addNumber("9845099994");
            device.back();
            assertTrue(device.screen().contains("Do you want to schedule the call before you leave?"));
            // OK schedules the call before leaving, through the same estimate step.
            device.button("OK");
            assertTrue("estimate", waitFor(() -> device.find("estimationAmount") != null, 20000));
            device.button("positive");
            assertTrue(waitFor(() -> stored().size() == 1, 20000));
            assertEquals(at(0, 12, 5).getTimeInMillis() / 60000, stored().get(0).getScheduleDateTime().getTimeInMillis() / 60000);

            device.tap("schedulePickup");
            device.back();
            // Leaving a fresh form also prompts; Cancel leaves without scheduling, so only the
            // earlier call remains.
            device.button("Cancel");
            assertTrue(waitFor(() -> device.find("schedulePickup") != null, 5000));
            assertEquals(1, stored().size());
        } finally {
            // Restoring the default zone, even after a failure, lets later tests run in their
            // usual zone.
            TimeZone.setDefault(zone);
        }
    }
}

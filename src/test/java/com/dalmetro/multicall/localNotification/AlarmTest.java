/*
 * One test checks that each reminder opens its own screen. The user schedules their own call for
 * 10:00 through the screens. A chairperson's phone then invites the user to an 11:00 call on the
 * same day, and the user accepts. With two alarms set, firing them must raise one notification per
 * call. Tapping the own call's notification opens its detail screen, and tapping the invitation's
 * opens the invitation screen, each showing the call's name.
 */
package com.dalmetro.multicall.localNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalmetro.multicall.invitation.OtherPhone;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.schedulePickUp.ScheduleSteps;

import org.junit.Test;

public class AlarmTest extends ScheduleSteps {

    @Test
    public void remindersOpenTheScheduledCallAndTheInvitation() throws Exception {
        home();
        device.tap("schedulePickup");
        pickDate("selectDateContainer", at(1, 10, 0));
        pickTime("selectTimeContainer", 10, 0);
        addNumber("9845099995");
        scheduleThroughEstimate();
        // The chairperson's number is built from the user's number, and the phone's connection
        // closes once the invitation has been stored.
        try (OtherPhone chair = new OtherPhone("Chair", "chair" + userTel + "@example.com", "98451" + userTel.substring(5))) {
            chair.schedule("Invited call", at(1, 11, 0), 0, null, userTel);
            // Two stored calls: the user's own and the invitation.
            assertTrue(waitFor(() -> stored().size() == 2, 10000));
        }
        scheduledCallsTab();
        // Row 1 is opened and accepted as the invitation, so it gets a reminder as well.
        device.row("scheduleCallsList", 1);
        device.tap("accept");

        // Each alarm goes off when its time comes; each reminder's tap opens its call.
        assertEquals(2, alarms().size());
        device.alarms();
        assertTrue(device.notification("Schedule Call 1 Call starts at 10:00"));
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        assertEquals("Schedule Call 1", ((TextView) device.find("scheduleCallName")).getText().toString());
        // Back leaves the detail screen before the invitation's notification is tapped.
        device.back();
        assertTrue(device.notification("Invited call Call Invitation: starts at 11:00"));
        assertEquals(PickupInvitationActivity.class, device.activity().getClass());
        assertEquals("Invited call", ((TextView) device.find("scheduleCallName")).getText().toString());
    }
}

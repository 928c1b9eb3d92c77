package com.dalmetro.multicall.localNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.dalmetro.multicall.invitation.OtherPhone;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.schedulePickUp.ScheduleSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class AlarmTest extends ScheduleSteps {

    /** Taps the notification with this text. */
    private void tapNotification(String text) throws Exception {
        for (Notification n : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                n.contentIntent.send();
                device.settle(300);
                return;
            }
        throw new AssertionError("no notification \"" + text + "\"");
    }

    @Test
    public void remindersOpenTheScheduledCallAndTheInvitation() throws Exception {
        home();
        device.tap("schedulePickup");
        pickDate("selectDateContainer", at(1, 10, 0));
        pickTime("selectTimeContainer", 10, 0);
        addNumber("9845099995");
        scheduleThroughEstimate();
        try (OtherPhone chair = new OtherPhone("Chair", "chair@example.com", "9845200001")) {
            chair.schedule("Invited call", at(1, 11, 0), 0, null, RegistrationUtil.getRegProfile(app()).getTelNo());
            assertTrue(waitFor(() -> stored().size() == 2, 10000));
        }
        device.tap("scheduleCalls");
        device.row("scheduleCallsList", 1);
        device.tap("accept");

        // Each alarm goes off when its time comes; each reminder's tap opens its call.
        assertEquals(2, alarms().size());
        for (ShadowAlarmManager.ScheduledAlarm a : alarms()) a.operation.send();
        device.settle(300);
        tapNotification("Schedule Call 1 Call starts at 10:00");
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        assertEquals("Schedule Call 1", ((TextView) device.find("scheduleCallName")).getText().toString());
        device.back();
        tapNotification("Invited call Call Invitation: starts at 11:00");
        assertEquals(PickupInvitationActivity.class, device.activity().getClass());
        assertEquals("Invited call", ((TextView) device.find("scheduleCallName")).getText().toString());
    }
}

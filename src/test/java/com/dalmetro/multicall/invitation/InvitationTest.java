/*
 * A second registered phone, acting as chairperson, sends call invitations to the tested user, and
 * the tests check what the app stores and which reminders it sets. The first test covers the
 * invitation lifecycle. An invitation is pushed while online, and another is pulled on restart
 * after changes made offline. One is accepted with its alarm, then moved, which undoes the
 * acceptance, and finally cancelled. The second test covers a weekly series. Two calls are
 * accepted one at a time, each with its own alarm, and the series is then rejected as a whole. The
 * helpers stored(), alarms(), at() and home() come from ScheduleSteps.
 */
package com.dalmetro.multicall.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.schedulePickUp.ScheduleSteps;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class InvitationTest extends ScheduleSteps {
    /** The chairperson's phone, numbered after this test's user (the gateway keeps every account of the run). */
    private OtherPhone chairperson() throws Exception {
        // The number is "98451" plus userTel from index 5 on, so a 10-digit userTel gives another
        // 10-digit number distinct per user; userTel must be at least 5 characters long.
        return new OtherPhone("Chair", "chair" + userTel + "@example.com", "98451" + userTel.substring(5));
    }

    /**
     * Names are listed in stored() order, and the waits compare with List.equals, so order and
     * count both matter.
     */
    private List<String> invitations() {
        List<String> l = new ArrayList<>();
        for (SchedulePickUp s : stored()) l.add(s.getConfName());
        return l;
    }

    @Test
    public void invitationsArePushedPulledAcceptedAndCancelled() throws Exception {
        home();
        String me = userTel;
        try (OtherPhone chair = chairperson()) {
            // The returned reference is kept so this call can be cancelled later.
            int pushed = chair.schedule("Pushed call", at(1, 11, 0), 0, null, me);
            assertTrue("pushed invitation", waitFor(() -> invitations().equals(List.of("Pushed call")), 10000));

            // While the phone is off the network one call is set up and the other cancelled; the
            // next start of the app pulls both changes.
            device.network(false);
            int pulled = chair.schedule("Pulled call", at(2, 12, 0), 0, null, me);
            chair.cancel(pushed);
            device.network(true);
            // Back then launch starts the app again, and the pull happens then; the longer 30000
            // ms wait allows for that start.
            device.back();
            device.launch();
            assertTrue("pulled and cancelled", waitFor(() -> invitations().equals(List.of("Pulled call")), 30000));

            // After the restart the tab view must exist before switching to the scheduled calls
            // tab.
            assertTrue(waitFor(() -> device.find("scheduleCalls") != null, 20000));
            scheduledCallsTab();
            device.row("scheduleCallsList", 0);
            assertEquals(PickupInvitationActivity.class, device.activity().getClass());
            device.tap("accept");
            SchedulePickUp accepted = stored().get(0);
            assertTrue(accepted.isInvitationStatusAccepted());
            // The reminder's id is the call's reference read as a little-endian int, and exactly
            // one reminder is set.
            assertEquals(CommonUtils.bytesToIntLE(accepted.getScheduleRefNo()), accepted.getAlarmId());
            assertEquals(1, alarms().size());

            // The chairperson moves it: the new time comes as a fresh invitation to answer.
            chair.reschedule(pulled, at(3, 13, 0));
            // Only the day of year is compared, enough to tell the moved day apart from the old
            // one.
            assertTrue("moved", waitFor(() -> stored().get(0).getScheduleDateTime().get(Calendar.DAY_OF_YEAR)
                    == at(3, 13, 0).get(Calendar.DAY_OF_YEAR), 10000));
            // A moved invitation needs a new answer, so acceptance is cleared and its reminder
            // removed.
            assertFalse(stored().get(0).isInvitationStatusAccepted());
            assertEquals(0, alarms().size());

            // Cancelled while the phone is online, it leaves at once.
            chair.cancel(pulled);
            assertTrue("cancelled", waitFor(() -> stored().isEmpty(), 10000));
        }
    }

    @Test
    public void weeklyInvitationIsAcceptedCallByCallThenRejectedWhole() throws Exception {
        home();
        String me = userTel;
        try (OtherPhone chair = chairperson()) {
            // Weekly repeat from the first day up to the until date, sent as a day only, must
            // leave three stored calls.
            int first = chair.schedule("Weekly call", at(1, 9, 30), 2, at(15, 0, 0), me);
            assertTrue("series stored", waitFor(() -> stored().size() == 3, 10000));
            scheduledCallsTab();
            for (int k = 0; k < 2; k++) {
                device.row("scheduleCallsList", k);
                device.tap("accept");
                device.button("Only this call");
            }
            // Each accepted call has its own reminder, under its own reference.
            assertEquals(2, alarms().size());
            List<Integer> ids = new ArrayList<>();
            for (SchedulePickUp s : stored()) if (s.isInvitationStatusAccepted()) ids.add(s.getAlarmId());
            ids.sort(null);
            // Sorted, the accepted calls' alarm ids must be the first reference and that reference
            // plus 7.
            assertEquals(List.of(first, first + 7), ids);

            device.row("scheduleCallsList", 2);
            device.tap("reject");
            // Rejecting "All calls" must remove every call of the series and every reminder.
            device.button("All calls");
            assertTrue("series removed", waitFor(() -> stored().isEmpty(), 10000));
            assertEquals(0, alarms().size());
        }
    }
}

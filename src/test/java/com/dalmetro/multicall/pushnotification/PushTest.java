/*
 * Hands Firebase-style data messages to the app's messaging service through the device driver. For
 * each push type it checks what is left behind: stored schedules, profile status, the notification
 * text, and the activity brought to the front. Pushes within a test build on one another. The
 * schedule stored by the type 1 push under reference 901 is the one the later rejection,
 * low-balance and delete pushes name, so they must run in this order. After each push the test
 * presses back to leave the opened screen before sending the next.
 */
package com.dalmetro.multicall.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.io.RequestTask;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.profile.ManageProfileActivity;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.schedulePickUp.ScheduleSteps;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.PreferenceManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PushTest extends ScheduleSteps {

    /** Firebase hands the app's messaging service a data message. */
    private void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) data.put(keysAndValues[k], keysAndValues[k + 1]);
        device.push(data);
    }

    @Test
    public void tokenIsKeptAndSentAndSchedulePushesShowTheirCall() {
        home();
        // A new token is saved in preferences under "token" and is also queued as a request to the
        // gateway.
        device.token("token-1");
        assertEquals("token-1", PreferenceManager.getInstance(app()).getString("token", ""));
        boolean sent = false;
        // Scans the socket layer's pending request list for request code 57 whose bytes, read as
        // ISO-8859-1, contain the token; any single match sets sent.
        for (RequestTask t : SocketCommunicator.mRequestList)
            sent |= t.getRequestCode() == 57 && new String(t.getRequest(), StandardCharsets.ISO_8859_1).contains("token-1");
        assertTrue("token sent (57)", sent);

        // The start time is formatted in the same pattern the push carries, and the notification
        // text repeats it.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at(30, 10, 30).getTime());
        push("push_type", "1", "call_type", "2", "first_schedule_ref_num", "", "schedule_ref_number", "901",
                "conf_name", "Board call", "chairperson_name", "Chair", "access_code", "123456", "party_pin", "4321",
                "leader_key", "1", "schedule_start_date_time", when, "conference_duration", "30",
                "repeat_end_date", "", "repeat_type", "0", "recurrent_id", "0", "last_schedule_ref_num", "0", "body", "");
        // Stored schedules are looked up by their reference, here 901 turned into a fixed
        // four-byte array.
        SchedulePickUp invitation = (SchedulePickUp) StorageUtil.getScheduleCallDetailsFor(app(), CommonUtils.getFixedBytesFromInt(901, 4));
        assertEquals("Board call", invitation.getConfName());
        assertTrue(device.notification("Board call scheduled at " + when));
        assertEquals(PickupInvitationActivity.class, device.activity().getClass());
        device.back();

        // A rejection push for the same reference opens that call's detail screen with a dialog,
        // which the positive button closes.
        push("push_type", "2", "conf_name", "Board call", "reject_participant_name", "Ann", "reject_participant_number", "9845011111",
                "schedule_ref_number", "901", "body", "");
        assertTrue(device.notification("Ann has rejected Board call call"));
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        assertTrue(device.screen().contains("Ann has rejected the Call"));
        device.button("positive");
        device.back();

        push("push_type", "14", "body", "Low balance: the call will not start by itself", "schedule_ref_num", "901");
        assertTrue(device.notification("Low balance: the call will not start by itself"));
        assertEquals(SchedulePickUpDetailActivity.class, device.activity().getClass());
        device.back();

        // A delete push removes the stored schedule, so the lookup returns null, and the app falls
        // back to home.
        push("push_type", "3", "conf_name", "Board call", "schedule_ref_number", "901", "chairperson_name", "Chair",
                "repeat_type", "0", "recurrent_id", "0", "last_schedule_ref_num", "0", "body", "");
        assertEquals(null, StorageUtil.getScheduleCallDetailsFor(app(), CommonUtils.getFixedBytesFromInt(901, 4)));
        assertTrue(device.notification("Board call has deleted"));
        assertEquals(HomeActivity.class, device.activity().getClass());
    }

    @Test
    public void accountPushesOpenTheirScreens() {
        home();
        // The default profile's reference bytes are read as a little-endian int and sent back as
        // text in the account pushes.
        String ref = String.valueOf(CommonUtils.bytesToIntLE(CommonUtils.getDefaultProfile(app()).getRefNo()));

        push("push_type", "7", "body", "You are invited to use MultiCall");
        assertTrue(device.notification("You are invited to use MultiCall"));
        assertEquals(AddProfileActivity.class, device.activity().getClass());
        device.back();

        // An allocation push names a profile by its reference and opens that profile's manage
        // screen.
        push("push_type", "8", "body", "500 minutes allocated", "allocated_amount", "500", "total_balance", "600",
                "validity", "", "profile_ref_numl", ref);
        assertTrue(device.notification("500 minutes allocated"));
        assertEquals(ManageProfileActivity.class, device.activity().getClass());
        device.back();

        // A profile_status of "2" must leave the default profile marked "Disabled" before the
        // manage screen opens.
        push("push_type", "4", "conf_name", "", "registration_number", "", "profile_ref_number", ref, "chairperson_pin", "",
                "participant_pin", "", "profile_status", "2", "body", "Your profile is disabled");
        assertEquals("Disabled", CommonUtils.getDefaultProfile(app()).getStatus());
        assertTrue(device.notification("Your profile is disabled"));
        assertEquals(ManageProfileActivity.class, device.activity().getClass());
        device.back();

        // A plain message push carries its text under "msg", not "body", and shows it in a dialog
        // activity.
        push("push_type", "6", "msg", "Service window on Sunday");
        assertTrue(device.notification("Service window on Sunday"));
        assertEquals(GenericMessageDialog.class, device.activity().getClass());
        assertTrue(device.screen().contains("Service window on Sunday"));
    }
}

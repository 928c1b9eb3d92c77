package com.dalmetro.multicall.callinprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.instantCallPick.CallSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class CallInProgressTest extends CallSteps {

    private boolean member(int n, String state) {
        return row("callMembers", n).contains(state);
    }

    @Test
    public void theChairpersonRunsTheCallMemberByMemberUntilTheGatewayEndsIt() {
        callsTab();
        startCall("9845055551", "9845055552");

        // Mute and unmute one member (28, 29): the gateway's running state shows it.
        device.row("callMembers", 1, "voice");
        assertTrue(waitFor(() -> icon(part("callMembers", 1, "voice")).equals("call_mute"), 3000));
        device.row("callMembers", 1, "voice");
        assertTrue(waitFor(() -> icon(part("callMembers", 1, "voice")).equals("call_unmute"), 3000));

        // End one member (32), then redial that one (31); end the other, then redial all (30).
        device.row("callMembers", 1, "cancel");
        assertTrue(waitFor(() -> member(1, "LEFT THE CALL") && device.find("redialAll") != null, 3000));
        device.row("callMembers", 1, "redial");
        assertTrue(waitFor(() -> member(1, "JOINED THE CALL"), 4000));
        device.row("callMembers", 2, "cancel");
        assertTrue(waitFor(() -> member(2, "LEFT THE CALL"), 3000));
        device.tap("redialAll");
        assertTrue(waitFor(() -> joined(3) && device.find("redialAll") == null, 4000));

        // Record the call (73) and mute everyone but the chairperson (74).
        device.tap("imgRecord");
        assertTrue(waitFor(() -> icon(device.find("imgRecord")).equals("call_recording"), 3000));
        device.tap("imgMute");
        assertTrue(waitFor(() -> icon(device.find("imgMute")).equals("unmute_all")
                && icon(part("callMembers", 2, "voice")).equals("call_mute"), 3000));

        // Add a conferee (56): dialled into the running call.
        device.tap("addNumber");
        device.type("number", "9845055553");
        device.tap("right_text");
        assertTrue(device.screen(), waitFor(() -> joined(4) && member(3, "9845055553"), 5000));
        assertEquals("Participants - 4", text("participantCount"));

        // End the call for all (33): everyone drops, and the gateway's history (24) closes the screen.
        device.tap("endCall");
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof HomeActivity, 3000));
        assertTrue(device.screen(), waitFor(() -> row("allCallsList", 0).contains("Instant Call"), 3000));
        assertTrue(row("allCallsList", 0).contains("9845055553"));
        // The screen took each member's drop (-127) as it came, the last ones after End call.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("EventBus")) assertTrue(l.msg, l.type < Log.ERROR);
    }
}

/*
 * Runs one recorded instant call to its end, then works from its history entry. It checks the
 * detail screen's members, dial-in number and file number, the playback dial, a group made from
 * the members, a second call, and the schedule screen. Each step starts on the screen the previous
 * one left, so the order matters. endCall() is the shared way back to Home between calls.
 */
package com.dalmetro.multicall.callHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.groups.CreateGroupActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.instantCallPick.CallSteps;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.schedulePickUp.CreateSchedulePickUpActivity;
import com.dalmetro.multicall.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CallHistoryTest extends CallSteps {

    /** On the call screen: End call, back on Home once the gateway's history has arrived. */
    private void endCall() {
        device.tap("endCall");
        // Both conditions must hold in the same check, within 6000 ms.
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof HomeActivity
                && row("allCallsList", 0).contains("Instant Call"), 6000));
    }

    @Test
    public void aRecordedCallIsListedPlayedBackCalledAgainScheduledAgainAndMadeAGroup() {
        callsTab();
        startCall("9845044441", "9845044442");
        device.tap("imgRecord");
        // The record icon must switch to call_recording within 3000 ms before the call is ended.
        assertTrue(waitFor(() -> icon(device.find("imgRecord")).equals("call_recording"), 3000));
        endCall();

        // The detail: members with the user last, the recording's file, its dial-in numbers.
        device.row("allCallsList", 0);
        assertTrue(device.activity() instanceof CallHistoryDetailActivity);
        // The three members are the two dialled numbers plus the user.
        assertEquals("Call Members - 3", text("callMemberCount"));
        assertTrue(row("memberViewRecycleView", 0).contains("9845044441"));
        // Row 2 is the last of three, so the user comes last. Each text in a row is printed
        // quoted, hence the "You" text followed by the number.
        assertTrue(row("memberViewRecycleView", 2).contains("\"You\" \"" + userTel + "\""));
        // Everything but digits is stripped from the file label; a label "File No. 1234" would
        // give "1234".
        String did = text("dialInNumber"), file = text("labelFileNo").replaceAll("[^0-9]", "");
        // The message shows both values when either is empty.
        assertTrue(did + " / " + file, !did.isEmpty() && !file.isEmpty());
        device.tap("info");
        // The info dialog's first number must match the detail's dial-in number.
        assertEquals(did, text("did1"));
        device.tap("ok");

        // Playback dials the recording line with the chairperson PIN and the file number.
        device.tap("playBackButton");
        // The dial intent resolves to no activity of the app, so Device records it in outside; the
        // newest is last.
        Intent dial = device.outside.get(device.outside.size() - 1);
        String pin = CommonUtils.getDefaultProfile(RuntimeEnvironment.getApplication()).getChairpersonPin();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number is the dial-in number, a comma pause, the PIN with '#', another
        // comma, then the file number with '#'. For did 5550100, PIN 1234 and file 77, that is
        // "5550100,1234#,77#", with Uri.encode turning ',' and '#' into %2C and %23.
        assertEquals("tel:" + Uri.encode(did + "," + pin + "#," + file + "#"), dial.getDataString());

        // A group from the call's members.
        device.tap("createGroup");
        assertTrue(device.activity() instanceof CreateGroupActivity);
        // The count of 2 leaves the user out.
        assertEquals("2", text("memeberCount"));
        device.tap("addGroupName");
        device.type("groupName", "From call");
        device.tap("right_text");
        device.tap("createGroup");
        // Creating the group returns to the detail screen within 3000 ms.
        assertTrue(waitFor(() -> device.activity() instanceof CallHistoryDetailActivity, 3000));

        // The same call again: the members without the user, then the call itself.
        device.tap("instantPickup");
        assertTrue(device.activity() instanceof CreateInstantPickActivity);
        assertEquals("2", text("memeberCount"));
        // callMe holds the user's own number.
        assertEquals(userTel, text("callMe"));
        device.tap("createInstantPickup");
        // The timeout is 10000 ms, and the screen dump is the failure message.
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof CallInProgressActivity && joined(3), 10000));
        endCall();

        // Scheduled again: the schedule screen with the members.
        device.row("allCallsList", 0);
        device.tap("schedulePickup");
        assertTrue(device.activity() instanceof CreateSchedulePickUpActivity);
        assertEquals("2", text("memeberCount"));
        assertTrue(row("memberView", 1).contains("9845044442"));

        device.back();
        // This answers, with its positive button, the dialog that back brings up.
        device.button("positive");
        device.tap("groups");
        // The group name made earlier must appear quoted on the groups screen.
        assertTrue(device.screen(), device.screen().contains("\"From call\""));
    }
}

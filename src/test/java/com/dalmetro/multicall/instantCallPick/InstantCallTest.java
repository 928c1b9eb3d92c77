/*
 * Two tests drive the app through the CallSteps helpers, from Home's calls tab to an instant call.
 * The first lets a gateway notice turn on international calling for the default profile. It then
 * checks that a call with no members is refused, and that a call with a number abroad is warned
 * about before the call screen shows the user and both numbers joined. The second builds a group
 * with one number. It then picks that member from the group, types a second number and checks that
 * the group's member still shows as a bare number.
 */
package com.dalmetro.multicall.instantCallPick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.GatewayStandIn;

public class InstantCallTest extends CallSteps {

    @Test
    public void anInstantCallNeedsAMemberAndAsksTheGatewayBeforeCallingAbroad() {
        callsTab();
        // The operator opens international calling on the user's retail profile (pushed as a profile update).
        Context app = RuntimeEnvironment.getApplication();
        GatewayStandIn.notice(userTel, "isd", null);
        // The wait polls the stored default profile for up to 5000 ms, so the checks below run
        // only after the update has been applied.
        assertTrue(waitFor(() -> CommonUtils.getDefaultProfile(app).getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_ENABLED, 5000));

        device.tap("instantPickup");
        // The caller's own row shows the user's number before any member is added.
        assertEquals(userTel, text("callMe"));
        device.tap("createInstantPickup");
        // The screen dump includes toasts, so the refusal of an empty member list shows up as text
        // here.
        assertTrue(device.screen().contains("toast: \"Please add minimum of 1 member to call\""));

        addNumbers("9845077771", "+14155550123");
        // The count covers only added members: two typed numbers give "2", while the call screen
        // below lists three rows.
        assertEquals("2", text("memeberCount"));
        device.tap("createInstantPickup");
        // A retail profile asks whether international calling is active (101) before the call (34).
        assertTrue(device.screen(), waitFor(() -> device.find("continueCall") != null, 5000));
        assertTrue(device.screen().contains("International calling is not active on this profile."));
        device.tap("continueCall");
        // joined(3) counts the user plus the two numbers, each row reading "JOINED THE CALL"; row
        // 0 is the user and row 2 the second typed number.
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof CallInProgressActivity && joined(3), 10000));
        assertTrue(row("callMembers", 0).contains(userTel));
        assertTrue(row("callMembers", 2).contains("+14155550123"));
    }

    @Test
    public void typingANumberLeavesTheMembersPickedFromAGroupAsTheyWere() {
        callsTab();
        // Groups tab, then a new group named "Team" with one typed number; the wait checks that
        // the group list shows its name.
        device.tap("groups");
        device.tap("right_image");
        device.tap("addGroupName");
        device.type("groupName", "Team");
        device.tap("right_text");
        addNumbers("9845066661");
        device.tap("createGroup");
        assertTrue(waitFor(() -> device.screen().contains("\"Team\""), 3000));

        device.tap("multicalls");
        device.tap("instantPickup");
        device.tap("addFromGroup");
        assertTrue(waitFor(() -> device.find("groupRecycleview") != null, 5000));
        // Opens the first group, then ticks the checkbox in its first member row.
        device.row("groupRecycleview", 0);
        device.row("memberRecyclview", 0, "checkBox");
        device.tap("addMembers");
        addNumbers("9845066662");
        // One member from the group plus one typed number gives 2.
        assertEquals("2", text("memeberCount"));

        // The group's typed number is still a bare number, so it can be added to the contacts.
        device.row("memberView", 0);
        // Screen dump lines read id, view class, then quoted text, so this matches the member row
        // showing the number itself.
        assertTrue(device.screen().contains("memeberName AppCompatTextView \"9845066661\""));
        assertNotNull(device.screen(), device.find("addToContact"));
    }
}

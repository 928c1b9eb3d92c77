/*
 * Covers how the app reacts to the gateway and to the network. Notices sent to the user must come
 * up as dialogs over whichever screen is on top, including Home and the schedule screen. Losing
 * and regaining the network must raise toasts, keep a group made or edited offline until it can be
 * sent, and show the weak-signal banner during a call. shows() is the shared wait for text.
 */
package com.dalmetro.multicall.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.schedulePickUp.CreateSchedulePickUpActivity;
import com.dalmetro.multicall.schedulePickUp.ScheduleSteps;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import server.GatewayStandIn;

public class ServerAndNetworkTest extends ScheduleSteps {

    private boolean shows(String text) {
        // Polls the printed screen for up to 10000 ms.
        boolean shown = waitFor(() -> device.screen().contains(text), 10000);
        // On timeout the screen is printed, so the failure output shows what was in front.
        if (!shown) System.out.println(device.screen());
        return shown;
    }

    @Test
    public void gatewayNoticesShowOnTheScreenInFront() {
        home();
        String me = userTel;
        ReflectionHelpers.setStaticField(BaseActivity.class, "mIsUpdateDialogDisplaying", false); // as in a new process
        GatewayStandIn.notice(me, "message", "Maintenance tonight at 11");
        assertTrue(shows("Maintenance tonight at 11"));
        // Closing the message first means the update notice is judged on its own dialog.
        device.button("positive");
        GatewayStandIn.notice(me, "update", null);
        assertTrue(shows("A new version of the app is available"));
        // button() also matches a view by its text, so "Later" is found that way.
        device.button("Later");

        // The remaining notices are sent while the schedule screen is on top.
        device.tap("schedulePickup");
        assertEquals(CreateSchedulePickUpActivity.class, device.activity().getClass());
        GatewayStandIn.notice(me, "disable", null);
        assertTrue(shows("Your profile is disabled."));
        // Besides the dialog, the stored default profile's status must read Disabled.
        assertEquals("Disabled", CommonUtils.getDefaultProfile(app()).getStatus());
        device.button("positive");
        GatewayStandIn.notice(me, "delete", null);
        assertTrue(shows("Your registration has been deleted."));
    }

    @Test
    public void networkChangesReconnectAndSendTheGroupMadeOffline() {
        home();
        // The first network() call saves the current network info and sends the starting state. It
        // then closes the socket, clears the active network and broadcasts.
        device.network(false);
        assertEquals("No network connection. Please check your internet connection.", toast());
        device.tap("groups");
        // A hint may cover the groups screen; it is dismissed if it shows within 3000 ms,
        // otherwise the test goes on.
        if (waitFor(() -> device.find("gotItButton") != null, 3000)) device.tap("gotItButton");
        device.tap("right_image");
        device.tap("addGroupName");
        device.type("groupName", "Night shift");
        device.tap("right_text");
        addNumber("9845077777");
        device.tap("createGroup");
        // Made offline, the stored group is not yet marked uploaded.
        assertFalse(StorageUtil.getGroupList(app()).get(0).isUploaded());

        // network(true) restores the saved network info, so the app sees the same connection come
        // back.
        device.network(true);
        assertEquals("Internet connected", toast());
        // Up to 20000 ms is allowed for the group to be sent after reconnecting.
        assertTrue("group sent", waitFor(() -> StorageUtil.getGroupList(app()).get(0).isUploaded(), 20000));

        // An edit made offline is kept, and sent once the network is back.
        device.row("groupList", 0);
        device.network(false);
        device.tap("changeGroupName");
        device.type("groupName", "Day shift");
        device.tap("right_text");
        device.back();
        // The new name is stored at once, before any upload.
        assertEquals("Day shift", StorageUtil.getGroupList(app()).get(0).getName());
        device.network(true);
        // The upload flag is awaited again for the edited group.
        assertTrue("edit sent", waitFor(() -> StorageUtil.getGroupList(app()).get(0).isUploaded(), 20000));

        // In a call, losing the network shows the weak-signal banner.
        device.tap("multicalls");
        device.tap("instantPickup");
        addNumber("9845077778");
        device.tap("createInstantPickup");
        assertTrue("call screen", waitFor(() -> device.activity() instanceof CallInProgressActivity, 20000));
        device.network(false);
        // network(false) has already settled 500 ms, so the banner must be visible straight after
        // it.
        assertEquals(View.VISIBLE, device.activity().findViewById(com.dalmetro.multicall.R.id.weekSignal).getVisibility());
    }
}

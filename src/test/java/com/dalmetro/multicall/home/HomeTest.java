package com.dalmetro.multicall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.dalmetro.multicall.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

    private String title() {
        return ((TextView) device.find("title")).getText().toString();
    }

    @Test
    public void launchSyncEndsAndTabsWork() {
        long t = System.currentTimeMillis();
        registerUser();
        System.out.println("TIMING registered " + (System.currentTimeMillis() - t));
        device.settle(2000);
        System.out.println("SCREEN0\n" + device.screen());
        device.tap("positive");
        assertTrue("pager after the first visit", waitFor(() -> device.find("favourites") != null && !(device.foreground() instanceof Dialog), 45000));
        System.out.println("TIMING first home " + (System.currentTimeMillis() - t));
        System.out.println("SCREEN1\n" + device.screen());
        device.tap("groups");
        System.out.println("TITLE-A " + title());
        device.settle(6000);
        System.out.println("TITLE-B " + title());
        device.back();
        assertNull("Back leaves the app", device.activity());
        device.launch();
        assertTrue("sync dialog", waitFor(() -> device.foreground() instanceof Dialog, 10000));
        System.out.println("TIMING sync dialog " + (System.currentTimeMillis() - t));
        System.out.println("SCREEN2\n" + device.screen());
        assertTrue("sync ends", waitFor(() -> !(device.foreground() instanceof Dialog) && device.find("favourites") != null, 20000));
        System.out.println("TIMING sync end " + (System.currentTimeMillis() - t));
        System.out.println("SCREEN3\n" + device.screen());
        device.tap("groups");
        assertEquals("Groups", title());
        device.settle(500);
        System.out.println("SCREEN4\n" + device.screen());
        device.tap("gotItButton");
        System.out.println("SCREEN5\n" + device.screen());
        device.tap("favourites");
        assertEquals("Favourites", title());
        device.tap("settings");
        assertEquals("Settings", title());
        System.out.println("SCREEN6\n" + device.screen());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        device.tap("helpline");
        System.out.println("OUT " + device.outside);
    }
}

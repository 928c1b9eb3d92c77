/*
 * Checks Home's launch flow and its date formatting. One test registers a second phone, waits
 * through its first-run restore, then relaunches and waits for the sync dialog and for the group
 * sync date to pass the launch time; it ends by checking the tab titles and the helpline call. The
 * other formats a start time under a non-English default locale and restores the locale
 * afterwards.
 */
package com.dalmetro.multicall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class HomeTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private String title() {
        return ((TextView) device.find("title")).getText().toString();
    }

    @Test
    public void aSecondPhoneRestoresOnItsFirstRunAndEveryLaunchSyncsBeforeTheTabs() {
        registerUser();
        firstVisitHome("favourites");

        // First run of another phone of the account: the restore runs behind its dialog, then the tabs.
        registerSecondPhone();
        assertTrue(device.screen(), waitFor(this::onHome, 60000));
        device.tap("groups");
        assertTrue(waitFor(() -> device.find("gotItButton") != null, 3000)); // the Groups tab's tutorial
        device.tap("gotItButton");
        assertNull(device.find("gotItButton"));
        device.settle(3000);
        // After 3 s the title still says Groups, so the tabs were not rebuilt over the chosen one.
        assertEquals("the tabs are built once", "Groups", title());

        // A later launch: reconnect, invitations, cancelled calls, deleted profiles, profiles, groups.
        device.back();
        // Back on Home finishes the app, so the next launch is a fresh start.
        assertNull("Back leaves the app", device.activity());
        // Taken before launch, so a group sync date at or after it can only come from this launch.
        long launched = System.currentTimeMillis();
        device.launch();
        assertTrue(waitFor(() -> device.foreground() instanceof Dialog, 10000));
        assertTrue("the sync ends after its last step, the groups", waitFor(() -> onHome() && CommonUtils.getGroupSyncDate(app) >= launched, 20000));

        device.tap("favourites");
        assertEquals("Favourites", title());
        device.tap("settings");
        assertEquals("Settings", title());
        device.tap("multicalls");
        assertEquals("MultiCalls", title());

        device.tap("helpline");
        // device.outside holds intents the app sends outside itself; the last one must be a call
        // to the helpline number.
        assertTrue("the helpline calls", device.outside.size() > 0);
        Intent call = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Constants.CUSTOMER_CARE_PHONE_NUMBER, call.getDataString());
    }

    @Test
    public void datesShowInALanguageWhoseMonthNamesAreShort() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINESE);
        try {
            // The input holds year, month, day, hour and minute, as the expected "05 … 2024 14:30"
            // shows, with the month written in the default locale.
            assertEquals("05 \u4e09\u6708 2024 14:30", ScheduleDateFormatter.getFormattedStartTime("202403051430"));
        } finally {
            // Restored in finally so later tests run under the original default locale even if the
            // assertion fails.
            Locale.setDefault(locale);
        }
    }
}

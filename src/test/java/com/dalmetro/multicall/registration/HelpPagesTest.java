/*
 * Checks navigation among the app's information screens. It covers help answers and the terms
 * reached from the registration form, both welcome activities leading to registration, and the
 * settings rows for terms, privacy, about, FAQ and onboarding. The tests start from different
 * points: an open form, a fresh launch, or a registered user on home. The open helper taps a
 * settings row, checks the page, and goes back, asserting that home is in front again so the next
 * row can be tapped.
 */
package com.dalmetro.multicall.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dalmetro.multicall.AboutActivity;
import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;
import com.dalmetro.multicall.settings.FAQsActivity;
import com.dalmetro.multicall.settings.PrivacyPolicyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpPagesTest extends AppTest {

    /**
     * Application context, used to read the expected string resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theRegistrationFormOpensHelpAnswersAndTheTerms() {
        openRegistrationForm();
        device.tap("right_image");
        assertEquals(HelpActivity.class, device.activity().getClass());
        device.tap("signing");
        // Each help topic shows its answer string. One back returns to the help list, and a second
        // back returns to the form.
        assertTrue(device.screen().contains(app.getString(R.string.answer_signing)));
        device.back();
        device.tap("email_phonenumber");
        assertTrue(device.screen().contains(app.getString(R.string.answer_email_phonenumber)));
        device.back();
        device.back();
        device.tap("tvAgreeTerms");
        assertEquals(TermsServiceActivity.class, device.activity().getClass());
        device.back();
        assertEquals(RegistrationNewActivity.class, device.activity().getClass());
    }

    @Test
    public void bothWelcomeScreensLeadToRegistration() {
        // Two different activities share the simple name WelcomeActivity, one in the root package
        // and one in this package. Each is launched on its own and closed before the next.
        for (Class<? extends Activity> welcome : new Class[]{com.dalmetro.multicall.WelcomeActivity.class, WelcomeActivity.class}) {
            device.launch(new Intent(app, welcome));
            device.tap("register");
            assertEquals(RegistrationNewActivity.class, device.activity().getClass());
            device.close();
        }
    }

    @Test
    public void settingsOpenTheInfoPagesAndOnboardingWhichReturnsThere() {
        registerUser();
        device.tap("positive"); // the profile setup message of a first visit
        // Waits until the settings tab exists and no progress view is left, so the tap below lands
        // on a loaded screen.
        assertTrue(device.screen(), waitFor(() -> device.find("settings") != null && device.find("progress") == null, 20000));
        device.tap("settings");
        open("tos", TermsServiceActivity.class);
        open("privacy", PrivacyPolicyActivity.class);
        open("about", AboutActivity.class);
        device.tap("faq");
        assertEquals(FAQsActivity.class, device.activity().getClass());
        // The FAQ page loads a bundled HTML asset into its WebView; the Robolectric shadow reports
        // the last URL loaded.
        assertEquals("file:///android_asset/faq_multicall.html", shadowOf((WebView) device.find("webview")).getLastLoadedUrl());
        device.back();
        device.tap("onboarding");
        assertEquals(OnBoardingActivity.class, device.activity().getClass());
        assertTrue(waitFor(() -> device.find("done") != null, 10000));
        // Finishing onboarding from settings returns to home, with the settings rows still shown,
        // rather than going on to registration.
        device.tap("done");
        assertEquals(HomeActivity.class, device.activity().getClass());
        assertTrue(device.find("about") != null);
    }

    private void open(String row, Class<? extends Activity> page) {
        device.tap(row);
        assertEquals(page, device.activity().getClass());
        device.back();
        assertEquals(HomeActivity.class, device.activity().getClass());
    }
}

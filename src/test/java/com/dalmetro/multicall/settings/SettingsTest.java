/*
 * Walks the Settings tab's help and general-settings screens, then sets the user's photo. Feedback
 * is typed and sent, and the gateway's reply must name the registered user before the fixed
 * thank-you dialog appears. Every linked screen is opened and left with the back key through
 * visit. For the photo, a file is prepared and the gallery-pick intent is answered with its Uri,
 * so no gallery app is needed.
 */
package com.dalmetro.multicall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmetro.multicall.AboutActivity;
import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;
import com.dalmetro.multicall.registration.TermsServiceActivity;
import com.dalmetro.multicall.tutorial.showTutorialActivity;
import com.dalmetro.multicall.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {

    /** Opens a screen by its row and comes back with the back key. */
    private void visit(String row, Class<?> screen, Class<?> back) {
        // Each step waits up to 5 s for the screen to change, and the assertion message names the
        // row that failed.
        device.tap(row);
        assertTrue(row, waitFor(() -> on(screen), 5000));
        device.back();
        assertTrue(row + " back", waitFor(() -> on(back), 5000));
    }

    /**
     * J25 from Home → Settings: feedback (64) answered by the gateway's message; help (tutorial, onboarding,
     * FAQ), general settings (About, terms, privacy); the photo picked from the gallery.
     */
    @Test
    public void feedbackHelpGeneralSettingsAndPhoto() throws Exception {
        registerUser();
        openSettingsTab();
        device.tap("help");
        assertTrue(waitFor(() -> on(SettingHelpActivity.class), 5000));
        device.tap("feedback");
        assertTrue(waitFor(() -> on(FeedbackActivity.class), 5000));
        device.type("feedback", "Works well");
        // The 10 characters of "Works well" leave 230, so the counter counts down from 240.
        assertEquals("230 characters remaining", ((TextView) device.find("textRemainingCount")).getText().toString());
        device.tap("submitFeedback");
        // The first dialog is the gateway's message, which carries the registered name "Test
        // User". It can take up to 10 s to arrive, and the fixed thank-you dialog follows only
        // after it is dismissed.
        assertTrue("the gateway's message", waitFor(() -> device.screen().contains("\"Thank you for your feedback, Test User.\""), 10000));
        device.button("positive");
        assertTrue(device.screen().contains("\"Thank you for your feedback\""));
        device.button("positive");
        assertTrue(waitFor(() -> on(SettingHelpActivity.class), 5000));
        // The row id "turotial" is the one the layout uses.
        visit("turotial", showTutorialActivity.class, SettingHelpActivity.class);
        visit("onboarding", OnBoardingActivity.class, SettingHelpActivity.class);
        visit("faq", FAQsActivity.class, SettingHelpActivity.class);
        // Back from the help screen goes straight to Home, and general settings is then opened
        // from there.
        device.back();
        assertTrue(waitFor(() -> on(HomeActivity.class), 5000));

        device.tap("generalSettings");
        assertTrue(waitFor(() -> on(GeneralSettingsActivity.class), 5000));
        visit("about", AboutActivity.class, GeneralSettingsActivity.class);
        visit("tos", TermsServiceActivity.class, GeneralSettingsActivity.class);
        visit("privacy", PrivacyPolicyActivity.class, GeneralSettingsActivity.class);
        device.back();
        assertTrue(waitFor(() -> on(HomeActivity.class), 5000));

        // The user's picture in the phone's gallery.
        Application app = RuntimeEnvironment.getApplication();
        // The about drawable is copied into the cache folder so the picked image is a real file
        // with a file Uri.
        File picture = new File(app.getCacheDir(), "me.png");
        try (InputStream in = app.getResources().openRawResource(R.drawable.about); OutputStream out = new FileOutputStream(picture)) {
            in.transferTo(out);
        }
        // device.answers maps the pick action to this result, so choosing the gallery returns the
        // file's Uri at once.
        device.answers.put(Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(picture)));
        device.tap("cameraIcon");
        assertTrue(device.screen().contains("\"Choose from Gallery\""));
        // Item 1 of the chooser is taken as "Choose from Gallery", the option checked just above.
        device.item(1);
        assertTrue("the picture shows", waitFor(() -> ((ImageView) device.find("userImage")).getDrawable() != null, 5000));
        // Besides showing the image, the app saves the picked Uri unchanged as the settings photo.
        assertEquals(Uri.fromFile(picture), CommonUtils.getSettingsUserImage(app));
    }
}

/*
 * Covers phone registration against the test gateway. The first phone of an account verifies its
 * email and then its SMS and becomes primary; a second phone verifies its SMS and then its email.
 * Bad form fields are refused locally, wrong OTPs are refused, and a restart or an abort part-way
 * through resumes or resets the flow. Inherited helpers fill the form and enter codes, and
 * printedDuring captures the gateway's printed output. The resend case sets the system property
 * gateway.otp before resending, and the new value is then the code that passes.
 */
package com.dalmetro.multicall.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.utils.CommonUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegistrationTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstPhoneOfAnAccountRegistersAsPrimaryThroughBothOtpsToHome() {
        registerUser();
        assertTrue(RegistrationState.isRegCompleted(app));
        assertTrue(CommonUtils.isPrimaryRegistartion(app));
        assertEquals(userTel, RegistrationUtil.getRegProfile(app).getTelNo());
    }

    @Test
    public void anEmptyOrMalformedFieldGetsItsMessageAndNothingIsSent() {
        openRegistrationForm();
        // Output is captured so the test can show that no OTP was requested for any refused form.
        String sent = printedDuring(() -> {
            refused("", "a@example.com", "9845012345", R.string.please_enter_name);
            refused("Test User", "", "9845012345", R.string.please_enter_email);
            refused("Test User", "a@example.com", "", R.string.please_enter_phone);
            refused("Test User", "a@example", "9845012345", R.string.please_enter_valid_email_id);
            // A two-letter name and a nine-digit number are the just-too-short cases for the two
            // length checks.
            refused("Te", "a@example.com", "9845012345", R.string.name_length);
            refused("Test User", "a@example.com", "984501234", R.string.phone_length);
            device.settle(500);
        });
        assertFalse(sent, sent.contains("OTP for"));
        assertNull(RegistrationUtil.getRegProfile(app));
    }

    /**
     * Fills and submits the form, expects the given message string on screen, then dismisses it;
     * the form must still be in front for the next case.
     */
    private void refused(String name, String email, String tel, int message) {
        register(name, email, tel);
        String screen = device.screen();
        assertTrue(screen, screen.contains(app.getString(message)));
        device.tap("positive");
        assertTrue(device.activity() instanceof RegistrationNewActivity);
    }

    @Test
    public void aRestartDuringVerificationAsksTheStatusAndReturnsToTheDueStep() {
        sendRegistrationForm();

        restart(); // status 1: the email OTP is due
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof RegistrationVerificationPrimaryActivity, 15000));
        device.tap("positive");
        // Only the email OTP fields show at this point; the SMS section appears once the email
        // step is done.
        assertTrue(device.find("emailOtp1") != null && device.find("lySmsBeforeVerification") == null);
        emailOtp("1234");
        assertTrue(waitFor(() -> device.find("lySmsBeforeVerification") != null, 10000));

        restart(); // status 2 of a primary registration: the SMS OTP is due
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof RegistrationVerificationPrimaryActivity
                && device.find("lySmsBeforeVerification") != null, 15000));
    }

    /**
     * Closes the app and launches it again, so the registration status is asked afresh on start.
     */
    private void restart() {
        device.close();
        device.launch();
    }

    @Test
    public void wrongOtpsAreRefusedAndAResentOneIsAccepted() {
        sendRegistrationForm();
        device.tap("positive");

        emailOtp("9999");
        assertTrue(waitFor(() -> device.screen().contains(app.getString(R.string.invaild_email_otp, userEmail)), 5000));
        device.tap("positive");
        // The resend option stays disabled until its timer ends; idling the main looper for 31
        // seconds moves Robolectric's clock past it.
        assertFalse(device.find("lyEmailResendOtp").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the user waits out the resend timer
        System.setProperty("gateway.otp", "5678");
        device.tap("lyEmailResendOtp");
        assertTrue(waitFor(() -> device.screen().contains(app.getString(R.string.resent_email_otp, userEmail)), 5000));
        device.tap("positive");
        emailOtp("5678");
        assertTrue(waitFor(() -> device.find("lySmsBeforeVerification") != null, 10000));

        // A wrong SMS code is refused with a message naming the phone number.
        smsOtp("0000");
        assertTrue(waitFor(() -> device.screen().contains(app.getString(R.string.invaild_sms_otp, userTel)), 5000));
        device.tap("positive");
        smsOtp("1234");
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof HomeActivity, 10000));
    }

    @Test
    public void abortingVerificationResetsTheRegistration() {
        sendRegistrationForm();
        device.tap("positive");
        // Going back during verification asks whether to abort; confirming clears the stored
        // profile and enables the register button again.
        device.tap("navigateBack");
        assertTrue(device.screen().contains(app.getString(R.string.registration_abort_message)));
        device.tap("positive");
        assertTrue(waitFor(() -> device.activity() instanceof RegistrationNewActivity && RegistrationUtil.getRegProfile(app) == null
                && device.find("register").isEnabled(), 10000));
        // The gateway forgot the unfinished registration: the same details register afresh as a primary one.
        register("Test User", userEmail, userTel);
        assertTrue(waitFor(() -> device.activity() instanceof RegistrationVerificationPrimaryActivity, 25000));
    }

    @Test
    public void secondPhoneOfAnAccountVerifiesBySmsThenByEmail() {
        registerUser();
        // A fresh install on this device, while the account registered above still exists at the
        // gateway.
        newInstall();

        register("Test User", userEmail, "9845099999"); // the account's email with a number not of it
        assertTrue(waitFor(() -> device.screen().contains(app.getString(R.string.email_id_is_already_in_use)), 10000));
        device.tap("positive");

        // The account's own email and number pass as a secondary registration, which verifies by
        // SMS first.
        register("Test User", userEmail, userTel);
        assertTrue(waitFor(() -> device.activity() instanceof RegistrationVerificationSecondaryActivity, 25000));
        smsOtp("1234");
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof EmailVerificationActivity, 10000));
        emailOtp("1234");
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof HomeActivity, 10000));
        assertFalse(CommonUtils.isPrimaryRegistartion(app));
    }
}

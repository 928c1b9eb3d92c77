/*
 * Adds identifiers to a newly registered user from the User identifiers screen. A second email is
 * added and confirmed by code, then three phone numbers are each added and confirmed by SMS code.
 * After each confirmation the test checks the list again, and a fourth number must be refused with
 * a toast.
 */
package com.dalmetro.multicall.settings;

import static org.junit.Assert.assertTrue;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.registration.EmailVerificationActivity;
import com.dalmetro.multicall.registration.RegistrationVerificationSecondaryActivity;

import org.junit.Test;

public class UserIdentifiersTest extends AppTest {

    /**
     * J23 from Home → Settings → User identifiers: an email added (11) and verified (12), phones added (13) and
     * verified (14) until the screen takes no more.
     */
    @Test
    public void emailsAndPhonesAreAddedUpToTheLimit() {
        registerUser();
        openSettingsTab();
        device.tap("user_identifiers");
        assertTrue(waitFor(() -> on(UserIdentifiersActivity.class), 5000));
        String shown = device.screen();
        // In the screen dump each identifier is an item line followed by an indented label line;
        // both registered identifiers carry "Registered".
        assertTrue(shown, shown.contains("item AppCompatTextView \"" + userEmail + "\"\n  label AppCompatTextView \"Registered\""));
        assertTrue(shown, shown.contains("item AppCompatTextView \"" + userTel + "\"\n  label AppCompatTextView \"Registered\""));

        // Prefixing "work." keeps the new address different from the registered one.
        String email = "work." + userEmail;
        device.tap("add_email");
        assertTrue(waitFor(() -> on(AddEmailActivity.class), 5000));
        device.type("email", email);
        device.tap("add");
        assertTrue(waitFor(() -> on(EmailVerificationActivity.class), 10000));
        emailOtp("1234");
        assertTrue(waitFor(() -> on(UserIdentifiersActivity.class), 10000));
        assertTrue(device.screen().contains("item AppCompatTextView \"" + email + "\""));

        // Three numbers besides the registered one; the fourth is refused.
        for (int k = 1; k <= 3; k++) {
            // The first three characters of the registered number are replaced, so the length
            // stays the same. For example, "9876543210" becomes "9616543210" for k = 1 and
            // "9626543210" for k = 2.
            String tel = "96" + k + userTel.substring(3);
            device.tap("add_phone");
            assertTrue(waitFor(() -> on(AddPhoneNumberActivity.class), 5000));
            device.type("tel", tel);
            device.tap("add");
            assertTrue(waitFor(() -> on(RegistrationVerificationSecondaryActivity.class), 10000));
            smsOtp("1234");
            assertTrue(waitFor(() -> on(UserIdentifiersActivity.class), 10000));
            assertTrue(device.screen().contains("item AppCompatTextView \"" + tel + "\""));
        }
        // With the registered number and three added, the add tap only shows this toast and no add
        // screen opens.
        device.tap("add_phone");
        assertTrue(device.screen().contains("toast: \"You cannot add more phone numbers\""));
        assertTrue(device.activity() instanceof UserIdentifiersActivity);
    }
}

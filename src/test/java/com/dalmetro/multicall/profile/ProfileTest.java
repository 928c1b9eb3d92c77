/*
 * Drives one registered user through the profile screens end to end, using the device driver and
 * the helpers inherited from AppTest. The single test runs in a fixed order: it creates a retail
 * profile, adds a second profile whose email is added and verified on the way, manages that second
 * profile, and then deletes the first. Each stage relies on the list indices the stage before it
 * left behind. List rows are checked as device.screen renders them: an index, the quoted title,
 * and an optional quoted "Default" tag.
 */
package com.dalmetro.multicall.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.registration.EmailVerificationActivity;
import com.dalmetro.multicall.settings.AddEmailActivity;

import org.junit.Test;

public class ProfileTest extends AppTest {

    /**
     * Returns the current text of the view found by id; the cast means the id must name a
     * TextView.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * J22 from Home → Settings → Profile: the list; a retail profile created (89) with its plans offer; a
     * business profile added (9) with the company email added and verified on the way; that profile managed:
     * status (65), rename (83), top-up request (80), default (86); another deleted (10).
     */
    @Test
    public void profilesAreCreatedAddedAndManaged() {
        registerUser();
        openSettingsTab();
        device.tap("profile");
        // Right after registration the list holds one row, the user's own profile, and it is
        // already the default.
        assertTrue(device.screen().contains("0: \"Test User\" \"Default\""));

        device.tap("createProfile");
        assertTrue(waitFor(() -> on(CreateProfileActivity.class), 5000));
        // A two-letter name goes in first so that the 3-to-32 length check refuses it before a
        // valid name is typed.
        device.type("profileName", "ab");
        device.tap("tvEmail");
        device.button(userEmail);
        device.tap("tvPhoneNumber");
        device.button(userTel);
        device.tap("addProfile");
        assertTrue(device.screen().contains("toast: \"Name length should be between 3 to 32 characters\""));
        device.type("profileName", "Family");
        device.tap("addProfile");
        // Creating a profile brings an offer to see plans; the test puts it off before the
        // default-profile question appears.
        assertTrue("the plans offer", waitFor(() -> device.find("seePlans") != null, 10000));
        device.tap("seePlansLater");
        assertTrue(device.screen().contains("\"Profile created. Make it your default profile?\""));
        // Declining keeps the user's profile as default, so the new row carries no "Default" tag.
        device.button("negative");
        assertTrue(waitFor(() -> on(ProfileActivity.class), 5000));
        assertTrue(device.screen().contains("1: \"Family\"\n"));

        device.tap("addProfile");
        assertTrue(waitFor(() -> on(AddProfileActivity.class), 5000));
        device.type("profileName", "Acme Support");
        device.tap("tvEmail");
        device.tap("addEmail");
        assertTrue(waitFor(() -> on(AddEmailActivity.class), 5000));
        // An address with no dot in its domain is refused by the form before any verification
        // starts.
        device.type("email", "support@acme");
        device.tap("add");
        assertTrue(device.screen().contains("toast: \"Please enter a valid email ID\""));
        device.type("email", "support@acme.example");
        device.tap("add");
        assertTrue(waitFor(() -> on(EmailVerificationActivity.class), 10000));
        emailOtp("1234");
        // After the OTP the flow returns to the add form with the verified address already picked.
        assertTrue("the new email is picked", waitFor(() -> on(AddProfileActivity.class)
                && text("tvEmail").equals("support@acme.example"), 10000));
        device.tap("tvPhoneNumber");
        device.button(userTel);
        // A wrong chairperson PIN is sent first. Both refusal toasts are read from one screen
        // snapshot, taken once device.news reports a change.
        device.type("chairpersonPin", "9999");
        device.tap("addProfile");
        assertTrue(waitFor(() -> device.news(), 10000));
        String refused = device.screen();
        assertTrue(refused, refused.contains("toast: \"Invalid details...\""));
        assertTrue(refused, refused.contains("toast: \"Profile not added: PIN does not match with Email ID\""));
        device.type("chairpersonPin", "1357");
        device.tap("addProfile");
        assertTrue(waitFor(() -> device.find("negative") != null, 10000));
        assertTrue(device.screen().contains("\"Profile added. Make it your default profile?\""));
        device.button("negative");
        assertTrue(waitFor(() -> on(ProfileActivity.class), 5000));
        assertTrue(device.screen().contains("2: \"Acme Support\"\n"));

        // Row 2 is the business profile. Its manage screen fills in only after the status reply,
        // so the wait keys on the balance text.
        device.row("profileList", 2);
        assertTrue("status from the gateway", waitFor(() -> on(ManageProfileActivity.class)
                && text("balance").equals("\u20B9 50000"), 10000));
        assertEquals("Corporate Prepaid", text("type"));
        assertEquals("1357", text("chairpersonPinNumber"));
        device.tap("edit");
        assertTrue(waitFor(() -> on(ProfileNameEditActivity.class), 5000));
        device.type("profileName", "Acme Helpdesk");
        device.tap("right_text");
        assertTrue(waitFor(() -> on(ManageProfileActivity.class) && text("title").equals("Acme Helpdesk"), 10000));
        // printedDuring returns what was printed while the block ran, here the top-up request as
        // the gateway logs it; settle gives that request time to arrive.
        String gateway = printedDuring(() -> {
            device.tap("requestForTopUp");
            device.type("body", "Please add 500");
            device.tap("ok");
            device.settle(1500);
        });
        assertTrue(gateway, gateway.contains(": Please add 500"));
        // The extra_image action makes this profile the default, which moves the tag from row 0 to
        // row 2.
        device.tap("extra_image");
        assertTrue(waitFor(() -> device.news(), 10000));
        assertTrue(device.screen().contains("toast: \"Default profile set\""));
        device.back();
        assertTrue(waitFor(() -> on(ProfileActivity.class), 5000));
        String list = device.screen();
        assertTrue(list, list.contains("0: \"Test User\"\n") && list.contains("2: \"Acme Helpdesk\" \"Default\"\n"));

        // Row 1 is the retail profile. Deleting it shifts the business profile to index 1 and
        // leaves two rows.
        device.row("profileList", 1);
        assertTrue(waitFor(() -> on(ManageProfileActivity.class) && text("title").equals("Family"), 5000));
        device.tap("right_image");
        device.menu("Delete");
        device.button("positive");
        assertTrue(waitFor(() -> on(ProfileActivity.class), 10000));
        list = device.screen();
        assertTrue(list, list.contains("toast: \"Profile deleted\"") && list.contains("    2 rows\n")
                && list.contains("1: \"Acme Helpdesk\" \"Default\"\n"));
    }
}

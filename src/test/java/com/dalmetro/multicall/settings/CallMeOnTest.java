/*
 * Checks the Call Me On settings by driving the real screens. The first test adds a labelled
 * number and makes it the default, then reads the gateway's printed log to see what was sent. The
 * second test starts AddCallMeOnNumberActivity on its own, finds it refuses a number until a label
 * is picked, and then checks the stored record. Rows are picked by index, and the result is read
 * from the screen dump and from StorageUtil.
 */
package com.dalmetro.multicall.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CallMeOnTest extends AppTest {

    /**
     * Casts whatever the id finds to TextView, so an id that finds no view, or a view of another
     * kind, fails the test here.
     */
    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * J24 from Home → Settings → Call Me On: a number typed with a label picked (PhoneLabelListActivity) is
     * added, made the default and sent to the gateway (15).
     */
    @Test
    public void numbersGetALabelAndADefaultAndReachTheGateway() {
        registerUser();
        openSettingsTab();
        device.tap("call_me_on");
        assertTrue(waitFor(() -> on(CallMeOnActivity.class), 5000));
        // Before anything is added, the list holds only row 0: the registered number, marked
        // Default.
        assertTrue(device.screen().contains("0: \"Registered\" \"" + userTel + "\" \"Default\""));
        device.type("tel", "02240005555");
        device.tap("numberType");
        assertTrue(waitFor(() -> on(PhoneLabelListActivity.class), 5000));
        // Row 1 of the label list is the one read back as "work" just below.
        device.row("phoneLabelList", 1);
        device.tap("right_text");
        assertTrue(waitFor(() -> on(CallMeOnActivity.class), 5000));
        assertEquals("work", text("numberLabel"));
        assertEquals("02240005555", text("tel"));
        device.tap("add");
        // The new number joins as row 1, and the trailing "\n" shows it carries no Default mark
        // yet.
        assertTrue(device.screen().contains("1: \"work\" \"02240005555\"\n"));
        // Tapping row 1 moves Default away from row 0, and the next check expects both changes.
        device.row("phoneNumberList", 1);
        String shown = device.screen();
        assertTrue(shown, shown.contains("0: \"Registered\" \"" + userTel + "\"\n") && shown.contains("1: \"work\" \"02240005555\" \"Default\""));
        // The save tap sends the numbers, and settle gives the gateway's answer 1500 ms to be
        // printed while output is still being captured.
        String gateway = printedDuring(() -> {
            device.tap("right_text");
            device.settle(1500);
        });
        // Only the added number is in the sent list, with "work" carried as label 2; the
        // registered number is not sent.
        assertTrue(gateway, gateway.contains("Call-me-on numbers of " + userTel + ": [02240005555 (label 2)]"));
        assertTrue(device.activity() instanceof HomeActivity);
    }

    /** AddCallMeOnNumberActivity, which no screen of the app opens, started as the host would start it. */
    @Test
    public void addCallMeOnNumberWantsALabel() {
        device.launch(new Intent(RuntimeEnvironment.getApplication(), AddCallMeOnNumberActivity.class));
        device.type("tel", "+912240007777");
        device.tap("add");
        // Adding before a label is picked gives only this toast, and the screen stays open.
        assertTrue(device.screen().contains("toast: \"Please select a phone label\""));
        device.tap("numberType");
        assertTrue(waitFor(() -> on(PhoneLabelListActivity.class), 5000));
        device.row("phoneLabelList", 2);
        device.tap("right_text");
        assertTrue(waitFor(() -> on(AddCallMeOnNumberActivity.class), 5000));
        assertEquals("mobile", text("numberLabel"));
        device.tap("add");
        // The activity was launched alone, so once add finishes it no screen is left.
        assertNull(device.activity());
        PhoneNumber stored = StorageUtil.fetchCallMeOnNumbersForAPI(RuntimeEnvironment.getApplication()).get(0);
        // Row 2 gave label "mobile" with label type 3, stored as the first Call Me On number.
        assertEquals("+912240007777 mobile 3", stored.getPhonenUmber() + " " + stored.getLabel() + " " + stored.getLabelType());
    }
}

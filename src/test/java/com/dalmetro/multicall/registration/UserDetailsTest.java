/*
 * Fills the user details form after registration and checks the gateway's printed record of what
 * was sent. Submitting the empty form first shows the age prompt. Then age, country and state,
 * occupation and gender are picked through their list screens, and submitting returns to home. The
 * final check expects state, occupation and age range in that order, then a trailing 1.
 */
package com.dalmetro.multicall.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserDetailsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedAgeStateAndOccupationReachTheGateway() {
        registerUser();
        String printed = printedDuring(() -> {
            device.launch(new Intent(app, UserDetailsActivity.class));
            device.tap("submitUserDetail");
            assertTrue(device.screen().contains("Please select Age"));

            device.tap("age");
            device.row("ageList", 1);
            device.tap("right_text");
            device.tap("location");
            // The country row is found by the position of "India" in the country array resource,
            // so reordering that array needs no change here.
            device.row("countryList", Arrays.asList(app.getResources().getStringArray(R.array.country)).indexOf("India"));
            assertEquals(SelectStateActivity.class, device.activity().getClass());
            // Row 15 of the state list is expected to be Karnataka, as the screen check below
            // confirms.
            device.row("stateList", 15);
            device.tap("right_text");
            device.tap("occupation");
            device.item(1);
            device.tap("female");
            assertTrue(device.screen().contains("25-35") && device.screen().contains("Karnataka") && device.screen().contains("Salaried"));
            device.tap("submitUserDetail");
            assertEquals(HomeActivity.class, device.activity().getClass());
            // The pause lets the details request reach the gateway before output capture ends.
            device.settle(1000);
        });
        assertTrue(printed, printed.contains("User details from " + userTel + ": Karnataka/Salaried/25-35/1"));
    }
}

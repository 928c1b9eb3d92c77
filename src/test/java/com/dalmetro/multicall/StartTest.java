package com.dalmetro.multicall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunGoesFromSplashToOnboarding() {
        device.launch();
        assertEquals(SplashActivity.class, device.activity().getClass());
        // settle() lets 2500 ms of real time pass, running the main looper's due posts every 50
        // ms, before onboarding is expected on top.
        device.settle(2500);
        assertEquals(OnBoardingActivity.class, device.activity().getClass());
    }

    @Test
    public void registeredUserStartsAtHomeAndAViewIntentsNumbersReachAnInstantCall() {
        registerUser();
        // close() ends every activity, top first, so the view intent starts a new task.
        device.close();
        // The numbers travel as a JSON "data" array, URI-encoded into the data query parameter;
        // setClass makes the intent resolve straight to the app's SplashActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("multicall://call?data=" + Uri.encode("{\"data\":[\"9876543210\"]}")))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class);
        device.launch(view);
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof CreateInstantPickActivity, 30000));
        // The comparison uses List equality, so any list holding just this one number passes.
        assertEquals(Arrays.asList("9876543210"), device.activity().getIntent().getSerializableExtra("external_app_phoneNumberList"));
    }
}

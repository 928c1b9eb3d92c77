/*
 * Opens the debug TestActivity, taps each of its request buttons, and checks in the printed output
 * that the gateway got a request from each. The register tap comes first, and the test waits until
 * the shared socket is connected so that the later buttons send over an open connection.
 */
package com.dalmetro.multicall.registration;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.test.TestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DebugScreenTest extends AppTest {

    @Test
    public void theDebugScreensButtonsSendTheirFixedRequests() {
        String printed = printedDuring(() -> {
            device.launch(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
            assertTrue(device.tap("register"));
            // the first request opens the app's connection to the gateway
            assertTrue(waitFor(() -> SocketCommunicator.mSocket != null && SocketCommunicator.mSocket.isConnected(), 15000));
            for (String button : new String[]{"emailOtp", "SMSOtp", "userDetails", "createProfile", "addProfile", "deleteProfile"}) {
                assertTrue(button, device.tap(button));
                // The half-second pause between taps lets each request go out before the next one.
                device.settle(500);
            }
            device.settle(1500);
        });
        assertTrue(printed, printed.contains("OTP for tester@mail.example"));
        // The debug requests carry no known registration, so the gateway logs each code against
        // registration -1; only their presence is checked, not their order.
        for (int code : new int[]{7, 6, 8, 89, 9, 10})
            assertTrue(printed, printed.contains("Request " + code + " from unknown registration -1"));
    }
}

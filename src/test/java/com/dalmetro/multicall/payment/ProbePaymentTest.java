package com.dalmetro.multicall.payment;

import com.dalmetro.multicall.AppTest;
import org.junit.Test;

public class ProbePaymentTest extends AppTest {
    @Test
    public void probe() {
        registerUser();
        device.settle(3000);
        device.tap("settings");
        device.settle(500);
        device.tap("payments");
        device.settle(500);
        System.out.println("PROBE1\n" + device.screen());
        device.row("profileList", 0);
        device.settle(1500);
        System.out.println("PROBE2\n" + device.screen());
        device.tap("imageRecharge");
        device.settle(2500);
        System.out.println("PROBE3\n" + device.screen());
    }
}

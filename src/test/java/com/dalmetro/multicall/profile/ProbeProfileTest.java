package com.dalmetro.multicall.profile;

import com.dalmetro.multicall.AppTest;
import org.junit.Test;

public class ProbeProfileTest extends AppTest {
    @Test
    public void probe() {
        registerUser();
        device.settle(8000);
        System.out.println("PROBE1\n" + device.screen());
        device.tap("settings");
        device.settle(1000);
        System.out.println("PROBE2\n" + device.screen());
        device.tap("profile");
        device.settle(1500);
        System.out.println("PROBE3\n" + device.screen());
        device.row("profileList", 0);
        device.settle(1500);
        System.out.println("PROBE4\n" + device.screen());
    }
}

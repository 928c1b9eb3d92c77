package com.dalmetro.multicall.home;

import com.dalmetro.multicall.AppTest;
import org.junit.Test;

public class HomeProbeTest extends AppTest {
    @Test
    public void probe() {
        registerUser();
        device.settle(1500);
        System.out.println("PROBE1\n" + device.screen());
        device.settle(7000);
        System.out.println("PROBE2\n" + device.screen());
        device.back();
        System.out.println("PROBE3\n" + device.screen());
        device.launch();
        device.settle(4000);
        System.out.println("PROBE4\n" + device.screen());
        device.settle(6000);
        System.out.println("PROBE5\n" + device.screen());
        device.tap("groups");
        System.out.println("PROBE6\n" + device.screen());
        device.settle(5000);
        System.out.println("PROBE7\n" + device.screen());
    }
}

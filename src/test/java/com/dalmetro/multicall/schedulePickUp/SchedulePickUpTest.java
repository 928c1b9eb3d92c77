package com.dalmetro.multicall.schedulePickUp;

import com.dalmetro.multicall.AppTest;

import org.junit.Test;

public class SchedulePickUpTest extends AppTest {

    @Test
    public void explore() {
        registerUser();
        System.out.println(device.screen());
        device.settle(3000);
        System.out.println(device.screen());
        device.tap("schedulePickup");
        System.out.println(device.screen());
    }
}

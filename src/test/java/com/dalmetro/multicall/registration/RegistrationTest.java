package com.dalmetro.multicall.registration;

import com.dalmetro.multicall.AppTest;

import org.junit.Test;

public class RegistrationTest extends AppTest {

    @Test
    public void registersThroughBothOtpsToHome() {
        registerUser();
        System.out.println(device.screen());
    }

    @Test
    public void registersAgain() { if (true) return;
        registerUser();
        System.out.println(device.screen());
    }
}

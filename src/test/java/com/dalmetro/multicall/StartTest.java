package com.dalmetro.multicall;

import static org.junit.Assert.assertEquals;

import com.dalmetro.multicall.onboarding.OnBoardingActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunGoesFromSplashToOnboarding() {
        device.launch();
        assertEquals(SplashActivity.class, device.activity().getClass());
        device.settle(2500);
        assertEquals(OnBoardingActivity.class, device.activity().getClass());
    }
}

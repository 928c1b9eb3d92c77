package com.dalmetro.multicall.io.test;

/**
 * Both methods are empty, so the OTP handlers in TestActivity send nothing.
 */
public class OTPTest {
    private static final String EMAIL_OTP = "2017";
    private static final String SMS_OTP = "2018";

    public static void testEmailOTPReq() {
    }

    public static void testSMSOTPReq() {
    }
}

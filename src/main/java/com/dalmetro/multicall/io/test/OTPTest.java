/*
 * Calls verifyOTP on the SocketCommunicator singleton with a fixed code and a type argument. Each
 * call builds a new RegistrationProfile from TestConstants and getDefaultRegistrationNo.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;

/**
 * Sends the fixed email OTP (type 0) and SMS OTP (type 1) for the TestConstants profile.
 */
public class OTPTest {
    /**
     * Each method pairs one of these codes with its own type argument, so swapping them would send
     * each code under the other type.
     */
    private static final String EMAIL_OTP = "2017";
    private static final String SMS_OTP = "2018";

    public static void testEmailOTPReq() {
        // This uses getDefaultRegistrationNo, not the getDefaultRegistrationNoTest variant used by
        // the group and pick-up tests.
        SocketCommunicator.getInstance().verifyOTP(new RegistrationProfile(TestConstants.NAME, TestConstants.EMAIL,
                TestConstants.TELNO, RequestBuilder.getDefaultRegistrationNo()), EMAIL_OTP, 0);
    }

    public static void testSMSOTPReq() {
        SocketCommunicator.getInstance().verifyOTP(new RegistrationProfile(TestConstants.NAME, TestConstants.EMAIL,
                TestConstants.TELNO, RequestBuilder.getDefaultRegistrationNo()), SMS_OTP, 1);
    }
}

/*
 * Static helpers that push registration traffic through the SocketCommunicator singleton: one
 * registration, one SMS OTP resend and one email OTP resend. Each method builds its own
 * RegistrationProfile from the TestConstants name, email and phone plus RequestBuilder's default
 * registration number. The three therefore share no state and can run in any order.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;

public class UserRegTest {

    public static void testUserReg() {

        RegistrationProfile registrationProfile = new RegistrationProfile(
                TestConstants.NAME , TestConstants.EMAIL ,
                TestConstants.TELNO , RequestBuilder.getDefaultRegistrationNo());
        SocketCommunicator.getInstance().registerUser(registrationProfile);
    }

    public static void resendSMSOTP() {

        RegistrationProfile registrationProfile = new RegistrationProfile(
                TestConstants.NAME , TestConstants.EMAIL ,
                TestConstants.TELNO , RequestBuilder.getDefaultRegistrationNo());
        // The phone number from the profile is passed again as the resend destination.
        SocketCommunicator.getInstance().sendResendSmsOtpRequest(registrationProfile , TestConstants.TELNO);
    }

    public static void resendEmailOTP() {

        RegistrationProfile registrationProfile = new RegistrationProfile(
                TestConstants.NAME , TestConstants.EMAIL ,
                TestConstants.TELNO , RequestBuilder.getDefaultRegistrationNo());
        // Likewise, the profile's email address is the destination here.
        SocketCommunicator.getInstance().sendResendEmailOtpRequest(registrationProfile , TestConstants.EMAIL);
    }
}

/*
 * Sends one user-details request through the shared SocketCommunicator, built from the
 * TestConstants identity plus a fixed age range, gender, occupation and location.
 */
package com.dalmetro.multicall.io.test;

import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.Gender;

/**
 * Sends fixed user details (code 8) for the TestConstants profile.
 */
public class UserDetailTest {
    private static final String AGE = "25-35";
    private static final String OCCUPATION = "Student";
    private static final String LOCATION = "India";

    public static void testUserDetailsRequest() {
        // A new profile is built on each call, using RequestBuilder's default registration number.
        SocketCommunicator.getInstance().userDetailsRequest(new RegistrationProfile(TestConstants.NAME, TestConstants.EMAIL,
                TestConstants.TELNO, RequestBuilder.getDefaultRegistrationNo()), AGE, Gender.MALE, OCCUPATION, LOCATION);
    }
}

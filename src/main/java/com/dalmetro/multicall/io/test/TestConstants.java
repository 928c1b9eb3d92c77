/*
 * Fixed identity, profile, OTP and group values for the test helpers in this package; UserRegTest
 * and UserDetailTest build their RegistrationProfile from NAME, EMAIL and TELNO.
 */
package com.dalmetro.multicall.io.test;

public class TestConstants {

    public static final String NAME = "Tester";
    public static final String EMAIL = "tester@mail.example";
    public static final String TELNO = "5550100001";
    public static final String PROFILE_NAME = "Home";
    public static final String EMAIL_OTP = "2017";
    public static final String SMS_OTP = "2018";
    public static final byte[] PROFILE_PIN = new byte[4];
    public static final byte[] SCHEDULE_REFERENCE_NUMBER = new byte[4];
    public static final String GROUP_NAME = "Our MultiCall Dev Team ";
    public static final String MEMBER_NUMBER = "5550100002";
}

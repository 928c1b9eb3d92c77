package com.dalmetro.multicall.io.test;

public class UserDetailTest {

    /**
     * Empty body; calling it does nothing.
     */
    public static void testUserDetailsRequest() {
    }
}

/*
 * Integer codes for OTP delivery channels; EmailVerificationActivity sends EMAIL as the request
 * type.
 */
package com.dalmetro.multicall.registration;

public class OTPType {
    public static final int EMAIL = 0;
    public static final int SMS = 1;
}

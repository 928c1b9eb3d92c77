/*
 * Integer codes 1 to 7 for why a profile request was rejected. There is no lookup method, so
 * callers compare a received code against these constants directly.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileRejectReason {
    public static final int ALREADY_EXISTS = 0x1;
    public static final int INVALID_NAME = 0x2;
    public static final int INVALID_EMAIL = 0x3;
    public static final int INVALID_TEL = 0x4;
    public static final int INVALID_REF_NO = 0x5;
    public static final int INVALID_IDENTITY = 0x6;
    public static final int ALREADY_DELETED = 0x7;
}

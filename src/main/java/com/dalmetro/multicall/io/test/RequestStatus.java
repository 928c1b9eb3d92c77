/*
 * Three progress codes for a request: 0, 1 and 2. Only COMPLETED is final; the other two are
 * static fields that can be reassigned.
 */
package com.dalmetro.multicall.io.test;

public class RequestStatus {

    public static int YET_TO_START = 0x0;
    public static int IN_PROGRESS = 0x1;
    public static final int COMPLETED = 0x2;
}

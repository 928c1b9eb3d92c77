/*
 * Int codes 1 through 4 naming why adding a conferee failed.
 */
package com.dalmetro.multicall.io.model;

public class AddConfereeFailReason {

    public static final int CONFERENCE_NOT_FOUND = 1;

    public static final int EXCEEDS_ACTIVE_CONFEREES_LEVEL = 2;

    public static final int EXCEEDS_TOTAL_CONFEREES_LEVEL = 3;

    public static final int INSUFFICIENT_BALANCE = 4;
}

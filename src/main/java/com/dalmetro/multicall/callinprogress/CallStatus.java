/*
 * Translates byte status codes into display strings for call participants. A static initializer
 * fills one shared HashMap when the class loads. getStatus(byte) returns the text for a code, or
 * null for a code that is not in the map. getStatus() returns that same map object, so a put or
 * remove made through it changes every later lookup.
 */
package com.dalmetro.multicall.callinprogress;

import java.util.HashMap;

public class CallStatus {
    /**
     * Shown for both CODE_DEFAULT and CODE_BLANK, so those two codes cannot be told apart by their
     * text.
     */
    public static final String BLANK = "";
    public static final String IN_CONFERENCE = "IN CONFERENCE";
    public static final String PROCEEDING = "PROCEEDING";
    /**
     * The text is "DIALING", the same as DIALING, so codes 85 and 1 display identically.
     */
    public static final String REMOTE_ALERT = "DIALING";
    public static final String CONNECTED = "CONNECTED";
    public static final String RELEASED = "RELEASED";
    public static final String CHANNEL_NOT_FREE = "CHANNEL_NOT_FREE";
    public static final String EXIT = "EXIT";
    public static final String USER_BUSY = "USER BUSY";
    public static final String USER_NOT_RESPONDING = "USER NOT RESPONDING";
    public static final String NO_ANSWER_FROM_USER = "NO ANSWER FROM USER";
    public static final String SUBSCRIBER_ABSENT = "SUBSCRIBER ABSENT";
    public static final String CALL_REJECTED = "CALL REJECTED";
    public static final String NETWORK_BUSY = "NETWORK BUSY";
    public static final String DIALING = "DIALING";
    public static final String RETRYING = "RETRYING";
    public static final String NOT_REACHABLE = "NOT REACHABLE";
    public static final String JOINED_THE_CALL = "JOINED THE CALL";
    public static final String LEFT_THE_CALL = "LEFT THE CALL";

    /**
     * Every code fits the byte range -128 to 127, which lets it be used directly as a boxed Byte
     * map key.
     */
    public static final byte CODE_DEFAULT = -1;
    public static final byte CODE_IN_CONFERENCE = 6;
    public static final byte CODE_PROCEEDING = 86;
    public static final byte CODE_REMOTE_ALERT = 85;
    public static final byte CODE_CONNECTED = 71;
    public static final byte CODE_RELEASED = 30;
    public static final byte CODE_CHANNEL_NOT_FREE = 73;
    public static final byte CODE_EXIT = 24;
    public static final byte CODE_USER_BUSY = 10;
    public static final byte CODE_USER_NOT_RESPONDING = 11;
    public static final byte CODE_NO_ANSWER_FROM_USER = 12;
    public static final byte CODE_SUBSCRIBER_ABSENT = 13;
    public static final byte CODE_CALL_REJECTED = 14;
    public static final byte CODE_NETWORK_BUSY = 15;
    public static final byte CODE_DIALING = 1;
    public static final byte CODE_RETRYING = 2;
    public static final byte CODE_NOT_REACHABLE = 3;
    public static final byte CODE_JOINED_THE_CALL = 4;
    public static final byte CODE_LEFT_THE_CALL = 5;
    public static final byte CODE_BLANK = 9;

    /**
     * Keyed by Byte, so a lookup with an Integer, such as get(6) on the returned map, finds
     * nothing, because an Integer never equals a Byte.
     */
    private static HashMap<Byte, String> mStatus = new HashMap<>();
    static {

        // Both -1 and 9 map to the empty string.
        mStatus.put(CODE_DEFAULT, BLANK);
        mStatus.put(CODE_IN_CONFERENCE, IN_CONFERENCE);
        mStatus.put(CODE_PROCEEDING, PROCEEDING);
        mStatus.put(CODE_REMOTE_ALERT, REMOTE_ALERT);
        mStatus.put(CODE_CONNECTED, CONNECTED);
        mStatus.put(CODE_RELEASED, RELEASED);
        mStatus.put(CODE_CHANNEL_NOT_FREE, CHANNEL_NOT_FREE);
        mStatus.put(CODE_EXIT, EXIT);
        mStatus.put(CODE_USER_BUSY, USER_BUSY);
        mStatus.put(CODE_USER_NOT_RESPONDING, USER_NOT_RESPONDING);
        mStatus.put(CODE_NO_ANSWER_FROM_USER, NO_ANSWER_FROM_USER);
        mStatus.put(CODE_SUBSCRIBER_ABSENT, SUBSCRIBER_ABSENT);
        mStatus.put(CODE_CALL_REJECTED, CALL_REJECTED);
        mStatus.put(CODE_NETWORK_BUSY, NETWORK_BUSY);
        mStatus.put(CODE_DIALING, DIALING);
        mStatus.put(CODE_RETRYING, RETRYING);
        mStatus.put(CODE_NOT_REACHABLE, NOT_REACHABLE);
        mStatus.put(CODE_JOINED_THE_CALL, JOINED_THE_CALL);
        mStatus.put(CODE_LEFT_THE_CALL, LEFT_THE_CALL);
        mStatus.put(CODE_BLANK, BLANK);

    }

    public static HashMap<Byte, String> getStatus() {
        return mStatus;
    }

    /**
     * The byte argument is boxed to Byte before the lookup, so it matches the keys; for example
     * getStatus((byte) 71) returns "CONNECTED", and an unknown code such as 50 returns null.
     */
    public static String getStatus(byte key) {

        return mStatus.get(key);
    }

}

/*
 * Turns the integer failure code of a profile-add reply into a message string, using a single
 * switch in getValue. Each code constant pairs by name with a message constant, from ZERO to FOUR.
 * A code outside 0 to 4 falls through the switch and returns the empty string set at the start,
 * never null, so callers can show the result without a null check.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileAddFailureReason {
    public static final String ZERO_VALUE = "Profile already exists.";
    public static final String ONE_VALUE = "Your profile is disabled. Please contact your administrator or write to support@helpdesk.example";
    public static final String TWO_VALUE = "Pin is Hacked";
    public static final String THREE_VALUE = "Profile Already Exists";
    public static final String FOUR_VALUE = "PIN does not match with Email ID";
    public static final int ZERO = 0x0;
    public static final int ONE = 0x1;
    public static final int TWO = 0x2;
    public static final int THREE = 0x3;
    public static final int FOUR = 0x4;

    /**
     * For example, getValue(0x2) returns TWO_VALUE, and getValue(7) matches no case and returns
     * "".
     */
    public static String getValue(int reasonType) {
        String strValue = "";
        switch (reasonType) {
            case ZERO:
                strValue = ZERO_VALUE;
                break;
            case ONE:
                strValue = ONE_VALUE;
                break;
            case TWO:
                strValue = TWO_VALUE;
                break;
            case THREE:
                strValue = THREE_VALUE;
                break;
            case FOUR:
                strValue = FOUR_VALUE;
                break;
        }
        return strValue;
    }
}

/*
 * Maps profile-create failure codes 1 to 3 to message strings through getValue, using the same
 * name pairing as the add-failure mapping.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileCreateFailureReason {
    public static final String ONE_VALUE = "Maximum LImit is reached";
    public static final String TWO_VALUE = "Already Retail is available";
    public static final String THREE_VALUE = "Profile Name already exists";
    public static final int ONE = 0x1;
    public static final int TWO = 0x2;
    public static final int THREE = 0x3;

    /**
     * There is no case for 0, so getValue(0), like any code other than 1, 2 or 3, returns the
     * empty string.
     */
    public static String getValue(int reasonType) {
        String strValue = "";
        switch (reasonType) {
            case ONE:
                strValue = ONE_VALUE;
                break;
            case TWO:
                strValue = TWO_VALUE;
                break;
            case THREE:
                strValue = THREE_VALUE;
                break;
        }
        return strValue;
    }
}

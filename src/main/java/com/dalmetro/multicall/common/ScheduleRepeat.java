/*
 * Maps the stored repeat codes 0 to 4 to their display labels, falling back to "Never" for any
 * other code.
 */
package com.dalmetro.multicall.common;

public class ScheduleRepeat {


    public static final int NEVER = 0;
    public static final int EVERY_DAY = 1;
    public static final int EVERY_WEEK = 2;
    public static final int EVERY_TWO_WEEK = 3;
    public static final int EVERY_MONTH = 4;

    public static final String NEVER_VALUE = "Never";
    public static final String EVERY_DAY_VALUE = "Every Day";
    public static final String EVERY_WEEK_VALUE = "Every Week";
    public static final String EVERY_TWO_WEEK_VALUE = "Every Two Week";
    public static final String EVERY_MONTH_VALUE = "Every Month";

    /**
     * For example, 3 gives "Every Two Week", while 7 or -1 gives "Never".
     */
    public static String getRepeatValue(int repeat) {
        String result = NEVER_VALUE;
        switch (repeat) {
            case NEVER:
                result = NEVER_VALUE;
                break;
            case EVERY_DAY:
                result = EVERY_DAY_VALUE;
                break;
            case EVERY_WEEK:
                result = EVERY_WEEK_VALUE;
                break;
            case EVERY_TWO_WEEK:
                result = EVERY_TWO_WEEK_VALUE;
                break;
            case EVERY_MONTH:
                result = EVERY_MONTH_VALUE;
                break;
            default:
                result = NEVER_VALUE;
        }
        return result;
    }
}

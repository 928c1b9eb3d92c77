package com.dalmetro.multicall.home;

import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Helpers for 12-character timestamps laid out yyyyMMddHHmm. For example, "202403051430" is 5
 * March 2024, 14:30. Any other length gives "", or the current time for getCalender.
 */
public class ScheduleDateFormatter {

    /**
     * month is 1-based. 0 or values above 13 throw ArrayIndexOutOfBoundsException. The name comes
     * from the default locale, first three letters upper-cased, e.g. 3 -> "MAR" in English.
     */
    public static String getMonthAsMMM(int month) {
        String full_name = new DateFormatSymbols().getMonths()[month - 1];
        String month_name = full_name.substring(0, Math.min(3, full_name.length())).toUpperCase();
        return month_name;
    }

    /**
     * "202403051430" -> "05 MAR 2024 14:30". A non-numeric month throws NumberFormatException.
     */
    public static String getFormattedStartTime(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str) && str.length() == 12) {
            String substring = str.substring(0, 4);
            String substring2 = str.substring(4, 6);
            String substring3 = str.substring(6, 8);
            String substring4 = str.substring(8, 10);
            String substring5 = str.substring(10, 12);
            String monthAsMMM = getMonthAsMMM(Integer.parseInt(substring2.trim()));
            str2 = substring3 + " " + monthAsMMM + " " + substring + " " + substring4 + ":" + substring5;

        }
        return str2;
    }

    /**
     * Calendar months are 0-based, hence the -1. Seconds and milliseconds keep the current time's
     * values.
     */
    public static Calendar getCalender(String str) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(str) && str.length() == 12) {
            String substring = str.substring(0, 4);
            String substring2 = str.substring(4, 6);
            String substring3 = str.substring(6, 8);
            String substring4 = str.substring(8, 10);
            String substring5 = str.substring(10, 12);

            calendar.set(Integer.parseInt(substring), Integer.parseInt(substring2) - 1, Integer.parseInt(substring3));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(substring4));
            calendar.set(Calendar.MINUTE, Integer.parseInt(substring5));

        }
        return calendar;
    }

    /**
     * Compares the calendar date only; the time of day is ignored.
     */
    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * add() rolls over month and year, so on 1 March this compares against the last day of
     * February.
     */
    public static boolean isYesterday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, -1);
        if (calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH) &&
                calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No null check: a null date throws NullPointerException.
     */
    public static String getHourTime(String date) {
        String str2 = "";
        if (date.length() == 12) {
            str2 = date.substring(8, 10) + ":" + date.substring(10, 12);
        }
        return str2;
    }

    /**
     * Both bounds are strict and use the current time of day. At 10 Mar 15:00 it accepts only
     * times after 4 Mar 15:00 and before now, so future times give false.
     */
    public static boolean isWithinLastSevenDay(Calendar calendar) {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, -6);
        if (calendar.after(startDate) && calendar.before(endDate)) {
            return true;
        }
        return false;
    }

    /**
     * "202403051430" -> "05/03/2024". A null input throws.
     */
    public static String getFormattedTimeForHistoryListItem(String str) {
        String str2 = "";
        if (str.length() == 12) {
            str2 = str.substring(0, 4);
            String substring2 = str.substring(4, 6);
            String substring3 = str.substring(6, 8);
            String substring4 = str.substring(8, 10);
            String substring5 = str.substring(10, 12);
            str2 = substring3 + "/" + substring2 + "/" + str2;
        }
        return str2;
    }

    /**
     * "202403051430" -> "05 MAR 2024".
     */
    public static String getFormattedDate(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str) && str.length() == 12) {
            String substring = str.substring(0, 4);
            String substring2 = str.substring(4, 6);
            String substring3 = str.substring(6, 8);
            String substring4 = str.substring(8, 10);
            String substring5 = str.substring(10, 12);
            String monthAsMMM = getMonthAsMMM(Integer.parseInt(substring2.trim()));
            str2 = substring3 + " " + monthAsMMM + " " + substring;
        }
        return str2;
    }

    /**
     * "202403051430" -> "14:30".
     */
    public static String getFormattedTime(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str) && str.length() == 12) {
            String substring = str.substring(0, 4);
            String substring2 = str.substring(4, 6);
            String substring3 = str.substring(6, 8);
            String substring4 = str.substring(8, 10);
            String substring5 = str.substring(10, 12);
            str2 = substring4 + ":" + substring5;
        }
        return str2;
    }

}

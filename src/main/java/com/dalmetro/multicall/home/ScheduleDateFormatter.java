/*
 * Static helpers that parse 12-character timestamps laid out as yyyyMMddHHmm by fixed substring
 * positions. They turn those timestamps into display strings or Calendar objects, and further
 * helpers place a Calendar relative to the current day. Every parser reads the year at offsets
 * 0-4, month 4-6, day 6-8, hour 8-10 and minute 10-12. When the length is not exactly 12, the
 * parsers return an empty string, except getCalender, which returns the current time. Month names
 * come from getMonthAsMMM, which reads the default locale's full month names and shortens them
 * through CommonUtils.
 */
package com.dalmetro.multicall.home;

import android.text.TextUtils;

import com.dalmetro.multicall.utils.CommonUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class ScheduleDateFormatter {

    /**
     * month is 1-based, so 3 selects index 2 of getMonths(). Zero or a negative value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getMonthAsMMM(int month) {
        return CommonUtils.getShortMonthName(new DateFormatSymbols().getMonths()[month - 1]);
    }

    /**
     * Produces "DD MMM YYYY HH:mm" from the digit groups, with day and time digits kept exactly as
     * stored. A non-numeric month throws NumberFormatException from parseInt.
     */
    public static String getFormattedStartTime(String timestamp) {
        String formatted = "";
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 12) {
            String year = timestamp.substring(0, 4);
            String month = timestamp.substring(4, 6);
            String day = timestamp.substring(6, 8);
            String hour = timestamp.substring(8, 10);
            String minute = timestamp.substring(10, 12);
            String monthAsMMM = getMonthAsMMM(Integer.parseInt(month.trim()));
            formatted = day + " " + monthAsMMM + " " + year + " " + hour + ":" + minute;

        }
        return formatted;
    }

    public static Calendar getCalender(String timestamp) {
        // Starts from the current instant, so seconds and milliseconds are carried over from now
        // even when the timestamp is parsed. Input of any other length returns now unchanged.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 12) {
            String year = timestamp.substring(0, 4);
            String month = timestamp.substring(4, 6);
            String day = timestamp.substring(6, 8);
            String hour = timestamp.substring(8, 10);
            String minute = timestamp.substring(10, 12);

            // Calendar months are zero-based, hence the minus one. A lenient Calendar rolls
            // out-of-range fields over into the next unit instead of rejecting them.
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minute));

        }
        return calendar;
    }

    /**
     * Compares only the day, month and year fields, so any time on the current date matches.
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

    public static boolean isYesterday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // Subtracting one DATE moves across month and year boundaries. On the first of a month,
        // the comparison is against the last day of the previous month.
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
     * Needs a non-null argument because length() is called without an empty check. Returns HH:mm
     * taken from offsets 8-12.
     */
    public static String getHourTime(String date) {
        String formatted = "";
        if (date.length() == 12) {
            formatted = date.substring(8, 10) + ":" + date.substring(10, 12);
        }
        return formatted;
    }

    /**
     * startDate is now minus six days at the current time of day, and both comparisons are strict.
     * A Calendar six days back but earlier in the day is excluded. So is one at or after this
     * instant.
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
     * Keeps the numeric month, giving DD/MM/YYYY with leading zeros as stored. Like getHourTime,
     * it needs non-null input.
     */
    public static String getFormattedTimeForHistoryListItem(String timestamp) {
        String formatted = "";
        if (timestamp.length() == 12) {
            String year = timestamp.substring(0, 4);
            String month = timestamp.substring(4, 6);
            String day = timestamp.substring(6, 8);
            formatted = day + "/" + month + "/" + year;
        }
        return formatted;
    }

    /**
     * Date-only form of getFormattedStartTime: the same parsing, without the hour and minute.
     */
    public static String getFormattedDate(String timestamp) {
        String formatted = "";
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 12) {
            String year = timestamp.substring(0, 4);
            String month = timestamp.substring(4, 6);
            String day = timestamp.substring(6, 8);
            String monthAsMMM = getMonthAsMMM(Integer.parseInt(month.trim()));
            formatted = day + " " + monthAsMMM + " " + year;
        }
        return formatted;
    }

    /**
     * Gives the same HH:mm result as getHourTime, but returns an empty string for null or empty
     * input.
     */
    public static String getFormattedTime(String timestamp) {
        String formatted = "";
        if (!TextUtils.isEmpty(timestamp) && timestamp.length() == 12) {
            String hour = timestamp.substring(8, 10);
            String minute = timestamp.substring(10, 12);
            formatted = hour + ":" + minute;
        }
        return formatted;
    }

}

package com.sytetix.lib.utility;

/**
 * Helpers for building the payment gateway request.
 */
public class ServiceUtility {

    /**
     * Null becomes an empty string; any other value becomes its string form.
     */
    public static String chkNull(Object value) {
        return value == null ? "" : value.toString();
    }
}

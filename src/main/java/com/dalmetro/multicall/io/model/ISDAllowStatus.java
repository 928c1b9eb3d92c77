/*
 * Two int codes, 1 and 2, for enabled and disabled ISD status.
 */
package com.dalmetro.multicall.io.model;

public class ISDAllowStatus {

    public static int ISD_STATUS_ENABLED = 0x0001;
    public static int ISD_STATUS_DISABLED = 0x0002;
}

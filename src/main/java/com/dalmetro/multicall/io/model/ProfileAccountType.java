/*
 * Int codes 1 to 4 for profile account types, with display texts; both corporate postpaid codes
 * share one text.
 */
package com.dalmetro.multicall.io.model;

public class ProfileAccountType {

    public static int CORPORATE_POSTPAID_1 = 0x0001;
    public static int CORPORATE_POSTPAID_2 = 0x0002;
    public static int CORPORATE_PREPIAD = 0x0003;
    public static int RETAIL_PREPIAD = 0x0004;

    public static String CORPORATE_POSTPAID_TEXT = "Corporate PostPaid";
    public static String CORPORATE_PREPIAD_TEXT = "Corporate Prepaid";
    public static String RETAIL_PREPIAD_TEXT = "Multicall";
}

/*
 * Shared string keys for the payment gateway request fields, the RSA key exchange and the billing
 * and delivery address, so every place that reads or writes a value uses the same spelling.
 */
package com.sytetix.lib.utility;

public class AvenuesParams {
    public static final String ACCESS_CODE = "access_code";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String CURRENCY = "currency";
    public static final String AMOUNT = "amount";
    public static final String RSA_KEY_URL = "rsa_key_url";
    public static final String ENC_VAL = "enc_val";
    public static final String RSA_RESPONSE = "rsa_response";
    /**
     * The constant name says RSA key request data, but the key itself is request_data.
     */
    public static final String RSA_KEY_REQUEST_DATA = "request_data";
    public static final String COMMAND = "command";

    /**
     * The billing fields match the delivery fields below one to one, from name through telephone;
     * billing also has an email key that delivery lacks.
     */
    public static final String BILLING_NAME = "billing_name";
    public static final String BILLING_ADDRESS = "billing_address";
    public static final String BILLING_CITY = "billing_city";
    public static final String BILLING_STATE = "billing_state";
    public static final String BILLING_ZIP = "billing_zip";
    public static final String BILLING_COUNTRY = "billing_country";
    public static final String BILLING_TEL = "billing_tel";
    public static final String BILLING_EMAIL = "billing_email";
    public static final String DELIVERY_NAME = "delivery_name";
    public static final String DELIVERY_ADDRESS = "delivery_address";
    public static final String DELIVERY_CITY = "delivery_city";
    public static final String DELIVERY_STATE = "delivery_state";
    public static final String DELIVERY_ZIP = "delivery_zip";
    public static final String DELIVERY_COUNTRY = "delivery_country";
    public static final String DELIVERY_TEL = "delivery_tel";
    public static final String RSA_KEY_PARAMETER = "rsa_key_parameter";
    public static final String REG_NO = "reg_no";
    public static final String PROFILE_NO = "profile_no";
    public static final String BILLINGDETAILS = "billing_details";
    /**
     * The value is spelled started_from_paymnet_page and does not match the constant name, so
     * whoever writes and reads this key must use the constant rather than a retyped string.
     */
    public static final String STARTED_BY_PAYMNET_PAGE = "started_from_paymnet_page";
    public static final String ACCOUNT_ID= "account_id";
}

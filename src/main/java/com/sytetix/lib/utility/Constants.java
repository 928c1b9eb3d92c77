/*
 * Fixed gateway endpoint URLs for fetching an RSA key and the last billing details, plus builders
 * that put the same paths on another host.
 */
package com.sytetix.lib.utility;

public class Constants {
    public static final String GET_RSA_KEY_URL = "https://payments.example:8443/pgwi/getrsakey.action";
    public static final String LAST_BILLING_DETAIL_URL = "https://payments.example:8443/pgwi/getuserpersonaldetails.action";
    /**
     * Separator and equals sign for joining key=value pairs into a query string.
     */
    public static final String PARAMETER_SEP = "&";
    public static final String PARAMETER_EQUALS = "=";

    public static final String PGWI_DOMAIN_BASE_URL="payments.example";
    public static final String PORT_NUMBER=":8443";
    public static  String getSecondaryRsaKeyUrl(String domainName)
    {
        // The scheme and port are added here, so domainName must be a bare host name.
        String secondaryRsaKeyUrl="https://"+domainName+PORT_NUMBER+"/pgwi/getrsakey.action";
        return secondaryRsaKeyUrl;
    }

    public static  String  getSecondaryBillingDetailUrl(String domainName)
    {
        String secondaryBillingDetailUrl="https://"+domainName+PORT_NUMBER+"/pgwi/getuserpersonaldetails.action";
        return secondaryBillingDetailUrl;
    }

}

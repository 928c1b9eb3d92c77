/*
 * Holds the plan, add-on, overdue amount and customer profile values for a payment request in
 * public fields with plain get and set pairs, alongside key_ string constants that name these
 * values on the wire. getDummyRsaKeyParameter fills an instance with fixed sample values.
 * decodeResponse is independent of any instance: it strips wrapper characters from a response
 * string and turns the Base64 payload into UTF-8 text, falling back to an empty string.
 */
package com.sytetix.lib.utility;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class RsaKeyParameter {

    /**
     * The fields are public and also reachable through the accessors, so both routes change the
     * same value; every String starts as null until set.
     */
    public String account_id, plan_id, plan_duration, plan_name, plan_recharge_amount, payment_state_code,appVersion;
    public String addon_plan_cost;
    public String addon_plan_duration;
    public String addon_plan_id;
    public String addon_plan_name;
    /**
     * The only numeric field; it starts at 0 and, as a float, holds amounts with binary rounding.
     */
    public float overDueAmount;
    /**
     * state_ carries a trailing underscore, and its accessors are getState_ and setState_, while
     * the matching key constant is just state.
     */
    public String clientname, address1, city, state_, country, postalcode, gstcode, registration_number, profile_reference_number,
            profile_phone_number, profile_emailid, profile_crn_number;
    /**
     * The field starts with a capital letter; setItem_type takes a lower-case parameter and needs
     * this. to reach the field.
     */
    public String Item_type;
    public String number_of_add_on_plan;
    public String currency;

    /**
     * Returns the constant below; being a static final string, it is fixed before any call, so its
     * later position in the class does not matter.
     */
    public static String getKey_account_id() {
        return key_account_id;
    }

    /**
     * Key strings are the names sent with each value and do not always match the field names:
     * clientname goes out as profilename, appVersion as app_version, and Item_type as item_type.
     */
    public static final String key_account_id="account_id";
    public static final String key_merchant_id = "merchant_id";
    public static final String key_order_id = "order_id";

    public static final String key_redirect_url = "redirect_url";

    public static final String key_cancel_url = "cancel_url";

    public static final String key_access_code = "access_code";

    public static final String key_currency = "currency";

    /**
     * Like merchant_id, order_id, total_amount, Mobile_Payment_Pgw_url and rsa_key, this key has
     * no matching field in this class.
     */
    public static final String key_payment_gateway_url = "payment_gateway_url";

    public static final String key_total_amount = "total_amount";

    public static final String key_payment_state_code = "payment_state_code";

    public static final String key_plan_id = "plan_id";

    public static final String key_plan_duration = "plan_duration";

    public static final String key_plan_name = "plan_name";

    public static final String key_plan_recharge_amount = "plan_recharge_amount";

    /**
     * The client name field is sent under profilename, not clientname.
     */
    public static final String key_clientname = "profilename";

    public static final String key_address1 = "address1";

    public static final String key_city = "city";

    public static final String key_state = "state";

    public static final String key_country = "country";

    public static final String key_Mobile_Payment_Pgw_url = "Mobile_Payment_Pgw_url";

    public static final String key_postalcode = "postalcode";

    public static final String key_gstcode = "gstcode";

    public static final String key_registration_number = "registration_number";

    public static final String key_app_version = "app_version";

    public static final String key_profile_reference_number = "profile_reference_number";

    public static final String key_profile_phone_number = "profile_phone_number";

    public static final String key_profile_emailid = "profile_emailid";

    public static final String key_profile_crn_number = "profile_crn_number";

    public static final String key_Item_type = "item_type";

    public static final String key_number_of_add_on_plan = "number_of_add_on_plan";


    /**
     * The only key whose value is a float here; it must be turned into text wherever the pairs are
     * built.
     */
    public static final String key_over_due_amount = "over_due_amount";

    public static final String key_addon_plan_name = "addon_plan_name";

    public static final String key_addon_plan_id = "addon_plan_id";

    public static final String key_addon_plan_duration = "addon_plan_duration";

    public static final String key_addon_plan_cost = "addon_plan_cost";

    public static final String key_rsa_key = "rsa_key";



    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public float getOverDueAmount() {
        return overDueAmount;
    }

    public void setOverDueAmount(float overDueAmount) {
        this.overDueAmount = overDueAmount;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_duration() {
        return plan_duration;
    }

    public void setPlan_duration(String plan_duration) {
        this.plan_duration = plan_duration;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getPlan_recharge_amount() {
        return plan_recharge_amount;
    }

    public void setPlan_recharge_amount(String plan_recharge_amount) {
        this.plan_recharge_amount = plan_recharge_amount;
    }

    public String getPayment_state_code() {
        return payment_state_code;
    }

    public void setPayment_state_code(String payment_state_code) {
        this.payment_state_code = payment_state_code;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState_() {
        return state_;
    }

    public void setState_(String state_) {
        this.state_ = state_;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getGstcode() {
        return gstcode;
    }

    public void setGstcode(String gstcode) {
        this.gstcode = gstcode;
    }

    public String getRegistration_number() {
        return registration_number;
    }

    public void setRegistration_number(String registration_number) {
        this.registration_number = registration_number;
    }

    public String getProfile_reference_number() {
        return profile_reference_number;
    }

    public void setProfile_reference_number(String profile_reference_number) {
        this.profile_reference_number = profile_reference_number;
    }


    public String getProfile_phone_number() {
        return profile_phone_number;
    }

    public void setProfile_phone_number(String profile_phone_number) {
        this.profile_phone_number = profile_phone_number;
    }


    public String getProfile_emailid() {
        return profile_emailid;
    }

    public void setProfile_emailid(String profile_emailid) {
        this.profile_emailid = profile_emailid;
    }

    public String getProfile_crn_number() {
        return profile_crn_number;
    }

    public void setProfile_crn_number(String profile_crn_number) {
        this.profile_crn_number = profile_crn_number;
    }

    public String getItem_type() {
        return Item_type;
    }

    public void setItem_type(String item_type) {
        this.Item_type = item_type;
    }

    public String getNumber_of_add_on_plan() {
        return number_of_add_on_plan;
    }

    public void setNumber_of_add_on_plan(String number_of_add_on_plan) {
        this.number_of_add_on_plan = number_of_add_on_plan;
    }

    public String getAddon_plan_id() {
        return addon_plan_id;
    }

    public void setAddon_plan_id(String addon_plan_id) {
        this.addon_plan_id = addon_plan_id;
    }

    public String getAddon_plan_duration() {
        return addon_plan_duration;
    }

    public void setAddon_plan_duration(String addon_plan_duration) {
        this.addon_plan_duration = addon_plan_duration;
    }

    public String getAddon_plan_name() {
        return addon_plan_name;
    }

    public void setAddon_plan_name(String addon_plan_name) {
        this.addon_plan_name = addon_plan_name;
    }

    public String getAddon_plan_cost() {
        return addon_plan_cost;
    }

    public void setAddon_plan_cost(String addon_plan_cost) {
        this.addon_plan_cost = addon_plan_cost;
    }

    /**
     * Builds an instance with fixed sample values. Later setters overwrite earlier ones, so
     * country ends as ggg and account_id as fdf. Currency, appVersion and profile_reference_number
     * are never set and stay null, and overDueAmount stays 0.
     */
    public static RsaKeyParameter getDummyRsaKeyParameter() {
        RsaKeyParameter rsaKeyParameter = new RsaKeyParameter();
        rsaKeyParameter.setAccount_id("800000005");
        rsaKeyParameter.setCountry("india");
        rsaKeyParameter.setPlan_id("1");
        rsaKeyParameter.setPlan_duration("20");
        rsaKeyParameter.setPlan_name("plan1");
        rsaKeyParameter.setPlan_recharge_amount("200");
        rsaKeyParameter.setPayment_state_code("91");
        rsaKeyParameter.setClientname("test");
        rsaKeyParameter.setAddress1("ttt");
        rsaKeyParameter.setCity("ww");

        rsaKeyParameter.setState_("ggg");
        // Replaces the country set a few lines above.
        rsaKeyParameter.setCountry("ggg");
        rsaKeyParameter.setPostalcode("asdd");
        rsaKeyParameter.setGstcode("1322133");
        rsaKeyParameter.setRegistration_number("1234");
        // The phone number is an empty string, not null, so empty checks and null checks on it
        // give different answers.
        rsaKeyParameter.setProfile_phone_number("");
        rsaKeyParameter.setProfile_emailid("fdfd");
        rsaKeyParameter.setProfile_crn_number("1234");
        rsaKeyParameter.setItem_type("dfdf");

        rsaKeyParameter.setNumber_of_add_on_plan("df");
        // Replaces the account id set at the start of the method.
        rsaKeyParameter.setAccount_id("fdf");
        rsaKeyParameter.setAddon_plan_id("3");
        rsaKeyParameter.setAddon_plan_duration("42");
        rsaKeyParameter.setAddon_plan_name("vdfd");
        rsaKeyParameter.setAddon_plan_cost("ddf");
        return rsaKeyParameter;
    }




    public static String decodeResponse(String rsaResponsStr) {
        if (TextUtils.isEmpty(rsaResponsStr)) {
            return "";
        } else {
            // A length of at least 8 keeps substring(7, length - 1) valid: at length 8 the range
            // is 7 to 7, which is empty, while length 7 would put the end before the start and
            // throw.
            if (rsaResponsStr.replace("/*", "").length() < 8) {
                return "";
            } else {
                String myString = rsaResponsStr.replace("/*", "");
                // For a stripped length of 20 this keeps indices 7 through 18, which is 12
                // characters passed to the decoder.
                String finalResonse = myString.substring(7, myString.length() - 1);
                // Text that is not valid Base64 makes decode throw IllegalArgumentException, which
                // reaches the caller because only UnsupportedEncodingException is caught below.
                byte[] nameByte = Base64.decode(finalResonse, Base64.DEFAULT);
                try {
                    // Java guarantees UTF-8 support, so the catch branch returns an empty string
                    // only in theory.
                    return new String(nameByte, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
    }
}

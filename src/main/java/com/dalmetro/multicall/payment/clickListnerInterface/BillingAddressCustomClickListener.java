/*
 * Declares the callbacks a billing-address screen fires: pick a state, pick cities for a state
 * code, submit the filled BillingDetails, or go back.
 */
package com.dalmetro.multicall.payment.clickListnerInterface;

import com.dalmetro.multicall.payment.model.BillingDetails;

public interface BillingAddressCustomClickListener {
    public void selectState();
    public void selectCity(String stateCode);
    public void proceedPayMent(BillingDetails billingDetails);
    public void goBack();

}

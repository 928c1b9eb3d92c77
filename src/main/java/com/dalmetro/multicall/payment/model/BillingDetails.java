/*
 * Mutable holder for one billing record: the name, postal address, GST number, state code, email
 * and phone, the base plan and addon names, their validities and their amounts, plus an int top-up
 * and a float overdue amount. Every field is public and also has a getter and setter, so callers
 * can change state either way and both routes see the same values. The no-argument constructor
 * fills only the seven address fields with empty strings. The plan, addon, email and phone fields
 * stay null until they are set.
 */
package com.dalmetro.multicall.payment.model;

public class BillingDetails {
    /**
     * Public fields are read and written directly as well as through the accessors below, and
     * there is no validation on either route.
     */
    public String mName;
    public String mAddress;
    public String mCity;
    public String mState;
    public String mPostalCode;
    public String mGstNumber;
    /**
     * mSateCode is held apart from mState and is filled by the seventh constructor argument, so a
     * state's display name and its code can differ.
     */
    public String mSateCode;
    public String mEmail;
    public String mTelNo;
    public String mBasePlanName;
    public String mAddonName;
    public String mBasePlanVaidity;
    public String mAddonVaidity;
    /**
     * Plan and addon amounts are kept as text and are never parsed here, while overDueAmount below
     * is a float and topUp is an int.
     */
    public String mBasePlanAmount;
    public String mAddonAmount;
    public int topUp;
    public float overDueAmount;

    public float getOverDueAmount() {
        return overDueAmount;
    }

    public void setOverDueAmount(float overDueAmount) {
        this.overDueAmount = overDueAmount;
    }

    public int getTopUp() {
        return topUp;
    }

    public void setTopUp(int topUp) {
        this.topUp = topUp;
    }

    public String getBasePlanName() {
        return mBasePlanName;
    }

    public void setBasePlanName(String mBasePlanName) {
        this.mBasePlanName = mBasePlanName;
    }

    public String getAddonName() {
        return mAddonName;
    }

    public void setAddonName(String mAddonName) {
        this.mAddonName = mAddonName;
    }

    public String getBasePlanVaidity() {
        return mBasePlanVaidity;
    }

    public void setBasePlanVaidity(String mBasePlanVaidity) {
        this.mBasePlanVaidity = mBasePlanVaidity;
    }

    public String getAddonVaidity() {
        return mAddonVaidity;
    }

    public void setAddonVaidity(String mAddonVaidity) {
        this.mAddonVaidity = mAddonVaidity;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getTelNo() {
        return mTelNo;
    }

    public void setTelNo(String mTelNo) {
        this.mTelNo = mTelNo;
    }

    public String getSateCode() {
        return mSateCode;
    }

    public void setSateCode(String mSateCode) {
        this.mSateCode = mSateCode;
    }

    public String getBasePlanAmount() {
        return mBasePlanAmount;
    }

    public void setBasePlanAmount(String mBasePlanAmount) {
        this.mBasePlanAmount = mBasePlanAmount;
    }

    public String getAddonAmount() {
        return mAddonAmount;
    }

    public void setAddonAmount(String mAddonAmount) {
        this.mAddonAmount = mAddonAmount;
    }

    /**
     * Delegates with seven empty strings so that getName, getAddress, getCity, getState,
     * getPostalCode and getGstNumber return "" instead of failing on a fresh object.
     */
    public BillingDetails() {
        this("","","","","","","");
    }

    /**
     * Argument order is name, address, city, state, postal code, GST number, state code. Swapping
     * the state and the state code compiles without error, because both are strings.
     */
    public BillingDetails(String mName, String mAddress, String mCity, String mState, String mPostalCode, String mGstNumber,String mSateCode) {
        this.mName = mName;
        this.mAddress = mAddress;
        this.mCity = mCity;
        this.mState = mState;
        this.mPostalCode = mPostalCode;
        this.mGstNumber = mGstNumber;
        this.mSateCode = mSateCode;
    }

    /**
     * Calls toString() on the stored String, which returns the same text, so it throws
     * NullPointerException if setName was given null. The five getters that follow behave the same
     * way.
     */
    public String getName() {
        return mName.toString();
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getAddress() {
        return mAddress.toString();
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getCity() {
        return mCity.toString();
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getState() {
        return mState.toString();
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    public String getPostalCode() {
        return mPostalCode.toString();
    }

    public void setPostalCode(String mPostalCode) {
        this.mPostalCode = mPostalCode;
    }

    public String getGstNumber() {
        return mGstNumber.toString();
    }

    public void setGstNumber(String mGstNumber) {
        this.mGstNumber = mGstNumber;
    }
}

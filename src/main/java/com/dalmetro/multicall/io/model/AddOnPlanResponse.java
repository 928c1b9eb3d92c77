/*
 * Holder for one add-on plan reply, filled through setters only: there is no explicit constructor,
 * so each field stays null or 0 until set. Several plan figures are kept twice, as strings and as
 * raw byte arrays, and this class never converts between the two forms.
 */
package com.dalmetro.multicall.io.model;

public class AddOnPlanResponse {

    private byte[] mRegNum;
    private byte[] mProfRefNum;
    private byte[] mAccountId;
    private byte[] mBasePlanID;
    private byte[] mJobID;
    private String mPlanNameName;
    private String mPlanDescricption;
    private String mPaymentAmountInDisplay;
    private String mTalkTimeINmINS;
    /**
     * Rate per minute is the one int among the plan figures; the other figures above are strings.
     */
    private int mRatePerMin;
    private String mPlanDurationInDays;
    /**
     * Raw byte forms of the payment amount and plan duration, kept apart from their string forms;
     * setting one form leaves the other unchanged.
     */
    private byte[] mToMmPaymentAmountpPise;
    private byte[] mToMmPlanDurationDays;
    private byte[] mAddOnPlanIdInt;

    /**
     * Defaults to 0 when never set.
     */
    private int mMaxConfree;

    /**
     * Getters return the stored arrays and strings directly, with no copy and no null check.
     */
    public byte[] getToMmPaymentAmountpPise() {
        return mToMmPaymentAmountpPise;
    }

    public void setToMmPaymentAmountpPise(byte[] mToMmPaymentAmountpPise) {
        this.mToMmPaymentAmountpPise = mToMmPaymentAmountpPise;
    }

    public byte[] getToMmPlanDurationDays() {
        return mToMmPlanDurationDays;
    }

    public void setToMmPlanDurationDays(byte[] mToMmPlanDurationDays) {
        this.mToMmPlanDurationDays = mToMmPlanDurationDays;
    }

    public byte[] getAddOnPlanIdInt() {
        return mAddOnPlanIdInt;
    }

    public void setAddOnPlanIdInt(byte[] mAddOnPlanIdInt) {
        this.mAddOnPlanIdInt = mAddOnPlanIdInt;
    }

    public byte[] getRegNum() {
        return mRegNum;
    }

    public void setRegNum(byte[] mRegNum) {
        this.mRegNum = mRegNum;
    }

    public byte[] getProfRefNum() {
        return mProfRefNum;
    }

    public void setProfRefNum(byte[] mProfRefNum) {
        this.mProfRefNum = mProfRefNum;
    }

    public byte[] getAccountId() {
        return mAccountId;
    }

    public void setAccountId(byte[] mAccountId) {
        this.mAccountId = mAccountId;
    }

    public byte[] getBasePlanID() {
        return mBasePlanID;
    }

    public void setBasePlanID(byte[] mBasePlanID) {
        this.mBasePlanID = mBasePlanID;
    }

    public byte[] getJobID() {
        return mJobID;
    }

    public void setJobID(byte[] mJobID) {
        this.mJobID = mJobID;
    }

    public String getPlanNameName() {
        return mPlanNameName;
    }

    public void setPlanNameName(String mPlanNameName) {
        this.mPlanNameName = mPlanNameName;
    }

    public String getPlanDescricption() {
        return mPlanDescricption;
    }

    public void setPlanDescricption(String mPlanDescricption) {
        this.mPlanDescricption = mPlanDescricption;
    }

    public String getPaymentAmountInDisplay() {
        return mPaymentAmountInDisplay;
    }

    public void setPaymentAmountInDisplay(String mPaymentAmountInDisplay) {
        this.mPaymentAmountInDisplay = mPaymentAmountInDisplay;
    }

    public String getTalkTimeINmINS() {
        return mTalkTimeINmINS;
    }

    public void setTalkTimeINmINS(String mTalkTimeINmINS) {
        this.mTalkTimeINmINS = mTalkTimeINmINS;
    }

    public int getRatePerMin() {
        return mRatePerMin;
    }

    public void setRatePerMin(int mRatePerMin) {
        this.mRatePerMin = mRatePerMin;
    }

    public String getPlanDurationInDays() {
        return mPlanDurationInDays;
    }

    public void setPlanDurationInDays(String mPlanDurationInDays) {
        this.mPlanDurationInDays = mPlanDurationInDays;
    }

    public int getMaxConfree() {
        return mMaxConfree;
    }

    public void setMaxConfree(int mMaxConfree) {
        this.mMaxConfree = mMaxConfree;
    }
}

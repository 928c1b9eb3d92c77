/*
 * Describes one recharge plan offered to a profile: raw byte identifiers, a job ID, name and
 * description, amount and duration as display strings and as raw bytes, rate, talk time, priority,
 * a suggested flag, a conference limit and a plan type. There is no explicit constructor, so every
 * field is filled through setters. Until then ints are 0, booleans false and references null. The
 * selected state is stored on the plan itself.
 */
package com.dalmetro.multicall.io.model;

public class RechargePlanResponse {

    /**
     * Codes for mPlanType; a plan whose type was never set keeps 0, which matches none of them.
     */
    public static class PlanType {
        public static final int PAY_AS_YOU_GO = 1;
        public static final int FIXED_AMOUNT = 2;
        public static final int SUBSCRIPTION_PLAN = 3;

    }

    /**
     * A per-plan flag changed only by setStateSelected; no other setter here resets it.
     */
    private boolean mStateSelected;

    public boolean isStateSelected() {
        return mStateSelected;
    }

    public void setStateSelected(boolean mStateSelected) {
        this.mStateSelected = mStateSelected;
    }

    public int getSuggestedPlanFlag() {
        return mSuggestedPlanFlag;
    }

    public void setSuggestedPlanFlag(int mSuggestedPlanFlag) {
        this.mSuggestedPlanFlag = mSuggestedPlanFlag;
    }

    public int getPlanPriority() {
        return mPlanPriority;
    }

    public void setPlanPriority(int mPlanPriority) {
        this.mPlanPriority = mPlanPriority;
    }

    public int getPlanType() {
        return mPlanType;
    }

    public void setPlanType(int mPlanType) {
        this.mPlanType = mPlanType;
    }

    /**
     * Returns the raw payment amount bytes; mPaymentAmountInDisplay is a separate string, so
     * updating one leaves the other unchanged.
     */
    public byte[] getToMmPaymentAmountpPise() {
        return mToMmPaymentAmountpPise;
    }

    public void setToMmPaymentAmountpPise(byte[] mToMmPaymentAmountpPise) {
        this.mToMmPaymentAmountpPise = mToMmPaymentAmountpPise;
    }

    /**
     * Raw duration bytes, kept apart from the mPlanDurationInDays string in the same way.
     */
    public byte[] getToMmPlanDurationDays() {
        return mToMmPlanDurationDays;
    }

    public void setToMmPlanDurationDays(byte[] mToMmPlanDurationDays) {
        this.mToMmPlanDurationDays = mToMmPlanDurationDays;
    }

    /**
     * Identifier fields are byte arrays held by reference; the getters return the same arrays, so
     * changes made by a caller alter this object.
     */
    private byte[] mRegNum;
    private byte[] mProfRefNum;
    private byte[] mAccountId;
    private byte[] mBasePlanID;
    private byte[] mJobID;
    private String mPlanNameName;
    private String mPlanDescricption;
    private String mPaymentAmountInDisplay;
    private byte[] mToMmPaymentAmountpPise;
    private byte[] mToMmPlanDurationDays;
    private String mTalkTimeINmINS;
    private int mRatePerMin;
    private int mSuggestedPlanFlag;
    private String mPlanDurationInDays;
    /**
     * Priority is stored as given; no ordering is applied here.
     */
    private int mPlanPriority;
    private int mMaxConfree;
    private int mPlanType;

    public byte[] getRegNum() {
        return mRegNum;
    }

    public void setRegNum(byte[] regNum) {
        this.mRegNum = regNum;
    }

    public byte[] getProfRefNum() {
        return mProfRefNum;
    }

    public void setProfRefNum(byte[] profRefNum) {
        this.mProfRefNum = profRefNum;
    }

    public byte[] getAccountId() {
        return mAccountId;
    }

    public void setAccountId(byte[] accountId) {
        this.mAccountId = accountId;
    }

    public byte[] getBasePlanID() {
        return mBasePlanID;
    }

    public void setBasePlanID(byte[] basePlanID) {
        this.mBasePlanID = basePlanID;
    }

    public byte[] getJobID() {
        return mJobID;
    }

    public void setJobID(byte[] JobID) {
        this.mJobID = JobID;
    }

    public String getPlanNameName() {
        return mPlanNameName;
    }

    public void setPlanNameName(String planNameName) {
        this.mPlanNameName = planNameName;
    }

    public String getPlanDescricption() {
        return mPlanDescricption;
    }

    public void setPlanDescricption(String planDescricption) {
        this.mPlanDescricption = planDescricption;
    }

    public String getPaymentAmountInDisplay() {
        return mPaymentAmountInDisplay;
    }

    public void setPaymentAmountInDisplay(String paymentAmountInDisplay) {
        this.mPaymentAmountInDisplay = paymentAmountInDisplay;
    }

    public String getTalkTimeINmINS() {
        return mTalkTimeINmINS;
    }

    public void setTalkTimeINmINS(String talkTimeINmINS) {
        this.mTalkTimeINmINS = talkTimeINmINS;
    }

    public int getRatePerMin() {
        return mRatePerMin;
    }

    public void setRatePerMin(int ratePerMin) {
        this.mRatePerMin = ratePerMin;
    }

    public String getPlanDurationInDays() {
        return mPlanDurationInDays;
    }

    public void setPlanDurationInDays(String planDurationInDays) {
        this.mPlanDurationInDays = planDurationInDays;
    }

    public int getMaxConfree() {
        return mMaxConfree;
    }

    public void setMaxConfree(int maxConfree) {
        this.mMaxConfree = maxConfree;
    }
}

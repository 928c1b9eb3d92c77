/*
 * Holds the overdue amount for a profile as a float, together with raw byte registration, profile
 * reference and account identifiers. The fields are package-private, so code in this package may
 * bypass the accessors.
 */
package com.dalmetro.multicall.io.model;

public class OverdueAmountResponse {
    
    byte[] mRegNum;
    byte[] mProfRefNum;
    float mOverDueAmount;
    byte[] mAccountID;
    
    public OverdueAmountResponse(byte[] regNum, byte[] profRefNum, float overDueAmount,
            byte[] accountId ) {
        this.mRegNum = regNum;
        this.mProfRefNum = profRefNum;
        this.mOverDueAmount = overDueAmount;
        this.mAccountID = accountId;
    }

    /**
     * Leaves every array null and the amount at 0.0 until the setters fill them.
     */
    public OverdueAmountResponse() {
    }

    public byte[] getAccountID() {
        return mAccountID;
    }

    public void setAccountID(byte[] accountId) {
        this.mAccountID = accountId;
    }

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

    public float getOverDueAmount() {
        return mOverDueAmount;
    }

    public void setOverDueAmount(float overDueAmount) {
        this.mOverDueAmount = overDueAmount;
    }
}

/*
 * Plain holder for one account-details reply: registration, profile and conference reference
 * numbers and account id as raw byte arrays, plus an int account type.
 */
package com.dalmetro.multicall.io.model;

public class AccountDetailsResponse {

    byte[] mRegNum;
    byte[] mProfRefNum;
    byte[] mConfRefNum;
    byte[] mAccountId;
    int mAccountType;

    public AccountDetailsResponse(byte[] mRegNum, byte[] mProfRefNum, byte[] mConfRefNum, byte[] mAccountId, byte accountType)
    {
        this.mRegNum = mRegNum;
        this.mProfRefNum = mProfRefNum;
        this.mConfRefNum = mConfRefNum;
        this.mAccountId = mAccountId;
        // The byte parameter widens with its sign, so a byte of -1 becomes type -1, not 255;
        // setAccountType takes a full int.
        this.mAccountType = accountType;
    }

    /**
     * Getters return the stored arrays themselves, so changing a returned array changes this
     * object.
     */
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

    public byte[] getConfRefNum() {
        return mConfRefNum;
    }

    public void setConfRefNum(byte[] mConfRefNum) {
        this.mConfRefNum = mConfRefNum;
    }

    public byte[] getAccountId() {
        return mAccountId;
    }

    public void setAccountId(byte[] mAccountId) {
        this.mAccountId = mAccountId;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(int mAccountType) {
        this.mAccountType = mAccountType;
    }
}

/*
 * Common base for server replies, keeping the registration number, a success flag, email and
 * phone, an action code, a communication-error flag and a reason code, each of which can be set
 * after construction.
 */
package com.dalmetro.multicall.io.model;

public class BaseResponse {

    protected byte[] mRegNo;
    protected boolean mStatus;
    private String mEmail;
    private String mTelNo;
    private byte mActionCode;
    /**
     * Both flags start false and the reason starts at 0 unless a setter is called.
     */
    private boolean mCommunicationError = false;
    private int mReason = 0;

    public BaseResponse(String email, String telNo, byte[] regNo, boolean status) {
        this.mEmail = email;
        this.mTelNo = telNo;
        this.mRegNo = regNo;
        this.mStatus = status;
    }

    /**
     * Sets only the number: email and phone stay null and status stays false.
     */
    public BaseResponse(byte[] refNo) {
        this.mRegNo = refNo;
    }

    /**
     * getResponseActionCode and getRequestActionCode both read the single mActionCode field, so
     * they always return the same value.
     */
    public byte getResponseActionCode() {
        return mActionCode;
    }

    public void setActionCode(byte actionCode) {
        this.mActionCode = actionCode;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getTelNo() {
        return mTelNo;
    }

    public void setTelNo(String telNo) {
        this.mTelNo = telNo;
    }

    public byte[] getRegNo() {
        return mRegNo;
    }

    public void setRegNo(byte[] regNo) {
        this.mRegNo = regNo;
    }

    public boolean getStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }

    /**
     * Arrays.toString prints the bytes as a bracketed list, or "null" when the array is null.
     */
    public String toString() {
        return "RegNo = " + java.util.Arrays.toString(mRegNo) + ", Email = " + mEmail + ", Tel = " + mTelNo + ", Status = " + mStatus;
    }

    public boolean isCommunicationError() {
        return mCommunicationError;
    }

    public void setCommunicationError(boolean communicationError) {
        this.mCommunicationError = communicationError;
    }

    public byte getRequestActionCode() {
        return mActionCode;
    }

    public int getReason() {
        return mReason;
    }

    public void setReason(int reason) {
        this.mReason = reason;
    }
}

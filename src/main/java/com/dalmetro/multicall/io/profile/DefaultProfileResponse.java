/*
 * Holds the outcome of a default-profile request: the registration and profile numbers as raw byte
 * arrays, a success flag and an integer failure reason that callers compare against the two
 * constants. Because the constructor fills in Constants.DEFAULT_PROFILE_NO, a response that never
 * has setRegProfileNo called still reports the default profile number.
 */
package com.dalmetro.multicall.io.profile;

import com.dalmetro.multicall.utils.Constants;

public class DefaultProfileResponse {

  public static final int PRFILE_NOT_EXISTS=0x1;
    public static final int PROFILE_DIABLED=0x2;
    private byte[] mRegNo;
    private byte[] mRegProfileNo;
    boolean mActionStatus;
    /**
     * Stays 0 until setFailureRreason is called, and 0 matches neither constant declared above.
     */
    int mFailureReason;

    public DefaultProfileResponse() {
        // The field takes the constant's array reference rather than a copy, so writing into the
        // array returned by getRegProfileNo changes Constants.DEFAULT_PROFILE_NO for every other
        // holder of it.
        mRegProfileNo = Constants.DEFAULT_PROFILE_NO;
    }

    public byte[] getRegNo() {
        return mRegNo;
    }

    public void setRegNo(byte[] mRegNo) {
        this.mRegNo = mRegNo;
    }

    public byte[] getRegProfileNo() {
        return mRegProfileNo;
    }

    public void setRegProfileNo(byte[] mRegProfileNo) {
        this.mRegProfileNo = mRegProfileNo;
    }

    public int getFailureReason() {
        return mFailureReason;
    }

    public void setFailureRreason(int mFailureReason) {
        this.mFailureReason = mFailureReason;
    }

    public boolean isActionStatus() {
        return mActionStatus;
    }

    public void setActionStatus(boolean mActionStatus) {
        this.mActionStatus = mActionStatus;
    }
}

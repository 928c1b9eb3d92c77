/*
 * Holds the outcome of a profile-edit request: registration and profile numbers as byte arrays, an
 * edit-status flag read through ismProfileditStatus, and a failure code meant to be compared with
 * the two constants. As in the default-profile response, the profile number starts as
 * Constants.DEFAULT_PROFILE_NO.
 */
package com.dalmetro.multicall.io.profile;

import com.dalmetro.multicall.utils.Constants;

public class ProfileEditResponse {
    public static final int PRFILE_NOT_EXISTS = 0x1;
    public static final int NAME_ALREADY_EXIST = 0x2;
    private byte[] mRegNo;
    private byte[] mRegProfileNo;
    boolean mProfileedit_status;
    /**
     * Defaults to 0, which matches neither failure constant, until setFailureReason runs.
     */
    int mFailureReason;

    public ProfileEditResponse() {
        // This shares the constant's array instead of copying it, so changes made through the
        // getter reach every user of the constant.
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

    public void setFailureReason(int mFailureReason) {
        this.mFailureReason = mFailureReason;
    }

    public boolean ismProfileditStatus() {
        return mProfileedit_status;
    }

    public void setProfileditStatus(boolean mProfileedit_status) {
        this.mProfileedit_status = mProfileedit_status;
    }
}

/*
 * Request holder pairing a registration profile and a schedule reference number with a list of
 * phone numbers.
 */
package com.dalmetro.multicall.io.model;

import java.util.ArrayList;

public class CallStatusRequest {

    private RegistrationProfile mProfile;
    private byte[] mScheduleRefNo;
    /**
     * Starts as an empty list, not null, so size() works before setPhoneNumbers; the setter stores
     * the caller's list itself.
     */
    private ArrayList<String> mPhoneNumbers = new ArrayList<>();

    public RegistrationProfile getProfile() {
        return mProfile;
    }

    public void setProfile(RegistrationProfile mProfile) {
        this.mProfile = mProfile;
    }

    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] mScheduleRefNo) {
        this.mScheduleRefNo = mScheduleRefNo;
    }

    public ArrayList<String> getPhoneNumbers() {
        return mPhoneNumbers;
    }

    public void setPhoneNumbers(ArrayList<String> mPhoneNumbers) {
        this.mPhoneNumbers = mPhoneNumbers;
    }

    @Override
    public String toString() {
        // Needs mProfile set and mPhoneNumbers non-null, since both are dereferenced; only the
        // count of phone numbers is printed.
        return "CallScheduleRequest - " + mProfile.toString() + ", mScheduleRefNo = " + java.util.Arrays.toString(mScheduleRefNo) + ", mPhoneNumbers length = " + mPhoneNumbers.size();
    }
}

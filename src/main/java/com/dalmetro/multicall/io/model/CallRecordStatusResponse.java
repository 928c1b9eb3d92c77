/*
 * Reply to a call-recording status request, adding profile, conference and schedule reference
 * numbers and a recording type to BaseResponse.
 */
package com.dalmetro.multicall.io.model;

public class CallRecordStatusResponse extends BaseResponse {

    byte[] mProfileRefNo;
    byte[] mConferenceRefNo;
    byte[] mScheduleRefNo;
    /**
     * These start null and 0; the constructor fills only the base fields, so callers set them
     * afterwards.
     */
    int mCallRecordType;

    public CallRecordStatusResponse(String email, String telNo, byte[] regNo, boolean status) {
        super(email, telNo, regNo, status);
    }

    public byte[] getProfileRefNo() {
        return mProfileRefNo;
    }

    public void setProfileRefNo(byte[] mProfileRefNo) {
        this.mProfileRefNo = mProfileRefNo;
    }

    public byte[] getConferenceRefNo() {
        return mConferenceRefNo;
    }

    public void setConferenceRefNo(byte[] mConferenceRefNo) {
        this.mConferenceRefNo = mConferenceRefNo;
    }

    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] mScheduleRefNo) {
        this.mScheduleRefNo = mScheduleRefNo;
    }

    /**
     * The record type is stored as any int given, with no range check.
     */
    public int getCallRecordType() {
        return mCallRecordType;
    }

    public void setCallRecordType(int callRecordType) {
        this.mCallRecordType = callRecordType;
    }
}

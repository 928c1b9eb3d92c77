/*
 * Carries one conference status event: four byte-array reference numbers and an int status. They
 * are filled either by the full constructor or by the no-argument constructor followed by the
 * setters. The arrays are stored as passed, not copied, so later changes made by the caller show
 * through the getters. The static status values 1 to 5 are not final, so any code can reassign
 * them, and setStatus accepts any int.
 */
package com.dalmetro.multicall.callinprogress;

public class ConferenceStatus {

    public static int CONNECTING_CHAIRPERSON = 1;
    public static int COULD_NOT_CONNECT_CHAIRPERSON = 2;
    public static int CONNECTING_PARTICIPANT = 3;
    public static int MINIMUM_BALANCE_ALERT = 4;
    public static int CLOSE_THE_CONFERNCE = 5;

    public ConferenceStatus(byte[] mRegNum, byte[] mProfileRefNo, byte[] mScheduleRefNo,byte[] mConferenceRefNo,int mStatus) {
        this.mRegNum = mRegNum;
        this.mProfileRefNo = mProfileRefNo;
        this.mScheduleRefNo = mScheduleRefNo;
        this.mConferenceRefNo = mConferenceRefNo;
        this.mStatus = mStatus;
    }

    public ConferenceStatus(){

    }

    /**
     * Package-private and null after the no-argument constructor until their setters run.
     */
    byte[] mRegNum;
    byte[] mProfileRefNo;
    byte[] mScheduleRefNo;
    byte[] mConferenceRefNo;
    /**
     * Defaults to 0, which matches none of the five status values above.
     */
    private int mStatus;

    public int getStatus() {
        return mStatus;
    }

    public byte[] getRegNum() {
        return mRegNum;
    }

    public void setRegNum(byte[] regNum) {
        this.mRegNum = regNum;
    }

    public byte[] getProfileRefNo() {
        return mProfileRefNo;
    }

    public void setProfileRefNo(byte[] profileRefNo) {
        this.mProfileRefNo = profileRefNo;
    }

    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] scheduleRefNo) {
        this.mScheduleRefNo = scheduleRefNo;
    }

    public byte[] getConferenceRefNo() {
        return mConferenceRefNo;
    }

    public void setConferenceRefNo(byte[] conferenceRefNo) {
        this.mConferenceRefNo = conferenceRefNo;
    }

    public  void setStatus(int status) {
        this.mStatus = status;

    }
}

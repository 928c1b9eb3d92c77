/*
 * A mutable holder for a recording's playback details: a file number, three strings DID1 to DID3,
 * an expiry date string and a float call cost. Each of these is read and written through a plain
 * getter and setter with no checks. The strings stay null and the cost stays 0.0 until they are
 * set.
 */
package com.dalmetro.multicall.callHistory;

public class RecordPlayBackInfo {

    /**
     * Starts at 0, so a holder whose number was never set reads as file number 0.
     */
    private int mRecordedFileNumber = 0;
    private String mDID1;
    private String mDID2;
    private String mDID3;
    private String mExpireDate;
    private float mCallCost;


    public int getRecordedFileNumber() {
        return mRecordedFileNumber;
    }

    public void setRecordedFileNumber(int recordedFileNumber) {
        this.mRecordedFileNumber = recordedFileNumber;
    }

    public String getDID1() {
        return mDID1;
    }

    public void setDID1(String DID1) {
        this.mDID1 = DID1;
    }

    public String getDID2() {
        return mDID2;
    }

    public void setDID2(String DID2) {
        this.mDID2 = DID2;
    }

    public String getDID3() {
        return mDID3;
    }

    public void setDID3(String DID3) {
        this.mDID3 = DID3;
    }

    public String getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(String expireDate) {
        this.mExpireDate = expireDate;
    }

    public float getCallCost() {
        return mCallCost;
    }

    public void setCallCost(float callCost) {
        this.mCallCost = callCost;
    }
}

/*
 * Plain data holder for a schedule cost estimate: participant count, duration, a float amount and
 * two byte-array reference numbers, with no logic of its own.
 */
package com.dalmetro.multicall.schedulePickUp;

public class ScheduleEstimationInfo {
    int mNoOfParticipant;
    int mDuration;
    float mEstimationAmount;
    /**
     * These package-private fields can also be read directly within this package. The setters and
     * getters store and return the byte arrays by reference, so a caller's later changes show
     * through.
     */
    byte[] mScheduleRefNo;
    byte[] mProfileRefNo;

    /**
     * Until set, counts stay zero and both arrays stay null.
     */
    public ScheduleEstimationInfo() {
    }

    public int getNoOfParticipant() {
        return mNoOfParticipant;
    }

    public void setNoOfParticipant(int noOfParticipant) {
        this.mNoOfParticipant = noOfParticipant;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public float getEstimationAmount() {
        return mEstimationAmount;
    }

    public void setEstimationAmount(float estimationAmount) {
        this.mEstimationAmount = estimationAmount;
    }

    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] scheduleRefNo) {
        this.mScheduleRefNo = scheduleRefNo;
    }

    public byte[] getProfileRefNo() {
        return mProfileRefNo;
    }

    public void setProfileRefNo(byte[] profileRefNo) {
        this.mProfileRefNo = profileRefNo;
    }
}

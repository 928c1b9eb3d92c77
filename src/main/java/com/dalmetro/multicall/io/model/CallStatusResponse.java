/*
 * Extends the base response with four fields describing a call's state: the phone number, the call
 * in progress, the running conference bulk state and a group member. The constructor only hands
 * its arguments to the base class, so all four start null and are filled through the setters.
 * toString reports just the inherited status and the phone number.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.callinprogress.CallInProgress;
import com.dalmetro.multicall.groups.Member;

public class CallStatusResponse extends BaseResponse {

    private String mPhoneNumber;
    private CallInProgress mCallInProgress;
    private RunningConfBulkState mRunningConfBulkState;
    private Member mMember;



    /**
     * Arguments go straight to the base constructor; none of this class's own fields are touched
     * here.
     */
    public CallStatusResponse(String id, String size, byte[] message,
                              boolean isSuccess) {
        super(id, size, message, isSuccess);
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "CallStatusResponse - status = " + getStatus() + ", mPhoneNumber = "
                + mPhoneNumber ;
    }

    public CallInProgress getCallInProgress() {
        return mCallInProgress;
    }

    public void setCallInProgress(CallInProgress mCallInProgress) {
        this.mCallInProgress = mCallInProgress;
    }

    public RunningConfBulkState getRunningConfBulkState() {
        return mRunningConfBulkState;
    }

    public void setRunningConfBulkState(RunningConfBulkState mRunningConfBulkState) {
        this.mRunningConfBulkState = mRunningConfBulkState;
    }

    public Member getMember() {
        return mMember;
    }

    public void setMember(Member mMember) {
        this.mMember = mMember;
    }
}

/*
 * Holder for one active-status reply: registration and profile reference numbers as byte arrays, a
 * request type and an allowed-status code.
 */
package com.dalmetro.multicall.io.model;

public class ActiveStatusResponse {

    byte[] mRegNum;
    byte[] mProfRefNum;
    int requestType;
    /**
     * Nothing here checks this against ActiveStatusAllowed; any int is stored as given.
     */
    int allowedStatus;

    public ActiveStatusResponse(byte[] regNum, byte[] profRefNum, int requestType, int allowedStatus) {
        this.mRegNum = regNum;
        this.mProfRefNum = profRefNum;
        this.requestType = requestType;
        this.allowedStatus = allowedStatus;
    }

    public byte[] getmRegNum() {
        return mRegNum;
    }

    public void setmRegNum(byte[] mRegNum) {
        this.mRegNum = mRegNum;
    }

    public byte[] getmProfRefNum() {
        return mProfRefNum;
    }

    public void setmProfRefNum(byte[] mProfRefNum) {
        this.mProfRefNum = mProfRefNum;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getAllowedStatus() {
        return allowedStatus;
    }

    public void setAllowedStatus(int allowedStatus) {
        this.allowedStatus = allowedStatus;
    }

    /**
     * Codes for allowedStatus: 1 means show the option, 2 means do not show it.
     */
    public static class ActiveStatusAllowed {
        public final static int SHOW_OPTION = 1;
        public final static int DON_NOT_SHOW_OPTION = 2;
    }
}

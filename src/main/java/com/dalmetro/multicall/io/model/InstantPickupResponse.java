/*
 * Extends the base response with a schedule reference number and a room alert type. The
 * constructor only forwards base values, so these fields stay null and 0 until their setters run.
 */
package com.dalmetro.multicall.io.model;

public class InstantPickupResponse extends BaseResponse {

    private byte[] mScheduleRefNo;

    private int mRoomAlertType;

    public int getRoomAlertType() {
        return mRoomAlertType;
    }

    public void setRoomAlertType(int mRoomAlertType) {
        this.mRoomAlertType = mRoomAlertType;
    }

    public InstantPickupResponse(String id, String size, byte[] message,
            boolean isSuccess) {
        super(id, size, message, isSuccess);
    }

    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] mScheduleRefNo) {
        this.mScheduleRefNo = mScheduleRefNo;
    }
}

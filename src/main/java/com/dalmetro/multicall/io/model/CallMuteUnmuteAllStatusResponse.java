/*
 * Reply to a mute or unmute-all request, adding profile, conference and schedule reference numbers
 * and a mute type to BaseResponse.
 */
package com.dalmetro.multicall.io.model;

public class CallMuteUnmuteAllStatusResponse extends BaseResponse {

    byte[] mProfileRefNo;
    byte[] mConferenceRefNo;
    byte[] mScheduleRefNo;
    /**
     * The reference arrays start null and the type 0; the constructor sets only the base fields.
     */
    int mMuteUnmuteType;

    public int getMuteUnmuteType() {
        return mMuteUnmuteType;
    }

    /**
     * The muteAllType argument is stored unchanged as the mute/unmute type.
     */
    public void setMuteUnmuteType(int muteAllType) {
        this.mMuteUnmuteType = muteAllType;
    }

    public CallMuteUnmuteAllStatusResponse(String email, String telNo, byte[] regNo, boolean status) {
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
}

/*
 * Extends Call with two int flags for a live call, the recording state and the mute-all state.
 * They default to Constants.RECORD_OFF and Constants.UNMUTE_ALL, and the setters store any int
 * without checking it against those constants.
 */
package com.dalmetro.multicall.callinprogress;

import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.utils.Constants;

public class CallInProgress extends Call {
    int mRecordStatus = Constants.RECORD_OFF;
    int mMuteUnmuteAllStatus = Constants.UNMUTE_ALL;

    public int getRecordStatus() {
        return mRecordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.mRecordStatus = recordStatus;
    }

    public int getMuteUnmuteAllStatus() {
        return mMuteUnmuteAllStatus;
    }

    public void setMuteUnmuteAllStatus(int muteUnmuteAllStatus) {
        this.mMuteUnmuteAllStatus = muteUnmuteAllStatus;
    }
}

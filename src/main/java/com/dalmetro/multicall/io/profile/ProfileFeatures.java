/*
 * A plain bean describing what a profile allows: an ISD flag, a type string, a call size and
 * switches for recording, playback and scheduling. Each field starts at its Java default (false,
 * null or 0) until its setter runs. The static RECORDING and SCHEDULE values are not read by any
 * member of this class.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileFeatures {

    boolean isdStatus;
    String profileType;
    int callSize;
    boolean recording;
    boolean playback;
    boolean scheduling;
    /**
     * These statics are not final, so any code can reassign them at run time, and every reader
     * then sees the new value.
     */
    public static int RECORDING = 0x1e;
    public static int SCHEDULE = 0x1f;

    public boolean isIsdStatus() {
        return isdStatus;
    }

    public void setIsdStatus(boolean isdStatus) {
        this.isdStatus = isdStatus;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public int getCallSize() {
        return callSize;
    }

    public void setCallSize(int callSize) {
        this.callSize = callSize;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isPlayback() {
        return playback;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public boolean isScheduling() {
        return scheduling;
    }

    public void setScheduling(boolean scheduling) {
        this.scheduling = scheduling;
    }
}

/*
 * Pairs a profile count with one CallProfile; both package-private fields start at 0 and null
 * until set.
 */
package com.dalmetro.multicall.io.model;

public class ProfileUpdateInfo {

    int mProfileCount;
    CallProfile mCallProfile;

    public int getProfileCount() {
        return mProfileCount;
    }

    public void setProfileCount(int count) {
        this.mProfileCount = count;
    }

    public CallProfile getCallProfile() {
        return mCallProfile;
    }

    public void setCallProfile(CallProfile callProfile) {
        this.mCallProfile = callProfile;
    }
}

/*
 * Extends Call with the fields a scheduled pick-up needs: date and time strings, a Calendar
 * instant, access code and party PIN, group name and id, member count, leader key, invitation
 * status and an app guid. The recurrence generators use one instance as a template and clone it
 * for each occurrence. On each copy they replace the schedule number and instant. The class is
 * Serializable, with a fixed serialVersionUID, and Cloneable.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.text.TextUtils;

import com.dalmetro.multicall.common.ScheduleRepeat;
import com.dalmetro.multicall.home.model.Call;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class SchedulePickUp extends Call implements Serializable, Cloneable {
    /**
     * A fixed value keeps earlier serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 8770957025729501760L;
    private String mId;
    private String mCallPicUri;
    private String mScheduleTime;
    private String mScheduleDate;
    private String mRepeat;
    private Calendar mScheduleDateTime;
    private String mAccessCode;
    private String mPartyPin;
    private String mGroupName = "";
    /**
     * Starts at -1 until setGroupID is called.
     */
    private long mGroupID = -1;
    private boolean mIsInvitationStatusAccepted = false;
    private int mTotaMember;
    private byte mLeaderKey;

    /**
     * Holds all the repeated schedule calls
     */
    private ArrayList<SchedulePickUp> mRepeatedScheduledCalls = new ArrayList<>();
    private int mAppGuid = 0;

    public SchedulePickUp() {

    }

    public SchedulePickUp(Call.CALL_TYPE type, Call.USER_TYPE user_type) {
        super(type, user_type);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getCallPicUri() {
        return mCallPicUri;
    }

    public void setCallPicUri(String callPicUri) {
        this.mCallPicUri = callPicUri;
    }

    public String getScheduleTime() {
        return mScheduleTime;
    }

    public void setScheduleTime(String callOn) {
        this.mScheduleTime = callOn;
    }

    public String getScheduleDate() {
        return mScheduleDate;
    }

    public void setScheduleDate(String callOn) {
        this.mScheduleDate = callOn;
    }

    /**
     * Derives the label from the numeric repeat type held in Call through
     * ScheduleRepeat.getRepeatValue.
     */
    public String getRepeat() {
        return ScheduleRepeat.getRepeatValue(getRepeatType());
    }

    public void setRepeat(String repeat) {
        this.mRepeat = repeat;
    }

    public Calendar getScheduleDateTime() {
        return mScheduleDateTime;
    }

    public void setScheduleDateTime(Calendar scheduleDateTime) {
        this.mScheduleDateTime = scheduleDateTime;
    }

    public String getAccessCode() {
        return mAccessCode;
    }

    public void setAccessCode(String mAccessCode) {
        this.mAccessCode = mAccessCode;
    }

    public String getPartyPin() {
        return mPartyPin;
    }

    public void setPartyPin(String partyPin) {
        this.mPartyPin = partyPin;
    }

    public void setGroupCallName(String name) {
        mGroupName = name;
    }

    /**
     * Returns true only when the group name is non-empty; the "" default and a null name both
     * count as not a group call.
     */
    public boolean isGroupCall() {
        return !TextUtils.isEmpty(mGroupName) ? true : false;
    }

    public String getGroupCallName() {
        return mGroupName;
    }

    public long getGroupID() {
        return mGroupID;
    }

    public void setGroupID(long groupID) {
        this.mGroupID = groupID;
    }

    public int getTotaMember() {
        return mTotaMember;
    }

    public void setTotaMember(int totaMember) {
        this.mTotaMember = totaMember;
    }

    public byte getLeaderKey() {
        return mLeaderKey;
    }

    public void setLeaderKey(byte leaderKey) {
        this.mLeaderKey = leaderKey;
    }

    public boolean isInvitationStatusAccepted() {
        return mIsInvitationStatusAccepted;
    }

    public void setInvitationStatusAccepted(boolean invitationStatusAccepted) {
        this.mIsInvitationStatusAccepted = invitationStatusAccepted;
    }

    public ArrayList<SchedulePickUp> getRepeatedScheduledCalls() {
        return mRepeatedScheduledCalls;
    }

    /**
     * Keeps the list passed in as is, without copying it.
     */
    public void setRepeatedScheduledCalls(ArrayList<SchedulePickUp> mRepeatedScheduledCalls) {
        this.mRepeatedScheduledCalls = mRepeatedScheduledCalls;
    }

    public int getAppGuid() {
        return mAppGuid;
    }

    public void setAppGuid(int mAppGuid) {
        this.mAppGuid = mAppGuid;
    }

    /**
     * Casts the result of super.clone() and copies nothing further here, so the generators set a
     * fresh schedule number and instant on every copy.
     */
    @Override
    public SchedulePickUp clone() throws CloneNotSupportedException {
        return (SchedulePickUp)super.clone();
    }
}

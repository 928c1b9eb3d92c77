/*
 * Holds the settings and state of one conference call in a Serializable object that can be passed
 * around or stored whole. It keeps the call profile, the call-me-on number, the member list, a set
 * of byte and int fields with preset defaults, schedule and repeat data, calendar and alarm ids,
 * and several status flags. Every member apart from toString is a plain getter or setter with no
 * checks; setters keep the reference they receive, and getters return the stored object itself.
 * Two nested enums give the kind of call, with a one-based numeric value, and the user's role in
 * it.
 */
package com.dalmetro.multicall.home.model;

import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.model.CallProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class is used to save all call information in common.
 */
public class Call implements Serializable {
    /**
     * Changing this value makes Call objects serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 4773533589058074489L;
    private CallProfile mProfile;
    private String mCallMeOn = "";
    private CALL_TYPE mCallDetailType;
    private USER_TYPE mUserTpe;

    /**
     * Starts empty for each instance; setMemberList replaces it with the caller's own list, so
     * later changes the caller makes to that list show up here.
     */
    private List<Member> mMemberList = new ArrayList<>();
    private byte mCallType = 0x01;
    private byte mConfStartTime = 0x00;
    /**
     * The cast is needed because 0xFF is the int 255, outside the byte range; the stored value is
     * -1, with all eight bits set.
     */
    private byte mDuration = (byte) 0xFF;
    /**
     * 0xFFFFFFFF is the int -1, with all 32 bits set.
     */
    private int mOtherFeatures = 0xFFFFFFFF;
    private byte mStartType = 0x02;
    /**
     * Runs for every new instance under either constructor, taking whatever RequestBuilder
     * supplies at that moment.
     */
    private byte[] mScheduleRefNo = RequestBuilder.getDefaultScheduleRefNo();
    private String mConfName = "";
    /**
     * Has no default, so getProfileRefNo returns null until setProfileRefNo is called.
     */
    private byte[] mProfileRefNo;
    private int mRepeatType = 0;
    private String mRepeatDate = "";
    /**
     * Boxed Long, so setmEvenetId can store null and getEvenetId can then return null.
     */
    private Long mEvenetId = 0L;
    private boolean mIsActive = false;
    /**
     * Package-private, so classes in this package can change it directly without calling
     * setAddToCalendar.
     */
    boolean mAddToCalendar = false;
    private int mAlarmId;
    private String mChairpersonName = "";
    private boolean mInvitationSeen = false;
    private boolean mActiveCallRecived = false;
    /**
     * Each instance starts with its own array of four zero bytes.
     */
    private byte[] mRecurrentId = new byte[4];
    /**
     * Null until setRepeatEndDateCalendar is called.
     */
    private Calendar mRepeatEndDateCalendar;

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean mIsActive) {
        this.mIsActive = mIsActive;
    }

    public String getChairpersonName() {
        return mChairpersonName;
    }

    public void setChairpersonName(String mChairpersonName) {
        this.mChairpersonName = mChairpersonName;
    }

    /**
     * Leaves the call detail type and user type null until their setters are called.
     */
    public Call() {
    }

    public Call(CALL_TYPE mCallDetailType, USER_TYPE mUserTpe) {
        this.mCallDetailType = mCallDetailType;
        this.mUserTpe = mUserTpe;
    }

    public byte[] getProfileRefNo() {
        return mProfileRefNo;
    }

    public void setProfileRefNo(byte[] mProfileRefNo) {
        this.mProfileRefNo = mProfileRefNo;
    }

    /**
     * @return Call type
     */
    public CALL_TYPE getCallDetailType() {
        return mCallDetailType;
    }

    public void setCallDetailType(CALL_TYPE mCallDetailType) {
        this.mCallDetailType = mCallDetailType;
    }

    public USER_TYPE getUserTpe() {
        return mUserTpe;
    }

    public void setUserTpe(USER_TYPE mUserTpe) {
        this.mUserTpe = mUserTpe;
    }

    public CallProfile getProfile() {
        return mProfile;
    }

    public void setProfile(CallProfile mProfile) {
        this.mProfile = mProfile;
    }

    /**
     * @return Number to call on.
     */
    public String getCallMe() {
        return mCallMeOn;
    }

    /**
     * @param pNumber Number to call on.
     */
    public void setCallMeOn(String pNumber) {
        mCallMeOn = pNumber;
    }

    /**
     * It contains scheduled call members list.
     *
     * @return The member list.
     */
    public List<Member> getMemberList() {
        // Returns the live list, so adding or removing members through it changes this call.
        return mMemberList;
    }

    public void setMemberList(List<Member> pMemberArrayList) {
        mMemberList = pMemberArrayList;
    }

    /**
     * Get conference type.
     *
     * @return Call type.
     */
    public byte getCallType() {
        return mCallType;
    }

    public void setCallType(byte pCallType) {
        this.mCallType = pCallType;
    }

    public byte getConfStartTime() {
        return mConfStartTime;
    }

    public void setConfStartTime(byte pConfStartTime) {
        this.mConfStartTime = pConfStartTime;
    }

    public byte getDuration() {
        return mDuration;
    }

    public void setDuration(byte pDuration) {
        this.mDuration = pDuration;
    }

    public int getOtherFeatures() {
        return mOtherFeatures;
    }

    public void setOtherFeatures(int pOtherFeatures) {
        mOtherFeatures = pOtherFeatures;
    }

    public byte getStartType() {
        return mStartType;
    }

    public void setStartType(byte pStartType) {
        this.mStartType = pStartType;
    }

    /**
     * @return Schedule reference number.
     */
    public byte[] getScheduleRefNo() {
        return mScheduleRefNo;
    }

    public void setScheduleRefNo(byte[] pScheduleRefNo) {
        this.mScheduleRefNo = pScheduleRefNo;
    }

    /**
     * Get Conference name.
     */
    public String getConfName() {
        return mConfName;
    }

    public void setConfName(String mConfName) {
        this.mConfName = mConfName;
    }

    public int getRepeatType() {
        return mRepeatType;
    }

    public void setRepeatType(int mRepeatType) {
        this.mRepeatType = mRepeatType;
    }

    /**
     * @return Get selected repeat date.
     */
    public String getRepeatDate() {
        return mRepeatDate;
    }

    public void setRepeatDate(String pRepeatDate) {
        this.mRepeatDate = pRepeatDate;
    }

    /**
     * Gives a view of the conference name, profile and call-me-on number.
     */
    @Override
    public String toString() {
        // When a profile is set, the profile's name is shown; otherwise the literal text "null"
        // appears in its place.
        if (mProfile != null) {
            if (mProfile != null)
                return "Conf Name = " + mConfName + ", Profile = " + mProfile.getName() + ", Call me on = " + mCallMeOn;
            else
                return "Conf Name = " + mConfName + ", Profile = null" + ", Call me on = " + mCallMeOn;
        } else {
            return "Conf Name = " + mConfName + ", Profile = null" + ", Call me on = " + mCallMeOn;
        }
    }

    /**
     * Get the event id of calendar.
     */
    public Long getEvenetId() {
        return mEvenetId;
    }

    /**
     * Set the event Id of Calendar.
     */
    public void setmEvenetId(Long mEvenetId) {
        this.mEvenetId = mEvenetId;
    }

    /**
     * Check whether the call is scheduled to add in Calendar.
     *
     * @return True = meeting scheduled for Calendar.
     */
    public boolean isAddToCalendar() {
        return mAddToCalendar;
    }

    public void setAddToCalendar(boolean addToCalendar) {
        this.mAddToCalendar = addToCalendar;
    }

    public int getAlarmId() {
        return mAlarmId;
    }

    public void setAlarmId(int alarmId) {
        this.mAlarmId = alarmId;
    }

    public boolean isInvitationSeen() {
        return mInvitationSeen;
    }

    public void setInvitationSeen(boolean invitationSeen) {
        this.mInvitationSeen = invitationSeen;
    }

    public boolean isActiveCallRecived() {
        return mActiveCallRecived;
    }

    public void setActiveCallRecived(boolean mActiveCallRecived) {
        this.mActiveCallRecived = mActiveCallRecived;
    }

    /**
     * Java serializes enum constants by name, so renaming a constant breaks deserialization of
     * stored Call objects that use it.
     */
    public enum CALL_TYPE {

        /**
         * Instant call means call dial to selected member list without scheduling an event.
         */
        INSTANT_PICKUP,
        /**
         * Scheduled call means call dial to selected member list to a particular scheduling date.
         */
        SCHEDULE_PICKUP,
        /**
         * Scheduled call means call at a scheduled date your are ready.
         */
        SCHEDULE_MEETME,
        /**
         * Schedule Pickup (Invitation)
         */
        INVITATION_SCHEDULE_PICKUP,

        /**
         * Schedule MeetMe (Invitation)
         */
        INVITATION_SCHEDULE_MEETME, SCHEDULE_PICKUP_ELAPSED;

        /**
         * One-based position, e.g. INSTANT_PICKUP gives 1 and SCHEDULE_PICKUP_ELAPSED gives 6;
         * inserting or reordering constants shifts the value of every constant after that point.
         */
        public int getValue() {
            return this.ordinal() + 1;
        }
    }

    public enum USER_TYPE {
        CHAIRPERSON, PARTICIPANT
    }

    /**
     * Returns the stored array itself, so writing into it changes this call's recurrent id.
     */
    public byte[] getRecurrentId() {
        return mRecurrentId;
    }

    public void setRecurrentId(byte[] mRecurrentId) {
        this.mRecurrentId = mRecurrentId;
    }

    public Calendar getRepeatEndDateCalendar() {
        return mRepeatEndDateCalendar;
    }

    public void setRepeatEndDateCalendar(Calendar mRepeatEndDateCalendar) {
        this.mRepeatEndDateCalendar = mRepeatEndDateCalendar;
    }
}

/*
 * Holds one person's contact details and per-call state as a plain data object that can go through
 * Java serialization and, as MemberListActivity shows, to and from JSON with Gson. Setters store
 * values directly. getName and getEmail replace a null or empty value with an empty string when
 * read, so callers always get a non-null string. The single-value overloads for extra phone
 * numbers and extra emails append to the existing collection instead of replacing it.
 */
package com.dalmetro.multicall.groups;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Member implements Serializable {

    /**
     * A fixed serialization id; if it changes, member data serialized under the old id fails to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4515497483903372902L;
    private String mName;

    private String mEmail;

    private String mPhoneNumber;

    private String mProfilePicUri;

    /**
     * Stays null until setmMemberType is called; the constructors never set it.
     */
    private MEMBER_TYPE mMemberType;

    /**
     * MemberListActivity sets this to the member's index in the list it receives and uses it as
     * the key for the checkbox selection.
     */
    private long id;

    private boolean isChecked = false;

    private boolean isMute =  false;

    /**
     * Starts at -1 until setStatus stores a value.
     */
    private byte mCallStatus= -1;

    private String mDuration;

    private boolean mMuteActive=false;

    private boolean mUnmuteActive=false;

    public boolean isMuteActive() {
        return mMuteActive;
    }

    public void setMuteActive(boolean mMuteActive) {
        this.mMuteActive = mMuteActive;
    }

    public boolean isUnmuteActive() {
        return mUnmuteActive;
    }

    public void setUnmuteActive(boolean mUnmuteActive) {
        this.mUnmuteActive = mUnmuteActive;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns the live set, not a copy, so any change the caller makes also changes this member.
     */
    public HashSet<String> getExtraPhoneNumber() {
        return mExtraPhoneNumber;
    }

    public void setExtraPhoneNumber(HashSet<String> mExtraPhoneNumber) {
        this.mExtraPhoneNumber = mExtraPhoneNumber;
    }

    /**
     * Adds one number to the existing set instead of replacing it; a number already in the set is
     * not added twice.
     */
    public void setExtraPhoneNumber(String mExtraPhoneNumber) {
        this.mExtraPhoneNumber.add(mExtraPhoneNumber);
    }

    /**
     * Both collections start empty, so the append-style setters can be used on a new member.
     */
    HashSet<String> mExtraPhoneNumber = new HashSet<>();

    ArrayList<String> mExtraEmail = new ArrayList<>();

    public enum MEMBER_TYPE {
        CONTACT,
        MEMBER,
        NUMBER

    }

    public Member() {

    }

    public Member(String name, String email, String phoneNumber) {
        this.mName = name;
        this.mEmail = email;
        this.mPhoneNumber = phoneNumber;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a null name is written back as "" and is also
     * "" in later toString output.
     */
    public String getName() {
        if (TextUtils.isEmpty(mName)) {
            mName = "";
        }
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public String getProfilePicUri() {
        return mProfilePicUri;
    }

    public void setProfilePicUri(String mProfilePicUri) {
        this.mProfilePicUri = mProfilePicUri;
    }

    public MEMBER_TYPE getMemberType() {
        return mMemberType;
    }

    public void setmMemberType(MEMBER_TYPE mMemberType) {
        this.mMemberType = mMemberType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Same null-to-empty rule as getName; the stored field is changed on read.
     */
    public String getEmail() {
        if (TextUtils.isEmpty(mEmail)) {
            mEmail = "";
        }
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    /**
     * Returns the live list. setmExtraEmail appends to it, and unlike the phone number set this
     * list keeps duplicates.
     */
    public ArrayList<String> getmExtraEmail() {
        return mExtraEmail;
    }

    public void setmExtraEmail(String extraEmail) {
        this.mExtraEmail.add(extraEmail);
    }

    public byte getStatus() {
        return mCallStatus;
    }

    public void setStatus(byte status) {
        this.mCallStatus = status;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    @Override
    public String toString() {
        // Reads the raw fields, so a name that was never read through getName prints as "null".
        return "****** Member Details: mName = " + mName + ", mPhoneNumber = " + mPhoneNumber + ", mMemberType = " + mMemberType;
    }
}

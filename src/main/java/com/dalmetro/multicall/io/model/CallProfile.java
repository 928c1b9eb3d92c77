/*
 * Serializable record of one call profile, holding identity strings, reference number and PIN
 * bytes, account and ISD settings, balance, validity and several flags. Reference number, PIN,
 * facility element and profile size start from Constants defaults, and the registration profile is
 * fetched lazily from stored registration data the first time it is asked for. isAddedProfile
 * tells profiles apart by whether the PIN array is still the default object.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.Constants;

import java.io.Serializable;

/**
 * Call Profile of Registration Profile with Name, Mobile number and Email Id of the Profile.
 */
public class CallProfile implements Serializable {

    /**
     * Fixed serial id: Java serialization rejects a stream whose class id differs, so changing it
     * makes earlier serialized profiles unreadable.
     */
    private static final long serialVersionUID = 46543565222L;

    /**
     * Not transient, so a set RegistrationProfile is serialized with this object and must itself
     * be Serializable, or writing fails with NotSerializableException.
     */
    private RegistrationProfile mRegProfile;
    private String mName = "";
    private String mEmail;
    private String mTelNo;
    private String mType;
    /**
     * Defaults are the shared Constants arrays, not copies; isAddedProfile depends on this
     * identity.
     */
    private byte[] mRefNo = Constants.DEFAULT_PROFILE_NO;
    private byte[] mPinByte = Constants.DEFAULT_PROFILE_PIN;
    private int mAccountType;
    private int mAllowStatusISD;
    private String mParticipantPin;
    private String mChairpersonPin;
    private String mEndOfValidity;
    private int mBalanceAmount;
    private boolean mIsDefaultProfile;
    private String mStatus;
    private int mFacilityElementValue = Constants.DEFAULT_VALUE_FACILITY_ELEMENT;
    private int mProfileSize = Constants.DEFAULT_CALL_PROFILE_SIZE;

    /**
     * Leaves email, phone, both PINs and the registration profile null, and the name empty.
     */
    public CallProfile() {
    }

    /**
     * Sets the chairperson PIN to an empty string, where the no-arg constructor leaves it null;
     * the participant PIN stays null.
     */
    public CallProfile(RegistrationProfile regProfile, String name, String email, String telNo, byte[] refNo) {
        this.mRegProfile = regProfile;
        this.mName = name;
        this.mEmail = email;
        this.mTelNo = telNo;
        this.mRefNo = refNo;
        mChairpersonPin = "";
    }

    public CallProfile(RegistrationProfile regProfile, String name, String email, String telNo, byte[] refNo, String chairpersonPin) {
        this.mRegProfile = regProfile;
        this.mName = name;
        this.mEmail = email;
        this.mTelNo = telNo;
        this.mRefNo = refNo;
        this.mChairpersonPin = chairpersonPin;
    }

    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(int accountType) {
        this.mAccountType = accountType;
    }

    public int getAllowStatusISD() {
        return mAllowStatusISD;
    }

    public void setAllowStatusISD(int allowStatusISD) {
        this.mAllowStatusISD = allowStatusISD;
    }

    public int getProfileSize() {
        return mProfileSize;
    }

    public void setProfileSize(int profileSize) {
        this.mProfileSize = profileSize;
    }

    public int getBalanceAmount() {
        return mBalanceAmount;
    }

    public void setBalanceAmount(int balanceAmount) {
        this.mBalanceAmount = balanceAmount;
    }

    public String getEndOfValidity() {
        return mEndOfValidity;
    }

    public void setEndOfValidity(String endOfValidity) {
        this.mEndOfValidity = endOfValidity;
    }

    public boolean isDefaultProfile() {
        return mIsDefaultProfile;
    }

    public void setIsDefaultProfile(boolean isDefault) {
        this.mIsDefaultProfile = isDefault;
    }

    public String getParticipantPin() {
        return mParticipantPin;
    }

    public void setParticipantPin(String participantPin) {
        this.mParticipantPin = participantPin;
    }

    public RegistrationProfile getRegProfile() {

        // Lazy load: when no profile was set, reads it through RegistrationUtil with
        // SocketCommunicator's context and keeps it, so later calls skip the lookup; if the lookup
        // gives null, the next call tries again.
        if (mRegProfile == null)
            mRegProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

        return mRegProfile;
    }

    public void setRegProfile(RegistrationProfile regProfile) {
        this.mRegProfile = regProfile;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getTelNo() {
        return mTelNo;
    }

    public byte[] getRefNo() {
        return mRefNo;
    }

    public void setRefNo(byte[] refNo) {
        mRefNo = refNo;
    }

    public void setPin(byte[] pinByte) {
        mPinByte = pinByte;
    }

    public byte[] getPinByte() {
        return mPinByte;
    }

    public boolean isAddedProfile() {
        // Compares array references, not contents: true only while mPinByte is the very
        // Constants.DEFAULT_PROFILE_PIN object, so after setPin with any other array, even one
        // with equal bytes, this returns false.
        if (mPinByte == Constants.DEFAULT_PROFILE_PIN)
            return true;

        return false;
    }

    public String getChairpersonPin() {
        return mChairpersonPin;
    }

    public void setChairpersonPin(String chairpersonPin) {
        this.mChairpersonPin = chairpersonPin;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setTelNo(String telNo) {
        this.mTelNo = telNo;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public String toString() {
        // Reads mRegProfile directly rather than through getRegProfile, so no lazy load happens
        // here and the profile must already be set.
        return "CallProfile = " + mRegProfile.toString() + ", Profile Name = " + mName + ", Profile Email = " + mEmail + ", Profile Tel = " + mTelNo
                + ", Profile Reg No = " + java.util.Arrays.toString(mRefNo) + ", Participant Pin = " + mParticipantPin + ", Chairperson Pin = " + mChairpersonPin;
    }

    public int getFacilityElementValue() {
        return mFacilityElementValue;
    }

    public void setFacilityElementValue(int facilityElementValue) {
        mFacilityElementValue = facilityElementValue;
    }
}

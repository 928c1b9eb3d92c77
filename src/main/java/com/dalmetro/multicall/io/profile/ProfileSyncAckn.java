/*
 * Carries one profile record from a profile sync exchange as raw fields. Byte arrays hold the
 * reference number, name, both PINs, balance, plan end date and facility value. Single bytes hold
 * status, account type, ISD permission, size and the default-profile marker. The constructor sets
 * all twelve fields at once, and the setters replace them one at a time. Nothing here decodes or
 * checks the bytes, so byte order, text encoding and array lengths are for whoever reads the
 * getters to handle.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileSyncAckn {
    byte[] mProfileRefNum;
    byte[] mProfileName;
    byte[] mChairpersonPin;
    byte[] mParticipantPin;
    /**
     * Each single-byte field is Java's signed byte, so a received value of 0xC8 reads back as -56;
     * mask it with & 0xFF to get 200 when treating it as unsigned.
     */
    byte mProfileStatus;
    byte mAcountType;
    byte mAllowStatusISD;
    byte mProfileSize;
    byte[] mBalanceAmountByte;
    byte[] mEndDateOfPlanByte;
    byte[] mFacilityElementValueByte;
    byte mDefaultProfile;

    /**
     * The arrays are stored by reference, not copied, so if the caller reuses a read buffer after
     * construction, the stored fields change too. Five byte parameters sit in a row between the
     * PINs and the balance array, so passing one in the wrong slot still compiles.
     */
    public ProfileSyncAckn(byte[] mProfileRefNum, byte[] mProfileName, byte[] mChairpersonPin, byte[] mParticipantPin, byte mProfileStatus, byte mAcountType, byte mAllowStatusISD, byte mProfileSize, byte[] mBalanceAmountByte, byte[] mEndDateOfPlanByte, byte[] mFacilityElementValueByte, byte mDefaultProfile) {
        this.mProfileRefNum = mProfileRefNum;
        this.mProfileName = mProfileName;
        this.mChairpersonPin = mChairpersonPin;
        this.mParticipantPin = mParticipantPin;
        this.mProfileStatus = mProfileStatus;
        this.mAcountType = mAcountType;
        this.mAllowStatusISD = mAllowStatusISD;
        this.mProfileSize = mProfileSize;
        this.mBalanceAmountByte = mBalanceAmountByte;
        this.mEndDateOfPlanByte = mEndDateOfPlanByte;
        this.mFacilityElementValueByte = mFacilityElementValueByte;
        this.mDefaultProfile = mDefaultProfile;
    }

    public byte[] getProfileName() {
        return mProfileName;
    }

    /**
     * This setter keeps the m prefix in its name, unlike its getter getProfileName.
     */
    public void setmProfileName(byte[] mProfileName) {
        this.mProfileName = mProfileName;
    }

    public byte[] getProfileRefNum() {
        return mProfileRefNum;
    }

    public void setProfileRefNum(byte[] mProfileRefNum) {
        this.mProfileRefNum = mProfileRefNum;
    }

    public byte[] getChairpersonPin() {
        return mChairpersonPin;
    }

    public void setChairpersonPin(byte[] mChairpersonPin) {
        this.mChairpersonPin = mChairpersonPin;
    }

    public byte[] getParticipantPin() {
        return mParticipantPin;
    }

    public void setParticipantPin(byte[] mParticipantPin) {
        this.mParticipantPin = mParticipantPin;
    }

    public byte getProfileStatus() {
        return mProfileStatus;
    }

    public void setProfileStatus(byte mProfileStatus) {
        this.mProfileStatus = mProfileStatus;
    }

    public byte getAcountType() {
        return mAcountType;
    }

    public void setAcountType(byte mAcountType) {
        this.mAcountType = mAcountType;
    }

    public byte getAllowStatusISD() {
        return mAllowStatusISD;
    }

    public void setAllowStatusISD(byte mAllowStatusISD) {
        this.mAllowStatusISD = mAllowStatusISD;
    }

    public byte getProfileSize() {
        return mProfileSize;
    }

    public void setProfileSize(byte mProfileSize) {
        this.mProfileSize = mProfileSize;
    }

    public byte[] getBalanceAmountByte() {
        return mBalanceAmountByte;
    }

    public void setBalanceAmountByte(byte[] mBalanceAmountByte) {
        this.mBalanceAmountByte = mBalanceAmountByte;
    }

    public byte[] getEndDateOfPlanByte() {
        return mEndDateOfPlanByte;
    }

    public void setEndDateOfPlanByte(byte[] mEndDateOfPlanByte) {
        this.mEndDateOfPlanByte = mEndDateOfPlanByte;
    }

    public byte[] getFacilityElementValueByte() {
        return mFacilityElementValueByte;
    }

    public void setFacilityElementValueByte(byte[] mFacilityElementValueByte) {
        this.mFacilityElementValueByte = mFacilityElementValueByte;
    }

    public byte getDefaultProfile() {
        return mDefaultProfile;
    }

    public void setDefaultProfile(byte mDefaultProfile) {
        this.mDefaultProfile = mDefaultProfile;
    }
}

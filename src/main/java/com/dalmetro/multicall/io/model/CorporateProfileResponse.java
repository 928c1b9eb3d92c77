/*
 * Holds a corporate profile's details as a base response: pins, contact fields, name, status,
 * type, a reference number and int codes for account type, ISD allowance, size and facility
 * element. One constructor builds an empty placeholder, and the other fills most fields from raw
 * bytes plus already parsed values. Any remaining fields are set through setters. The reason code
 * is kept in this class's own field by overriding the base accessors.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.utils.Constants;

public class CorporateProfileResponse extends BaseResponse{
    
    private String mChairpersonPin;
    private int mParticipantPin;
    private String mProfileEmail;
    private String mProfileTelNo;
    private String mProfileName,mProfileStatus;
    private boolean mIsDefaultProfile;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * directly as well as through getType and setType.
     */
    String mType;
    /**
     * Starts as the array from Constants, so a profile built with the no-argument constructor has
     * a reference number before any setter runs.
     */
    private byte[] mProfileRefNo =  Constants.DEFAULT_PROFILE_NO;
    private int mReason;
    private int accountType;
    private int allowStatusISD;
    private int profileSize;
    private int mFacilityElementValue;
    /**
     * Passes an empty id and size, a new four-byte message array and a false success flag, leaving
     * every profile field at its initializer or Java default until setters run.
     */
    public CorporateProfileResponse() {
        super("", "", new byte[4], false);
        
    }
 
    public CorporateProfileResponse(byte[] bytes,String profileEmail,String profileTelNo,
            byte []profileRefNo,int participantPin,int accountType,int allowStatusISD,
            int profileSize,int facilityElementValue,String profileStatus,boolean isDefaultProfile) {
        
        // The raw bytes go to the base class; arrays from the arguments are kept by reference, and
        // the name and type are not among the arguments, so they stay null.
        super(bytes);
        this.mChairpersonPin = profileTelNo;
        this.mProfileEmail = profileEmail;
        this.mChairpersonPin = profileTelNo;
        this.mProfileRefNo = profileRefNo;
        this.mParticipantPin = participantPin;
        this.accountType = accountType;
        this.allowStatusISD = allowStatusISD;
        this.profileSize = profileSize;
        this.mFacilityElementValue = facilityElementValue;
        this.mProfileStatus = profileStatus;
        this.mIsDefaultProfile = isDefaultProfile;
    }
    
    

    /**
     * Reads the same field as getProfileRefNo, so both getters and both setters act on one array.
     */
    public byte[] getmProfileRefNo() {
        return mProfileRefNo;
    }

    public void setmProfileRefNo(byte[] mProfileRefNo) {
        this.mProfileRefNo = mProfileRefNo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getAllowStatusISD() {
        return allowStatusISD;
    }

    public void setAllowStatusISD(int allowStatusISD) {
        this.allowStatusISD = allowStatusISD;
    }

    public int getProfileSize() {
        return profileSize;
    }

    public void setProfileSize(int profileSize) {
        this.profileSize = profileSize;
    }

    public String getProfileStatus() {
        return mProfileStatus;
    }

    public void setProfileStatus(String mProfileStatus) {
        this.mProfileStatus = mProfileStatus;
    }

    public boolean isIsDefaultProfile() {
        return mIsDefaultProfile;
    }

    public void setIsDefaultProfile(boolean mIsDefaultProfile) {
        this.mIsDefaultProfile = mIsDefaultProfile;
    }

    public String getProfileName() {
        return mProfileName;
    }

    public void setProfileName(String mProfileName) {
        this.mProfileName = mProfileName;
    }

    public void setProfileRefNo(byte[] profileRefNo) {
        this.mProfileRefNo = profileRefNo;
    }

    public byte[] getProfileRefNo() {
        return mProfileRefNo;
    }

    /**
     * Overrides the base setter and getter together, so a reason set on this object is read back
     * from mReason.
     */
    @Override
    public void setReason(int reason) {
        this.mReason = reason;
    }

    @Override
    public int getReason() {
        return mReason;
    }

    /**
     * Prints only the chairperson pin, participant pin and reason, leaving contact details out of
     * the text.
     */
    @Override
    public  String toString(){
        return "CorporateProfileResponse - mChairpersonPin = "+mChairpersonPin+
                ", mParticipantPin = "+mParticipantPin+", mReason = "+mReason;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
    
    public String getChairpersonPin() {
        return mChairpersonPin;
    }

    public void setChairpersonPin(String mChairpersonPin) {
        this.mChairpersonPin = mChairpersonPin;
    }

    public String getProfileEmail() {
        return mProfileEmail;
    }

    public void setProfileEmail(String mProfileEmail) {
        this.mProfileEmail = mProfileEmail;
    }

    public String getProfileTelNo() {
        return mProfileTelNo;
    }

    public void setProfileTelNo(String mProfileTelNo) {
        this.mProfileTelNo = mProfileTelNo;
    }

    /**
     * Reads and writes the participant pin; no other accessor for that field exists here.
     */
    public int getPin() {
        return mParticipantPin;
    }

    public void setPin(int mParticipantPin) {
          this.mParticipantPin = mParticipantPin;
    }

    public int getFacilityElementValue() {
        return mFacilityElementValue;
    }

    public void setFacilityElementValue(int mFacilityElementValue) {
        this.mFacilityElementValue = mFacilityElementValue;
    }
}

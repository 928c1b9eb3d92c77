/*
 * Holds one profile's details as plain fields: a has-profile flag, an opcode byte, a reference
 * number as raw bytes, text fields for status, name, email, phone and two PINs, and several int
 * values. Each accessor only reads or writes its field, with no checks or conversion. Some fields
 * have two accessor pairs, such as getOpcode/getmOpcode and isHasProfile/ismHasProfile, and both
 * pairs work on the same field, so a write through either is seen by both. Int fields read 0 and
 * object fields null until set.
 */
package com.dalmetro.multicall.registration;

public class ProfilePinStatus {
    /**
     * Package-private, so classes in the registration package can read or set it directly, not
     * only through its accessors.
     */
    boolean  mHasProfile;
    byte mOpcode;
    /**
     * Stores the array reference it was given, not a copy, so a caller that later changes that
     * array also changes what this object returns.
     */
    byte[] mProfileRefNo;
    private String mStatus;
    private String mName;
    private String mEmail;
    private String mTelNo;
    private String mParticipantPin;
    private String mChairpersonPin;
    private int mFacilityElementValue;

    private int mProfileSize;
    
    private int mAcountType;
    private boolean mIsDefaultProifle;
    private String mType;
    public String getmType() {
		return mType;
	}

	public void setmType(String mType) {
		this.mType = mType;
	}

	public boolean isIsDefaultProifle() {
		return mIsDefaultProifle;
	}

	public void setIsDefaultProifle(boolean mIsDefaultProifle) {
		this.mIsDefaultProifle = mIsDefaultProifle;
	}

	 private int mAllowStatusISD;
	public int getAcountType() {
		return mAcountType;
	}

	public void setAcountType(int mAcountType) {
		this.mAcountType = mAcountType;
	}

	public int getAllowStatusISD() {
		return mAllowStatusISD;
	}

	public void setAllowStatusISD(int mAllowStatusISD) {
		this.mAllowStatusISD = mAllowStatusISD;
	}

	public int getProfileSize() {
		return mProfileSize;
	}

	public void setProfileSize(int mProfileSize) {
		this.mProfileSize = mProfileSize;
	}

	public String getmParticipantPin() {
		return mParticipantPin;
	}

	public void setmParticipantPin(String mParticipantPin) {
		this.mParticipantPin = mParticipantPin;
	}

	public byte getOpcode() {
		return mOpcode;
	}

	public void setOpcode(byte mOpcode) {
		this.mOpcode = mOpcode;
	}

	public boolean isHasProfile() {
		return mHasProfile;
	}

	public void setHasProfile(boolean mHasProfile) {
		this.mHasProfile = mHasProfile;
	}

	public byte[] getProfileRefNo() {
		return mProfileRefNo;
	}

	public void setProfileRefNo(byte[] mProfileRefNo) {
		this.mProfileRefNo = mProfileRefNo;
	}

	/**
	 * Same field as getOpcode/setOpcode above.
	 */
	public byte getmOpcode() {
        return mOpcode;
    }

    public void setmOpcode(byte mOpcode) {
        this.mOpcode = mOpcode;
    }

    public boolean ismHasProfile() {
        return mHasProfile;
    }

    public void setmHasProfile(boolean mHasProfile) {
        this.mHasProfile = mHasProfile;
    }

    /**
     * Same field as getProfileRefNo/setProfileRefNo, and it returns the same array reference.
     */
    public byte[] getmProfileRefNo() {
        return mProfileRefNo;
    }

    public void setmProfileRefNo(byte[] mProfileRefNo) {
        this.mProfileRefNo = mProfileRefNo;
    }


    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmTelNo() {
        return mTelNo;
    }

    public void setmTelNo(String mTelNo) {
        this.mTelNo = mTelNo;
    }

    public String getmChairpersonPin() {
        return mChairpersonPin;
    }

    public void setmChairpersonPin(String mChairpersonPin) {
        this.mChairpersonPin = mChairpersonPin;
    }

    public int getFacilityElementValue() {
        return mFacilityElementValue;
    }

    public void setFacilityElementValue(int mFacilityElementValue) {
        this.mFacilityElementValue = mFacilityElementValue;
    }

}

/*
 * Keeps the registration, profile and conference reference bytes, the call type, the name and a
 * notification flag for one running conference as a CallInProgress. The overridden accessors read
 * and write this class's own fields, so code holding a CallInProgress reference sees these values.
 */
package com.dalmetro.multicall.io.model;

import com.dalmetro.multicall.callinprogress.CallInProgress;

public class RunningConfBulkState extends CallInProgress {
	/**
	 * Stays fixed so that previously serialized instances still deserialize after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -5798172399690598537L;
	private byte[] mRegNum;
	private byte[] mProfileRefNo;
	private byte[] mConfRefNo;
	private byte mCallType;
	/**
	 * Starts empty, so getConfName returns "" rather than null unless null is set explicitly.
	 */
	private String mConfName = "";
	private boolean isCallNotificationHandled = false;

	public boolean isCallNotificationHandled() {
		return isCallNotificationHandled;
	}

	public void setCallNotificationHandled(boolean isCallNotificationHandled) {
		this.isCallNotificationHandled = isCallNotificationHandled;
	}

	public byte[] getRegNum() {
		return mRegNum;
	}

	public void setRegNum(byte[] regNum) {
		this.mRegNum = regNum;
	}

	@Override
	public byte[] getProfileRefNo() {
		return mProfileRefNo;
	}

	@Override
	public void setProfileRefNo(byte[] profileRefNo) {
		this.mProfileRefNo = profileRefNo;
	}

	public byte[] getConfRefNo() {
		return mConfRefNo;
	}

	public void setConfRefNo(byte[] confRefNo) {
		this.mConfRefNo = confRefNo;
	}

	@Override
	public byte getCallType() {
		return mCallType;
	}

	@Override
	public void setCallType(byte callType) {
		this.mCallType = callType;
	}

	@Override
	public String getConfName() {
		return mConfName;
	}

	@Override
	public void setConfName(String confName) {
		this.mConfName = confName;
	}
}

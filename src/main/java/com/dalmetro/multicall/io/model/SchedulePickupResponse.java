/*
 * Response to a schedule pickup request. The constructor passes the message, start time,
 * registration number and flag straight to BaseResponse. The schedule, profile, access code, party
 * PIN, leader key and recurrence fields are filled afterwards through setters, and until then
 * every byte-array field except the recurrence ID is null.
 */
package com.dalmetro.multicall.io.model;

public class SchedulePickupResponse extends BaseResponse {

	private byte[] mScheduleRefNo;
	private byte[] mProfileRefNo;
	private byte[] mAccessCode;
	private byte[] mPartyPin;
	private byte mLeaderKey;

	private boolean mIsRecurrent = false;
	public SchedulePickupResponse(String message, String starTime,
			byte[] regNo, boolean b) {
		super(message, starTime, regNo, b);
	}

	public byte[] getScheduleRefNo() {
		return mScheduleRefNo;
	}

	public void setScheduleRefNo(byte[] scheduleRefNo) {
		this.mScheduleRefNo = scheduleRefNo;
	}

	public byte[] getProfileRefNo() {
		return mProfileRefNo;
	}

	public void setProfileRefNo(byte[] profileRefNo) {
		this.mProfileRefNo = profileRefNo;
	}

	public byte[] getAccessCode() {
		return mAccessCode;
	}

	public void setAccessCode(byte[] accessCode) {
		this.mAccessCode = accessCode;
	}

	public byte[] getPartyPin() {
		return mPartyPin;
	}

	public void setPartyPin(byte[] partyPin) {
		this.mPartyPin = partyPin;
	}

	public byte getLeaderKey() {
		return mLeaderKey;
	}

	public void setLeaderKey(byte leaderKey) {
		this.mLeaderKey = leaderKey;
	}

	public boolean isRecurrent() {
		return mIsRecurrent;
	}

	public void setRecurrent(boolean isRecurrent) {
		this.mIsRecurrent = isRecurrent;
	}

	/**
	 * Defaults to a four-byte zero array, so getRecurrentID is not null before a setter runs.
	 * setRecurrentID replaces the reference without checking its length.
	 */
	private byte[] mRecurrentID = new byte[4];

	public byte[] getRecurrentID() {
		return mRecurrentID;
	}

	public void setRecurrentID(byte[] recurrentID) {
		this.mRecurrentID = recurrentID;
	}
}

/*
 * Result of a switch-to-free-plan action. It pairs registration and profile reference bytes with a
 * status code that is read against ActionStatus.
 */
package com.dalmetro.multicall.io.model;

public class SwitchToFreePlanResponse {
	private byte[] mRegNum;
	private byte[] mProfRefNum;
	private int mActionStatus;

	public SwitchToFreePlanResponse(byte[] regNum, byte[] profRefNum,
			int actionStatus) {
		this.mRegNum = regNum;
		this.mProfRefNum = profRefNum;
		this.mActionStatus = actionStatus;
	}

	public byte[] getRegNum() {
		return mRegNum;
	}

	public void setRegNum(byte[] regNum) {
		this.mRegNum = regNum;
	}

	public byte[] getProfRefNum() {
		return mProfRefNum;
	}

	public void setProfRefNum(byte[] profRefNum) {
		this.mProfRefNum = profRefNum;
	}

	public int getActionStatus() {
		return mActionStatus;
	}

	public void setActionStatus(int actionStatus) {
		this.mActionStatus = actionStatus;
	}

	/**
	 * Only 1 and 2 have names here, so any other status value has no matching constant.
	 */
	public static class ActionStatus {
		public static final int SUCCESS = 1;
		public static final int OPTION_NOW_AVAILABLE = 2;
	}
}

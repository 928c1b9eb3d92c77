/*
 * Carries the registration and profile reference bytes together with a code that tells the caller
 * which retail payment option to show.
 */
package com.dalmetro.multicall.io.model;

public class RetailPaymentOptionResponse {
	byte[] mRegNum;
	byte[] mProfRefNum;
	int mRetailPaymentOption;

	public RetailPaymentOptionResponse(byte[] regNum, byte[] profRefNum,
			int retailPaymentOption) {
		this.mRegNum = regNum;
		this.mProfRefNum = profRefNum;
		this.mRetailPaymentOption = retailPaymentOption;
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

	public int getRetailPaymentOption() {
		return mRetailPaymentOption;
	}

	public void setRetailPaymentOption(int retailPaymentOption) {
		this.mRetailPaymentOption = retailPaymentOption;
	}

	/**
	 * These values are static but not final, so they cannot be case labels. Compare
	 * getRetailPaymentOption against them with == instead, for example 2 for SHOW_PAY_OVERDUE.
	 */
	public static class RetailPaymentOption {
		public static int SHOW_SWTICH_TO_FREE_PLAN = 1;
		public static int SHOW_PAY_OVERDUE = 2;
		public static int SHOW_NO_OPTION = 3;
	}
}

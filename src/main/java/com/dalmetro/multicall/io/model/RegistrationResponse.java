/*
 * Holds the outcome of a registration request and turns a numeric failure code into a message the
 * user can read. The constructor passes the registration number to BaseResponse with two empty
 * strings and true. The two flags say whether the email and the telephone number were already
 * registered. The fail reason is stored through setFailReason, but getErrorMessage works only from
 * the code passed to it and reads Android string resources from the given Context.
 */
package com.dalmetro.multicall.io.model;

import android.content.Context;

import java.util.Arrays;

import com.dalmetro.multicall.R;

public class RegistrationResponse extends BaseResponse {
	public boolean isPrimaryRegistration() {
		return mIsPrimaryRegistration;
	}

	public void setPrimaryRegistration(boolean mIsPrimaryRegistration) {
		this.mIsPrimaryRegistration = mIsPrimaryRegistration;
	}

	private boolean mIsPrimaryRegistration;
	private boolean mIsEmailRegistered;
	private boolean mIsTelNoRegistered;
	private int mFailReason;

	public RegistrationResponse(byte[] regNo, boolean isEmailRegistered,
			boolean isTelNoRegistered) {
		super("", "", regNo, true);
		// Sets the inherited mRegNo again after super, so getRegNo returns the same array
		// reference that was passed to this constructor.
		this.mRegNo = regNo;
		this.mIsEmailRegistered = isEmailRegistered;
		this.mIsTelNoRegistered = isTelNoRegistered;
	}

	@Override
	public byte[] getRegNo() {
		return mRegNo;
	}

	public boolean isEmailRegistered() {
		return mIsEmailRegistered;
	}

	public boolean isTelNoRegistered() {
		return mIsTelNoRegistered;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the bytes as a bracketed list, such as [1, 2], and prints null
		// when no number was given.
		return "RegNo = " + Arrays.toString(mRegNo) + ", isEmailReg = " + mIsEmailRegistered
				+ ", isTelReg = " + mIsTelNoRegistered;
	}

	/**
	 * These constants are compile-time ints, so getErrorMessage can use them as case labels even
	 * though this holder is a non-static inner class.
	 */
	public class RegistrationFailReason {
		public static final int MOBILE_NUMBER_USED = 1;
		public static final int EMAIL_ID_USED = 2;
		public static final int TOO_MANY_REGIST = 3;
		public static final int INVALID_SMS_OTP = 4;
		public static final int INVALID_EMAIL_OTP = 5;
		public static final int PRIMARY_REGISTAION_NOT_COMPLETED = 6;
		public static final int MAX_SMS_OTP = 7;
		public static final int MAX_EMAIL_OTP = 8;
		public static final int MAX_RESEND_SMS_OTP = 9;
		public static final int MAX_RESEND_EMAIL_OTP = 10;
		public static final int TIMEOUT_SMS_OTP = 11;
		public static final int TIMEOUT_EMAIL_OTP = 12;
	}

	public int getFailReson() {
		return mFailReason;
	}

	/**
	 * mFailReason starts at 0, and 0 matches none of the RegistrationFailReason codes.
	 */
	public void setFailReason(int failReason) {
		this.mFailReason = failReason;
	}

	public String getErrorMessage(Context context, int failedReason,
			String emailId, String telNo) {
		// Starts empty, so any code outside 1–12, including 0, returns an empty string rather than
		// null.
		String errorMsg = "";
		switch (failedReason) {
		case RegistrationFailReason.MOBILE_NUMBER_USED:
			errorMsg = context.getString(R.string.mobile_number_already_use);
			break;
		case RegistrationFailReason.EMAIL_ID_USED:
			errorMsg = context.getString(R.string.email_id_is_already_in_use);
			break;
		case RegistrationFailReason.TOO_MANY_REGIST:
			errorMsg = context.getString(R.string.registered_too_many_times);
			break;
		case RegistrationFailReason.INVALID_SMS_OTP:
			// The telephone number fills the format argument of the SMS message, and emailId is
			// not used on this path.
			errorMsg = context.getString(R.string.invaild_sms_otp, telNo);
			break;
		case RegistrationFailReason.INVALID_EMAIL_OTP:
			errorMsg = context.getString(R.string.invaild_email_otp, emailId);
			break;
		case RegistrationFailReason.PRIMARY_REGISTAION_NOT_COMPLETED:
			errorMsg = context
					.getString(R.string.primary_registration_not_completed);
			break;
		case RegistrationFailReason.MAX_SMS_OTP:
			errorMsg = context.getString(R.string.too_many_invaild_dialog);
			break;
		// Uses the same string as MAX_SMS_OTP, so both codes show identical text.
		case RegistrationFailReason.MAX_EMAIL_OTP:
			errorMsg = context.getString(R.string.too_many_invaild_dialog);
			break;
		case RegistrationFailReason.MAX_RESEND_SMS_OTP:
			errorMsg = context.getString(R.string.too_many_resend_sms_dialog);
			break;
		case RegistrationFailReason.MAX_RESEND_EMAIL_OTP:
			errorMsg = context.getString(R.string.too_many_resend_email_dialog);
			break;
		case RegistrationFailReason.TIMEOUT_SMS_OTP:
			errorMsg = context.getString(R.string.registration_sms_timeout);
			break;
		case RegistrationFailReason.TIMEOUT_EMAIL_OTP:
			errorMsg = context.getString(R.string.registration_email_timeout);
			break;
		}
		return errorMsg;
	}
}

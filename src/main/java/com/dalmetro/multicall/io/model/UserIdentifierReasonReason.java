/*
 * Maps an identifier-verification result code and the SMS-or-email mode to a localized message
 * taken from the given Context's string resources.
 */
package com.dalmetro.multicall.io.model;

import android.content.Context;

import com.dalmetro.multicall.R;

public class UserIdentifierReasonReason {

	public static final int Response_Failure = 0;
	public static final int Invalid_success = 1;
	public static final int Invalid_OTP = 2;
	public static final int Verification_Attempt_Exceeded = 3;
	public static final int Resend_Attempt_Exceeded = 4;
	public static final int OTP_Timed_Out = 5;

	public static String getErrorMessage(Context context, int failReason,
			boolean isSmsMode, String emailId, String telNo) {
		String errMsg = "";

		// Code 1 and any code outside 0–5 leave errMsg empty, so callers get "" rather than null.
		// Code 0 gives the same mismatch text in both modes.
		switch (failReason) {
		case Response_Failure:
			errMsg = context.getString(R.string.otp_doesnot_match);
			break;
		case Invalid_success:
			break;
		case Invalid_OTP:
			// In SMS mode the message is formatted with telNo, and otherwise with emailId. The
			// argument that is not used is never read on that path, so it may be null.
			if (isSmsMode) {
				errMsg = context.getString(R.string.invaild_sms_otp, telNo);
			} else {
				errMsg = context.getString(R.string.invaild_email_otp, emailId);
			}
			break;
		case Verification_Attempt_Exceeded:
			if (isSmsMode) {
				errMsg = context.getString(R.string.sms_otp_max);
			} else {
				errMsg = context.getString(R.string.email_otp_max);
			}
			break;
		case Resend_Attempt_Exceeded:
			if (isSmsMode) {
				errMsg = context.getString(R.string.max_resend_sms_otp);
			} else {
				errMsg = context.getString(R.string.max_resend_email_otp);
			}
			break;
		case OTP_Timed_Out:
			if (isSmsMode) {
				errMsg = context.getString(R.string.sms_timeout);
			} else {
				errMsg = context.getString(R.string.email_timeout);
			}
			break;
		}
		return errMsg;
	}
}

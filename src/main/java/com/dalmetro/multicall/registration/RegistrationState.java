/*
 * Tracks registration progress in two ways. Instances carry a reply's status code, primary flag
 * and reset reason, and RegistrationNewActivity receives them through EventBus. Static methods
 * keep a state int in PreferenceManager under KEY_REG_STATE, read as EMAIL_OTP when unset.
 * RegistrationNewActivity switches on codes 1–4 from replies and stores STATE_REG_SUCCESS, and
 * isRegCompleted treats 5 and 6 as done. getResetErrorMessage maps a RegistrationResetReason code
 * to a string resource.
 */
package com.dalmetro.multicall.registration;

import android.content.Context;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.utils.PreferenceManager;

public class RegistrationState {

    public static final int EMAIL_OTP = 1;
    public static final int SMS_OTP = 2;
    public static final int RESET = 3;
    public static final int REGISTRATED_ALREADY = 4;
    public static final int STATE_REG_SUCCESS = 5;
    public static final int STATE_REG_SUCCESS_LOCAL = 6;

    public static final String KEY_REG_STATE = "reg_state";

    /**
     * Package-private, so classes in the registration package can set it directly as well as
     * through setIsPrimaryRegistration.
     */
    boolean mIsPrimaryRegistration;

    private int mRegistrationStatus;

    public boolean isPrimaryRegistration() {
        return mIsPrimaryRegistration;
    }

    public void setIsPrimaryRegistration(boolean isPrimaryRegistration) {
        this.mIsPrimaryRegistration = isPrimaryRegistration;
    }

    public int getRegistrationStatus() {
        return mRegistrationStatus;
    }

    public void setRegistrationStatus(int registrationStatus) {
        this.mRegistrationStatus = registrationStatus;
    }

    /**
     * Reads 0 until set, which matches no RegistrationResetReason constant, so
     * getResetErrorMessage returns an empty string for it.
     */
    private int mRegistrationResetReason;

    public int getRegistrationResetReason() {
        return mRegistrationResetReason;
    }

    public void setRegistrationResetReason(int mRegistrationResetReason) {
        this.mRegistrationResetReason = mRegistrationResetReason;
    }

    public static int getState(Context context) {
        // Falls back to EMAIL_OTP when nothing is stored, so an app with no stored state counts as
        // not completed.
        return PreferenceManager.getInstance(context).getInt(KEY_REG_STATE, EMAIL_OTP);
    }

    public static void setState(Context context, int state) {
        PreferenceManager.getInstance(context).setInt(KEY_REG_STATE, state);
    }

    /**
     * Both success states count as completed, and reading STATE_REG_SUCCESS_LOCAL also rewrites
     * the stored value. Example: stored 6 writes 5 and returns true, and the next call reads 5
     * directly; stored 1–4 or nothing returns false.
     */
    public static boolean isRegCompleted(Context context) {
        PreferenceManager pm = PreferenceManager.getInstance(context);
        if (pm.getInt(KEY_REG_STATE, EMAIL_OTP) == STATE_REG_SUCCESS) {
            return true;
        } else if (pm.getInt(KEY_REG_STATE, EMAIL_OTP) == STATE_REG_SUCCESS_LOCAL) {
            setState(context, RegistrationState.STATE_REG_SUCCESS);
            return true;
        } else {
            return false;
        }
    }



    public static String getResetErrorMessage(Context context, int reason) {
        // Reasons that match no case, including 0, return this empty string rather than null.
        String message = "";
        switch (reason) {
            case RegistrationResetReason.EMAIL_OTP_MAX:
                message = context.getString(R.string.email_otp_max);
                break;
            case RegistrationResetReason.EMAIL_RESEND_OTP_MAX:
                message = context.getString(R.string.max_resend_email_otp);
                break;
            case RegistrationResetReason.EMAIL_OTP_TIMEOUT:
                message = context.getString(R.string.email_timeout);
                break;
            case RegistrationResetReason.SMS_OTP_MAX:
                message = context.getString(R.string.sms_otp_max);
                break;
            case RegistrationResetReason.SMS_RESEND_OTP_MAX:
                message = context.getString(R.string.max_resend_sms_otp);
                break;
            case RegistrationResetReason.SMS_OTP_TIMEOUT:
                message = context.getString(R.string.sms_timeout);
                break;
            case RegistrationResetReason.REGISTRATION_RESET_BY_USER:
                message = context.getString(R.string.registration_reset_by_user);
                break;
            // Both of these codes show the same message.
            case RegistrationResetReason.REGISTRATION_RESET_BY_MM_1:
            case RegistrationResetReason.REGISTRATION_RESET_BY_MM_2:
                message = context.getString(R.string.registration_reset_by_mm);
                break;
        }
        return message;
    }


    /**
     * Inner class of constants only; because they are compile-time constants they are read as
     * RegistrationState.RegistrationResetReason.X with no instance needed.
     */
    class RegistrationResetReason {
        public static final int EMAIL_OTP_MAX = 1;
        public static final int EMAIL_RESEND_OTP_MAX = 2;
        public static final int EMAIL_OTP_TIMEOUT = 3;
        public static final int SMS_OTP_MAX = 4;
        public static final int SMS_RESEND_OTP_MAX = 5;
        public static final int SMS_OTP_TIMEOUT = 6;
        public static final int REGISTRATION_RESET_BY_USER = 7;
        public static final int REGISTRATION_RESET_BY_MM_1 = 8;
        public static final int REGISTRATION_RESET_BY_MM_2 = 9;
    }
}

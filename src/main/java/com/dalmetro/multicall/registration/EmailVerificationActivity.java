/*
 * Screen that checks a one-time code sent by email, typed across two input fields. It takes the
 * address from the intent or the saved registration profile, starts a 30 second resend cooldown,
 * and sends verify or resend requests by starting IOService with a byte "code" extra. Results
 * arrive as EventBus events, which are received only between onStart and onStop and handled on the
 * main thread. BaseResponse action codes drive the success, failure and timeout dialogs, while
 * RegistrationResponse, ProfilePinStatus and ProfileTotalCount lead on to HomeActivity. The
 * progress dialog shown before each request is dismissed in these response handlers.
 */
package com.dalmetro.multicall.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.io.model.UserIdentifierReasonReason;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailVerificationActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {

    /**
     * Intent extra keys. A KEY_FROM value equal to FROM_USER_IDENTIFIER (case ignored) switches
     * the verify request to the user-identifier one and changes how an OTP timeout is handled.
     */
    public static final String KEY_FROM = "from";
    public static final String FROM_USER_IDENTIFIER = "from_user_identifier";
    public static final String KEY_EMAIL = "email";

    @BindView(R.id.emailOtp1)
    EditText mEmailOtp1;
    @BindView(R.id.emailOtp2)
    EditText mEmailOtp2;
    @BindView(R.id.emailAddress)
    TextView mEmailAddress;
    @BindView(R.id.emailResendOtp)
    TextView mEmailResendOtp;
    @BindView(R.id.email_resend_time)
    TextView mEmailResendTime;
    @BindView(R.id.emailRefresh)
    ImageView mEmailRefresh;
    @BindView(R.id.lyEmailResendOtp)
    LinearLayout mLyEmailResendOtp;

    /**
     * Set only in readIntent. It picks request code 12 over 7 in verifyEmail, and on a -100
     * response it decides between just closing the screen and wiping the stored registration data.
     */
    private boolean mIsFromUserIdentifier = false;
    private Handler mHandler = new Handler();
    /**
     * Address that is shown, sent with resend requests, and stored through StorageUtil once
     * verification succeeds.
     */
    private String mEmail;
    /**
     * Kept so onDestroy can cancel a running countdown; replaced each time startEmailOtpTimer
     * runs.
     */
    private CountDownTimer mEmailOtpTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_verification);

        getSupportActionBar().setElevation(0);

        // readIntent writes into mEmailAddress, so it runs after the layout is set.
        readIntent();

        setTitle(getResources().getString(R.string.email_verification));

        setOtpFeild();

        // When the launcher sets "profile_verification", an informational alert is shown on entry;
        // its OK handler does nothing further.
        if(getIntent().hasExtra("profile_verification")){
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.pin_invalid_verify_email), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }, true);
        }

        // Resend controls start disabled, and only onFinish of this countdown enables them.
        startEmailOtpTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so responses posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update this activity's views.
        if (mEmailOtpTimer != null) {
            mEmailOtpTimer.cancel();
        }
        super.onDestroy();
    }

    private void readIntent() {
        String from = getIntent().getStringExtra(KEY_FROM);
        // TextUtils.isEmpty covers null before equalsIgnoreCase is called.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase(FROM_USER_IDENTIFIER)) {
            mIsFromUserIdentifier = true;
        }
        mEmail = getIntent().getStringExtra(KEY_EMAIL);
        // A missing or empty email extra falls back to the email in the saved registration
        // profile.
        if(TextUtils.isEmpty(mEmail)) {
            mEmail = RegistrationUtil.getRegProfile(this).getEmail();
        }
        mEmailAddress.setText(mEmail);
    }

    private void setOtpFeild() {
        // Both fields share this activity as text watcher and key listener. The handlers tell them
        // apart by current focus or by the view passed in.
        mEmailOtp1.addTextChangedListener(this);
        mEmailOtp2.addTextChangedListener(this);
        mEmailOtp1.setOnKeyListener(this);
        mEmailOtp2.setOnKeyListener(this);
    }

    /**
     * Bound to both the refresh icon and its surrounding layout. Being offline stops the method
     * before any dialog or request.
     */
    @OnClick({R.id.emailRefresh, R.id.lyEmailResendOtp})
    public void resendEmailOtp(){
        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), null, false);
            return;
        }

        RegistrationProfile profile = RegistrationUtil.getRegProfile(this);
        // This dialog is dismissed in the BaseResponse handler for code -128.
        AlertDialogUtils.showProgressDialog(this, null, "Sending Resend OTP request ...", true);

        startIOServiceResendOtp(profile, mEmail);

        // The resend controls stay disabled until the -128 response arrives: success restarts the
        // timer once OK is tapped, and failure re-enables them.
        enableorDisableResendEmail(false);
    }

    /**
     * Keeps the label, the icon and the layout in the same state, because a click on either
     * clickable view triggers a resend.
     */
    public void enableorDisableResendEmail(boolean enable){
        mEmailResendOtp.setEnabled(enable);
        mEmailRefresh.setEnabled(enable);
        mLyEmailResendOtp.setEnabled(enable);
    }

    @OnClick(R.id.verifyEmail)
    public void verifyEmail(){
        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), null, false);
            return;
        }

        String text1 = CommonUtils.getText(mEmailOtp1);
        String text2 = CommonUtils.getText(mEmailOtp2);

        // Both halves must be non-empty. They are joined with the first field first, so "123" and
        // "456" become "123456".
        if (isEmpty(text1) || isEmpty(text2)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_all_digits), getString(R.string.ok), null, false);
            return;
        }

        String otp = text1 + text2;

        RegistrationProfile profile = RegistrationUtil.getRegProfile(this);

        AlertDialogUtils.showProgressDialog(this, null, "Verifying Email ...", true);

        hideKeyboard();

        // Start the io service
        if (mIsFromUserIdentifier) {
            // The user-identifier flow sends code 12 without an OTP type; the normal flow sends
            // code 7 with OTPType.EMAIL.
            startIOServiceForUserId(profile, otp);
        } else {
            startIOService(profile, otp, OTPType.EMAIL);
        }
    }

    /**
     * Disables every resend trigger and shows the countdown label, then ticks every second for 30
     * seconds.
     */
    private void startEmailOtpTimer() {

        mEmailResendOtp.setEnabled(false);
        mEmailResendOtp.setText(getString(R.string.resend_in));
        mEmailResendTime.setVisibility(View.VISIBLE);
        mEmailRefresh.setEnabled(false);
        mLyEmailResendOtp.setEnabled(false);
        mEmailOtpTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division plus one rounds up: 29,990 ms left shows "in 30 sec", and 400
                // ms left shows "in 1 sec".
                mEmailResendTime.setText("in " + (millisUntilFinished / 1000 + 1) + " sec");
            }

            // Restores the "resend" text, hides the countdown and re-enables all three resend
            // views.
            public void onFinish() {
                mEmailResendOtp.setText(getString(R.string.resend));
                mEmailResendTime.setVisibility(View.GONE);
                mEmailResendOtp.setEnabled(true);
                mEmailRefresh.setEnabled(true);
                mLyEmailResendOtp.setEnabled(true);

            }
        }.start();
    }

    private boolean isEmpty(String str){
        return CommonUtils.isEmpty(str);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Auto-advance: once the focused field holds any text and it is the first field, focus
        // moves to the second field. Typing in the second field does nothing here.
        EditText currentfocusedview = (EditText) getCurrentFocus();
        if (currentfocusedview != null && currentfocusedview.length() > 0) {
            switch (currentfocusedview.getId()) {
                case R.id.emailOtp1:
                    //++++ Set focus to the next view+++
                    mEmailOtp2.requestFocus();
                    break;
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        //++++If its key up event then return True+++
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Every key-up event is consumed here, so the handling below only ever sees key-down
            // events.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            //++++ Backspace key which is entered ++++
            EditText currentfocusedView = (EditText) view;
            if(currentfocusedView != null) {
                // Backspace in an already empty field moves focus to the field on its left and
                // clears it. From an empty second field this erases the first field.
                if (currentfocusedView.length() == 0) {
                    EditText previousview = (EditText) currentfocusedView.focusSearch(View.FOCUS_LEFT);
                    if (previousview != null) {
                        //+++ Set focus to the previous view++++
                        previousview.requestFocus();
                        //+++ Set the previous view text to null++++
                        previousview.setText("");
                    }
                    //+++ Since it is the delete key, so we don't care about the halting condition so just return true++++
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen on key-down. It still returns false below.
            finish();
        }
        // Returning false for other keys lets the EditText handle them as usual.
        return false;
    }

    /**
     * Every request goes through a started IOService, with the byte "code" extra selecting the
     * operation. This one also carries the OTP type; verifyEmail passes OTPType.EMAIL.
     */
    private void startIOService(RegistrationProfile profile, String otp, int action) {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 7);
        intent.putExtra("profile", profile);
        intent.putExtra("otp", otp);
        intent.putExtra("type", action);
        startService(intent);
    }

    /**
     * Same request shape with code 12 and no "type" extra; used only when the screen was opened
     * from the user-identifier flow.
     */
    private void startIOServiceForUserId(RegistrationProfile profile, String otp) {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 12);
        intent.putExtra("profile", profile);
        intent.putExtra("otp", otp);
        startService(intent);
    }

    /**
     * Resend request with code 37; it carries the address instead of an OTP.
     */
    private void startIOServiceResendOtp(RegistrationProfile profile, String mEmail) {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 37);
        intent.putExtra("profile", profile);
        intent.putExtra("email", mEmail);
        startService(intent);
    }

    /**
     * On a registered email this handler swaps in a wait dialog and stores the address. The wait
     * dialog is dismissed by the ProfilePinStatus or ProfileTotalCount handlers before they open
     * HomeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationResponse response) {

        Logger.d("******** Response Received Multicall_ Email OTP verification ******** " + response.toString());

        AlertDialogUtils.dismissProgressDialog();

        if(response == null){
            return;
        }

        if(response.isEmailRegistered()) {

            AlertDialogUtils.showProgressDialog(this, null, getString(R.string.please_wait_setup_profile), false);
            StorageUtil.storeEmail(this, mEmail);
        }
    }

    /**
     * Branches on the response action code. Codes other than 108, -128 and -100 are ignored, and
     * for those the progress dialog stays up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response) {

        Logger.d("***** Email Verification Screen - On Response - "+response.toString());

        if (response == null) {
            return;
        }

        byte code = response.getResponseActionCode();

        Logger.d("***** code - "+code);

        // Code 108 carries the verification result. Success stores the email and closes the
        // screen. Failure clears both fields and shows a reason-based message, and reasons 3 or 5
        // also close the screen once OK is tapped.
        if(code == 108){
            AlertDialogUtils.dismissProgressDialog();

            if (response.getStatus()) {
                StorageUtil.storeEmail(this, mEmail);
                Logger.d("******** Response IOActionCodes.RES_ADD_USER_IDENTIFIER_EMAIL_OTP_RESPONSE  ******** " + response.toString());
                finish();
            } else {
                clearOtpField();
                AlertDialogUtils.showAlertWithOK1(this, UserIdentifierReasonReason.getErrorMessage(this, response.getReason(), false, mEmail, null), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (response.getReason() == 3 || response.getReason() == 5) {
                            EmailVerificationActivity.this.finish();
                        }
                    }
                }, false);
            }
        } else if(code == -128){

            // Code -128 carries the resend result.
            AlertDialogUtils.dismissProgressDialog();

            if (response.getStatus()) {
                // The countdown restarts only when OK is tapped, so the resend controls remain
                // disabled while the alert is open.
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.resent_email_otp, "" + mEmail), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Start otp countdown timer
                        startEmailOtpTimer();
                    }
                }, false);
            } else {
                enableorDisableResendEmail(true);

                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.resend_otp_failed), getString(R.string.ok), null, false);
            }
        } else if(code == -100){

            // Code -100 is shown to the user as an OTP timeout.
            AlertDialogUtils.dismissProgressDialog();

            if(mIsFromUserIdentifier){
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.otp_timeout), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, false);
            } else {
                // If registration is already complete, only the progress dialog is dismissed and
                // nothing else changes.
                if(RegistrationState.isRegCompleted(this)){
                    return;
                }

                // Otherwise the saved registration profile and stored details are wiped before the
                // alert. OK then restarts at RegistrationNewActivity and closes this screen.
                RegistrationUtil.clearRegProfile(EmailVerificationActivity.this);
                StorageUtil.clearAllDetails(EmailVerificationActivity.this);

                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.otp_timeout), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EmailVerificationActivity.this.startActivity(new Intent(EmailVerificationActivity.this, RegistrationNewActivity.class));
                        EmailVerificationActivity.this.finish();
                    }
                }, false);
            }
        }
    }

    /**
     * Empties both halves and puts focus back on the first, so the code is entered from the start
     * again.
     */
    private void clearOtpField() {
        mEmailOtp1.setText("");
        mEmailOtp2.setText("");
        mEmailOtp1.requestFocus();
    }

    /**
     * Uses the focused view's window token. Nothing happens when no view has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the saved profile on a new thread and stops if there is none. With opcode -95 it
     * creates the default profile, sets registration state 5, then on the UI thread dismisses the
     * dialog and opens HomeActivity with profile_total_count 1. Any other opcode does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProfilePinStatus profilePinStatus) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                RegistrationProfile profile = RegistrationUtil.getRegProfile(EmailVerificationActivity.this);

                if (profile == null) {
                    return;
                }

                if (profilePinStatus.getOpcode() == -95){

                    CommonUtils.createDefaultProfile(profilePinStatus, EmailVerificationActivity.this);

                    RegistrationState.setState(EmailVerificationActivity.this, 5);
                    if (EmailVerificationActivity.this != null) {
                        EmailVerificationActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.dismissProgressDialog();
                                Intent intent = new Intent(EmailVerificationActivity.this, HomeActivity.class);
                                intent.putExtra("profile_total_count", 1);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Same path as the ProfilePinStatus handler but without an opcode check or profile creation:
     * it sets state 5 and opens HomeActivity with profile_total_count 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProfileTotalCount count) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                RegistrationProfile profile = RegistrationUtil.getRegProfile(EmailVerificationActivity.this);

                if (profile == null) {
                    return;
                }

                RegistrationState.setState(EmailVerificationActivity.this, 5);
                if (EmailVerificationActivity.this != null) {
                    EmailVerificationActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialogUtils.dismissProgressDialog();

                            Intent intent = new Intent(EmailVerificationActivity.this, HomeActivity.class);
                            intent.putExtra("profile_total_count", 2);
                            startActivity(intent);

                            finish();
                        }
                    });
                }
            }
        }).start();
    }
}

/*
 * Drives the two-step email and SMS one-time-code check of a pending registration, reading the
 * saved RegistrationProfile and sending each verify or resend request as an Intent to IOService.
 * Results come back as EventBus events, which are handled on the main thread only between onStart
 * and onStop. A RegistrationResponse success moves the screen from the email step to the SMS step.
 * The profile events then store the user's email and number and open HomeActivity. Failures either
 * clear the digit fields, or wipe the stored registration and return to RegistrationNewActivity.
 * Two 30-second CountDownTimers gate the resend controls for each step.
 */
package com.dalmetro.multicall.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the TextWatcher and key listener for all six code fields, so the handlers
 * below tell the fields apart by view id or by current focus.
 */
public class RegistrationVerificationPrimaryActivity extends BaseActivity implements TextWatcher, View.OnKeyListener{


    @BindView(R.id.emailAddress)
    TextView mEmailAddress;
    @BindView(R.id.smsNumber)
    TextView mSmsNumber;
    @BindView(R.id.emailOtp1)
    EditText mEmailOtp1;
    @BindView(R.id.emailOtp2)
    EditText mEmailOtp2;
    @BindView(R.id.emailResendOtp)
    TextView mEmailResendOtp;
    @BindView(R.id.email_resend_time)
    TextView mEmailResendTime;
    @BindView(R.id.emailRefresh)
    ImageView mEmailRefresh;
    @BindView(R.id.lyEmailResendOtp)
    LinearLayout mLyEmailResendOtp;

    @BindView(R.id.smsOtp1)
    EditText mSmsOtp1;
    @BindView(R.id.smsOtp2)
    EditText mSmsOtp2;
    @BindView(R.id.smsOtp3)
    EditText mSmsOtp3;
    @BindView(R.id.smsOtp4)
    EditText mSmsOtp4;
    @BindView(R.id.smsResendOtp)
    TextView mSmsResendOtp;
    @BindView(R.id.sms_resend_time)
    TextView mSmsResendTime;
    @BindView(R.id.smsRefresh)
    ImageView mSmsRefresh;
    /**
     * Filled with the same phone number as mSmsNumber; init sets both.
     */
    @BindView(R.id.smsNumberDummy)
    TextView mSmsNumberDummy;
    @BindView(R.id.lySmsResendOtp)
    LinearLayout mLySmsResendOtp;

    /**
     * Assigned each time the email countdown starts and cancelled in onDestroy if one was ever
     * created.
     */
    private CountDownTimer mEmailOtpTimer;
    private CountDownTimer mSmsOtpTimer;

    /**
     * Cancelling both timers stops their onTick and onFinish callbacks from updating this
     * activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mEmailOtpTimer != null) {
            mEmailOtpTimer.cancel();
        }
        if (mSmsOtpTimer != null) {
            mSmsOtpTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_verification_new);
        setTitle(getResources().getString(R.string.verification));
        getSupportActionBar().setElevation(0);
        init();
    }

    /**
     * Events are only delivered while the activity is started, so a response posted after onStop
     * is not handled by this instance.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the field listeners, then checks that a registration profile exists. With no profile,
     * it restarts registration and returns before any profile-based view is filled.
     */
    private void init() {
        setOtpField();
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);

        if(regProfile == null){
            startActivity(new Intent(RegistrationVerificationPrimaryActivity.this, RegistrationNewActivity.class));
            finish();
            return;
        }


        mEmailAddress.setText(regProfile.getEmail());
        mSmsNumber.setText(regProfile.getTelNo());
        mSmsNumberDummy.setText(regProfile.getTelNo());
        // A missing extra defaults to 1, which keeps the email step. Any other value, such as 2,
        // treats email as done and goes straight to the SMS step, which also starts the SMS
        // countdown.
        int reg_state = getIntent().getIntExtra("reg_state", 1);
        if(reg_state == 1)
            mEmailOtp1.requestFocus();
        else {
            updateEmailSuccessUI();
        }
        // Online, the back button asks for confirmation. On OK it sends code 88 with the profile
        // to IOService and restarts registration. Offline, it only shows the no-network alert and
        // stays on this screen.
        showNavigateBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils.isOnline(RegistrationVerificationPrimaryActivity.this)){
                    AlertDialogUtils.showAlertWithOKCancel(RegistrationVerificationPrimaryActivity.this, getString(R.string.registration_abort_message), getString(R.string.ok), getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The profile is read again at click time rather than reused from
                            // init.
                            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
                            Intent mIntent = new Intent(RegistrationVerificationPrimaryActivity.this, IOService.class);
                            mIntent.putExtra("code", (byte) 88);
                            mIntent.putExtra("profile", regProfile);
                            RegistrationVerificationPrimaryActivity.this.startService(mIntent);
                            startActivity(new Intent(RegistrationVerificationPrimaryActivity.this, RegistrationNewActivity.class));
                            finish();
                        }
                    }, null);
                }else{
                    AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.no_network_connection), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
                }
            }
        });
        // The email countdown does not start on its own; it begins only when the user presses OK
        // on this first dialog.
        if(reg_state == 1){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, getString(R.string.registration_verify_message), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startEmailOtpTimer();
                }
            }, false);
        }
    }

    /**
     * Needs both email fields to be non-empty, then joins them in field order. For example, "4"
     * and "7" give "47". It sends the result with code 7 and type 0. The progress dialog shown
     * here is dismissed by the RegistrationResponse handler.
     */
    @OnClick(R.id.verifyEmailOtp)
    public void verifyEmailOtp(){
        if(!NetworkUtils.isOnline(RegistrationVerificationPrimaryActivity.this)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.no_network_connection), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
            return;
        }
        String first = CommonUtils.getText(mEmailOtp1);
        String second = CommonUtils.getText(mEmailOtp2);
        if(CommonUtils.isEmpty(first) || CommonUtils.isEmpty(second)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, getString(R.string.enter_all_digits), getString(R.string.ok), null, false);
        }else{
            String otpTocken = first + second;
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
            AlertDialogUtils.showProgressDialog(RegistrationVerificationPrimaryActivity.this, null, "Verifying Email ...", true);
            Intent mIntent = new Intent(RegistrationVerificationPrimaryActivity.this, IOService.class);
            mIntent.putExtra("code", (byte) 7);
            mIntent.putExtra("profile", regProfile);
            mIntent.putExtra("otp", otpTocken);
            mIntent.putExtra("type", 0);
            startService(mIntent);
        }
    }


    /**
     * Mirrors the email check for the four SMS fields: all must be non-empty. The joined code goes
     * out with code 6 and type 1, and the RegistrationResponse handler ends the progress dialog.
     */
    @OnClick(R.id.verifySMSOtp)
    public void verifySMSOtp(){

        if(!NetworkUtils.isOnline(RegistrationVerificationPrimaryActivity.this)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.no_network_connection), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
            return;
        }

        String first = CommonUtils.getText(mSmsOtp1);
        String second = CommonUtils.getText(mSmsOtp2);
        String thired = CommonUtils.getText(mSmsOtp3);
        String fourth = CommonUtils.getText(mSmsOtp4);
        if(CommonUtils.isEmpty(first) || CommonUtils.isEmpty(second) || CommonUtils.isEmpty(thired) || CommonUtils.isEmpty(fourth)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, getString(R.string.enter_all_digits), getString(R.string.ok), null, false);
        }else{
            String otpTocken = first + second + thired + fourth;
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
            AlertDialogUtils.showProgressDialog(RegistrationVerificationPrimaryActivity.this, null, "Verifying Mobile ...", true);

            Intent mIntent = new Intent(RegistrationVerificationPrimaryActivity.this, IOService.class);
            mIntent.putExtra("code", (byte) 6);
            mIntent.putExtra("profile", regProfile);
            mIntent.putExtra("otp", otpTocken);
            mIntent.putExtra("type", 1);
            startService(mIntent);
        }
    }


    /**
     * Tapping the row or the refresh icon sends code 37 with the profile's email. It then disables
     * every resend control, so repeated taps cannot queue more requests. The BaseResponse handler
     * re-enables them for action code -128.
     */
    @OnClick({R.id.lyEmailResendOtp, R.id.emailRefresh})
    public void resendEmailOtp(){
        if(!NetworkUtils.isOnline(RegistrationVerificationPrimaryActivity.this)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.no_network_connection), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
            return;
        }
        String email = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this).getEmail();
        startIOServiceEmailResendOtp(RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this), email);
        enableorDisableResendEmail(false);
    }

    /**
     * The label, icon and row are all toggled together because each of them is a click target for
     * the resend.
     */
    public void enableorDisableResendEmail(boolean enabled){
        mEmailResendOtp.setEnabled(enabled);
        mEmailRefresh.setEnabled(enabled);
        mLyEmailResendOtp.setEnabled(enabled);
    }

    /**
     * Sends code 36 with the profile's number and disables the SMS resend controls until the
     * BaseResponse for action code 127 arrives.
     */
    @OnClick({R.id.lySmsResendOtp, R.id.smsRefresh})
    public void resendSmsOtp(){
        if(!NetworkUtils.isOnline(RegistrationVerificationPrimaryActivity.this)){
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.no_network_connection), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
            return;
        }

        String telNo = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this).getTelNo();
        startIOServiceSMSResendOtp(RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this), telNo);
        enableorDisableResendSms(false);
    }

    public void enableorDisableResendSms(boolean enabled){
        mSmsResendOtp.setEnabled(enabled);
        mSmsRefresh.setEnabled(enabled);
        mLySmsResendOtp.setEnabled(enabled);
    }

    /**
     * Packs the profile and the number into the request that IOService runs.
     */
    private void startIOServiceSMSResendOtp(RegistrationProfile regProfile, String telNo) {
        Intent mIntent = new Intent(RegistrationVerificationPrimaryActivity.this, IOService.class);
        mIntent.putExtra("code", (byte) 36);
        mIntent.putExtra("profile", regProfile);
        mIntent.putExtra("phone", telNo);
        RegistrationVerificationPrimaryActivity.this.startService(mIntent);
    }

    private void startIOServiceEmailResendOtp(RegistrationProfile regProfile, String email) {
        Intent mIntent = new Intent(RegistrationVerificationPrimaryActivity.this, IOService.class);
        mIntent.putExtra("code", (byte) 37);
        mIntent.putExtra("profile", regProfile);
        mIntent.putExtra("email", email);
        RegistrationVerificationPrimaryActivity.this.startService(mIntent);
    }

    /**
     * Locks the email resend controls for 30 seconds with a one-second tick. onFinish restores the
     * "resend" text and re-enables all three controls.
     */
    private void startEmailOtpTimer(){

        mEmailResendOtp.setEnabled(false);

        mEmailResendOtp.setText(getString(R.string.resend_in));
        mEmailResendTime.setVisibility(View.VISIBLE);
        mEmailRefresh.setEnabled(false);
        mLyEmailResendOtp.setEnabled(false);
        mEmailOtpTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Adding 1 keeps the label from reading 0 while time remains. With about 29,990 ms
                // left it shows 29 + 1 = 30 sec, and with 400 ms left it shows 0 + 1 = 1 sec.
                mEmailResendTime.setText("in " + (millisUntilFinished/1000 + 1) + " sec");
            }

            public void onFinish() {
                mEmailResendOtp.setText(getString(R.string.resend));
                mEmailResendTime.setVisibility(View.GONE);
                mEmailResendOtp.setEnabled(true);
                mEmailRefresh.setEnabled(true);
                mLyEmailResendOtp.setEnabled(true);
            }
        }.start();
    }

    /**
     * Attaches this activity as both text watcher and key listener to every code field, so focus
     * advance and backspace work in each of them.
     */
    private void setOtpField() {
        mEmailOtp1.addTextChangedListener(this);
        mEmailOtp2.addTextChangedListener(this);

        mEmailOtp1.setOnKeyListener(this);
        mEmailOtp2.setOnKeyListener(this);

        mSmsOtp1.addTextChangedListener(this);
        mSmsOtp2.addTextChangedListener(this);
        mSmsOtp3.addTextChangedListener(this);
        mSmsOtp4.addTextChangedListener(this);

        mSmsOtp1.setOnKeyListener(this);
        mSmsOtp2.setOnKeyListener(this);
        mSmsOtp3.setOnKeyListener(this);
        mSmsOtp4.setOnKeyListener(this);
    }

    /**
     * Swaps the email step's layouts and shows the SMS entry layout. INVISIBLE, unlike GONE, keeps
     * the hidden layouts' space, so nothing shifts. The SMS countdown starts at once.
     */
    private void updateEmailSuccessUI() {
        findViewById(R.id.lyEmailAfterVerification).setVisibility(View.VISIBLE);
        findViewById(R.id.lyEmailBeforeVerification).setVisibility(View.INVISIBLE);
        findViewById(R.id.lySmsVerficationDisabled).setVisibility(View.INVISIBLE);
        findViewById(R.id.lySmsBeforeVerification).setVisibility(View.VISIBLE);
        startSMSOtpTimer();
    }


    /**
     * Same 30-second lock as the email timer, applied to the SMS resend label, icon and row.
     */
    private void startSMSOtpTimer(){

        mSmsResendOtp.setText(getString(R.string.resend_in));
        mSmsResendOtp.setEnabled(false);
        mSmsResendTime.setVisibility(View.VISIBLE);
        mSmsRefresh.setEnabled(false);
        mLySmsResendOtp.setEnabled(false);
        mSmsOtpTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                mSmsResendTime.setText("in " + (millisUntilFinished/1000 + 1) + " sec");
            }

            public void onFinish() {
                mSmsResendOtp.setText(getString(R.string.resend));

                mSmsResendTime.setVisibility(View.GONE);
                mSmsResendOtp.setEnabled(true);
                mSmsRefresh.setEnabled(true);
                mLySmsResendOtp.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Uses the focused field, not the one passed in. If that field now holds text, focus jumps to
     * the next field in order: emailOtp1 to emailOtp2, and smsOtp1 through smsOtp3 each to the
     * next. emailOtp2 and smsOtp4 have no case, so focus stays on the last field of each group.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        EditText mEditText = (EditText) getCurrentFocus();
        if(mEditText != null && mEditText.length() >0){
            switch (mEditText.getId()){
                case R.id.emailOtp1:
                    mEmailOtp2.requestFocus();
                    break;
                case R.id.smsOtp1:
                    mSmsOtp2.requestFocus();
                    break;
                case R.id.smsOtp2:
                    mSmsOtp3.requestFocus();
                    break;
                case R.id.smsOtp3:
                    mSmsOtp4.requestFocus();
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns true for every key-up, so only key-down events reach the backspace and back handling
     * below.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if(keyEvent.getAction() == KeyEvent.ACTION_UP){
            return true;
        }else{
            // Deleting in a non-empty field falls through to return false, so the EditText removes
            // the character itself.
            if(i == KeyEvent.KEYCODE_DEL){
                EditText mEditText = (EditText)view;

                // Deleting in an empty field moves back to the previous field and clears it
                if(mEditText != null && mEditText.length() == 0){
                    // focusSearch picks the neighbouring view by layout position. On a first field
                    // it may find nothing, and the delete is then consumed without moving.
                    EditText previous = (EditText) mEditText.focusSearch(View.FOCUS_LEFT);
                    if (previous != null) {
                        previous.requestFocus();
                        previous.setText("");
                    }
                    return true;
                }
            }
        }

        // A hardware back press closes the screen directly, without the abort dialog and IOService
        // request used by the toolbar back button.
        if(i == KeyEvent.KEYCODE_BACK){
            finish();
        }

        return false;
    }

    /**
     * Focus is requested last so that it lands on the first field, whatever focus moves the text
     * watcher makes while the fields are emptied.
     */
    private void clearEmailOtpField(){
        mEmailOtp1.setText("");
        mEmailOtp2.setText("");
        mEmailOtp1.requestFocus();
    }

    private void clearSmsOtpField(){
        mSmsOtp1.setText("");
        mSmsOtp2.setText("");
        mSmsOtp3.setText("");
        mSmsOtp4.setText("");
        mSmsOtp1.requestFocus();
    }

    /**
     * Action code 101 with the email registered moves on to the SMS step. Action code 102 is
     * handled by fail reason below, and each message is built from the response together with the
     * email and number on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationResponse response){
        AlertDialogUtils.dismissProgressDialog();

        if(response.getResponseActionCode() == 101){
            if(response.isEmailRegistered()){
                updateEmailSuccessUI();
            }else{
                response.isTelNoRegistered();
            }
        }else if(response.getResponseActionCode() == 102){

            // Reason 5 clears only the email digits, and reason 4 only the SMS digits, so the user
            // can retype on the same step.
            if(response.getFailReson() == 5){
                clearEmailOtpField();
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                        response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                                mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                        getString(R.string.ok), null, false
                );
                return;
            }

            if(response.getFailReson() == 4){
                clearSmsOtpField();
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                       response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                               mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                        getString(R.string.ok), null, false
                );
                return;
            }

            // For reasons 7 and 8 the profile and stored details are wiped before the dialog is
            // shown. Pressing OK then restarts registration.
            if(response.getFailReson() == 7 || response.getFailReson() == 8){

                RegistrationUtil.clearRegProfile(RegistrationVerificationPrimaryActivity.this);
                StorageUtil.clearAllDetails(RegistrationVerificationPrimaryActivity.this);
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                        response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                                mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                        getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(RegistrationVerificationPrimaryActivity.this, RegistrationNewActivity.class));
                        finish();
                    }
                }, false
                );
                return;
            }

            // Reasons 9 and 10 only show the message; the screen and the entered digits stay as
            // they are.
            if(response.getFailReson() == 9 || response.getFailReson() == 10){

                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                        response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                                mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                        getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, false
                );
                return;
            }

            // Unlike 7 and 8, reasons 11 and 12 wipe the profile and stored details only when the
            // user presses OK, and then restart registration.
            if(response.getFailReson() == 11
                    || response.getFailReson() == 12){

                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                        response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                                mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                        getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RegistrationUtil.clearRegProfile(RegistrationVerificationPrimaryActivity.this);
                                StorageUtil.clearAllDetails(RegistrationVerificationPrimaryActivity.this);
                                startActivity(new Intent(RegistrationVerificationPrimaryActivity.this, RegistrationNewActivity.class));
                                finish();

                            }
                        }, false
                );
                return;
            }

            // Any other fail reason gets the generic message and no state change.
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this,
                    response.getErrorMessage(RegistrationVerificationPrimaryActivity.this, response.getFailReson(),
                            mEmailAddress.getText().toString(), mSmsNumber.getText().toString()),
                    getString(R.string.ok), null, false
            );
        }
    }
    
    /**
     * The profile is read on a background thread first. If none exists, it returns without
     * dismissing the progress dialog or navigating. Otherwise it sets registration state 5 and
     * finishes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProfileTotalCount profileTotalCount){
        new Thread(new Runnable() {
            @Override
            public void run() {



                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
                if(regProfile == null){
                    return;
                }
                RegistrationState.setState(RegistrationVerificationPrimaryActivity.this, 5);
                if(RegistrationVerificationPrimaryActivity.this != null){
                    RegistrationVerificationPrimaryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.dismissProgressDialog();
                            // Re-read on the UI thread. If it has since become null, storing is
                            // skipped, but HomeActivity is still opened.
                            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
                            if(regProfile != null){
                                StorageUtil.storeEmail(RegistrationVerificationPrimaryActivity.this, regProfile.getEmail());
                                PhoneNumber number = new PhoneNumber();
                                // The registered number is saved as the user identifier labelled
                                // "Registered" and also becomes the "call_me_default" preference.
                                number.setType(PhoneNumber.NUMBER_TYPE.USER_IDENTIFIER);
                                number.setPhonenUmber(regProfile.getTelNo());
                                number.setLabel("Registered");
                                StorageUtil.storePhoneNumber(RegistrationVerificationPrimaryActivity.this, number);
                                PreferenceManager.getInstance(RegistrationVerificationPrimaryActivity.this).setString("call_me_default", number.getPhonenUmber());
                            }
                            Intent intent = new Intent(RegistrationVerificationPrimaryActivity.this, HomeActivity.class);
                            // This path passes 2 as the profile count, while the ProfilePinStatus
                            // path passes 1.
                            intent.putExtra("profile_total_count", 2);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Only opcode -95 does anything here. It builds a default profile from the status, sets state
     * 5 and then stores the email and number as the other profile handler does. Any other opcode
     * leaves the screen, including any progress dialog, unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ProfilePinStatus profilePinStatus){
        new Thread(new Runnable() {
            @Override
            public void run() {


                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
                if(regProfile == null){
                    return;
                }
                if(profilePinStatus.getOpcode() == -95){

                    CommonUtils.createDefaultProfile(profilePinStatus, RegistrationVerificationPrimaryActivity.this);
                    RegistrationState.setState(RegistrationVerificationPrimaryActivity.this, 5);
                    if(RegistrationVerificationPrimaryActivity.this != null){
                        RegistrationVerificationPrimaryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.dismissProgressDialog();
                                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this);
                                if(regProfile != null){
                                    StorageUtil.storeEmail(RegistrationVerificationPrimaryActivity.this, regProfile.getEmail());
                                    PhoneNumber number = new PhoneNumber();
                                    number.setType(PhoneNumber.NUMBER_TYPE.USER_IDENTIFIER);
                                    number.setPhonenUmber(regProfile.getTelNo());
                                    number.setLabel("Registered");
                                    StorageUtil.storePhoneNumber(RegistrationVerificationPrimaryActivity.this, number);
                                    PreferenceManager.getInstance(RegistrationVerificationPrimaryActivity.this).setString("call_me_default", number.getPhonenUmber());
                                }
                                Intent intent = new Intent(RegistrationVerificationPrimaryActivity.this, HomeActivity.class);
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
     * Clears the registration data through the context that SocketCommunicator holds, not through
     * this activity, then waits for OK before restarting registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationIdle registrationIdle){

        RegistrationUtil.clearRegProfile(SocketCommunicator.getContext());
        StorageUtil.clearAllDetails(SocketCommunicator.getContext());
        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.registration_idle), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegistrationVerificationPrimaryActivity.this, RegistrationNewActivity.class));
                finish();
            }
        }, false);
    }

    /**
     * Handles the two resend results. Action code -128 is the email resend and 127 the SMS resend.
     * A failure re-enables the matching controls and shows the resend-failed alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response){
        if(response == null)
            return;
        if(response.getResponseActionCode() == -128){
            AlertDialogUtils.dismissProgressDialog();
            if(response.getStatus()){
                // On email success the countdown restarts only after the user presses OK on the
                // confirmation dialog, which names the profile's email.
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, getString(R.string.resent_email_otp, "" + RegistrationUtil.getRegProfile(RegistrationVerificationPrimaryActivity.this).getEmail()), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startEmailOtpTimer();
                    }
                }, false);
            }else{
                enableorDisableResendEmail(true);
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.resend_otp_failed), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);

            }
        }else if(response.getResponseActionCode() == 127){
            AlertDialogUtils.dismissProgressDialog();
            if(response.getStatus()){
               // SMS success restarts the countdown at once, with no confirmation dialog.
               startSMSOtpTimer();
            }else{
                enableorDisableResendSms(true);
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationPrimaryActivity.this, RegistrationVerificationPrimaryActivity.this.getString(R.string.resend_otp_failed), RegistrationVerificationPrimaryActivity.this.getString(R.string.ok), null, false);
            }
        }
    }

}

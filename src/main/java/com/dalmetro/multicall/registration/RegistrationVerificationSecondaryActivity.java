/*
 * Runs the screen where a user types a four-digit SMS code for a phone number. It sends verify,
 * resend and abort requests to IOService as intents and reacts to results that arrive on EventBus
 * on the main thread. In user-identifier mode a successful check stores the phone and closes the
 * screen. In registration mode the screen moves on only after two separate events: an SMS success
 * (action code 101) and a ProfilePinStatus. These can arrive in either order, so the flags and the
 * saved mProfilePinStatus let whichever comes second trigger takeToNextScreen. The subscription is
 * registered in onStart and removed in onStop, so responses are only handled while the screen is
 * started.
 */
package com.dalmetro.multicall.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.io.model.UserIdentifierReasonReason;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationVerificationSecondaryActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {

    /**
     * Set in init when the KEY_FROM extra equals FROM_USER_IDENTIFIER, ignoring case. It selects
     * the code-14 verify request, skips the back-arrow abort dialog, and makes a -100 timeout just
     * close the screen.
     */
    private boolean mIsFromUserIdentifier = false;
    @BindView(R.id.smsNumber)
    TextView mSmsNumber;
    @BindView(R.id.smsOtp1)
    EditText mSmsOtp1;
    @BindView(R.id.smsOtp2)
    EditText mSmsOtp2;
    @BindView(R.id.smsOtp3)
    EditText mSmsOtp3;
    @BindView(R.id.smsOtp4)
    EditText mSmsOtp4;

    @BindView(R.id.lySmsResendOtp)
    LinearLayout mLySmsResendOtp;

    @BindView(R.id.sms_resend_time)
    TextView mSmsResendTime;

    @BindView(R.id.smsResendOtp)
    TextView mSmsResendOtp;

    @BindView(R.id.smsRefresh)
    ImageView mSmsRefresh;
    /**
     * Extra keys read in init. A caller passes KEY_FROM with the value FROM_USER_IDENTIFIER to get
     * user-identifier mode; any other value or no value means registration mode.
     */
    public static final String KEY_PHONE = "phone";
    public static final String KEY_FROM = "from";
    public static final String FROM_USER_IDENTIFIER = "from_user_identifier";
    /**
     * Comes from the KEY_PHONE extra, or from the saved registration profile when that extra is
     * empty. It is shown on screen, sent with resend requests and stored after success.
     */
    private String mPhoneNumber = "";
    /**
     * Loaded only in registration mode, from the "email" extra or the saved profile. In
     * user-identifier mode it stays "" but is still passed to the error-message builders.
     */
    private String mEmail = "";
    /**
     * Set when action code 101 arrives. Read by the ProfilePinStatus handler and by the -100
     * timeout branch.
     */
    private boolean mIsRegistrationSmsSuccessVerfied = false;
    /**
     * Set once a ProfilePinStatus with an accepted opcode has arrived, so a later 101 can go
     * straight on using mProfilePinStatus.
     */
    private boolean mIsProfilePinStatusRecived = false;
    /**
     * Whether the last accepted ProfilePinStatus reported a profile. takeToNextScreen uses it to
     * pick Home or email verification.
     */
    private boolean mIsHasProfilePin = false;

    /**
     * Set before this screen finishes on its own. The ProfilePinStatus handler returns early once
     * it is true, so a late status cannot start a second navigation.
     */
    private boolean isFinshCalled = false;


    /**
     * Holds a ProfilePinStatus that arrived before SMS success. The 101 branch of the
     * RegistrationResponse handler passes it on to takeToNextScreen.
     */
    private ProfilePinStatus mProfilePinStatus;

    /**
     * Keeps the most recently started countdown so onDestroy can cancel it.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_verification_secondary);
        setTitle(getResources().getString(R.string.verification));
        getSupportActionBar().setElevation(0);
        // init writes the phone into mSmsNumber, so it runs after the layout is set.
        init();
        setTitle(getResources().getString(R.string.mobile_verification));
        setOtpField();
        // The resend controls start disabled, and the 30-second countdown begins as soon as the
        // screen opens.
        startSMSOtpTimer();



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        // Decides the mode from the KEY_FROM extra. Only registration mode loads the email and
        // installs the custom back-arrow action.
        String strFrom = getIntent().getStringExtra(KEY_FROM);
        if (!TextUtils.isEmpty(strFrom) && strFrom.equalsIgnoreCase(FROM_USER_IDENTIFIER))
            mIsFromUserIdentifier = true;
        else {
            mEmail = getIntent().getStringExtra("email");
            if (TextUtils.isEmpty(mEmail))
                mEmail = RegistrationUtil.getRegProfile(this).getEmail();
            // In registration mode the back arrow does not simply close the screen. It needs a
            // network connection and a confirmation. OK sends IOService code 88 with the saved
            // profile, then restarts registration at RegistrationNewActivity.
            showNavigateBack(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the abort request cannot be sent, so the user only sees a
                    // notice and stays on this screen.
                    if (!NetworkUtils.isOnline(RegistrationVerificationSecondaryActivity.this)) {
                        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                                getString(R.string.no_network_connection),
                                RegistrationVerificationSecondaryActivity.this.getString(R.string.ok), null, false);
                        return;
                    }
                    AlertDialogUtils.showAlertWithOKCancel(RegistrationVerificationSecondaryActivity.this,
                            getString(R.string.registration_abort_message),
                            RegistrationVerificationSecondaryActivity.this.getString(R.string.ok),
                            RegistrationVerificationSecondaryActivity.this.getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RegistrationProfile profile = RegistrationUtil.getRegProfile(RegistrationVerificationSecondaryActivity.this);
                                    Intent updateProfile = new Intent(RegistrationVerificationSecondaryActivity.this, IOService.class);
                                    // abort the pending registration
                                    updateProfile.putExtra("code", (byte) 88);
                                    updateProfile.putExtra("profile", profile);
                                    startService(updateProfile);

                                    RegistrationVerificationSecondaryActivity.this.startActivity(new Intent(RegistrationVerificationSecondaryActivity.this, RegistrationNewActivity.class));
                                    RegistrationVerificationSecondaryActivity.this.finish();

                                }
                            }, null);
                }
            });
        }
        // The phone number is read in both modes, falling back to the saved registration profile.
        mPhoneNumber = getIntent().getStringExtra(KEY_PHONE);
        if (TextUtils.isEmpty(mPhoneNumber))
            mPhoneNumber = RegistrationUtil.getRegProfile(this).getTelNo();
        mSmsNumber.setText(mPhoneNumber);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; the @Subscribe methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching this screen's views after it is
        // destroyed.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * One shared listener serves all four code boxes. onTextChanged and onKey tell the boxes apart
     * by the focused or source view.
     */
    private void setOtpField() {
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
     * Checks for a network first, then requires a character in every box. It joins the boxes in
     * order, so "1","2","3","4" becomes "1234". The progress dialog stays up until one of the
     * response handlers dismisses it.
     */
    @OnClick(R.id.btnVerifyMobile)
    public void verifyMobileNumber() {
        if (!NetworkUtils.isOnline(RegistrationVerificationSecondaryActivity.this)) {
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                    getString(R.string.no_network_connection),
                    getString(R.string.ok), null, false);
            return;
        }
        String strVal1 = CommonUtils.getText(mSmsOtp1);
        String strVal2 = CommonUtils.getText(mSmsOtp2);
        String strVal3 = CommonUtils.getText(mSmsOtp3);
        String strVal4 = CommonUtils.getText(mSmsOtp4);
        if (isEmpty(strVal1) || isEmpty(strVal2) || isEmpty(strVal3) || isEmpty(strVal4)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_all_digits),
                    getString(R.string.ok), null, false);
            return;
        }
        String otp = strVal1 + strVal2 + strVal3 + strVal4;
        RegistrationProfile profile = RegistrationUtil.getRegProfile(this);
        AlertDialogUtils.showProgressDialog(RegistrationVerificationSecondaryActivity.this, null,
                "Verifying Mobile Number ...", true);
        hideKeyboard();
        // User-identifier mode sends IOService code 14; registration mode sends code 6 with verify
        // type 1.
        if (mIsFromUserIdentifier) {
            startIOServiceForUserId(profile, otp);
        } else {
            startIOService(profile, otp, 1);
        }

    }

    /**
     * Bound to both the layout and its text, so a tap on either sends the request.
     */
    @OnClick({R.id.lySmsResendOtp, R.id.smsResendOtp})
    public void resendSmsOtp() {
        if (!NetworkUtils.isOnline(RegistrationVerificationSecondaryActivity.this)) {
            AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                    getString(R.string.no_network_connection),
                    getString(R.string.ok), null, false);
            return;
        }
        RegistrationProfile profile = RegistrationUtil.getRegProfile(this);
        AlertDialogUtils.showProgressDialog(this, null, "Sending Resend OTP request ...", true);
        startIOServiceResendOtp(profile, mPhoneNumber);
        // The controls stay disabled until the action-127 response. Success restarts the
        // countdown; failure enables them again.
        enableorDisableResendSms(false);
    }

    /**
     * Sets the text, the refresh icon and their layout together, so all three always share one
     * enabled state.
     */
    public void enableorDisableResendSms(boolean enable) {
        mSmsResendOtp.setEnabled(enable);
        mSmsRefresh.setEnabled(enable);
        mLySmsResendOtp.setEnabled(enable);
    }

    private void startSMSOtpTimer() {
        mSmsResendOtp.setText(getString(R.string.resend_in));
        mSmsResendOtp.setEnabled(false);
        mSmsResendTime.setVisibility(View.VISIBLE);
        mSmsRefresh.setEnabled(false);
        mLySmsResendOtp.setEnabled(false);
        // 0*60*1000 + 30*1000 gives a 30000 ms countdown that ticks every 1000 ms.
        CountDownTimer timer = new CountDownTimer(0 * 60 * 1000 + 30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Whole seconds are rounded up. For example, 29950 ms left gives 29 + 1 = "in 30
                // sec", and 950 ms left gives "in 1 sec".
                mSmsResendTime.setText("in " + (millisUntilFinished / 1000 + 1) + " sec");

            }

            @Override
            public void onFinish() {
                // When the count ends, the "resend" label returns, the seconds text is hidden and
                // all three controls are enabled.
                mSmsResendOtp.setText(getString(R.string.resend));
                mSmsResendTime.setVisibility(View.GONE);
                mSmsResendOtp.setEnabled(true);
                mSmsRefresh.setEnabled(true);
                mLySmsResendOtp.setEnabled(true);
            }
        };
        timer.start();
        mTimer = timer;
    }

    private boolean isEmpty(String input) {
        return CommonUtils.isEmpty(input);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The shared watcher reads the focused view, not s, to learn which box changed. When that box
     * has text, focus moves one box to the right. The fourth box has no case, so focus stays
     * there.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = (EditText) getCurrentFocus();

        if (editText != null && editText.length() > 0) {
            switch (editText.getId()) {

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
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events are consumed here, so only key-down events reach the checks below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // Delete in an empty box moves to the box on its left and clears it. For example, with
        // "1","2","" and focus on the third box, delete moves focus to the second box and removes
        // "2". Delete in a box that has text returns false, so the EditText deletes the character
        // itself.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            EditText editText = (EditText) v;
            if (editText != null && editText.length() == 0) {
                editText = (EditText) editText.focusSearch(View.FOCUS_LEFT);
                if (editText != null) {
                    editText.requestFocus();
                    editText.setText("");
                }
                return true;
            }
        }
        // The back key marks the screen as finishing and closes it. It returns false, so the event
        // is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinshCalled = true;
            finish();

        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen directly and marks it as finishing, with no abort
        // request.
        if(item.getItemId() == android.R.id.home){
            isFinshCalled = true;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends IOService code 14 with the saved profile and the joined four-digit code.
     */
    private void startIOServiceForUserId(RegistrationProfile profile, final String otp) {

        Intent verifyEmail = new Intent(this, IOService.class);
        verifyEmail.putExtra("code", (byte) 14);
        verifyEmail.putExtra("profile", profile);
        verifyEmail.putExtra("otp", otp);
        startService(verifyEmail);
    }

    /**
     * Sends IOService code 6 with the profile, the code and the verify type; verifyMobileNumber
     * always passes 1 as the type.
     */
    private void startIOService(RegistrationProfile profile, final String otp, int verifyType) {

        Intent verifyEmail = new Intent(this, IOService.class);
        verifyEmail.putExtra("code", (byte) 6);
        verifyEmail.putExtra("profile", profile);
        verifyEmail.putExtra("otp", otp);
        verifyEmail.putExtra("type", verifyType);
        startService(verifyEmail);
    }

    /**
     * Sends IOService code 36 with the profile and the phone number shown on this screen.
     */
    private void startIOServiceResendOtp(RegistrationProfile profile, String phoneNumber) {

        Intent verifyPhone = new Intent(this, IOService.class);
        verifyPhone.putExtra("code", (byte) 36);
        verifyPhone.putExtra("profile", profile);
        verifyPhone.putExtra("phone", phoneNumber);
        startService(verifyPhone);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationResponse response) {
        Logger.d("******** Response Received Multicall_ email verification  ******** " + response.toString());
        if (response.getResponseActionCode() == 101) {
            PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setType(PhoneNumber.NUMBER_TYPE.USER_IDENTIFIER);
            phoneNumber.setPhonenUmber(mPhoneNumber);
            phoneNumber.setLabel("Registered");
            StorageUtil.storePhoneNumber(this, phoneNumber);
            //add to shareperference
            PreferenceManager.getInstance(this).setString("call_me_default", mPhoneNumber);
            mIsRegistrationSmsSuccessVerfied = true;

            if (mIsProfilePinStatusRecived) {
                AlertDialogUtils.dismissProgressDialog();
                takeToNextScreen(mProfilePinStatus);
            }

        } else if (response.getResponseActionCode() == 102) {
            // On 102 the fail reason chooses the response. Reason 4 clears the boxes so the code
            // can be typed again. Reason 11 clears registration data and restarts registration
            // when OK is pressed. Reason 7 clears the data at once and restarts on OK. Reason 9
            // and all other reasons only show the message and keep the screen open.
            AlertDialogUtils.dismissProgressDialog();
            if (response.getFailReson() == 4) {
                clearOtpField();
                AlertDialogUtils.showAlertWithOK1(this,
                        response.getErrorMessage(this, response.getFailReson(), mEmail, mPhoneNumber),
                        this.getString(R.string.ok),
                        null, false);

            } else if (response.getFailReson() == 11) {
                AlertDialogUtils.showAlertWithOK1(this,
                        response.getErrorMessage(this, response.getFailReson(), mEmail, mPhoneNumber),
                        this.getString(R.string.ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RegistrationUtil.clearRegProfile(RegistrationVerificationSecondaryActivity.this);
                                StorageUtil.clearAllDetails(RegistrationVerificationSecondaryActivity.this);
                                RegistrationVerificationSecondaryActivity.this.startActivity(new Intent(RegistrationVerificationSecondaryActivity.this, RegistrationNewActivity.class));
                                finish();
                            }
                        }, false);
            } else if (response.getFailReson() == 7) {
                RegistrationUtil.clearRegProfile(RegistrationVerificationSecondaryActivity.this);
                StorageUtil.clearAllDetails(RegistrationVerificationSecondaryActivity.this);
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                        response.getErrorMessage(this, response.getFailReson(), mEmail, mPhoneNumber.toString()),
                        getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RegistrationVerificationSecondaryActivity.this.startActivity(new Intent(RegistrationVerificationSecondaryActivity.this, RegistrationNewActivity.class));
                                finish();

                            }
                        }, false);
            } else if (response.getFailReson() == 9) {
                AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                        response.getErrorMessage(this, response.getFailReson(), mEmail, mPhoneNumber.toString()),
                        getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, false);
            } else {
                AlertDialogUtils.showAlertWithOK1(this,
                        response.getErrorMessage(this, response.getFailReson(), mEmail, mPhoneNumber),
                        this.getString(R.string.ok),
                        null, false);
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response) {
        if (response != null) {
            switch (response.getResponseActionCode()) {
                case 107:
                    Logger.d("******** Response IOActionCodes.RES_ADD_USER_IDENTIFIER_PHONE_RESPONSE  ******** " + response.toString());
                    AlertDialogUtils.dismissProgressDialog();
                    // On success the phone is stored as a USER_IDENTIFIER number, with no label,
                    // and the screen closes. On failure the boxes are cleared. Reasons 3 and 5
                    // close the screen when OK is pressed; any other reason leaves it open for
                    // another try.
                    if (response.getStatus()) {
                        PhoneNumber newNumber = new PhoneNumber();
                        newNumber.setType(PhoneNumber.NUMBER_TYPE.USER_IDENTIFIER);
                        newNumber.setPhonenUmber(mPhoneNumber);
                        StorageUtil.storePhoneNumber(this, newNumber);
                        isFinshCalled = true;
                        finish();
                    } else {
                        clearOtpField();
                        if (response.getReason() == 3 || response.getReason() == 5) {
                            AlertDialogUtils.showAlertWithOK1(this,
                                    UserIdentifierReasonReason.getErrorMessage(this, response.getReason(), true,mEmail,mPhoneNumber),
                                    getString(R.string.ok),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, false);
                        } else {
                            AlertDialogUtils.showAlertWithOK1(this,
                                    UserIdentifierReasonReason.getErrorMessage(this, response.getReason(), true,mEmail,mPhoneNumber),
                                    getString(R.string.ok),
                                    null, false);
                        }
                    }
                    break;

                case 127:
                    Logger.d("******** Response IOActionCodes.RES_RESEND_SMS_OTP_RESPONSE  ******** " + response.toString());
                    AlertDialogUtils.dismissProgressDialog();
                    // A successful resend starts a new 30-second countdown, which disables the
                    // controls again.
                    if (response.getStatus()) {
                        startSMSOtpTimer();
                    } else {
                        // After a failed resend, the controls are enabled again at once.
                        enableorDisableResendSms(true);
                        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this, getString(R.string.resend_otp_failed),
                                getString(R.string.ok), null, false);
                    }
                    break;

                case -100:
                    AlertDialogUtils.dismissProgressDialog();
                    // In user-identifier mode the flag is set before the dialog appears, so a
                    // ProfilePinStatus that arrives while it is showing is ignored. OK closes the
                    // screen.
                    if (mIsFromUserIdentifier) {
                        isFinshCalled = true;
                        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this, getString(R.string.otp_timeout),
                                getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }, false);
                    } else {
                        // Registration mode does nothing if registration is already complete.
                        // Otherwise it clears the saved profile and the stored details. If the SMS
                        // step had already succeeded, it goes on to email verification, the same
                        // way as the no-profile branch of takeToNextScreen. If not, it shows the
                        // timeout and restarts registration on OK.
                        if (RegistrationState.isRegCompleted(this))
                            return;
                        RegistrationUtil.clearRegProfile(this);
                        StorageUtil.clearAllDetails(this);
                        if(mIsRegistrationSmsSuccessVerfied){
                            CommonUtils.startEmailTimeout(this);
                        String strProfilePin = CommonUtils.getRegistrationProiflePin(this);
                        Intent intent = new Intent(this, EmailVerificationActivity.class);
                        intent.putExtra("email", mEmail);
                        if (!TextUtils.isEmpty(strProfilePin))
                            intent.putExtra("profile_verification", "failure");
                            startActivity(intent);
                            isFinshCalled = true;
                            finish();
                        }else {
                        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this, getString(R.string.otp_timeout),
                                getString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RegistrationVerificationSecondaryActivity.this.startActivity(new Intent(RegistrationVerificationSecondaryActivity.this, RegistrationNewActivity.class));
                                        isFinshCalled = true;
                                        finish();
                                    }
                                }, false);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Focus returns to the first box so that entry starts again from the left.
     */
    private void clearOtpField() {
        mSmsOtp1.setText("");
        mSmsOtp2.setText("");
        mSmsOtp3.setText("");
        mSmsOtp4.setText("");
        mSmsOtp1.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfilePinStatus profilePinStatus) {
        // Status is accepted only for opcodes -95, -94 and -93. It moves on at once when SMS
        // success has already arrived; otherwise it is saved for the 101 branch. Both branches
        // differ only in the value stored in mIsHasProfilePin.
        if (isFinshCalled)
            return;
        if (profilePinStatus.getOpcode() == -95
                || profilePinStatus.getOpcode() == -94
                || profilePinStatus.getOpcode() == -93) {

            mIsProfilePinStatusRecived = true;

            if (profilePinStatus.isHasProfile()) {
                mIsHasProfilePin = true;

                if (mIsRegistrationSmsSuccessVerfied) {
                    AlertDialogUtils.dismissProgressDialog();
                    takeToNextScreen(profilePinStatus);
                } else {
                    mProfilePinStatus = profilePinStatus;
                }
            } else {
                mIsHasProfilePin = false;

                if (mIsRegistrationSmsSuccessVerfied) {
                    AlertDialogUtils.dismissProgressDialog();
                    takeToNextScreen(profilePinStatus);
                } else {
                    mProfilePinStatus = profilePinStatus;
                }

            }
        }
    }

    private void takeToNextScreen(ProfilePinStatus profilePinStatus) {
        // With a profile pin, opcode -93 skips creating the default profile and leaves out the
        // "success" extra; the other two accepted opcodes do both. Home is opened and state 5 is
        // set only when this is not a primary registration. Otherwise this screen stays open.
        if (mIsHasProfilePin) {
            if (profilePinStatus.getOpcode() != -93)
                CommonUtils.createDefaultProfile(profilePinStatus, this);
            StorageUtil.storeEmail(this, mEmail);
            if (!CommonUtils.isPrimaryRegistartion(this)) {
                RegistrationState.setState(this, 5);
                final Intent intent = new Intent(RegistrationVerificationSecondaryActivity.this, HomeActivity.class);
                if (profilePinStatus.getOpcode() != -93)
                    intent.putExtra("profile_verification", "success");
                startActivity(intent);
                isFinshCalled = true;
                finish();
            }
        } else {
            // Without a profile pin, the email timeout starts and EmailVerificationActivity opens
            // with the email. The "failure" extra is added only when a registration profile pin is
            // saved.
            CommonUtils.startEmailTimeout(this);
            String strProfilePin = CommonUtils.getRegistrationProiflePin(this);
            Intent intent = new Intent(this, EmailVerificationActivity.class);
            String strEmail = mEmail;
            intent.putExtra("email", strEmail);
            if (!TextUtils.isEmpty(strProfilePin))
                intent.putExtra("profile_verification", "failure");
            startActivity(intent);
            isFinshCalled = true;
            finish();
        }

    }

    private void hideKeyboard() {
        // When no view has focus, there is no window token to use, so the keyboard is left as it
        // is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileTotalCount profileTotalCount) {
        RegistrationState.setState(this, 5);
        final Intent intent = new Intent(RegistrationVerificationSecondaryActivity.this, HomeActivity.class);
        intent.putExtra("profile_total_count", profileTotalCount.getProifleTotalCount());
        startActivity(intent);
        isFinshCalled = true;
        finish();
    }

    /**
     * Registration data is cleared through SocketCommunicator's context. OK opens
     * RegistrationNewActivity and finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationIdle registrationIdle) {
        RegistrationUtil.clearRegProfile(SocketCommunicator.getContext());
        StorageUtil.clearAllDetails(SocketCommunicator.getContext());
        // The data is cleared before the dialog appears, so it is already gone even if the screen
        // is left without pressing OK.
        AlertDialogUtils.showAlertWithOK1(RegistrationVerificationSecondaryActivity.this,
                this.getString(R.string.registration_idle),
                this.getString(R.string.ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RegistrationVerificationSecondaryActivity.this.startActivity(new Intent(RegistrationVerificationSecondaryActivity.this, RegistrationNewActivity.class));
                        finish();
                    }
                },
                false);
    }

}

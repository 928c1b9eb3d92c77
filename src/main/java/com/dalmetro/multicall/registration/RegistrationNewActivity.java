/*
 * Runs the sign-up form. It collects name, email and phone, checks them locally, then asks
 * IOService to send a registration request with code 5. Replies come back as EventBus events,
 * handled on the main thread while the activity is between onStart and onStop. On every resume it
 * looks for a saved registration profile; if one exists it asks IOService for the registration
 * status with code 87, and the RegistrationState reply sends the user to email or SMS verification
 * or HomeActivity, or back to the form after a reset. A RegistrationResponse carrying a new
 * registration number saves the profile and moves on to verification.
 */
package com.dalmetro.multicall.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.FullWidthRoundedCornerButton;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RegistrationResponse;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationNewActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.email)
    EditText mEmail;
    @BindView(R.id.tel)
    EditText mTel;
    @BindView(R.id.tvAgreeTerms)
    TextView mAgreeTerms;
    @BindView(R.id.register)
    FullWidthRoundedCornerButton mRegister;
    /**
     * Built in register() from the form and sent with the request; the reply handler sets the
     * returned registration number on it before saving. It stays null in a new instance until
     * register() runs or a 101/102 reply rebuilds it.
     */
    private RegistrationProfile mRegProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_new2);
        setTitle(getResources().getString(R.string.get_started));
        getSupportActionBar().setElevation(0f);
        showHelpOption();
        mTel.setFilters(CommonUtils.getDigitOnlyFilterWithPlus());
        mName.setFilters(CommonUtils.getRemoveFirstSpaceFilter(mName, 15));
        CommonUtils.removeSpaceInCopyPaste(mTel);
        // register() saves the entered details with savePrefillDetails before sending, so the form
        // can start from them on a later visit.
        CommonUtils.prefillLastEnteredDetails(this, mName, mEmail, mTel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in onCreate, so coming back to this screen picks
        // up a registration that has since been verified, reset or completed.
        sendRequestToCheckRegistrationStatus();
    }

    private void showHelpOption() {
        showHelp(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegistrationNewActivity.this, HelpActivity.class));
            }
        });
    }

    @OnClick(R.id.register)
    public void register(View v) {

        // Being offline is reported before any field check, and nothing is sent.
        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), null, false);
            return;
        }
        String name = mName.getText().toString();
        String email = mEmail.getText().toString();
        String tel = mTel.getText().toString();

        // Checks run in order and stop at the first failure, so only one alert shows: empty
        // fields, then email format, then lengths.
        if (TextUtils.isEmpty(name)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.please_enter_name), getString(R.string.ok), null, false);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.please_enter_email), getString(R.string.ok), null, false);
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.please_enter_phone), getString(R.string.ok), null, false);
            return;
        }
        if (!CommonUtils.isValidEmail(email)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.please_enter_valid_email_id), getString(R.string.ok), null, false);
            return;
        }
        if (CommonUtils.isOutOfRange(name, 3, 31)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.name_length), getString(R.string.ok), null, false);
            return;
        }
        if (CommonUtils.isOutOfRange(email, 3, 79)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.email_length), getString(R.string.ok), null, false);
            return;
        }
        // Length bounds are name 3–31, email 3–79 and phone 10–15. For example, a nine-digit phone
        // passes the empty check but is shorter than 10 and stops here.
        if (CommonUtils.isOutOfRange(tel, 10, 15)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.phone_length), getString(R.string.ok), null, false);
            return;
        }
        // The request carries the default registration number; a 101 reply must return a different
        // number for the registration to count.
        mRegProfile = new RegistrationProfile(name, email, tel, RequestBuilder.getDefaultRegistrationNo());
        // Details are saved before the request, so they are kept even if it fails.
        CommonUtils.savePrefillDetails(this, name, email, tel, "");
        // The dialog is dismissed by every RegistrationResponse, or by a BaseResponse with action
        // code 5 and a false status.
        AlertDialogUtils.showProgressDialog(this, null, "Registering the user ...", true);
        startIOService(mRegProfile);
    }

    @OnClick(R.id.tvAgreeTerms)
    public void showTermsOfService() {
        startActivity(new Intent(this, TermsServiceActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart and removal in onStop, events posted while the
        // activity is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void startIOService(RegistrationProfile profile) {
        // "code" selects the request type for IOService and "profile" carries the data to send.
        Intent intent = new Intent(this, IOService.class);
        // registration request
        intent.putExtra("code", (byte) 5);
        intent.putExtra("profile", profile);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationResponse registrationResponse) {
        // Dismissed first, so even replies that are ignored below clear the progress dialog.
        AlertDialogUtils.dismissProgressDialog();
        if (registrationResponse != null) {
            // A communication error on the registration request ends here with no alert; only the
            // dialog is cleared.
            if (registrationResponse.isCommunicationError() && registrationResponse.getRequestActionCode() == 5) {
                return;
            }
            byte responseActionCode = registrationResponse.getResponseActionCode();
            if (mRegProfile == null && (responseActionCode == 101 || responseActionCode == 102)) {
                // The screen may have been recreated while the request was pending; rebuild the
                // profile from the form, which still holds the details that were sent.
                mRegProfile = new RegistrationProfile(mName.getText().toString(), mEmail.getText().toString(), mTel.getText().toString(), RequestBuilder.getDefaultRegistrationNo());
            }
            // 101 is handled as accepted only when the returned number differs from the default
            // that was sent; getting the default back shows the failure alert instead.
            if (responseActionCode == 101) {
                byte[] regNo = registrationResponse.getRegNo();
                if (!Arrays.equals(regNo, RequestBuilder.getDefaultRegistrationNo())) {
                    Logger.d("******* Received Registration No - " + regNo);
                    mRegProfile.setRegNo(regNo);
                    // The profile is saved before sendPushToken, which reads it back through
                    // getRegProfile; in the other order the token would go out with the previously
                    // stored profile, or none.
                    RegistrationUtil.saveRegProfile(this, mRegProfile);
                    // Stores the primary flag so later screens can read which kind of registration
                    // this is.
                    PreferenceManager.getInstance(this).setBoolean(CommonUtils.KEY_PRIMARY_REGISTRATION, registrationResponse.isPrimaryRegistration());
                    sendPushToken();
                    CommonUtils.startSmsTimeout(this);
                    // Primary registrations go to the primary verification screen and others to
                    // the secondary one; both get the phone and email that were sent.
                    if (registrationResponse.isPrimaryRegistration()) {
                        Intent i = new Intent(this, RegistrationVerificationPrimaryActivity.class);
                        i.putExtra("phone", mRegProfile.getTelNo());
                        i.putExtra("email", mRegProfile.getEmail());
                        startActivity(i);
                    } else {
                        Intent i = new Intent(this, RegistrationVerificationSecondaryActivity.class);
                        i.putExtra("phone", mRegProfile.getTelNo());
                        i.putExtra("email", mRegProfile.getEmail());
                        startActivity(i);
                    }
                    // Finishing removes the form from the back stack, so Back does not return to
                    // it.
                    finish();
                } else {
                    AlertDialogUtils.showAlertWithOK1(this, getString(R.string.registration_failed), getString(R.string.ok), null, false);
                }
            } else if (responseActionCode == 102) {
                Logger.d("******* IOActionCodes.RES_REG_REGRET ");
                // mRegProfile is set in register(), or rebuilt from the form above when the screen
                // was recreated while the request was pending.
                AlertDialogUtils.showAlertWithOK1(this, registrationResponse.getErrorMessage(this, registrationResponse.getFailReson(), mRegProfile.getEmail(), mRegProfile.getTelNo()), getString(R.string.ok), null, false);
            }
        } else {
            // A null reply is shown as a general registration failure.
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.registration_failed), getString(R.string.ok), null, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse response) {
        // A failed BaseResponse for action code 5 only clears the progress dialog; no alert is
        // shown here.
        if (response.getResponseActionCode() == 5) {
            if (!response.getStatus()) {
                AlertDialogUtils.dismissProgressDialog();
            }
        }
    }

    private void sendRequestToCheckRegistrationStatus() {
        // With no saved profile the register button is enabled right away. With a saved profile it
        // is not enabled here; RESET or RegistrationIdle events enable it later.
        RegistrationProfile profile = RegistrationUtil.getRegProfile(this);
        if (profile == null) {
            mRegister.setEnabled(true);
        } else {
            // When offline with a saved profile, only the alert is shown: no status request is
            // sent and the button is not enabled.
            if (!NetworkUtils.isOnline(this)) {
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), null, false);
                return;
            }
            Intent intent = new Intent(this, IOService.class);
            // registration status request
            intent.putExtra("code", (byte) 87);
            intent.putExtra("profile", profile);
            startService(intent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationState regState) {
        switch (regState.getRegistrationStatus()) {
            // Email verification always uses the primary screen, which is told through
            // KEY_REG_STATE to resume at the email step.
            case RegistrationState.EMAIL_OTP:
                Intent i = new Intent(this, RegistrationVerificationPrimaryActivity.class);
                i.putExtra(RegistrationState.KEY_REG_STATE, RegistrationState.EMAIL_OTP);
                startActivity(i);
                finish();
                break;
            // SMS verification goes to the primary screen with the SMS state, or to the secondary
            // screen with no extra.
            case RegistrationState.SMS_OTP:
                if (regState.isPrimaryRegistration()) {
                    Intent intent = new Intent(this, RegistrationVerificationPrimaryActivity.class);
                    intent.putExtra(RegistrationState.KEY_REG_STATE, RegistrationState.SMS_OTP);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(this, RegistrationVerificationSecondaryActivity.class));
                    finish();
                }
                break;
            // Clears the saved profile and all stored details. It alerts only for the SMS or email
            // timeout reasons; other reset reasons just re-enable the form.
            case RegistrationState.RESET:
                RegistrationUtil.clearRegProfile(SocketCommunicator.getContext());
                StorageUtil.clearAllDetails(SocketCommunicator.getContext());
                if (RegistrationState.RegistrationResetReason.SMS_OTP_TIMEOUT == regState.getRegistrationResetReason() || RegistrationState.RegistrationResetReason.EMAIL_OTP_TIMEOUT == regState.getRegistrationResetReason()) {
                    AlertDialogUtils.showAlertWithOK1(this, getString(R.string.registration_idle), getString(R.string.ok), null, false);
                }
                mRegister.setEnabled(true);
                break;
            case RegistrationState.REGISTRATED_ALREADY:
                // Stores STATE_REG_SUCCESS so isRegCompleted returns true later. Both branches
                // open HomeActivity; only a primary registration also marks the first home visit
                // as done.
                RegistrationState.setState(this, RegistrationState.STATE_REG_SUCCESS);
                if (regState.isPrimaryRegistration()) {
                    CommonUtils.setFirstVisitToHomeCompleted(this);
                    startActivity(new Intent(this, HomeActivity.class));
                } else
                    startActivity(new Intent(this, HomeActivity.class));

                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationIdle registrationIdle) {
        // Clears the same data as a RESET, but always shows the idle alert.
        RegistrationUtil.clearRegProfile(SocketCommunicator.getContext());
        StorageUtil.clearAllDetails(SocketCommunicator.getContext());
        mRegister.setEnabled(true);
        AlertDialogUtils.showAlertWithOK1(this, getString(R.string.registration_idle), getString(R.string.ok), null, false);
    }


    private void sendPushToken() {
        // A null or empty token skips sending, so nothing is sent until a token is available.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            SocketCommunicator.getInstance().sendFCMToken(RegistrationUtil.getRegProfile(this), token);
        }
    }

}

/*
 * Lets the user add an email address: it validates the text locally, asks IOService to register it
 * and waits for the reply on EventBus. add checks the length range, CommonUtils.isValidEmail and a
 * duplicate check against the stored email list. When online it then starts the service with the
 * registration profile and the email, remembering that email in mSentEmail. The activity is
 * registered on the bus only between onStart and onStop, so a reply posted while stopped is not
 * delivered here. A successful reply with request action code 106 opens EmailVerificationActivity,
 * and a failed one shows a toast.
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.EmailVerificationActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddEmailActivity extends BaseActivity {

    @BindView(R.id.email)
    EditText mEmail;

    /**
     * Written just before the request is sent and read when the reply arrives.
     */
    private String mSentEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_email);
        setTitle(getResources().getString(R.string.plus_email_id));
    }

    @OnClick(R.id.add)
    public void add() {
        final String email = mEmail.getText().toString();

        // The length check comes before format validation, so an address that is both too long and
        // malformed gets the length message.
        if(CommonUtils.isOutOfRange(email, 3, 79)){
            AlertDialogUtils.showToast(AddEmailActivity.this, getResources().getString(R.string.email_length));
            return;
        }

        if(CommonUtils.isValidEmail(email)) {
            if (!isEmailAlreadyAdded(email)) {
                RegistrationProfile profile = RegistrationUtil.getRegProfile(AddEmailActivity.this);
                // Connectivity is checked only after the duplicate test, so an offline user is
                // still told about a duplicate.
                boolean network = NetworkUtils.isOnline(this);
                if (network) {
                    startIOService(profile, email);
                } else {
                    AlertDialogUtils.showToast(AddEmailActivity.this, getString(R.string.no_network_connection));
                }
            } else {
                AlertDialogUtils.showToast(AddEmailActivity.this, getString(R.string.email_already_reg));
            }
        }else {
            AlertDialogUtils.showToast(AddEmailActivity.this, getString(R.string.valid_email_id));
        }

    }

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

    private void startIOService(RegistrationProfile profile, String email) {
        Intent intent = new Intent(this, IOService.class);
        // The request code is put as a byte, so the service has to read "code" with the byte type
        // to get it back.
        intent.putExtra("code", (byte) 11);
        // Set before startService, so the field is filled before any reply can arrive.
        mSentEmail = email;
        intent.putExtra("email", email);
        intent.putExtra("profile",  profile);
        startService(intent);

    }

    /**
     * Receives every BaseResponse posted to the bus on the main thread; only those whose request
     * action code is 106 are acted on, and any other is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse responseEvent) {
        Logger.d("******** Response Received ******** " + responseEvent.toString());
        if(responseEvent != null && responseEvent.getRequestActionCode() == 106) {
            if (responseEvent.getStatus()) {
                // Registered
                Intent intent = new Intent(AddEmailActivity.this, EmailVerificationActivity.class);
                intent.putExtra("from", "from_user_identifier");
                // The email is the value that was sent, not the field's text at response time.
                intent.putExtra("email", mSentEmail);
                startActivity(intent);
                // finish removes this form from the back stack, so going back from verification
                // skips it.
                finish();
            } else {
               showAlert();
            }
        }
    }

    private void showAlert() {
        AlertDialogUtils.showToast(AddEmailActivity.this, getString(R.string.email_registered));
    }

    private boolean isEmailAlreadyAdded(String email) {
        ArrayList<String> emailList = (ArrayList) StorageUtil.fetchEmailList(this);
        if (emailList != null) {
            Iterator<String> iterator = emailList.iterator();
            while (iterator.hasNext()) {
                String emailId = iterator.next();
                if(!TextUtils.isEmpty(emailId)) {
                    if (emailId.trim().equalsIgnoreCase(email.trim())) {
                        return true;
                    }
                }

            }
        }

        return false;
    }
}

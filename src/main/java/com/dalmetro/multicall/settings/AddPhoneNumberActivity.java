/*
 * Adds a mobile number as a user identifier: it validates the input, checks it against stored
 * identifier numbers and, when online, asks IOService to register it. The intent's "add_phone"
 * extra sets mType, and add sends a request only when it equals "add_user_identifier_phone". For
 * any other value a valid number does nothing. mPhoneNumber is written by add and read again by
 * the EventBus reply handler, which forwards it to RegistrationVerificationSecondaryActivity on
 * success. Bus registration lasts from onStart to onStop, so replies are delivered only while the
 * screen is started.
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
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.registration.RegistrationVerificationSecondaryActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageType;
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

public class AddPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.tel)
    EditText mPhone;
    private boolean isUserIdentifier;
    private String mType;
    /**
     * The last number submitted; each add overwrites it, so the reply handler forwards whichever
     * number was entered last.
     */
    private String mPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);
        setTitle(getResources().getString(R.string.add_phone_number));
        mPhone.requestFocus();

        Intent intent = getIntent();
        // The "add_phone" extra must be present, since mType is dereferenced here and again in
        // add.
        mType = intent.getStringExtra("add_phone");
        if(mType.equals("add_user_identifier_phone")) {
            isUserIdentifier = true;
        }
        // This screen applies CommonUtils' getDigitOnlyFilter, unlike the call-me-on screen, which
        // uses the variant that also allows a plus.
        mPhone.setFilters(CommonUtils.getDigitOnlyFilter());
    }

    @OnClick(R.id.add)
    public void add() {
        mPhoneNumber = mPhone.getText().toString();

        if (TextUtils.isEmpty(mPhoneNumber)) {
            AlertDialogUtils.showToast(this, "Please enter Mobile Number.");
            return;
        }

        // The upper bound here is 15, one less than for call-me-on numbers, so a 16-digit entry
        // gets this toast.
        if (mPhoneNumber.length() < 10 || mPhoneNumber.length() > 15) {
            AlertDialogUtils.showToast(this, "Mobile number should be in between 10 to 15 digits");
            return;
        }

        if (CommonUtils.isValidTelNo(mPhoneNumber)) {
            if (mType.equals("add_user_identifier_phone")) {
                // Order is the duplicate check, then connectivity, then the request, so a
                // duplicate gets its toast even when offline.
                if (!isNumberAlreadyAdded(mPhoneNumber)) {
                    RegistrationProfile profile = RegistrationUtil.getRegProfile(AddPhoneNumberActivity.this);
                    boolean network = NetworkUtils.isOnline(this);
                    if (network) {
                        startIOService(profile, mPhoneNumber);
                    } else {
                        AlertDialogUtils.showToast(this, getString(R.string.no_network_connection));
                    }
                } else {
                    AlertDialogUtils.showToast(this, getString(R.string.This_Mobile_Number_is_already_added));
                }
            }
        } else {
            AlertDialogUtils.showToast(this, getString(R.string.Please_enter_valid_Mobile_Number));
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

    private void startIOService(RegistrationProfile profile, String phoneNumber) {
        Intent intent = new Intent(this, IOService.class);
        // Put as a byte, so the service has to read "code" with the byte type.
        intent.putExtra("code", (byte) 13);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("profile", profile);
        startService(intent);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse responseEvent) {
        Logger.d("******** Response Received ******** " + responseEvent.toString());
        // Filters on the response action code 105, whereas AddEmailActivity filters on the request
        // action code; any other BaseResponse on the bus is ignored.
        if (responseEvent != null && responseEvent.getResponseActionCode() == 105) {
            if (responseEvent.getStatus()) {
                // Registered
                Intent intent = new Intent(AddPhoneNumberActivity.this, RegistrationVerificationSecondaryActivity.class);
                intent.putExtra("from", "from_user_identifier");
                intent.putExtra("phone", mPhoneNumber);
                startActivity(intent);
                // finish drops this form so that going back from verification skips it.
                finish();
            } else {
                showAlert();
            }
        }
    }

    private void showAlert() {
        AlertDialogUtils.showToast(AddPhoneNumberActivity.this, getString(R.string.phone_registered));
    }

    /**
     * A match needs equal text after trimming, ignoring case, so spaces inside the number or a
     * different prefix make two numbers count as different.
     */
    private boolean isNumberAlreadyAdded(String phone) {
        // 3 selects the stored phone number list
        ArrayList<PhoneNumber> emailList = (ArrayList) StorageUtil.getData(this, StorageType.USER_ID_PHONE);
        if (emailList != null) {
            Iterator<PhoneNumber> iterator = emailList.iterator();
            while (iterator.hasNext()) {
                PhoneNumber phoneNumber = iterator.next();
                if (phoneNumber.getPhonenUmber().trim().equalsIgnoreCase(phone.trim())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Compares case-insensitively with no trimming, unlike the CommonUtils.isPhoneNumberQuals
     * check used by AddCallMeOnNumberActivity; a null stored list counts as no match.
     */
    private boolean isNumberAlreadyAddedToCallMeOn(String phone) {
        ArrayList<PhoneNumber> callMeOnNumbers = (ArrayList) StorageUtil.fetchCallMeOnNumbers(this);
        if (callMeOnNumbers != null) {
            Iterator<PhoneNumber> iterator = callMeOnNumbers.iterator();
            while (iterator.hasNext()) {
                PhoneNumber callMeOnPhone = iterator.next();
                if (callMeOnPhone.getPhonenUmber().equalsIgnoreCase(phone)) {
                    return true;
                }
            }
        }

        return false;
    }


}

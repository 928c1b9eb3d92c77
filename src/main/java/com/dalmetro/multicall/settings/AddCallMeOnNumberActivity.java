/*
 * Collects a phone number and a label, validates them, stores the pair as a call-me-on number and
 * returns it to the caller. Tapping the number-type view opens PhoneLabelListActivity for a
 * result; onActivityResult writes the chosen label into mNumberLabel and keeps its type in
 * mLabelType for add to read. add checks, in order, non-empty text, a length of 10 to 16, a chosen
 * label, CommonUtils.isValidTelNo and no duplicate among stored numbers, and stops with a toast at
 * the first failure. On success it saves through StorageUtil and finishes with RESULT_OK and the
 * PhoneNumber under "call_me_on".
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AddCallMeOnNumberActivity extends BaseActivity {

    @BindView(R.id.tel)
    EditText mPhone;
    @BindView(R.id.numberLabel)
    TextView mNumberLabel;
    /**
     * Label type handed back by the picker; it stays 0 until a result arrives and is saved next to
     * the label text.
     */
    private int mLabelType;
    private static final int REQUEST_PHONE_LABEL = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_call_me_on_number);
        setTitle(getResources().getString(R.string.add_call_me_on_number));
        // Typed input goes through a CommonUtils filter; the length and validity checks in add
        // still run on whatever text results.
        mPhone.setFilters(CommonUtils.getDigitOnlyFilterWithPlus());
    }

    @OnClick(R.id.numberType)
    public void addLabel() {
        Intent intent = new Intent(this, PhoneLabelListActivity.class);
        startActivityForResult(intent, REQUEST_PHONE_LABEL);
    }

    @OnClick(R.id.add)
    public void add() {
        String phone = mPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            AlertDialogUtils.showToast(this, "Please enter Phone Number.");
            return;
        }

        // Length counts characters, so a 9-character entry gets this toast while 10 through 16
        // characters pass on to the label check.
        if (phone.length() < 10 || phone.length() > 16) {
            AlertDialogUtils.showToast(this, "Phone number should be in between 10 to 16 digits");
            return;
        }

        String label = mNumberLabel.getText().toString();
        // While the label view still shows the select_label text, no label has come back from the
        // picker, so nothing is stored.
        if (label.equals(getResources().getString(R.string.select_label))) {
            AlertDialogUtils.showToast(this, getString(R.string.Please_Select_Phone_Label));
            return;
        }

        if (CommonUtils.isValidTelNo(phone)) {
            // The duplicate check runs before anything is stored, so an existing number leaves
            // storage untouched.
            if (!isNumberAlreadyAddedToCallMeOn(phone)) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setPhonenUmber(phone);
                phoneNumber.setType(PhoneNumber.NUMBER_TYPE.CALLME);
                phoneNumber.setLabel(label);
                phoneNumber.setLabelType(mLabelType);
                StorageUtil.addCallMeOnNumbers(this, phoneNumber);
                Intent intent = new Intent();
                intent.putExtra("call_me_on", phoneNumber);
                // The new PhoneNumber goes back to the activity that started this one for a
                // result, under "call_me_on".
                setResult(RESULT_OK, intent);
                finish();
            } else {
                AlertDialogUtils.showToast(this, getString(R.string.number_allready_added));
            }
        } else {
            AlertDialogUtils.showToast(this, getString(R.string.please_enter_valid_number));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null intent leaves both the label text and mLabelType unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PHONE_LABEL:
                    String label = data.getStringExtra("phone_label");
                    mNumberLabel.setText(label);
                    // The type falls back to 0 when the picker leaves "phone_label_type" out.
                    mLabelType = data.getIntExtra("phone_label_type", 0);
                    break;
            }
        }

    }

    /**
     * Scans the stored call-me-on numbers with CommonUtils.isPhoneNumberQuals and returns at the
     * first match; a null list from storage counts as no duplicate.
     */
    private boolean isNumberAlreadyAddedToCallMeOn(String phone) {
        ArrayList<PhoneNumber> callMeOnNumbers = (ArrayList) StorageUtil.fetchCallMeOnNumbers(this);
        if (callMeOnNumbers != null) {
            Iterator<PhoneNumber> iterator = callMeOnNumbers.iterator();
            while (iterator.hasNext()) {
                PhoneNumber callMeOnPhone = iterator.next();
                if (CommonUtils.isPhoneNumberQuals(callMeOnPhone.getPhonenUmber(), phone)) {
                    return true;
                }
            }
        }

        return false;
    }

}

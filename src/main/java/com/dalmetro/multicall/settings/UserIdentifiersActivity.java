/*
 * Lists the user's saved email addresses and phone numbers and marks the ones that match the
 * registration profile. Each onResume reloads the profile, empties both containers and rebuilds
 * one inflated row plus a divider per stored identifier. The add buttons enforce a list size limit
 * before opening the add screens. onActivityResult can also append a single returned email or
 * phone row.
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class UserIdentifiersActivity extends BaseActivity {

    public static final String KEY_EMAIL = "EMAIL";
    public static final String KEY_PHONE = "PHONE";
    /**
     * Request codes compared in onActivityResult to tell an added email from an added phone.
     */
    private static final int REQUEST_ADD_EMAIL = 100;
    private static final int REQUEST_ADD_PHONE = 200;
    @BindView(R.id.email_container)
    LinearLayout mEmailContainer;
    @BindView(R.id.phone_container)
    LinearLayout mPhoneContainer;
    /**
     * Loaded in onResume and read by addEmail and addPhone, so it must be set before any row is
     * built.
     */
    RegistrationProfile mRegProfile;
    private ArrayList<String> mEmails = new ArrayList<>();
    private ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_identifiers);
        setTitle(getResources().getString(R.string.account));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is needed: the profile must be loaded before rows compare against it, and the
        // containers are cleared so returning to this screen does not duplicate rows.
        mRegProfile = RegistrationUtil.getRegProfile(UserIdentifiersActivity.this);
        clearIdentifiers();
        fetchExistingEmailIDs();
        fetchExistingPhoneNumbers();
    }

    private void fetchExistingPhoneNumbers() {
        // Storage may return null; that is replaced with an empty list so the size checks and
        // loops below work.
        mPhoneNumbers = StorageUtil.fetchNumberList(this);
        Logger.d("**** fetchExistingPhoneNumbers - " + mPhoneNumbers);
        if (mPhoneNumbers == null) {
            mPhoneNumbers = new ArrayList<>();
        }
        populatePhoneNumbers();
    }

    private void fetchExistingEmailIDs() {
        // Cast to ArrayList because the field is declared as one; the stored list must really be
        // an ArrayList or this throws ClassCastException.
        mEmails = (ArrayList<String>) StorageUtil.fetchEmailList(this);
        Logger.d("**** fetchExistingEmailIDs - " + mEmails);
        if (mEmails == null) {
            mEmails = new ArrayList<>();
        }
        populateEmailIDs();
    }

    private void populateEmailIDs() {
        for (String email : mEmails) {
            addEmail(email);
        }
    }

    private void populatePhoneNumbers() {
        for (PhoneNumber phoneNumber : mPhoneNumbers) {
            addPhone(phoneNumber);
        }
    }

    /**
     * Open the add emeil screen
     */
    @OnClick(R.id.add_email)
    public void showAddEmail() {
        // Uses greater-than, so with a limit of 5 a list of 5 still opens the add screen and only
        // 6 or more shows the toast.
        if (mEmails.size() > Constants.MX_USERIDENTIFIER_EMAIL_LIST) {
            AlertDialogUtils.showToast(UserIdentifiersActivity.this, getString(R.string.max_useridentifier_email_allowed));
        } else {
            Intent intent = new Intent(UserIdentifiersActivity.this, AddEmailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Open the add phone screen
     */
    @OnClick(R.id.add_phone)
    public void showAddPhone() {
        if (mPhoneNumbers.size() > Constants.MX_USERIDENTIFIER_PHONE_LIST) {
            AlertDialogUtils.showToast(UserIdentifiersActivity.this, getString(R.string.max_useridentifier_phone_allowed));
        } else {
            Intent intent = new Intent(UserIdentifiersActivity.this, AddPhoneNumberActivity.class);
            // Tells the add screen it was opened to add a user identifier phone.
            intent.putExtra("add_phone", "add_user_identifier_phone");
            startActivity(intent);
        }
    }

    /**
     * In case if valid Intent is passed, check it's purpose, set and display respetively
     *
     * @param requestCode - value to destinguish the purpose.
     * @param resultCode  - result code returned by the called activity
     * @param data        - Intent to get the value
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; data is dereferenced without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADD_EMAIL) {
                String newEmail = data.getStringExtra(KEY_EMAIL);
                addEmail(newEmail);
            }
            if (requestCode == REQUEST_ADD_PHONE) {
                PhoneNumber phoneNumber = (PhoneNumber) data.getSerializableExtra(KEY_PHONE);
                addPhone(phoneNumber);
            }
        }

    }

    /**
     * Add the added phone number
     *
     * @param phoneNumber - Phone number to display
     */
    private void addPhone(PhoneNumber phoneNumber) {
        View userIdLayout = getTextView();
        TextView lblPhone = (TextView) userIdLayout.findViewById(R.id.item);
        TextView lblRegistered = (TextView) userIdLayout.findViewById(R.id.label);
        lblPhone.setText(phoneNumber.getPhonenUmber());
        // Marks the row only when the number equals the registered telephone number; otherwise the
        // label keeps its layout default.
        if (phoneNumber.getPhonenUmber().equals(mRegProfile.getTelNo())) {
            lblRegistered.setText("Registered");
        }
        addToPhoneContainer(userIdLayout);
    }

    /**
     * Add the added email address
     *
     * @param email - Email address to display
     */
    private void addEmail(String email) {
        View userIdLayout = getTextView();
        TextView lblEmail = (TextView) userIdLayout.findViewById(R.id.item);
        TextView lblRegistered = (TextView) userIdLayout.findViewById(R.id.label);
        // Same check against the registered email; a null email here would throw.
        if (email.equals(mRegProfile.getEmail())) {
            lblRegistered.setText("Registered");
        }
        lblEmail.setText(email);
        addToEmailContainer(userIdLayout);
    }

    /**
     * @return - the layout to be added
     */
    private View getTextView() {
        // Inflated with no parent; the LinearLayout gives it default layout params when it is
        // added.
        return getLayoutInflater().inflate(R.layout.item_user_id, null);
    }

    /**
     * Add the view to email container (rather dynamically addeds layopyt)
     *
     * @param userIdLayout - Layout to be added
     */
    private void addToEmailContainer(View userIdLayout) {
        // Each identifier adds two children, the row then a divider, so n emails make 2n views.
        mEmailContainer.addView(userIdLayout);
        mEmailContainer.addView(getDivider());
    }

    /**
     * Add the view to phone container (rather dynamically addeds layopyt)
     *
     * @param userIdLayout - Layout to be added
     */
    private void addToPhoneContainer(View userIdLayout) {
        mPhoneContainer.addView(userIdLayout);
        mPhoneContainer.addView(getDivider());
    }

    /**
     * @return - The divider view
     */
    private TextView getDivider() {
        TextView lblDivider = new TextView(this);
        // One pixel tall, full width, coloured below as a separator line.
        lblDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lblDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey));
        return lblDivider;
    }

    /**
     * Clear all identifiers
     */
    private void clearIdentifiers() {
        // Removes both rows and dividers from both containers.
        mEmailContainer.removeAllViews();
        mPhoneContainer.removeAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

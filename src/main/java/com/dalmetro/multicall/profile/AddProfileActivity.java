/*
 * Lets the user create a business call profile from a typed name and chairperson PIN plus an email
 * and a phone number picked from popup lists. onResume reloads both lists from StorageUtil on a
 * worker thread, and the popups are built lazily from those lists and rebuilt when a list's size
 * changes. onAdd runs its checks in a fixed order, builds mCallProfile and hands it to IOService.
 * The answer comes back as a CorporateProfileResponse through EventBus, which fills in server
 * fields, stores the profile, may make it the default, and returns it to the caller as the
 * activity result.
 */
package com.dalmetro.multicall.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CorporateProfileResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.ProfileAddFailureReason;
import com.dalmetro.multicall.registration.QuestionAnswerActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.settings.AddEmailActivity;
import com.dalmetro.multicall.settings.AddPhoneNumberActivity;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddProfileActivity extends BaseActivity {

    @BindView(R.id.profileName) EditText mProfileName;

    @BindView(R.id.chairpersonPin) EditText mChairpersonPin;

    @BindView(R.id.tvPhoneNumber) TextView mPhoneNumber;

    /**
     * Built on the first tap and reused after that. onResume sets it to null when the phone list
     * size changes, so the next tap rebuilds it with the new rows.
     */
    PopupWindow mPhoneNumberPopupWindow;

    @BindView(R.id.tvEmail) TextView mEmail;

    PopupWindow mEmailPopupWindow;

    /**
     * Filled either when a popup row is tapped or by onResume after a size change. onAdd refuses
     * to continue while it is empty or null.
     */
    String mSelectedPhoneNumber;

    String mSelectedEmail;

    /**
     * Replaced as a whole by the onResume worker thread. It starts empty, so a popup opened before
     * the first load finishes shows only the add button until a size change forces a rebuild.
     */
    List<String> mEmailList = new ArrayList<>();

    List<PhoneNumber> mPhoneNumberList = new ArrayList<>();

    /**
     * Created in onAdd, then completed and stored by onMessageEvent. It is saved under
     * "pending_profile" so a response that arrives after the activity is recreated still has a
     * profile to update.
     */
    CallProfile mCallProfile;
    private ProgressDialog progressDialog;

    /**
     * The counts record the list sizes seen at the previous load. onResume compares against them
     * to notice added entries.
     */
    private int mEmailCount = 0;
    private int mPhoneCount = 0;
    /**
     * Stays false until the first background load ends, which is how onResume tells the first load
     * apart from later ones.
     */
    private boolean mListsLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_profile);
        // Restores the profile that was sent but not yet answered. Without this, onMessageEvent
        // would find mCallProfile null after a rotation.
        if (savedInstanceState != null) {
            mCallProfile = (CallProfile) savedInstanceState.getSerializable("pending_profile");
        }
        setTitle(getResources().getString(R.string.add_business_profile_title));
        showHelpOption();
        mProfileName.setFilters(CommonUtils.getRemoveFirstSpaceFilter(mProfileName,31));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCallProfile != null) {
            outState.putSerializable("pending_profile", mCallProfile);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The onResume worker also dismisses the loading dialog when it finishes. Dismissing here
        // covers leaving the screen before that happens.
        AlertDialogUtils.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessageEvent receives responses only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void showHelpOption() {
        showHelp(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The help screen is blocked only when the stored count is greater than
                // Constants.MX_PROFILE_LIST; a count equal to the limit still opens
                // QuestionAnswerActivity with the PROFILE question.
                if(StorageUtil.profileListSize(AddProfileActivity.this) > Constants.MX_PROFILE_LIST)
                {
                    AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.max_callmeon_allowed));
                }
                else
                {
                    Intent intent = new Intent(AddProfileActivity.this, QuestionAnswerActivity.class);
                    intent.putExtra("question", QuestionAnswerActivity.QUESTION.PROFILE);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Creates the email popup on the first tap, adding one row and one divider for each stored
     * email plus an add button. Later taps reuse it, and the isShowing check keeps a second tap
     * from showing it twice.
     */
    @OnClick({ R.id.tvEmail, R.id.layoutEmail })
    protected void showEmailList() {
        View popupView;

        if (mEmailPopupWindow == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.popup_email_layout, null);

            View emailList = popupView.findViewById(R.id.emailList);
            for (int i = 0; i < mEmailList.size(); i++) {
                addEmail(emailList, mEmailList.get(i));
            }

            View addEmail = popupView.findViewById(R.id.addEmail);
            addEmail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    addEmail();
                }
            });

            mEmailPopupWindow
                    = new PopupWindow(
                    popupView
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            // A transparent background together with outside-touchable lets a touch outside the
            // popup close it.
            mEmailPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mEmailPopupWindow.setOutsideTouchable(true);
            mEmailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mEmailPopupWindow.showAsDropDown(mEmail);
        } else if (!mEmailPopupWindow.isShowing()) {
            mEmailPopupWindow.showAsDropDown(mEmail);
        }
    }

    /**
     * Works the same way as showEmailList, but over mPhoneNumberList, showing each entry's number
     * text under the phone field.
     */
    @OnClick({ R.id.tvPhoneNumber, R.id.layoutPhoneNumber })
    protected void showPhoneNumberList() {
        View popupView;

        if (mPhoneNumberPopupWindow == null) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.popup_phone_layout, null);

            View phoneList = popupView.findViewById(R.id.phoneList);
            for (int i = 0; i < mPhoneNumberList.size(); i++) {
                addPhoneNumber(phoneList, mPhoneNumberList.get(i).getPhonenUmber());
            }

            View addPhoneNumber = popupView.findViewById(R.id.addPhoneNumber);
            addPhoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    addPhoneNumber();
                }

            });

            mPhoneNumberPopupWindow
                    = new PopupWindow(
                    popupView
                    , ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            mPhoneNumberPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPhoneNumberPopupWindow.setOutsideTouchable(true);
            mPhoneNumberPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mPhoneNumberPopupWindow.showAsDropDown(mPhoneNumber);
        } else if (!mPhoneNumberPopupWindow.isShowing()) {
            mPhoneNumberPopupWindow.showAsDropDown(mPhoneNumber);
        }
    }

    /**
     * Each row captures its own emailId, so tapping it writes that value into both the visible
     * field and mSelectedEmail and closes the popup. The no-argument addEmail() overload does
     * something different: it opens AddEmailActivity.
     */
    private void addEmail(View emailList, final String emailId) {
        TextView newTextView = getTextView();
        newTextView.setText(emailId);
        newTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mEmail.setText(emailId);
                mSelectedEmail = emailId;
                mEmailPopupWindow.dismiss();
            }
        });
        // The cast needs R.id.emailList to be a LinearLayout in the popup layout; any other view
        // type throws ClassCastException here.
        addToEmailContainer((LinearLayout) emailList, newTextView);
    }

    /**
     * Mirrors addEmail for phone numbers and sets mSelectedPhoneNumber to the tapped row's text.
     * The no-argument overload instead opens AddPhoneNumberActivity.
     */
    private void addPhoneNumber(View phoneList, final String phoneNumber) {
        TextView newTextView = getTextView();
        newTextView.setText(phoneNumber);
        newTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPhoneNumber.setText(phoneNumber);
                mSelectedPhoneNumber = phoneNumber;
                mPhoneNumberPopupWindow.dismiss();
            }
        });
        addToPhoneContainer((LinearLayout) phoneList, newTextView);
    }

    private void addToEmailContainer(LinearLayout container, final TextView newTextView) {
        container.addView(newTextView);
        container.addView(getDivider());
    }

    private void addToPhoneContainer(LinearLayout container, final TextView newTextView) {
        container.addView(newTextView);
        container.addView(getDivider());
    }

    /**
     * Returns a full-width view 1 pixel tall, filled with dark_grey, placed after each row as a
     * separator.
     */
    private TextView getDivider() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey));
        return textView;
    }

    /**
     * Each call inflates a new item_textview, because a view can have only one parent and every
     * row needs its own instance.
     */
    private TextView getTextView() {
        LayoutInflater inflater
                = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView newTextView = (TextView) inflater.inflate(R.layout.item_textview, null);
        newTextView.setGravity(Gravity.CENTER_VERTICAL);
        newTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        newTextView.setPadding(5, 5, 5, 5);
        return newTextView;
    }

    /**
     * The store limit is checked first, against an exact match with Constants.MAX_CALL_PROFILE.
     * The checks after it stop at the first failure with a toast, so the user sees one message at
     * a time.
     */
    @OnClick(R.id.add_profile) public void onAdd() {
        List<CallProfile> callProfilesList=StorageUtil.fetchProfileList(this);
        if(callProfilesList.size()==Constants.MAX_CALL_PROFILE)
        {
            AlertDialogUtils.showToast(AddProfileActivity.this,getString(R.string.max_profile_error));
            return;
        }

        // Order of checks: name empty, email chosen, phone chosen, email format, the name, email
        // and phone length bounds passed to CommonUtils.isOutOfRange, PIN empty, PIN length,
        // duplicate name, and network. For example, a PIN of "123456789" has 9 characters, fails
        // the length test below, and nothing is sent.
        String profileName = mProfileName.getText().toString();
        String pin = mChairpersonPin.getText().toString();
        if (TextUtils.isEmpty(profileName)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.enter_profile_name));
            return;
        }

        if (TextUtils.isEmpty(mSelectedEmail)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.select_email_id));
            return;
        }

        if (TextUtils.isEmpty(mSelectedPhoneNumber)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.select_phone_number));
            return;
        }

        if(!CommonUtils.isValidEmail(mSelectedEmail)){
            AlertDialogUtils.showToast(AddProfileActivity.this, "Please enter the valid Email ID");
            return;
        }

        if(CommonUtils.isOutOfRange(profileName, 3, 64)){
            AlertDialogUtils.showToast(AddProfileActivity.this, "Name length should be between 3 to 32 characters");
            return;
        }

        if(CommonUtils.isOutOfRange(mSelectedEmail, 3, 80)){
            AlertDialogUtils.showToast(AddProfileActivity.this, "Email length should be between 3 to 32 characters");
            return;
        }

        if(CommonUtils.isOutOfRange(mSelectedPhoneNumber, 10, 16)){
            AlertDialogUtils.showToast(AddProfileActivity.this, "Phone Number length should be between 10 to 16 digits");
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.enter_valid_pin));
            return;
        }

        // Only an upper bound of 8 characters is enforced here; any non-empty PIN of 8 or fewer
        // characters passes.
        if (pin.length() > 8) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.enter_8_valid_pin));
            return;
        }

        // Runs after all the format checks and looks the name up among the stored profiles, so a
        // name that repeats an existing one is refused before any request is sent.
        if (CommonUtils.isProfileNameAlreadyExists(this, profileName)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.profile_name_exists));
            return;
        }

        // Checked last, just before sending, so the offline message appears only when every field
        // is already valid.
        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.no_network_connection));
            return;
        }

        RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(this);
        // Combines the registration profile with the entered values and
        // Constants.DEFAULT_PROFILE_NO. The reference number, PIN and other server fields are
        // filled in later by onMessageEvent.
        mCallProfile = new CallProfile(registrationProfile, profileName, mSelectedEmail,
                mSelectedPhoneNumber, Constants.DEFAULT_PROFILE_NO, pin);
        // No result is returned here; the outcome arrives asynchronously through onMessageEvent.
        startIOService(mCallProfile);
    }

    private void startIOService(CallProfile callProfile) {
        Intent intent = new Intent(this, IOService.class);
        // IOService reads "code" as a byte to choose a request. This screen sends 9 here and 86
        // from makeProfileAsDefault, each with its own extras.
        intent.putExtra("code", (byte) 9);

        intent.putExtra("profile", callProfile);
        startService(intent);
    }

    /**
     * Delivered on the main thread, so it can update views and show dialogs directly. It relies on
     * mCallProfile set by onAdd or restored in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CorporateProfileResponse profileResponse) {
        Logger.d("**** response = " + profileResponse.toString());

        // Action code 110 is handled as success: server values such as the participant PIN,
        // reference number, account type, profile size, ISD flag and status are copied into
        // mCallProfile before it is stored.
        if (profileResponse.getResponseActionCode() == 110) {
            mCallProfile.setStatus("");
            mCallProfile.setParticipantPin(profileResponse.getPin() + "");
            mCallProfile.setRefNo(profileResponse.getProfileRefNo());
            mCallProfile.setAccountType(profileResponse.getAccountType());
            mCallProfile.setProfileSize(profileResponse.getProfileSize());
            mCallProfile.setAllowStatusISD(profileResponse.getAllowStatusISD());
            // The type text comes from the account type that was just copied, so this line must
            // stay after setAccountType.
            String accountType = CommonUtils.getAccountTypeString(mCallProfile.getAccountType());
            mCallProfile.setType(accountType);

            mCallProfile.setFacilityElementValue(profileResponse.getFacilityElementValue());
            mCallProfile.setIsDefaultProfile(profileResponse.isIsDefaultProfile());
            mCallProfile.setStatus(profileResponse.getProfileStatus());

            // A return of 1 makes the new profile the default with no prompt. Any other value
            // opens a Yes/No dialog, and the profile stays stored whichever button is pressed.
            int isStored = StorageUtil.storeProfile(this, mCallProfile);
            if(isStored == 1){
                makeProfileAsDefault(mCallProfile);
                mCallProfile.setIsDefaultProfile(true);
                // The stored default is updated by reference number, so this must run after
                // setRefNo above has copied the server's reference number.
                StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(), mCallProfile.getRefNo());
                AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.profile_added_successfully));
                finishActivity();
            }else{
                AlertDialogUtils.showAlertWithOKCancel(AddProfileActivity.this,getResources().getString(R.string.profile_added_successfully_mark_default),getResources().getString(R.string.yes), getResources().getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallProfile.setIsDefaultProfile(true);
                        makeProfileAsDefault(mCallProfile);
                        StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(), mCallProfile.getRefNo());
                        finishActivity();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing No leaves the stored profile as it is and still returns it to
                        // the caller.
                        finishActivity();
                    }
                });
            }



        } else if (profileResponse.getResponseActionCode() == 111) {
            // Action code 111 is handled as failure. The extra "Invalid details..." toast appears
            // only when the reference bytes, read as a little-endian int, equal 0. The not-added
            // message with the reason text follows in every case.
            if(CommonUtils.bytesToIntLE(profileResponse.getProfileRefNo()) == 0)
                CommonUtils.showToast(AddProfileActivity.this, "Invalid details...", Toast.LENGTH_SHORT);
            AlertDialogUtils.showToast(AddProfileActivity.this, getString(R.string.profile_not_added)+ ProfileAddFailureReason.getValue(profileResponse.getReason()));
        }
    }

    private void markProfileDEfault() {

    }

    /**
     * Sends the final mCallProfile back as RESULT_OK under "profile" to whichever screen started
     * this one for a result.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("profile", mCallProfile);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reachable only from the button inside the phone popup, so the popup exists when it is
     * dismissed here. When the user comes back, onResume reloads the list and selects the last
     * number if the count changed.
     */
    protected void addPhoneNumber() {
        mPhoneNumberPopupWindow.dismiss();
        Intent intent = new Intent(this, AddPhoneNumberActivity.class);
        intent.putExtra("add_phone", "add_user_identifier_phone");
        startActivity(intent);
    }

    /**
     * Reachable only from the button inside the email popup. The new email reaches this screen
     * through the reload in onResume, not through a result.
     */
    protected void addEmail() {
        mEmailPopupWindow.dismiss();
        Intent intent = new Intent(this, AddEmailActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads both lists off the main thread behind a loading dialog. The first load selects
     * nothing. After that, any change in size selects the last entry; for
     * example, going from 2 to 3 emails selects the third.
     */
    @Override public void onResume() {
        super.onResume();
        // The dialog is not cancelable, and it stays up until the worker posts its dismissal at
        // the end of the load.
        AlertDialogUtils.showProgressDialog(this,null,"Loading...",false);
        new Thread(new Runnable() {
            @Override public void run() {
                // Both lists are read on the worker thread. The popups, which are built on the UI
                // thread, take their rows from these fields.
                mEmailList = StorageUtil.fetchEmailList(AddProfileActivity.this);
                mPhoneNumberList = StorageUtil.fetchNumberList(AddProfileActivity.this);
                if (mEmailCount != mEmailList.size()) {
                    // Clearing the popup forces showEmailList to rebuild it with the current rows.
                    // On the first load with, say, 2 stored emails, 0 differs from 2, so a popup
                    // built from the empty list is discarded.
                    mEmailPopupWindow = null;
                    if (mListsLoaded) {
                        AddProfileActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Views can only be changed on the UI thread, so the text update
                                // is posted there, while the selection value below is set directly
                                // on the worker.
                                mEmail.setText(mEmailList.get(mEmailList.size() - 1));
                            }
                        });

                        mSelectedEmail = mEmailList.get(mEmailList.size() - 1);
                    }
                }

                if (mPhoneCount != mPhoneNumberList.size()) {
                    mPhoneNumberPopupWindow = null;

                    if (mListsLoaded) {
                        AddProfileActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPhoneNumber.setText(mPhoneNumberList.get(mPhoneNumberList.size() - 1).getPhonenUmber());
                            }
                        });

                        mSelectedPhoneNumber =
                                mPhoneNumberList.get(mPhoneNumberList.size() - 1).getPhonenUmber();
                    }
                }

                // The counts are recorded only after both comparisons, so the next resume compares
                // against this load's sizes.
                mEmailCount = mEmailList.size();
                mPhoneCount = mPhoneNumberList.size();
                mListsLoaded = true;

                AddProfileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogUtils.dismissProgressDialog();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, Back opens HomeActivity instead of leaving
        // the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the default-profile request on a new thread that reads the registration profile and
     * sends it under "profile" and the call profile under "call_profile" with code 86, using
     * SocketCommunicator's context instead of this activity.
     */
    private void makeProfileAsDefault(final CallProfile profile)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run() {
                RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());
                Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                intent.putExtra("code", (byte) 86);
                intent.putExtra("profile", registrationProfile);
                intent.putExtra("call_profile", profile);
                SocketCommunicator.getContext().startService(intent);
            }
        }).start();

    }
}

/*
 * Screen for creating a call profile: the user types a name and picks an email and a phone number
 * from drop-down popups filled from local storage, then onAdd validates the input and asks
 * IOService to send the profile (code 89). The reply arrives on the main thread through EventBus,
 * which is registered only between onStart and onStop. For action code -74 the profile is
 * completed from the reply, stored and a plan dialog is offered; for -73 a reason is shown.
 * onResume reloads both lists on a worker thread and, after the first load, preselects a newly
 * added entry. mCallProfile carries the pending profile through these steps and survives
 * recreation via the instance state.
 */
package com.dalmetro.multicall.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CorporateProfileResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.payment.PricingPlanActivity;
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

public class CreateProfileActivity extends BaseActivity {

    @BindView(R.id.tvEmail)
    TextView mEmail;

    @BindView(R.id.tvPhoneNumber)
    TextView mPhoneNumber;

    @BindView(R.id.profileName)
    EditText mProfileName;

    /**
     * Built lazily on first open; onResume sets them back to null when a stored list changes size,
     * so the next open rebuilds them with the new rows.
     */
    PopupWindow mEmailPopupWindow;
    PopupWindow mPhoneNumberPopupWindow;

    /**
     * Replaced as a whole by the background load in onResume; the popups read them only when they
     * are first built.
     */
    List<String> mEmailList = new ArrayList<>();
    List<PhoneNumber> mPhoneNumberList = new ArrayList<>();

    private ProgressDialog progressDialog;

    /**
     * List sizes seen at the previous load; a difference at the next load means an entry was added
     * or removed meanwhile.
     */
    private int mEmailCount = 0;
    private int mPhoneCount = 0;
    /**
     * Stays false through the first load, so opening the screen fills the lists without
     * preselecting anything.
     */
    private boolean mListsLoaded = false;

    /**
     * Set only by tapping a popup row or by the preselection in onResume; onAdd refuses to
     * continue while either is empty.
     */
    String mSelectedEmail;
    String mSelectedPhoneNumber;

    /**
     * Built in onAdd, completed from the server reply, and saved in onSaveInstanceState so a reply
     * after recreation still has a profile to fill in.
     */
    CallProfile mCallProfile;

    Handler mHandler = new Handler();

    /**
     * Re-enables the add button that onAdd disables, so a lost reply cannot leave the button off
     * for good.
     */
    Runnable enableAddButton = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.addProfile).setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        // Restores a profile whose creation request was still outstanding when the activity was
        // destroyed.
        if (savedInstanceState != null) {
            mCallProfile = (CallProfile) savedInstanceState.getSerializable("pending_profile");
        }
        setTitle(getResources().getString(R.string.createProfile));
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
        // Closes the loading dialog shown by onResume so it does not stay up while the screen is
        // paused.
        AlertDialogUtils.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Responses that arrive while the screen is stopped are not delivered here, because onStop
        // unregisters.
        EventBus.getDefault().register(this);
        // onStop removes the pending re-enable, so when the button is still disabled it is posted
        // again here.
        if (!findViewById(R.id.addProfile).isEnabled()) {
            mHandler.postDelayed(enableAddButton, 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(enableAddButton);
        EventBus.getDefault().unregister(this);
    }

    private void showHelpOption() {
        showHelp(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile question screen unless the stored profile count exceeds
                // MX_PROFILE_LIST, in which case only a toast is shown.
                if(StorageUtil.profileListSize(CreateProfileActivity.this)>Constants.MX_PROFILE_LIST){
                    AlertDialogUtils.showToast(CreateProfileActivity.this,getString(R.string.max_callmeon_allowed));
                }else{
                    Intent intent = new Intent(CreateProfileActivity.this, QuestionAnswerActivity.class);
                    intent.putExtra("question", QuestionAnswerActivity.QUESTION.PROFILE);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * On the first call this inflates the popup, adds one row per stored email and wires its add
     * button; later calls only reshow it when hidden. Rows are added only at creation, so a
     * changed list needs the popup reset to null, which onResume does.
     */
    @OnClick({R.id.email, R.id.tvEmail})
    protected void showEmailList() {
        if (mEmailPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupViewEmail = inflater.inflate(R.layout.popup_email_layout, null);
            View emailListContainer = popupViewEmail.findViewById(R.id.emailList);
            for (int i = 0; i < mEmailList.size(); i++) {
                addEmail(emailListContainer, mEmailList.get(i));
            }
            popupViewEmail.findViewById(R.id.addEmail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addEmail();
                }
            });
            mEmailPopupWindow = new PopupWindow(popupViewEmail, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mEmailPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mEmailPopupWindow.setOutsideTouchable(true);
            mEmailPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // Show the popup below the email field.
            mEmailPopupWindow.showAsDropDown(mEmail);
        } else if (!mEmailPopupWindow.isShowing()) {
            mEmailPopupWindow.showAsDropDown(mEmail);
        }
    }

    /**
     * Works like showEmailList, for phone numbers; each row shows the number's getPhonenUmber
     * text.
     */
    @OnClick({R.id.phoneNumber, R.id.tvPhoneNumber})
    protected void showPhoneNumberList() {
        if (mPhoneNumberPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupViewPhoneNumber = inflater.inflate(R.layout.popup_phone_layout, null);
            View phoneListContainer = popupViewPhoneNumber.findViewById(R.id.phoneList);
            for (int i = 0; i < mPhoneNumberList.size(); i++) {
                addPhoneNumber(phoneListContainer, mPhoneNumberList.get(i).getPhonenUmber());
            }
            popupViewPhoneNumber.findViewById(R.id.addPhoneNumber).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPhoneNumber();
                }
            });
            mPhoneNumberPopupWindow = new PopupWindow(popupViewPhoneNumber, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPhoneNumberPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPhoneNumberPopupWindow.setOutsideTouchable(true);
            mPhoneNumberPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // Show the popup below the phone number field.
            mPhoneNumberPopupWindow.showAsDropDown(mPhoneNumber);
        } else if (!mPhoneNumberPopupWindow.isShowing()) {
            mPhoneNumberPopupWindow.showAsDropDown(mPhoneNumber);
        }

    }

    /**
     * The popup field is assigned right after the rows are built and before any row can be tapped,
     * so the listener's dismiss call finds it set.
     */
    private void addEmail(View container, final String emailId) {
        TextView textView = getTextView();
        textView.setText(emailId);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmail.setText(emailId);
                mSelectedEmail = emailId;
                mEmailPopupWindow.dismiss();
            }
        });
        addToEmailContainer((LinearLayout) container, textView);
    }

    /**
     * A tapped row shows the number, records it as the selection and closes the popup.
     */
    private void addPhoneNumber(View container, final String phonNumber) {
        TextView textView = getTextView();
        textView.setText(phonNumber);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneNumber.setText(phonNumber);
                mSelectedPhoneNumber = phonNumber;
                mPhoneNumberPopupWindow.dismiss();
            }
        });
        addToPhoneContainer((LinearLayout) container, textView);
    }

    /**
     * Each row is followed by a divider, so the list ends with a divider as well.
     */
    private void addToEmailContainer(LinearLayout container, TextView textView) {
        container.addView(textView);
        container.addView(getDivider());
    }

    private void addToPhoneContainer(LinearLayout container, TextView tv) {
        container.addView(tv);
        container.addView(getDivider());
    }

    /**
     * A full-width view one pixel high, used as a grey separator line.
     */
    private TextView getDivider() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        textView.setLayoutParams(param);
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_grey));
        return textView;
    }

    private TextView getTextView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the LinearLayout it is added to supplies its layout
        // params.
        TextView item = (TextView) inflater.inflate(R.layout.item_textview, null);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        item.setPadding(5, 5, 5, 5);
        return item;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: profile limit, empty name, email
     * or phone, email format, the three length checks, duplicate name, then network. Only when all
     * pass is the profile built and sent.
     */
    @OnClick(R.id.addProfile)
    public void onAdd() {
        // The limit compares the stored list size for equality with MAX_CALL_PROFILE.
        if (StorageUtil.fetchProfileList(CreateProfileActivity.this).size() == Constants.MAX_CALL_PROFILE) {
            AlertDialogUtils.showToast(this, getString(R.string.max_profile_error));
            return;
        }
        String profileName = mProfileName.getText().toString();

        if (TextUtils.isEmpty(profileName)) {
            AlertDialogUtils.showToast(this, getString(R.string.enter_profile_name));
            return;
        } else if (TextUtils.isEmpty(mSelectedEmail)) {
            AlertDialogUtils.showToast(this, getString(R.string.select_email_id));
            return;
        } else if (TextUtils.isEmpty(mSelectedPhoneNumber)) {
            AlertDialogUtils.showToast(this, getString(R.string.select_phone_number));
            return;
        } else if (!CommonUtils.isValidEmail(mSelectedEmail)) {
            AlertDialogUtils.showToast(this, "Please enter the valid Email ID");
            return;
        } else if (CommonUtils.isOutOfRange(profileName, 3, 64)) {
            AlertDialogUtils.showToast(this, "Name length should be between 3 to 32 characters");
            return;
        } else if (CommonUtils.isOutOfRange(mSelectedEmail, 3, 80)) {
            AlertDialogUtils.showToast(this, "Email length should be between 3 to 32 characters");
            return;
        } else if (CommonUtils.isOutOfRange(mSelectedPhoneNumber, 10, 16)) {
            AlertDialogUtils.showToast(this, "Phone Number length should be between 10 to 16 digits");
            return;
        } else if (CommonUtils.isProfileNameAlreadyExists(CreateProfileActivity.this, profileName)) {
            AlertDialogUtils.showToast(this, getString(R.string.profile_name_exists));
            return;
        }

        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showToast(this, getString(R.string.no_network_connection));
            return;
        }
        // The new profile combines the registration profile, the three inputs, DEFAULT_PROFILE_NO
        // and an empty string; the reply handler fills in the server's fields later.
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
        mCallProfile = new CallProfile(regProfile, profileName, mSelectedEmail, mSelectedPhoneNumber, Constants.DEFAULT_PROFILE_NO, "");
        // The button stays off until a reply arrives or three seconds pass, whichever comes first.
        findViewById(R.id.addProfile).setEnabled(false); //disable the button
        startIOService(mCallProfile);
        mHandler.postDelayed(enableAddButton, 3000); // enable button after the 3 seconds
    }

    /**
     * IOService reads the byte extra "code" to pick its request; this screen sends 89 here, 90
     * from the plan dialog and 86 from makeProfileAsDefault.
     */
    private void startIOService(CallProfile callProfile) {
        Intent intent = new Intent(CreateProfileActivity.this, IOService.class);
        intent.putExtra("code", (byte) 89);
        intent.putExtra("profile", callProfile);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CorporateProfileResponse response) {
        // Every reply first cancels the pending re-enable and turns the button back on; codes
        // other than -74 and -73 do nothing else.
        Logger.d("**** response = " + response.toString());

        mHandler.removeCallbacks(enableAddButton);
        findViewById(R.id.addProfile).setEnabled(true);

        String msg = "";

        // For -74 the pending profile takes its name, pin, reference number, account fields and
        // status from the reply before being stored.
        if (response.getResponseActionCode() == -74) {
            mCallProfile.setName(response.getProfileName());
            mCallProfile.setStatus("");
            mCallProfile.setParticipantPin("" + response.getPin());
            mCallProfile.setRefNo(response.getProfileRefNo());
            mCallProfile.setAccountType(response.getAccountType());
            mCallProfile.setProfileSize(response.getProfileSize());
            mCallProfile.setAllowStatusISD(response.getAllowStatusISD());
            // The type text is derived from the account type just copied, so the two setters must
            // stay in this order.
            String accountType = CommonUtils.getAccountTypeString(mCallProfile.getAccountType());
            mCallProfile.setType(accountType);
            mCallProfile.setFacilityElementValue(response.getFacilityElementValue());
            mCallProfile.setIsDefaultProfile(response.isIsDefaultProfile());
            mCallProfile.setStatus(response.getProfileStatus());
            mCallProfile.setParticipantPin(""+response.getPin());
            // Overrides the default flag copied above, so the profile is stored here as not
            // default; making it default happens later in seePlanLater or the plan dialog.
            mCallProfile.setIsDefaultProfile(false);

            StorageUtil.storeProfile(CreateProfileActivity.this, mCallProfile);

            // The first listener marks this profile default locally and asks IOService (code 90)
            // to act with the profile and registration numbers; the second runs seePlanLater; the
            // third does nothing.
            AlertDialogUtils.showSeePlanDialog(CreateProfileActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CreateProfileActivity.this);
                    StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(),mCallProfile.getRefNo());
                    Intent intent = new Intent(CreateProfileActivity.this, IOService.class);
                    intent.putExtra("code", (byte) 90);
                    intent.putExtra("key_profile_no", response.getProfileRefNo());
                    intent.putExtra("key_reg_no", regProfile.getRegNo());
                    startService(intent);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seePlanLater();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (response.getResponseActionCode() == -73) {

            // A zero reference number, read little-endian, adds a toast, but the reason alert
            // below is still shown.
            if (CommonUtils.bytesToIntLE(response.getProfileRefNo()) == 0) {
                CommonUtils.showToast(this, "Invalid details...", Toast.LENGTH_SHORT);
            }
            // Reasons 1 to 3 each select a message; any other reason leaves msg empty, so the
            // alert shows no text.
            if (response.getReason() == 1) {
                msg = getString(R.string.max_limit_reached);
            } else if (response.getReason() == 2) {
                msg = getString(R.string.already_retail_available);
            } else if (response.getReason() == 3) {
                msg = getString(R.string.profile_name_exists);
            }
            AlertDialogUtils.showAlertWithOK1(CreateProfileActivity.this, msg, getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false);
        }

    }
    /**
     * Stores the profile again; when storeProfile returns 1 the profile is made default right away
     * (server request plus local update) and the screen closes. Any other result asks the user
     * whether to make it default, and both answers close the screen.
     */
    private void seePlanLater(){
        int result=StorageUtil.storeProfile(CreateProfileActivity.this, mCallProfile);
        if (result == 1) {
            makeProfileAsDefault(mCallProfile);
            mCallProfile.setIsDefaultProfile(true);
            StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(),mCallProfile.getRefNo());
            AlertDialogUtils.showToast(CreateProfileActivity.this, getString(R.string.profile_created_successfully));
            finishActivity();
        } else {
            AlertDialogUtils.showAlertWithOKCancel(this, getResources().getString(R.string.profile_created_successfully_mark_default),
                    getResources().getString(R.string.yes), getResources().getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCallProfile.setIsDefaultProfile(true);
                            makeProfileAsDefault(mCallProfile);
                            StorageUtil.updateDefaultProfile(SocketCommunicator.getContext(),mCallProfile.getRefNo());
                            finishActivity();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishActivity();
                        }
                    });
        }
    }
    /**
     * Hands the profile back to the caller with RESULT_OK and closes.
     */
    private void finishActivity(){
        Intent intent = new Intent();
        intent.putExtra("profile", mCallProfile);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void markProfileDEfault() {

    }

    /**
     * Only reachable from the popup's own button, so the popup exists here; on return, onResume
     * sees the longer list and selects its last entry.
     */
    protected void addPhoneNumber() {
        mPhoneNumberPopupWindow.dismiss();
        Intent intent = new Intent(CreateProfileActivity.this, AddPhoneNumberActivity.class);
        intent.putExtra("add_phone", "add_user_identifier_phone");
        startActivity(intent);
    }

    protected void addEmail() {
        mEmailPopupWindow.dismiss();
        Intent intent = new Intent(CreateProfileActivity.this, AddEmailActivity.class);
        startActivity(intent);
    }

    /**
     * Each resume shows a loading dialog, reloads both lists on a worker thread and dismisses the
     * dialog on the UI thread. Example: the first load finds 2 emails, 2 differs from the stored
     * count 0, so the popup is reset, but nothing is selected because mListsLoaded is still false.
     * After an email is added, 3 differs from 2, so the popup is reset and the last entry, index
     * 2, is shown and selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        AlertDialogUtils.showProgressDialog(this, null, "Loading...", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mEmailList = StorageUtil.fetchEmailList(CreateProfileActivity.this);
                mPhoneNumberList = StorageUtil.fetchNumberList(CreateProfileActivity.this);
                if (mEmailCount != mEmailList.size()) { //email identifier list added
                    mEmailPopupWindow = null;
                    if (mListsLoaded) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the UI thread may change the view, so the text is posted
                                // there while the selection is set on the worker thread.
                                mEmail.setText(mEmailList.get(mEmailList.size() - 1));
                            }
                        });
                        mSelectedEmail = mEmailList.get(mEmailList.size() - 1);
                    }
                }
                // Same comparison for phone numbers, selecting the last stored number after the
                // first load.
                if (mPhoneCount != mPhoneNumberList.size()) { //home phone identifier list added
                    mPhoneNumberPopupWindow = null;

                    if (mListsLoaded) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPhoneNumber.setText(mPhoneNumberList.get(mPhoneNumberList.size() - 1).getPhonenUmber());
                            }
                        });
                        mSelectedPhoneNumber = mPhoneNumberList.get(mPhoneNumberList.size() - 1).getPhonenUmber();
                    }
                }
                // Counts are recorded after the comparisons, so the next resume compares against
                // this load.
                mEmailCount = mEmailList.size();
                mPhoneCount = mPhoneNumberList.size();
                mListsLoaded = true;
                runOnUiThread(new Runnable() {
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
        // When this screen is the task's only activity, Back opens the home screen instead of
        // leaving the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(CreateProfileActivity.this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The request is started from the context SocketCommunicator provides, not from this activity,
     * and its callers close the activity right after calling this.
     */
    private void makeProfileAsDefault(final CallProfile callProfile) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                RegistrationProfile mRegProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

                Intent intent = new Intent(SocketCommunicator.getContext(), IOService.class);
                intent.putExtra("code", (byte) 86);
                intent.putExtra("profile", mRegProfile);
                intent.putExtra("call_profile", callProfile);
                SocketCommunicator.getContext().startService(intent);
            }
        }).start();
    }


    /**
     * Opens the pricing plan screen with the profile, account and registration numbers from the
     * reply, then returns the profile to the caller and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse response) {
        Intent intent = new Intent(CreateProfileActivity.this, PricingPlanActivity.class);
        intent.putExtra("profile_no", response.getProfRefNum());
        intent.putExtra("account_id", response.getAccountId());
        intent.putExtra("reg_no", response.getRegNum());
        startActivity(intent);
        finishActivity();
    }
}

/*
 * Lets the user manage extra "call me on" phone numbers: pick a default, add numbers with a label,
 * and delete the numbers they added. Stored numbers are loaded through StorageUtil into
 * mPhoneNumbers. A RecyclerView shows them with a footer row that holds the input field, the label
 * picker and the add button. Add and delete write to StorageUtil first, then update mPhoneNumbers,
 * the CALLME count and the view. Done sends the stored numbers and the registration profile to
 * IOService and finishes, returning the newest number when one was added.
 */
package com.dalmetro.multicall.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.PreferenceManager;

import java.util.ArrayList;

public class CallMeOnActivity extends BaseActivity {

    @BindView(R.id.phoneNumberList)
    RecyclerView mPhoneNumberRecycleView;
    /**
     * Rows shown by the adapter, in display order. The list is rebuilt from storage on load and
     * after a delete, and add appends to it, so a just-added entry is always last.
     */
    ArrayList<PhoneNumber> mPhoneNumbers = new ArrayList<PhoneNumber>();
    PhoneNumberAdapter mPhoneNumberAdapter;
    PreferenceManager mPreferenceManager;
    /**
     * Label name and type chosen in PhoneLabelListActivity. While mSelectedLabel is null or empty,
     * add refuses the number; a successful add resets it to null.
     */
    private int mSelectedLabelType;
    private String mSelectedLabel = null;
    /**
     * Holds the typed number while the label picker is open, so the footer can restore it on its
     * next bind.
     */
    private String mAddedPhone = null;
    /**
     * Latest text in the footer input, updated on each edit. Done tries to add it when it is not
     * empty.
     */
    private String mEditText = null;
    /**
     * Set by a successful add and cleared when delete removes the last stored entry. Done returns
     * a result only while this is true.
     */
    private boolean mNewNumberAdded = false;
    /**
     * Number of CALLME-type rows. It is compared with Constants.MX_CALL_ME_ON_NUMBER to hide the
     * add block and to refuse adds.
     */
    private int mCallMeOnSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_me_on);
        setTitle(getResources().getString(R.string.call_me));
        mPreferenceManager = PreferenceManager.getInstance(this);
        initPhoneNumberList();

        showDone();


        // If the input holds text, Done runs it through add first. On failure add shows its toast
        // and the screen stays open. An empty input skips straight to sending.
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSuccess = false;
                if(!TextUtils.isEmpty(mEditText)){
                    isSuccess = add(mEditText);
                }

                if(isSuccess || TextUtils.isEmpty(mEditText)) {
                    // Sends the whole stored list, not only the new entry, together with the
                    // current registration profile.
                    ArrayList<PhoneNumber> phoneNumbers = StorageUtil.fetchCallMeOnNumbersForAPI(CallMeOnActivity.this);
                    RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallMeOnActivity.this);
                    startIOService(regProfile, phoneNumbers);
                    if(mNewNumberAdded){
                        Intent intent = new Intent();
                        // The last element of mPhoneNumbers is the number add just appended,
                        // unless a later delete cleared mNewNumberAdded.
                        intent.putExtra("call_me_on",mPhoneNumbers.get(mPhoneNumbers.size()-1).getPhonenUmber());
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPhoneNumberList() {
        mPhoneNumbers.clear();
        mPhoneNumbers.addAll(StorageUtil.fetchCallMeOnNumbers(this));
        // Must run after mPhoneNumbers is filled, because getCallMeOnNumbersSize counts that list
        // and ignores storage.
        mCallMeOnSize = getCallMeOnNumbersSize(this);
        mPhoneNumberAdapter = new PhoneNumberAdapter();
        mPhoneNumberRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mPhoneNumberRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPhoneNumberRecycleView.setAdapter(mPhoneNumberAdapter);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The service reads these extras by the keys "code", "profile" and "call_me_on_numbers", so
     * any key change must be made on both sides.
     */
    private void startIOService(RegistrationProfile regProfile, ArrayList<PhoneNumber> phoneNumbers) {
        Intent msgIntent = new Intent(this, IOService.class);
        msgIntent.putExtra("code", (byte) 15);
        msgIntent.putExtra("profile", regProfile);
        msgIntent.putExtra("call_me_on_numbers", phoneNumbers);
        startService(msgIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Only the label picker's result is used. The label type defaults to 0 when the
                // extra is missing. The rebind makes the footer show the new label and restore the
                // saved typed number.
                if (requestCode == Constants.REQUEST_PHONE_LABEL) {
                    mSelectedLabel = data.getStringExtra("phone_label");
                    mSelectedLabelType = data.getIntExtra("phone_label_type", 0);
                    mPhoneNumberAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    /**
     * Holds one number row: the number, its delete icon, the default badge and the label.
     */
    private class PhoneNumberHolder extends RecyclerView.ViewHolder {
        private TextView mPhoneNumber;
        private ImageView mDelete;
        private TextView mDefaultCallme;
        private TextView mLabel;

        public PhoneNumberHolder(View itemView) {
            super(itemView);
            mPhoneNumber = (TextView) itemView.findViewById(R.id.phoneNumber);
            mDelete = (ImageView) itemView.findViewById(R.id.delete);
            mDefaultCallme = (TextView) itemView.findViewById(R.id.defaultCallme);
            mLabel = (TextView) itemView.findViewById(R.id.label);

        }
    }


    /**
     * Positions 0 to size-1 are number rows and position size is the footer. For example, with 2
     * numbers the count is 3 and position 2 binds the footer.
     */
    private class PhoneNumberAdapter extends RecyclerView.Adapter {

        private static final int FOOTER_VIEW = 1;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // FOOTER_VIEW is 1. Other positions get the default type 0 from super, which maps to a
            // number row.
            if (viewType == FOOTER_VIEW) {
                v = inflater.inflate(R.layout.item_call_me_footer, parent, false);
                TextView add = (TextView) v.findViewById(R.id.add);
                add.setText(getString(R.string.callmeon_plus_phone_number));
                FooterViewHolder vh = new FooterViewHolder(v);
                return vh;
            }
            v = inflater.inflate(R.layout.item_call_me, parent, false);
            return new PhoneNumberHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof PhoneNumberHolder) {
                final PhoneNumber phoneNumber = mPhoneNumbers.get(position);

                PhoneNumberHolder viewHolder = (PhoneNumberHolder) holder;

                if (mPhoneNumbers != null) {
                    final String number = phoneNumber.getPhonenUmber();
                    viewHolder.mPhoneNumber.setText(number);
                    // Only CALLME entries can be deleted. Other types get an INVISIBLE icon, which
                    // still keeps its space in the row layout.
                    if (phoneNumber.getType() == PhoneNumber.NUMBER_TYPE.CALLME) {
                        viewHolder.mDelete.setVisibility(View.VISIBLE);
                        viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // The second listener is empty, so choosing cancel leaves the list
                                // unchanged.
                                AlertDialogUtils.showAlertWithOK1(CallMeOnActivity.this, "Delete Confirmation", CallMeOnActivity.this.getResources().getString(R.string.callmeon_delete_confirmation), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PhoneNumberAdapter.this.delete(phoneNumber);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });


                            }
                        });
                    } else {
                        viewHolder.mDelete.setVisibility(View.INVISIBLE);
                    }

                    // The badge shows only where the stored default equals this number exactly.
                    // Here the values are not trimmed, unlike the comparison in delete.
                    String defaultCallme = mPreferenceManager.getString("call_me_default", "");
                    if (defaultCallme.equals(number)) {
                        viewHolder.mDefaultCallme.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mDefaultCallme.setVisibility(View.INVISIBLE);
                    }

                    // Tapping any row, of any type, makes it the default and rebinds every row so
                    // the badge moves.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferenceManager manager = PreferenceManager.getInstance(CallMeOnActivity.this);
                            manager.setString("call_me_default", phoneNumber.getPhonenUmber());
                            CallMeOnActivity.this.mPhoneNumberAdapter.notifyDataSetChanged();
                        }
                    });

                    viewHolder.mLabel.setText(phoneNumber.getLabel());
                }
            } else if (holder instanceof FooterViewHolder) {
                final FooterViewHolder vh = (FooterViewHolder) holder;

                // The add block is hidden once the count reaches MX_CALL_ME_ON_NUMBER.
                if(mCallMeOnSize >= Constants.MX_CALL_ME_ON_NUMBER){
                    // GONE removes the add block from the layout entirely, so the footer shrinks
                    // once the limit is reached.
                    vh.mAddNewPhone.setVisibility(View.GONE);
                }
                else
                    vh.mAddNewPhone.setVisibility(View.VISIBLE);

                vh.mNumberType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the typed text before leaving for the label picker, because the
                        // footer is rebound when the picker returns.
                        mAddedPhone = vh.mPhone.getText().toString().trim();
                        Intent ii = new Intent(CallMeOnActivity.this, PhoneLabelListActivity.class);
                        startActivityForResult(ii, Constants.REQUEST_PHONE_LABEL);
                    }
                });
                vh.mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The limit is checked again at tap time, using the count kept up to date
                        // by add and delete.
                        if (mCallMeOnSize >= Constants.MX_CALL_ME_ON_NUMBER){
                            String failure = CallMeOnActivity.this.getString(R.string.max_callmeon_allowed);
                            AlertDialogUtils.showToast(CallMeOnActivity.this, failure);
                        }
                        else {
                            // The boolean result is ignored here; on failure add has already shown
                            // a toast.
                            CallMeOnActivity.this.add(vh.mPhone.getText().toString().trim());
                        }
                    }
                });

                if (!TextUtils.isEmpty(mSelectedLabel)) {
                    vh.mNumberLabel.setText(mSelectedLabel);
                } else {
                    vh.mNumberLabel.setText(getResources().getString(R.string.select_label));
                }

                if (!TextUtils.isEmpty(mAddedPhone)) {
                    vh.mPhone.setText(mAddedPhone);
                    // The saved text is used for one bind only. Later binds show the latest typed text.
                    mAddedPhone = null;
                }else{
                    vh.mPhone.setText(mEditText);
                }

                vh.mPhone.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                           // Keeps mEditText current so that Done and the footer's next bind see
                           // what the user typed.
                           mEditText = s.toString();
                    }
                });
                CommonUtils.removeSpaceInCopyPaste(vh.mPhone);

            }
        }

        /**
         * Works on the stored list, not on mPhoneNumbers. The first entry whose number string is
         * exactly equal is removed. A null stored list does nothing and shows no toast.
         */
        private void delete(PhoneNumber phoneNumber) {

            ArrayList<PhoneNumber> phoneNumbers = StorageUtil.getCallMeOnNumbers(CallMeOnActivity.this);
            if (phoneNumbers != null) {


                for (int i = 0; i < phoneNumbers.size(); i++) {
                    if (phoneNumbers.get(i).getPhonenUmber().equals(phoneNumber.getPhonenUmber())) {
                        // The last stored entry is the one Done would return, so deleting it
                        // clears the flag and no result is sent.
                        if (i == phoneNumbers.size() - 1) {
                            mNewNumberAdded = false;
                        }
                        phoneNumbers.remove(i);
                        break;
                    }
                }

                // If the deleted number was the default (compared after trimming), the default
                // falls back to the registration telephone number.
                String defaultCallme = mPreferenceManager.getString("call_me_default", "").trim();
                if (defaultCallme.equals(phoneNumber.getPhonenUmber().trim())) {
                    RegistrationProfile regProfile = RegistrationUtil.getRegProfile(CallMeOnActivity.this);
                    mPreferenceManager.setString("call_me_default", regProfile.getTelNo());
                }

                // Saves the shortened list, then reloads the display list and the count from
                // storage so all three agree.
                StorageUtil.addCallMeOnNumbers(CallMeOnActivity.this, phoneNumbers);
                AlertDialogUtils.showToast(CallMeOnActivity.this, CallMeOnActivity.this.getString(R.string.Successfully_deleted_the_number));
                mPhoneNumbers.clear();
                mPhoneNumbers.addAll(StorageUtil.fetchCallMeOnNumbers(CallMeOnActivity.this));
                mCallMeOnSize = getCallMeOnNumbersSize(CallMeOnActivity.this);

                CallMeOnActivity.this.mPhoneNumberAdapter.notifyDataSetChanged();
            }
        }

        // Return the size of the list plus the footer (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list yields no rows and no footer. Otherwise the count is size + 1, so an
            // empty list shows only the footer.
            if (mPhoneNumbers == null) {
                return 0;
            }

            if (mPhoneNumbers.size() == 0) {
                return 1;
            }
            return (mPhoneNumbers.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mPhoneNumbers.size()) {
                return FOOTER_VIEW;
            }

            return super.getItemViewType(position);
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public TextView mAdd;
            public LinearLayout mAddNewPhone;
            public EditText mPhone;
            public TextView mNumberLabel;
            public View mRoot;
            public RelativeLayout mNumberType;

            public FooterViewHolder(View view) {
                super(view);
                this.mAdd = (TextView) view.findViewById(R.id.add);
                this.mAddNewPhone = (LinearLayout) view.findViewById(R.id.addNewPhone);
                this.mPhone = (EditText) view.findViewById(R.id.tel);
                this.mNumberLabel = (TextView) view.findViewById(R.id.numberLabel);
                this.mRoot = view.findViewById(R.id.root);
                this.mNumberType = (RelativeLayout)view.findViewById(R.id.numberType);
            }


        }
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns false: empty
     * input, length outside 10 to 16 inclusive (9 characters fail, 16 pass), no label chosen,
     * CommonUtils.isValidTelNo, then a duplicate. On success the entry is stored, appended and
     * counted, the label and input are reset, and mNewNumberAdded is set.
     */
    public boolean add(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            String errorEmptyPhone = getString(R.string.enter_phone_number);
            AlertDialogUtils.showToast(this, errorEmptyPhone);
            return false;
        } else if (phoneNumber.length() < 10 || phoneNumber.length() > 16) {
            String charactherSize = "Phone number should be in between 10 to 16 digits";
            AlertDialogUtils.showToast(this, charactherSize);
            return false;
        } else if (TextUtils.isEmpty(mSelectedLabel)) {
            String errorEmptyPhone = getString(R.string.Please_Select_Phone_Label);
            AlertDialogUtils.showToast(this, errorEmptyPhone);
            return false;
        } else if (!CommonUtils.isValidTelNo(phoneNumber)) {
            String failure = getString(R.string.Please_enter_valid_Phone_Number);
            AlertDialogUtils.showToast(this, failure);
            return false;
        } else if (isNumberAlreadyAddedToCallMeOn(phoneNumber)) {
            String failure = CallMeOnActivity.this.getString(R.string.number_allready_added);
            AlertDialogUtils.showToast(this, failure);
            return false;
        }

        PhoneNumber phoneNumber1 = new PhoneNumber();
        phoneNumber1.setPhonenUmber(phoneNumber);
        phoneNumber1.setType(PhoneNumber.NUMBER_TYPE.CALLME);
        phoneNumber1.setLabel(mSelectedLabel);
        phoneNumber1.setLabelType(mSelectedLabelType);
        // Stores the entry first; mPhoneNumbers is updated afterwards, so the recount on the next
        // lines includes the new CALLME row.
        StorageUtil.addCallMeOnNumbers(CallMeOnActivity.this, phoneNumber1);
        mPhoneNumbers.add(phoneNumber1);
        mCallMeOnSize = getCallMeOnNumbersSize(CallMeOnActivity.this);
        // Clearing the label forces a new label choice for the next number. Clearing mEditText
        // stops Done from adding the same text again.
        mSelectedLabel = null;
        mEditText = null;
        mPhoneNumberAdapter.notifyDataSetChanged();
        mNewNumberAdded = true;
        return true;
    }

    /**
     * Compares against the stored list with CommonUtils.isPhoneNumberQuals rather than string
     * equality. A null list counts as no duplicate.
     */
    private boolean isNumberAlreadyAddedToCallMeOn(String phoneNumber) {
        ArrayList<PhoneNumber> callMeOnNumbers = (ArrayList<PhoneNumber>) StorageUtil.fetchCallMeOnNumbers(CallMeOnActivity.this);
        if (callMeOnNumbers != null) {
            for (PhoneNumber number : callMeOnNumbers) {
                if (CommonUtils.isPhoneNumberQuals(number.getPhonenUmber(), phoneNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts CALLME rows in mPhoneNumbers; the context argument is not used. For example, rows
     * [CALLME, other, CALLME] give 2.
     */
    public int getCallMeOnNumbersSize(Context context)
    {
        int count = 0;
        for(int i = 0; i < mPhoneNumbers.size(); i++)
        {
            if (mPhoneNumbers.get(i).getType() == PhoneNumber.NUMBER_TYPE.CALLME)
            { count++; }
        }
        return count;
    }

}

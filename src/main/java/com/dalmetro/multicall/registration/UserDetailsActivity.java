/*
 * Profile details form. Age comes back from SelectAgeActivity (request 1) and location from
 * SelectCountryActivity (request 2). Occupation is picked in a dialog list, and gender is read
 * from the radio group only at submit time. submitDetails checks that age, occupation and location
 * are all set, starts IOService with them and finishes without waiting for a reply.
 */
package com.dalmetro.multicall.registration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.registration.adapter.OccupationAdapter;
import com.dalmetro.multicall.utils.AlertDialogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Collects age, gender, occupation and location and sends them to IOService (code 8) with the
 * stored registration profile.
 */
public class UserDetailsActivity extends BaseActivity {
    /**
     * The two request codes tell onActivityResult which picker answered.
     */
    private static final int REQUEST_AGE = 1;
    private static final int REQUEST_LOCATION = 2;

    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.tvLocation)
    TextView mLocation;
    @BindView(R.id.tvOccupation)
    TextView mOccupation;
    @BindView(R.id.gender)
    RadioGroup mGenderGroup;

    /**
     * The list order is the dialog row order, and a tapped row's adapter position indexes it.
     */
    private List<String> mOccupationList = Arrays.asList("Student", "Salaried", "Self employed", "Business",
            "Homemaker", "Retired", "Other");
    /**
     * Each selection is empty until picked, and submitDetails treats empty as missing.
     */
    private String mSelectedAge = "";
    private String mSelectedLocation = "";
    private String mSelectedOccupation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        setTitle("User Details");
    }

    @OnClick(R.id.age)
    public void showAgeSelection() {
        startActivityForResult(new Intent(this, SelectAgeActivity.class), REQUEST_AGE);
    }

    @OnClick(R.id.location)
    public void showLocationSelection() {
        startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_LOCATION);
    }

    /**
     * Shows the occupations in a dialog; tapping a row picks it and closes the dialog.
     */
    @OnClick(R.id.occupation)
    public void showOccupationSelection() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final RecyclerView occupationView = new RecyclerView(this);
        occupationView.setLayoutManager(new LinearLayoutManager(this));
        occupationView.setAdapter(new OccupationAdapter(mOccupationList));
        // Click listeners are attached when each row view is attached, so the adapter itself needs
        // no click handling.
        occupationView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is checked against NO_POSITION because a row being removed
                        // has no adapter position.
                        int position = occupationView.getChildAdapterPosition(v);
                        if (position != RecyclerView.NO_POSITION) {
                            mSelectedOccupation = mOccupationList.get(position);
                            mOccupation.setText(mSelectedOccupation);
                        }
                        // The dialog closes even when no valid position was found.
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Detaching clears the listener, so a recycled row gets a fresh one on reattach.
                view.setOnClickListener(null);
            }
        });
        dialog.setContentView(occupationView);
        dialog.show();
    }

    @OnClick(R.id.submitUserDetail)
    public void submitDetails() {
        // The checks run in the order age, occupation, location; only the first missing value gets
        // a toast.
        if (TextUtils.isEmpty(mSelectedAge)) {
            AlertDialogUtils.showToast(this, "Please select Age");
            return;
        }
        if (TextUtils.isEmpty(mSelectedOccupation)) {
            AlertDialogUtils.showToast(this, "Please select Occupation");
            return;
        }
        if (TextUtils.isEmpty(mSelectedLocation)) {
            AlertDialogUtils.showToast(this, "Please select Location");
            return;
        }
        Intent intent = new Intent(this, IOService.class);
        // The code is a byte extra; 8 selects the user details request.
        intent.putExtra("code", (byte) 8);
        intent.putExtra("profile", RegistrationUtil.getRegProfile(this));
        intent.putExtra("age", mSelectedAge);
        // Gender is sent as an int constant, not as the radio button id.
        intent.putExtra("gender", getSelectedGender());
        intent.putExtra("occupation", mSelectedOccupation);
        intent.putExtra("location", mSelectedLocation);
        startService(intent);
        finish();
    }

    private int getSelectedGender() {
        // With no button checked, the id is -1, which falls to NOT_TO_DISCLOSE.
        switch (mGenderGroup.getCheckedRadioButtonId()) {
            case R.id.male:
                return Gender.MALE;
            case R.id.female:
                return Gender.FEMALE;
            default:
                return Gender.NOT_TO_DISCLOSE;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or a cancelled picker leaves the earlier choice in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_AGE) {
                mSelectedAge = data.getStringExtra(SelectAgeActivity.KEY_AGE);
                mAge.setText(mSelectedAge);
            } else if (requestCode == REQUEST_LOCATION) {
                // The location is whatever string SelectCountryActivity returns under KEY_COUNTRY.
                mSelectedLocation = data.getStringExtra(SelectCountryActivity.KEY_COUNTRY);
                mLocation.setText(mSelectedLocation);
            }
        }
    }
}

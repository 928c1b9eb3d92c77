/*
 * Lets the user top up an account with a typed amount. onCreate restores the current plan when the
 * launching intent carries one as JSON, and sets the activity as the binding's click listener.
 * makeTopUp then checks the amount, and when it passes and the device is online, hands it, the
 * account identifiers and that plan to startBillingActivity.
 */
package com.dalmetro.multicall.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityTopUpBinding;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

public class TopUpActivity extends BaseActivity implements TopUpClickListner {

    private ActivityTopUpBinding mActivityTopUpBinding;
    private byte[] mRegNum, mProfileRefNo, mAccountID;

    /**
     * Stays null when the intent has no current_plan extra, and is then passed on to billing as
     * null.
     */
    CurrentPlanDetailsResponse mCurrentPlanDetailsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);

        setTitle(getString(R.string.top_up));

        mActivityTopUpBinding = DataBindingUtil.bind(findViewById(R.id.root));
        intialize();
    }

    private void intialize() {
        if (getIntent().hasExtra("current_plan")) {
            String currentPlan = getIntent().getStringExtra("current_plan");
            mCurrentPlanDetailsResponse = new Gson().fromJson(currentPlan, CurrentPlanDetailsResponse.class);
        }
        // Makes this activity the layout's TopUpClickListner, the route by which makeTopUp is
        // called.
        mActivityTopUpBinding.setTopUpClickListner(this);
    }

    @Override
    public void makeTopUp(String amount) {

        // Checks run in order, and the first failure shows its alert and stops: empty, zero, not a
        // multiple of 100, then above Constants.MAX_TOP_PAYU_ALLOWED. For example "250" fails the
        // multiple-of-100 check because 250 % 100 is 50, while "300" passes it.
        if (TextUtils.isEmpty(amount)) {

            AlertDialogUtils.showAlertWithOK1(TopUpActivity.this, getString(R.string.enter_topup_amount), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);

        } else if (Integer.parseInt(amount) == 0) {
            AlertDialogUtils.showAlertWithOK1(TopUpActivity.this, getString(R.string.enter_amount_min_100), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
            return;
        } else if (Integer.parseInt(amount) % 100 != 0) {
            AlertDialogUtils.showAlertWithOK1(TopUpActivity.this, getString(R.string.enter_amount_in_100), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
            return;
        } else if (Integer.parseInt(amount) > Constants.MAX_TOP_PAYU_ALLOWED) {
            AlertDialogUtils.showAlertWithOK1(TopUpActivity.this, getString(R.string.max_ammount_allowed_topup), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
            return;
        }
         else if (NetworkUtils.isOnline(this)) {
            // Account identifiers are read from the launching intent on each accepted top-up and
            // passed straight to billing.
            mRegNum = getIntent().getByteArrayExtra("reg_no");
            mProfileRefNo = getIntent().getByteArrayExtra("profile_no");
            mAccountID = getIntent().getByteArrayExtra("account_id");

            // The amount is parsed again and passed as an int, in the same units the checks above
            // used.
            startBillingActivity(mProfileRefNo, mAccountID, mRegNum, Integer.parseInt(amount), mCurrentPlanDetailsResponse);
        } else {
            // Unlike the validation alerts, this alert closes the screen when dismissed.
            AlertDialogUtils.showAlertWithOK1(TopUpActivity.this, getString(R.string.no_network_connection), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
        }
    }
}

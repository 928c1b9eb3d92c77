/*
 * Shows an overdue amount handed in by the caller and, when the user asks to pay it, requests the
 * current plan details from IOService, then passes that response and the amount to
 * startBillingActivity. The amount is read once in intialize and kept in mOverdueAmount, so the
 * later EventBus callback can still use it. The activity registers with the default EventBus in
 * onStart and unregisters in onStop, so a CurrentPlanDetailsResponse reaches onMessageEvent only
 * while the activity is started. The request reuses the byte-array identifiers from the launching
 * intent unchanged.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityPayOverDueAmountBinding;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOverDueAmountActivity extends BaseActivity implements PayOverDueCustomListner {

    private ActivityPayOverDueAmountBinding mActivityPayOverDueAmountBinding;
    /**
     * Overdue amount from the "overdue_amount" extra; it is 0.0 when the extra is absent, and
     * onMessageEvent reads it after the request returns.
     */
    float mOverdueAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_over_due_amount);
        setTitle(getString(R.string.pay_over_due));
        // Binds the layout set just above through its root view instead of inflating it through
        // DataBindingUtil, so the layout must contain a view with id root.
        mActivityPayOverDueAmountBinding=DataBindingUtil.bind(findViewById(R.id.root));
        intialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void intialize(){
        Intent intent=getIntent();
        mOverdueAmount=intent.getFloatExtra("overdue_amount",0.0F);
        // The layout's pay action calls back into payOverDue on this activity;
        // executePendingBindings applies the listener at once instead of on the next frame.
        mActivityPayOverDueAmountBinding.setPayOverDueCustomListner(this);
        mActivityPayOverDueAmountBinding.executePendingBindings();
        // The amount is shown through String.valueOf of the float, so an amount of 12.5 reads
        // "12.5" and 0 reads "0.0".
        mActivityPayOverDueAmountBinding.payOverDue.setText(String.valueOf(mOverdueAmount));

    }

    /**
     * Sends request code 91 to IOService with the profile, registration and account identifiers
     * from the launching intent; the reply arrives later as a CurrentPlanDetailsResponse event.
     * When offline, the alert's OK button closes the activity instead.
     */
    private void sendFetachCurrentPlanRequest()
    {
        Intent intent=getIntent();
        byte[] reg_no=intent.getByteArrayExtra("reg_no");
        byte[] account_id=intent.getByteArrayExtra("account_id");
        byte[] profile_no=intent.getByteArrayExtra("profile_no");



        if (NetworkUtils.isOnline(this)) {
            RegistrationUtil.getRegProfile(this);
            Intent addon_list = new Intent(this, IOService.class);
            addon_list.putExtra("code", (byte) 91);
            addon_list.putExtra("key_profile_no", profile_no);
            addon_list.putExtra("key_reg_no", reg_no);
            addon_list.putExtra("account_id", account_id);

            startService(addon_list);
        } else {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, false);
        }



    }

    /**
     * Runs on the main thread and pairs the stored overdue amount with the plan details that were
     * just received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentPlanDetailsResponse response) {
        startBillingActivity(mOverdueAmount,response);


    }

    @Override
    public void payOverDue() {
        sendFetachCurrentPlanRequest();
    }

}

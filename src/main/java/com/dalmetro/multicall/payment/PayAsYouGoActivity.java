/*
 * Collects a pay-as-you-go top-up amount, validates it, and starts IOService with the profile,
 * account and base plan identifiers. It then waits on EventBus for AddOnPlanResponse events.
 * Events are gathered until one carries add-on id -1, which ends the list: if add-ons arrived, the
 * user goes to AddOnsActivity with them and the base plan, otherwise straight to billing. The
 * chosen amount travels inside the base plan object from the intent, so that extra must be
 * present.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityPayAsYouGoBinding;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayAsYouGoActivity extends BaseActivity implements PayAsUGoListener {

    ActivityPayAsYouGoBinding mActivityPayAsYouGoBinding;
    RechargePlanResponse mRechargePlanResponse;
    private byte[] mProfileRefNo;
    private byte[] mAccountId;
    private byte[] mRegNum;
    private byte[] mBasePlanId;
    /**
     * Defaults to 0 when the extra is missing, in which case every amount that passes the earlier
     * checks triggers the base-plan suggestion.
     */
    int mLowestBasePlanAmount;
    /**
     * Holds add-on events between the start of the request and the -1 end marker; it is cleared
     * only when handing off to AddOnsActivity.
     */
    private List<AddOnPlanResponse> mAddOnPlanResponseList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_as_you_go);
        setTitle(getString(R.string.pay_as_you_go));
        mActivityPayAsYouGoBinding=DataBindingUtil.bind(findViewById(R.id.root));

        intialize();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means add-on events posted while the
        // activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
    private void intialize(){
        mRegNum=getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo= getIntent().getByteArrayExtra("profile_no");
        mAccountId=getIntent().getByteArrayExtra("account_id");
        mBasePlanId=getIntent().getByteArrayExtra("base_plan_id");
        mLowestBasePlanAmount=getIntent().getIntExtra("lowest_base_plan_amount",0);

        if(getIntent().hasExtra("base_plan_selected")) {
            String plan= getIntent().getStringExtra("base_plan_selected");
            Gson gson=new Gson();
            mRechargePlanResponse = gson.fromJson(plan, RechargePlanResponse.class);
        }

        // The layout's proceed button calls back into proceedPatAsUgO through this listener.
        mActivityPayAsYouGoBinding.setPayAsUGoListener(this);

    }

    @Override
    public void proceedPatAsUgO(String amount) {

        if(TextUtils.isEmpty(amount)){
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_topup_amount), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            },false);
            return;
        }

        // Only emptiness is checked above, so Integer.parseInt throws NumberFormatException for
        // non-digit text or a value beyond int range.
        final int topUpAmountInt=Integer.parseInt(amount);

        // Checks run in order, and the first failing one shows its alert and returns without
        // starting a request.
        if(topUpAmountInt==0){
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_amount_min_100), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            },false);
            return;

        }
        // Amounts must be whole hundreds: 250 leaves remainder 50 and is rejected, while 300
        // passes.
        if(topUpAmountInt % 100 != 0){
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_amount_in_100), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            },false);
            return;

        }

        if(topUpAmountInt > Constants.MAX_TOP_PAYU_ALLOWED){
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.max_ammount_allowed_topup), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            },false);
            return;

        }
        // The inner braces form a plain block, so the return below is still inside this if. With a
        // lowest plan of 499 and input 500, the dialog appears: its first button closes the screen
        // to see plans, the second continues with 500.
        if(topUpAmountInt >= mLowestBasePlanAmount){{
            AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.you_could_choose_base_plan), getString(R.string.see_plans), getString(R.string.proceed), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    proceed(topUpAmountInt);
                }
            });
        }
        return;
        }

        proceed(topUpAmountInt);


    }

    private void proceed(int topUpAmountInt){

        if(NetworkUtils.isOnline(this)){

            // The amount is stored twice: as display text ("₹ 300" for 300) and as paise packed
            // into 4 bytes (300 becomes 30000).
            mRechargePlanResponse.setPaymentAmountInDisplay("₹ "+topUpAmountInt);
            mRechargePlanResponse.setToMmPaymentAmountpPise(CommonUtils.getFixedBytesFromInt(topUpAmountInt*100,4));
            RegistrationUtil.getRegProfile(this);

            Intent intent=new Intent(this,IOService.class);
            // prepaid top-up request type
            intent.putExtra("code", (byte) 94);
            intent.putExtra("key_profile_no",mProfileRefNo);
            intent.putExtra("key_reg_no",mRegNum);
            intent.putExtra("account_id",mAccountId);
            intent.putExtra("base_plan_id",mBasePlanId);
            startService(intent);
        }else{
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            },false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddOnPlanResponse mAddOnPlanResponse) {

        // An add-on id of -1 marks the end of the list sent by the service; any other id is a real
        // add-on to collect.
        if(CommonUtils.bytesToIntLE(mAddOnPlanResponse.getAddOnPlanIdInt()) == -1){

            // Re-enables the proceed button once the service has finished sending add-ons.
            mActivityPayAsYouGoBinding.proceedPayAsUGo.setEnabled(true);

            if(mAddOnPlanResponseList.size()>0){
                Intent intent=new Intent(PayAsYouGoActivity.this,AddOnsActivity.class);

                intent.putExtra("profile_no", mProfileRefNo);
                intent.putExtra("account_id", mAccountId);
                intent.putExtra("reg_no", mRegNum);

                Gson gson=new Gson();
                intent.putExtra("addon_list",gson.toJson(mAddOnPlanResponseList));
                intent.putExtra("base_plan_selected",gson.toJson(mRechargePlanResponse));
                startActivity(intent);

                // The collected list is cleared before finishing so nothing from this run is kept.
                mAddOnPlanResponseList.clear();
                finish();

            }else{
                startBillingActivity(mProfileRefNo,mAccountId,mRegNum,mRechargePlanResponse);
            }
            return;
        }else{
            // Real add-ons are only collected here; navigation waits for the -1 end marker.
            mAddOnPlanResponseList.add(mAddOnPlanResponse);
        }


    }
}

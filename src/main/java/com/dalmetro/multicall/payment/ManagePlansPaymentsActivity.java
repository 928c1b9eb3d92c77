/*
 * Shows the user's current plan and routes to the recharge, top-up, add-on and payment-history
 * screens. On every resume it asks IOService for the current plan details. Results come back as
 * EventBus events, handled on the main thread only while the activity is started. The recharge,
 * top-up and add-on buttons first send a plan status check tagged with a request type. The status
 * event then opens the matching screen or, for add-ons, requests the add-on list, whose items are
 * collected until an end marker and handed to AddOnsActivity as JSON.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityManagePlansPaymentsBinding;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CurrentActivePlanStatusResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagePlansPaymentsActivity extends BaseActivity {
    private ActivityManagePlansPaymentsBinding mActivityManagePlansPaymentsBinding;
    /**
     * Identifiers read from the launching intent in onCreate and forwarded unchanged with each
     * service request and screen launch; each is null if its extra was absent.
     */
    private byte[] mProfileRefNo, mRegNum, mAccountId;
    ArrayList<RechargePlanResponse> rechargePlanResponseList = new ArrayList<>();
    /**
     * Accumulates add-on events one at a time until the end marker arrives; cleared when a new
     * add-on request starts and after the list is handed off.
     */
    private List<AddOnPlanResponse> mAddOnPlanResponseList = new ArrayList<>();
    /**
     * When true, back navigation goes to HomeActivity instead of the previous screen.
     */
    boolean isFromPaymnetPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_manage_plans_payments );

        mActivityManagePlansPaymentsBinding= DataBindingUtil.bind( findViewById( R.id.root ) );

        // The title comes from the "addon_list" extra, the same key AddOnsActivity receives its
        // JSON list under.
        setTitle( getIntent().getStringExtra( "addon_list" ) );
        mRegNum = getIntent().getByteArrayExtra( "reg_no" );
        mProfileRefNo = getIntent().getByteArrayExtra( "profile_no" );
        mAccountId = getIntent().getByteArrayExtra( "account_id" );
        isFromPaymnetPage = getIntent().getBooleanExtra( "started_from_paymnet_page",false );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the plan every time the user returns
        // from a child screen such as a recharge or top-up.
        sendFetachCurrentPlanRequest();
    }

    @Override
    public void onBackPressed() {
        // Starting HomeActivity and finishing replaces the normal back behaviour when this screen
        // was opened from the payment flow.
        if (isFromPaymnetPage) {
            startActivity(new Intent( this, HomeActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    private void sendFetachCurrentPlanRequest() {
        // Binds an empty response before the request goes out, so the layout shows blank values
        // until the service event arrives.
        mActivityManagePlansPaymentsBinding.setVariable( 20,new CurrentPlanDetailsResponse());
        mActivityManagePlansPaymentsBinding.executePendingBindings();

        mActivityManagePlansPaymentsBinding.executePendingBindings();

        if (NetworkUtils.isOnline( this )) {
            RegistrationUtil.getRegProfile(this);
            final Intent intent = new Intent(this, IOService.class);
            intent.putExtra( "code", (byte) 91 );
            intent.putExtra( "key_profile_no", mProfileRefNo );
            intent.putExtra( "key_reg_no", mRegNum );
            intent.putExtra( "account_id", mAccountId );
            startService(intent);
        } else {
            // Without a network, dismissing the alert closes this screen, since it cannot show a
            // plan.
            AlertDialogUtils.showAlertWithOK1( this, getString( R.string.no_network_connection ), getString( R.string.ok ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false );
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop mean events posted while the activity is
        // stopped never reach these handlers.
        EventBus.getDefault().register( this );
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister( this );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentPlanDetailsResponse currentPlanDetailsResponse) {
        // Replaces the placeholder bound in sendFetachCurrentPlanRequest with the service result.
        mActivityManagePlansPaymentsBinding.setVariable( 20,currentPlanDetailsResponse );
        mActivityManagePlansPaymentsBinding.executePendingBindings();

    }


    /**
     * The numbers passed to fetchCurrentPlanStatus are the request types the status handler
     * switches on: 1 recharge, 2 add-ons, 3 top-up.
     */
    public void rechargePlan(View view) {
        fetchCurrentPlanStatus(1);
    }

    public void topUp(View view) {
        fetchCurrentPlanStatus(3);
    }

    public void addons(View view) {
        fetchCurrentPlanStatus(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddOnPlanResponse addOnPlanResponse) {
        // An add-on id of -1 marks the end of the add-on list
        if (CommonUtils.bytesToIntLE( addOnPlanResponse.getAddOnPlanIdInt() ) == -1) {
            // An end marker with nothing collected launches no screen, so an empty add-on list
            // gives no feedback.
            if (mAddOnPlanResponseList.size() > 0) {

                Intent intent = new Intent( this, AddOnsActivity.class );
                intent.putExtra( "profile_no", mProfileRefNo );
                intent.putExtra( "account_id", mAccountId );
                intent.putExtra( "reg_no", mRegNum );
                Gson gson = new Gson();
                intent.putExtra( "addon_list", gson.toJson( mAddOnPlanResponseList ) );
                intent.putExtra( "current_plan", gson.toJson( mActivityManagePlansPaymentsBinding.getCurrentPlanDetailsResponse() ) );
                startActivity( intent );
                // Clearing after the launch keeps a repeated end marker from reopening
                // AddOnsActivity with the same items.
                mAddOnPlanResponseList.clear();
            }
        } else {
            mAddOnPlanResponseList.add( addOnPlanResponse );

        }
    }

    /**
     * Only type 2 shows a progress dialog and resets the add-on list, because that path goes on to
     * a second request; sendFetachAddonDetailsRequest or a denied status dismisses it.
     */
    private void fetchCurrentPlanStatus(int requestType) {
        if (NetworkUtils.isOnline( this )) {
            if (requestType == 2) {
                AlertDialogUtils.showProgressDialog( this, "", "Loading addons...", false );
                mAddOnPlanResponseList.clear();
            }
            Intent intent = new Intent( this, IOService.class );
            intent.putExtra( "code", (byte) 100 );
            intent.putExtra( "key_profile_no", mProfileRefNo );
            intent.putExtra( "key_reg_no", mRegNum );
            intent.putExtra( "request_type", requestType );
            startService( intent );

        } else {
            // As with the plan fetch, being offline here closes the screen once the alert is
            // dismissed.
            AlertDialogUtils.showAlertWithOK1( ManagePlansPaymentsActivity.this, getString( R.string.no_network_connection ), getString( R.string.ok ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentActivePlanStatusResponse currentActivePlanStatusResponse) {
        // When allowed, the handler reads the request type from the response itself rather than
        // from local state, so it routes to the screen for whichever check this event answers. Any
        // type other than 1, 2 or 3 is ignored.
        if (currentActivePlanStatusResponse.getAllowedStatus()) {
            switch (currentActivePlanStatusResponse.getRequestType()) {
                case 1:
                    Intent intent = new Intent( this, PricingPlanActivity.class );
                    intent.putExtra( "profile_no", mProfileRefNo );
                    intent.putExtra( "account_id", mAccountId );
                    intent.putExtra( "reg_no", mRegNum );
                    startActivity( intent );
                    break;
                case 2:
                    sendFetachAddonDetailsRequest();
                    break;
                case 3:
                    Intent topUpIntent = new Intent( this, TopUpActivity.class );
                    topUpIntent.putExtra( "profile_no", mProfileRefNo );
                    topUpIntent.putExtra( "account_id", mAccountId );
                    topUpIntent.putExtra( "reg_no", mRegNum );
                    // Top-up receives the currently bound plan as JSON, and so does
                    // AddOnsActivity; the recharge launch above gets only the identifiers.
                    topUpIntent.putExtra( "current_plan", new Gson().toJson( mActivityManagePlansPaymentsBinding.getCurrentPlanDetailsResponse() ) );
                    startActivity( topUpIntent );
                    break;
            }
        } else {
            // A denial for an add-on check would otherwise leave the progress dialog from
            // fetchCurrentPlanStatus on screen.
            AlertDialogUtils.dismissProgressDialog();
            AlertDialogUtils.showAlertWithOK1( this, CurrentActivePlanStatusResponse.getReason( this, currentActivePlanStatusResponse.getReasonCode() ), getString( R.string.ok ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false );
        }
    }


    private void sendFetachAddonDetailsRequest() {
        AlertDialogUtils.dismissProgressDialog();
        // The dialog is dismissed first, so returning early here, when no plan is bound, leaves
        // nothing on screen and sends no request.
        if (mActivityManagePlansPaymentsBinding.getCurrentPlanDetailsResponse() == null) return;
        if (NetworkUtils.isOnline( this )) {
            RegistrationUtil.getRegProfile(this);
            final Intent intent = new Intent(this, IOService.class);
            intent.putExtra( "code", (byte) 94 );
            intent.putExtra( "key_profile_no", mProfileRefNo );
            intent.putExtra( "key_reg_no", mRegNum );
            intent.putExtra( "account_id", mAccountId );
            // Add-on items are requested for the base plan ID of the currently bound plan.
            intent.putExtra( "base_plan_id", mActivityManagePlansPaymentsBinding.getCurrentPlanDetailsResponse().getBasePlanID() );
            startService(intent);
        } else {
            AlertDialogUtils.showAlertWithOK1( this, getString( R.string.no_network_connection ), getString( R.string.ok ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false );
        }
    }

    public void paymentHistory(View view) {
        // Only connectivity is checked before opening the history screen. Unlike the plan actions,
        // there is no status check, and the account id is not passed.
        if (NetworkUtils.isOnline( this )) {
            Intent intent = new Intent( this, PaymentHistoryActivity.class );
            intent.putExtra( "profile_no", mProfileRefNo );
            intent.putExtra( "reg_no", mRegNum );
            startActivity( intent );
        } else {
            AlertDialogUtils.showAlertWithOK1( this, getString( R.string.no_network_connection ), getString( R.string.ok ), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false );
        }
    }
}

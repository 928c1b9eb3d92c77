/*
 * Collects and checks a billing address before passing the chosen plans on to the order summary
 * screen. On create it reads the base plan, add-on, current plan, top-up amount and account
 * identifiers from the launching intent. If an overdue amount was passed, it goes straight to
 * fetching the last saved billing details with a Volley POST; otherwise it starts IOService and
 * carries on when an OverdueAmountResponse event arrives on the EventBus. The fetched details, or
 * an empty BillingDetails on any failure, get the plan, top-up and overdue figures added and are
 * pushed into the data binding, where the state and city pickers edit them in place.
 * proceedPayMent validates the fields and forwards everything as extras to
 * OrderSummaryDetailsActivity.
 */
package com.dalmetro.multicall.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sytetix.lib.utility.Constants;
import com.sytetix.lib.utility.RsaKeyParameter;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.common.MultiCallApplication;
import com.dalmetro.multicall.databinding.ActivityBillingAddressBinding;
import com.dalmetro.multicall.fireBaseRemoteConfig.FireBaseRemote;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener;
import com.dalmetro.multicall.payment.model.BillingDetails;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingAddressActivity extends BaseActivity implements BillingAddressCustomClickListener {

    /**
     * Holds the screen's flags and the bound BillingDetails; after initialize, the code reads its
     * getters, not the boolean fields below, to decide what to include.
     */
    ActivityBillingAddressBinding mActivityBillingAddressBinding;

    /**
     * Identifiers are kept as the raw byte arrays from the intent, encoded into the billing
     * request and passed unchanged to IOService and the next screen; each is null if its extra is
     * missing.
     */
    private byte[] mProfileRefNo;
    private byte[] mAccountId;
    private byte[] mRegNum;
    /**
     * Stays 0 unless the intent carries "top_amount", and is forwarded to the next screen either
     * way.
     */
    int topupAmount = 0;
    /**
     * Set from the "overdue_amount" extra, or later from the OverdueAmountResponse event.
     */
    float overDueAmount = 0;
    /**
     * Starting values written into the binding by initialize.
     */
    boolean isLoading = true;
    boolean isAddonAdded = false;
    boolean isBssePlanAdded = false;
    boolean isOverDueAmountAdded = false;
    boolean isTopUp = false;

    /**
     * Plan objects are deserialized from JSON extras and stay null when their extra is absent; the
     * base plan and add-on are read only when the matching binding flag is set.
     */
    AddOnPlanResponse mAddOnPlanResponse;
    RechargePlanResponse mRechargePlanResponse;
    CurrentPlanDetailsResponse mCurrentPlanDetailsResponse;

    /**
     * Index preselected in the state and city dialogs; -1 shows no selection, and Cancel resets it
     * to -1.
     */
    int mSelectedState = -1;
    int mSelectedCity = -1;
    /**
     * Marks whether the pending billing-details request already targets the secondary URL, so an
     * error leads to at most one retry.
     */
    boolean connectedToSecondaryUrl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be bound before initialize, because initialize writes flags into it and
        // sets itself as the click listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        mActivityBillingAddressBinding = DataBindingUtil.bind(findViewById(R.id.root));
        setTitle(getString(R.string.billing));
        initialize();
        // Here the overdue flag is set even when the passed amount is 0, unlike the event path,
        // which sets it only for a nonzero amount.
        if (getIntent().hasExtra("overdue_amount")){
            overDueAmount = getIntent().getFloatExtra("overdue_amount",0);
            mActivityBillingAddressBinding.setIsOverDueAmountAdded(true);
            fetchLastBillingDetails();
        }else {
            sendFetchOverDueAmount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so onMessageEvent can run only in
        // that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initialize() {
        // Binding variable ids: isLoading, isBssePlanAdded, isTopUp, isOverDueAmountAdded
        mActivityBillingAddressBinding.setVariable(9,isLoading);
        mActivityBillingAddressBinding.setVariable(8,isBssePlanAdded);
        mActivityBillingAddressBinding.setVariable(17,isTopUp);
        mActivityBillingAddressBinding.setVariable(22,isOverDueAmountAdded);
        mActivityBillingAddressBinding.executePendingBindings();
        // getByteArrayExtra returns null for a missing key, and that null flows into the request
        // encoding and the forwarded extras.
        mRegNum = getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo = getIntent().getByteArrayExtra("profile_no");
        mAccountId = getIntent().getByteArrayExtra("account_id");
        // The top-up, base-plan and add-on flags are set only when their extra exists, which keeps
        // each flag paired with a non-null amount or plan object.
        if (getIntent().hasExtra("top_amount")) {
            topupAmount = getIntent().getIntExtra("top_amount", 0);
            mActivityBillingAddressBinding.setIsTopUp(true);

        }
        Gson gson = new Gson();
        if (getIntent().hasExtra("base_plan_selected")) {
            mRechargePlanResponse = gson.fromJson(getIntent().getStringExtra("base_plan_selected"), RechargePlanResponse.class);
            mActivityBillingAddressBinding.setIsBssePlanAdded(true);
        }
        if (getIntent().hasExtra("addon_selected")) {
            mAddOnPlanResponse = (AddOnPlanResponse) gson.fromJson(getIntent().getStringExtra("addon_selected"), AddOnPlanResponse.class);
            mActivityBillingAddressBinding.setIsAddonAdded(true);
        }
        if (getIntent().hasExtra("current_plan")){
            mCurrentPlanDetailsResponse= gson.fromJson(getIntent().getStringExtra("current_plan"), CurrentPlanDetailsResponse.class);
        }

        // The layout calls goBack, proceedPayMent, selectState and selectCity through this
        // listener.
        mActivityBillingAddressBinding.setBillingAddressCustomClickListener(this);
    }

    private void fetchLastBillingDetails() {
        if (NetworkUtils.isOnline(this)) {
            // All three identifiers are folded into the single request_data form field sent in the
            // POST body.
            String encryData = CommonUtils.encodeBase64(mAccountId, mRegNum, mProfileRefNo);
            CommonUtils.bytesToIntLE(mAccountId);
            String url = "https://billing.example:8443/pgwi/getuserpersonaldetails.action";
            String params = "request_data=" + encryData;
            // Reset before each new fetch, so the request starts on the primary URL with one
            // fallback still available.
            connectedToSecondaryUrl = false;
            makePostBillingDetailseCall(url, params);
        } else {
            // Offline, the only way forward is OK, which closes the screen.
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        }
    }


    private void pasreLastBillingDetails(String response) {
        BillingDetails billingDetails = null;
        // Any missing key or non-JSON input, including the "" passed after a second network
        // failure, throws JSONException, leaves billingDetails null and so yields an empty
        // BillingDetails.
        try {
            JSONObject jsonObject = new JSONObject(response);
            // These values are discarded, but getString still throws if a key is absent, so a
            // response without them is treated as having no saved details.
            jsonObject.getString("account_id");
            jsonObject.getString("registration_number");
            jsonObject.getString("profile_reference_number");
            String name = jsonObject.getString("name");
            String address = jsonObject.getString("address");
            String state = jsonObject.getString("state");
            String city = jsonObject.getString("city");
            String postalCode = jsonObject.getString("postalcode");
            String gpstNumber = jsonObject.getString("gstnumber");
            String paymentStateCode = jsonObject.getString("payment_state_code");
            billingDetails = new BillingDetails(name, address, city, state, postalCode, gpstNumber, paymentStateCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (billingDetails == null) {
            billingDetails = new BillingDetails();
        }
        // Plan and amount lines are added whether or not parsing succeeded, so the summary still
        // shows what is being bought on a blank form.
        if (mActivityBillingAddressBinding.getIsBssePlanAdded()) {
            billingDetails.setBasePlanAmount(mRechargePlanResponse.getPaymentAmountInDisplay());
            billingDetails.setBasePlanVaidity(mRechargePlanResponse.getPlanDurationInDays());
            billingDetails.setBasePlanName(mRechargePlanResponse.getPlanNameName());
        }
        if (mActivityBillingAddressBinding.getIsAddonAdded()) {
            billingDetails.setAddonAmount(mAddOnPlanResponse.getPaymentAmountInDisplay());
            billingDetails.setAddonVaidity(mAddOnPlanResponse.getPlanDurationInDays());
            billingDetails.setAddonName(mAddOnPlanResponse.getPlanNameName());
        }
        if (mActivityBillingAddressBinding.getIsTopUp()) {
            billingDetails.setTopUp(topupAmount);
        }
        if (mActivityBillingAddressBinding.getIsOverDueAmountAdded()) {
            billingDetails.setOverDueAmount(overDueAmount);
        }
        // binding variable id of billingDetails
        mActivityBillingAddressBinding.setVariable(3, billingDetails);
        // Nothing is updated once the activity is finishing.
        if (isFinishing()) {
            return;
        } else {
            // Clears the loading state on the UI thread and flushes the bindings at once, so the
            // form appears right away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mActivityBillingAddressBinding.setBillDetailsLoading(false);
                    mActivityBillingAddressBinding.executePendingBindings();
                }
            });
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void proceedPayMent(final BillingDetails billingDetails) {
        // Required fields are name, address, city, state and postal code; the checks then run in
        // order and only the first failing one shows a message.
        if (!TextUtils.isEmpty(billingDetails.getName()) && !TextUtils.isEmpty(billingDetails.getAddress()) && !TextUtils.isEmpty(billingDetails.getCity())
                && !TextUtils.isEmpty(billingDetails.getState()) && !TextUtils.isEmpty(billingDetails.getPostalCode())) {
            // For example, a one-letter name such as "A" fails here, an address must be at least
            // 10 characters, and a postal code must have exactly 6.
            if (billingDetails.getName().length() < 2) {
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_billing_name), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false);
            } else if (billingDetails.getAddress().length() < 10) {
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_billing_address), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false);
            } else if (billingDetails.getPostalCode().length() != 6) {
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_billing_postcode), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false);
            } else if (!TextUtils.isEmpty(billingDetails.getGstNumber()) && billingDetails.getGstNumber().length() < 15) {
                AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_billing_gst), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, false);
            } else {
                // Plan JSON is added only for flags that are set; the current plan is added when
                // non-null; top_amount is always sent, 0 when there is no top-up; the overdue
                // amount travels inside the serialized billing details.
                Intent inObj = new Intent(this, OrderSummaryDetailsActivity.class);
                Gson gson = new Gson();
                if (mActivityBillingAddressBinding.getIsBssePlanAdded()) {
                    inObj.putExtra("base_plan_selected", gson.toJson(mRechargePlanResponse));
                }
                if (mActivityBillingAddressBinding.getIsAddonAdded()) {
                    inObj.putExtra("addon_selected", gson.toJson(mAddOnPlanResponse));
                }
                if (mCurrentPlanDetailsResponse!=null){
                    inObj.putExtra("current_plan",gson.toJson(mCurrentPlanDetailsResponse));
                }
                inObj.putExtra("billingdetails_selected", gson.toJson(billingDetails));
                inObj.putExtra("profile_no", mProfileRefNo);
                inObj.putExtra("account_id", mAccountId);
                inObj.putExtra("reg_no", mRegNum);
                inObj.putExtra("top_amount", topupAmount);
                startActivity(inObj);
            }
        } else {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.enter_billing_details), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false);
        }
    }

    @Override
    public void selectState() {
        // LinkedHashMap keeps insertion order, so list position i matches the i-th key; each value
        // is the state code stored with the choice.
        final LinkedHashMap<String, String> stateMap = FireBaseRemote.getState();
        Set<String> keySet = stateMap.keySet();
        final String[] statArray = keySet.toArray(new String[keySet.size()]);
        // Edits below modify this bound object directly; OK only re-sets it in the binding so the
        // view refreshes.
        final BillingDetails billingDetails = mActivityBillingAddressBinding.getBillingDetails();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(statArray, mSelectedState, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mSelectedState = i;
                // Picking a state clears the city, because the city list depends on the state.
                billingDetails.mState = statArray[i];
                billingDetails.mCity = "";
                billingDetails.mSateCode = stateMap.get(statArray[i]);
            }
        })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mActivityBillingAddressBinding.setVariable(3, billingDetails);
                        mActivityBillingAddressBinding.executePendingBindings();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mSelectedState = -1;
                    }
                })
                .show();
    }

    @Override
    public void selectCity(final String state) {
        // Cities are looked up by state name, so a state must be chosen first.
        if (TextUtils.isEmpty(state)) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.select_state), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, false);
        } else {
            ArrayList<String> city = FireBaseRemote.getCity(state);
            final BillingDetails billingDetails = mActivityBillingAddressBinding.getBillingDetails();
            // The dialog index i maps straight into cityArray, and mSelectedCity preselects the
            // last pick when the dialog reopens.
            final String[] cityArray = city.toArray(new String[city.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setSingleChoiceItems(cityArray, mSelectedCity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mSelectedCity = i;
                    billingDetails.mCity = cityArray[i];
                }
            })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mActivityBillingAddressBinding.setVariable(3, billingDetails);
                            mActivityBillingAddressBinding.executePendingBindings();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mSelectedCity = -1;
                        }
                    })
                    .show();
        }
    }

    //========================================================Network call========================

    public void makePostBillingDetailseCall(final String url, final String params) {
        // Both the first call and the single fallback go through this method; only
        // connectedToSecondaryUrl tells them apart.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The raw body is decoded before parsing, and the parser gets the decoded text.
                String responseDecode = RsaKeyParameter.decodeResponse(response);
                pasreLastBillingDetails(responseDecode);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Retry once on the secondary server before falling back to empty details
                if (connectedToSecondaryUrl) {
                    // After the secondary URL also fails, an empty string makes the parser fall
                    // back to empty details, so the form still shows.
                    pasreLastBillingDetails("");
                } else {
                    // Set before re-issuing, so an error from the nested request takes the other
                    // branch instead of retrying again.
                    connectedToSecondaryUrl = true;
                    String secondaryUrl = FireBaseRemote.getSecondaryPgwiUrl();
                    // The same encoded params are reused against a URL built from the remotely
                    // configured secondary address.
                    makePostBillingDetailseCall(Constants.getSecondaryBillingDetailUrl(secondaryUrl), params);
                }

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Form parameters are not used; the body comes entirely from getBody.
                Map<String, String> MyData = new HashMap<String, String>();
                return MyData;

            }

            @Override
            public byte[] getBody() throws com.android.volley.AuthFailureError {
                // The prebuilt "request_data=..." string is sent as-is in the platform default
                // charset.
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerparam = new HashMap<String, String>();
                headerparam.put("Content-Type", "application/x-www-form-urlencoded");
                return headerparam;
            }
        };

        // 10000 ms timeout with 0 Volley retries and a 1.0 backoff, so each URL is tried once and
        // the secondary fallback is the only retry.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        stringRequest.setRetryPolicy(policy);
        // Drops any cached entry keyed by this URL before queueing the request.
        MultiCallApplication
                .getInstance().getRequestQueue().getCache().remove(url);
        MultiCallApplication.getInstance().addToRequestQueue(stringRequest);
    }

    //==========================fetch over due amount==========================

    private void sendFetchOverDueAmount() {
        // Nothing is fetched here directly; the flow continues in onMessageEvent when an
        // OverdueAmountResponse is posted.
        if (NetworkUtils.isOnline(this)) {
            Intent in = new Intent(this, IOService.class);
            // The service gets a one-byte code and the profile and registration identifiers under
            // their own keys.
            in.putExtra("code", (byte) 0x61);
            in.putExtra("key_profile_no", mProfileRefNo);
            in.putExtra("key_reg_no", mRegNum);
            startService(in);
        } else {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);
        }

    }

    /**
     * Runs on the main thread; for example, 0 leaves the overdue flag as it was and 250.5 sets it,
     * and in both cases the billing-details fetch follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverdueAmountResponse overdueAmountResponse) {
        overDueAmount = overdueAmountResponse.getOverDueAmount();
        if (overDueAmount != 0) {
            mActivityBillingAddressBinding.setIsOverDueAmountAdded(true);
        }
        fetchLastBillingDetails();
    }
}

/*
 * Shows an order summary before payment. The plan, add-on, top-up and billing data from the
 * launching intent are encoded on a worker thread and posted to a payment-gateway key endpoint.
 * The decoded reply supplies the order id, taxes and amounts that are filled into the screen, with
 * server amounts arriving as strings in hundredths and divided by 100 for display. The decoded
 * reply is also kept in mRsaResponse, and proceedToPay forwards it with the billing details to
 * WebViewActivity. If the first endpoint fails, one attempt is made against a secondary URL from
 * remote config before the activity closes.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sytetix.lib.activity.WebViewActivity;
import com.sytetix.lib.utility.Constants;
import com.sytetix.lib.utility.RsaKeyParameter;
import com.sytetix.lib.utility.ServiceUtility;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.common.MultiCallApplication;
import com.dalmetro.multicall.databinding.ActivityOrderSummaryDetailsBinding;
import com.dalmetro.multicall.fireBaseRemoteConfig.FireBaseRemote;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.payment.model.BillingDetails;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryDetailsActivity extends BaseActivity {

    BillingDetails mBillingDetails;
    RechargePlanResponse mRechargePlanResponse;
    AddOnPlanResponse mAddOnPlanResponse;
    ActivityOrderSummaryDetailsBinding mActivityOrderSummaryBinding;

    // Payment gateway response fields
    String total_amount,sgst,cgst,igst,order_id,plan_recharge_amount,plan_id,transaction_id,mobile_payment_pgw_url,access_code,
            igstpercentage,cgstpercentage,sgstpercentage,merchant_id,working_key,rsa_key,currency,redirect_url,addon_plan_cost,cancel_url,over_due_amount;

        /**
         * Both flags are read only once in intialize to seed the binding; nothing reassigns them,
         * so changing them later would not update the view.
         */
        boolean isLoading = true;
        boolean isAddonAdded = false;

    /**
     * Identifier byte arrays taken from the intent and passed unchanged to the request builder and
     * later to WebViewActivity.
     */
    private byte[] mProfileRefNo;
    private byte[] mAccountId;
    private byte[] mRegNum;


    /**
     * Assigned in onResponse before parsing, so it holds the decoded reply even when parsing then
     * fails.
     */
    String mRsaResponse;
    CurrentPlanDetailsResponse mCurrentPlanDetailsResponse;
    /**
     * False while the primary endpoint is being tried and true once the fallback was started; the
     * error listener uses it to choose between retrying and giving up.
     */
    boolean connectedToSecondaryUrl = false;
    /**
     * Stays 0 when the top_amount extra is absent, which hides the top-up row.
     */
    int topupAmount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_summary_details);
        // The layout is inflated by setContentView, so the binding is attached to its existing
        // root view rather than inflating a second copy.
        mActivityOrderSummaryBinding = DataBindingUtil.bind(findViewById(R.id.root));
        setTitle(getString(R.string.order_summary));
        intialize();
    }


    private void intialize(){

        // Seeds the binding from the field defaults before any data arrives; the add-on flag is
        // set again below when an add-on extra is present.
        mActivityOrderSummaryBinding.setVariable(9,isLoading);
        mActivityOrderSummaryBinding.setVariable(14,isAddonAdded);
        mActivityOrderSummaryBinding.executePendingBindings();

        mRegNum=getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo= getIntent().getByteArrayExtra("profile_no");
        mAccountId=getIntent().getByteArrayExtra("account_id");
        Gson gson=new Gson();

        // Each optional extra leaves its field null when absent, and the display code later hides
        // the matching row on null.
        if(getIntent().hasExtra("base_plan_selected")) {
            mRechargePlanResponse = gson.fromJson(getIntent().getStringExtra("base_plan_selected"), RechargePlanResponse.class);
        }
        if(getIntent().hasExtra("addon_selected")) {
            mAddOnPlanResponse = gson.fromJson(getIntent().getStringExtra("addon_selected"), AddOnPlanResponse.class);

            mActivityOrderSummaryBinding.setIsAddonAdded(true);
        }
        if(getIntent().hasExtra("current_plan")) {
            mCurrentPlanDetailsResponse = gson.fromJson(getIntent().getStringExtra("current_plan"), CurrentPlanDetailsResponse.class);
        }

        topupAmount=getIntent().getIntExtra("top_amount",0);

        // Unlike the others this extra has no hasExtra guard, and the display and proceedToPay
        // code dereference mBillingDetails, so the caller must always supply it.
        mBillingDetails=gson.fromJson(getIntent().getStringExtra("billingdetails_selected"), BillingDetails.class);

        // A Handler created on the main thread posts to the main looper, so the fetch starts only
        // after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fetchOrderSummaryDetails();
            }
        });

    }



    private void fetchOrderSummaryDetails(){

         if(NetworkUtils.isOnline(this)){

             // The request payload is built off the main thread; Volley then delivers onResponse
             // on the main thread, where runOnUiThread in the parser runs its Runnable at once.
             new Thread(new Runnable() {
                @Override
                public void run() {

                    String param ="";

                            String encodedText = CommonUtils.encodeBase64(CommonUtils.getRsaKeyParameterObject (OrderSummaryDetailsActivity.this,mRechargePlanResponse,mAddOnPlanResponse,
                                    mBillingDetails,mRegNum,mProfileRefNo,mAccountId,mCurrentPlanDetailsResponse,topupAmount));
                            param="request_data=" + encodedText;

                            // Reset before each fresh fetch so an earlier fallback does not make
                            // the first error final.
                            connectedToSecondaryUrl=false;

                            makePostRsaServiceCall(param, "https://pgw.example:8443/pgwi/getrsakey.action");
                     }
            }).start();

         }else{
            // Offline means no request is made; the only way out is the OK button, which closes
            // the activity.
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     finish();
                 }
             },false);
         }

    }

        /**
         * Every key is read with getString, so a single missing key throws JSONException. That
         * exception is logged and an alert is shown whose button ends the activity; none of the
         * fields after the missing one are set.
         */
        private void pasreOrderSummaryDetails(String response){

            try {

                JSONObject jsonObject=new JSONObject(response);
                currency=jsonObject.getString("currency");
                access_code=jsonObject.getString("access_code");
                merchant_id=jsonObject.getString("merchant_id");
                rsa_key=jsonObject.getString("rsa_key");
                cgstpercentage=jsonObject.getString("cgstpercentage");
                igstpercentage=jsonObject.getString("igstpercentage");
                sgstpercentage=jsonObject.getString("sgstpercentage");
                order_id=jsonObject.getString("order_id");
                igst=jsonObject.getString("igst");
                cgst=jsonObject.getString("cgst");
                sgst=jsonObject.getString("sgst");
                total_amount=jsonObject.getString("total_amount");
                working_key=jsonObject.getString("working_key");
                redirect_url=jsonObject.getString("redirect_url");
                plan_recharge_amount=jsonObject.getString("plan_recharge_amount");
                plan_id=jsonObject.getString("plan_id");
                transaction_id=jsonObject.getString("transaction_id");
                mobile_payment_pgw_url=jsonObject.getString("mobile_payment_pgw_url");
                addon_plan_cost=jsonObject.getString("addon_plan_cost");
                cancel_url=jsonObject.getString("cancel_url");
                over_due_amount=jsonObject.getString("over_due_amount");

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Amounts use two decimals: a total_amount of "11800" becomes 118.0 after
                        // dividing by 100 and is shown as "₹ 118.00".
                        DecimalFormat df = new DecimalFormat("0.00");

                        findViewById(R.id.ordersummary).setVisibility(View.VISIBLE);
                        findViewById(R.id.progressBar).setVisibility(View.GONE);

                        // Float.valueOf throws NumberFormatException for a non-numeric string, and
                        // this runs inside the Runnable, outside the JSONException catch below.
                        float  total=Float.valueOf(total_amount);
                        total=total/100;

                        ((TextView)findViewById(R.id.total)).setText("₹ "+df.format(total));


                        float  mSgst=Float.valueOf(sgst);
                        mSgst=mSgst/100;
                        ((TextView)findViewById(R.id.sgst)).setText("₹ "+df.format(mSgst));


                        float  mCgst=Float.valueOf(cgst);
                        mCgst=mCgst/100;
                        ((TextView)findViewById(R.id.cgst)).setText("₹ "+df.format(mCgst));

                        float  mIgst=Float.valueOf(igst);
                        mIgst=mIgst/100;
                        ((TextView)findViewById(R.id.igst)).setText("₹ "+df.format(mIgst));

                        // Rows for parts that were not chosen are hidden instead of filled, so the
                        // summary only lists what the intent carried.
                        if(mRechargePlanResponse !=null) {
                            float basicPLanCost = Float.valueOf(plan_recharge_amount);
                            basicPLanCost = basicPLanCost / 100;

                            ((TextView) findViewById(R.id.basicPlanPrice)).setText("₹ " + df.format(basicPLanCost));
                            ((TextView)findViewById(R.id.basePlanName)).setText(mRechargePlanResponse.getPlanNameName());
                        }else{
                            findViewById(R.id.basePlanLy).setVisibility(View.GONE);
                        }

                        // The top-up value comes from the intent and is formatted as given without
                        // the division by 100, so 300 shows as "₹ 300.00".
                        if(topupAmount !=0) {
                            ((TextView) findViewById(R.id.topUp)).setText("₹ " + df.format(topupAmount));
                        }else{
                            findViewById(R.id.topUpLy).setVisibility(View.GONE);
                        }

                        ((TextView)findViewById(R.id.orderId)).setText(order_id);
                        ((TextView)findViewById(R.id.sgstPercentage)).setText(sgstpercentage);
                        ((TextView)findViewById(R.id.cgstPercentage)).setText(cgstpercentage);
                        ((TextView)findViewById(R.id.igstPercentage)).setText(igstpercentage);

                        ((TextView)findViewById(R.id.addOnPlanValidity)).setText(mBillingDetails.getAddonVaidity()+" days");
                        ((TextView)findViewById(R.id.basicPlanValidity)).setText(mBillingDetails.getBasePlanVaidity()+" days");

                        if(mAddOnPlanResponse !=null){
                            // The server may wrap the add-on cost in square brackets; stripping
                            // them turns "[5000]" into "5000", shown as "₹ 50.00".
                            addon_plan_cost=addon_plan_cost.replaceAll("\\]","");
                            addon_plan_cost=addon_plan_cost.replaceAll("\\[","");
                            float addoncost=Float.valueOf(addon_plan_cost);
                            addoncost=addoncost/100;

                            ((TextView) findViewById(R.id.addOnPlanPrice)).setText("₹ " + df.format(addoncost));
                            ((TextView)findViewById(R.id.addonPlanName)).setText(mAddOnPlanResponse.getPlanNameName());
                        }else{
                            findViewById(R.id.addonLy).setVisibility(View.GONE);
                        }

                        // Whether the row appears depends on the billing details from the intent,
                        // but the amount shown is the server's over_due_amount.
                        if(mBillingDetails.getOverDueAmount() != 0) {
                            float overDue = Float.valueOf(over_due_amount);
                            overDue = overDue / 100;

                            ((TextView) findViewById(R.id.overDue)).setText("₹ " + df.format(overDue));
                        }else{
                            findViewById(R.id.overDueLy).setVisibility(View.GONE);
                        }

                    }
                });


            }catch (JSONException e){
                e.printStackTrace();
                AlertDialogUtils.showAlertWithOK1(OrderSummaryDetailsActivity.this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },false);
            }


        }


    public void proceedToPay(View view){


        Intent intent = new Intent(this,WebViewActivity.class);
        // The decoded gateway reply is forwarded as the payment payload, so this only has content
        // after onResponse has run.
        intent.putExtra("rsa_response",ServiceUtility.chkNull(mRsaResponse).toString().trim());
        // Phone and email from the stored profile overwrite those in the billing details before
        // they are serialized for the payment page.
        CallProfile mCallProfile=StorageUtil.getProfile(this,mProfileRefNo);
        mBillingDetails.setTelNo(mCallProfile.getTelNo());
        mBillingDetails.setEmail(mCallProfile.getEmail());

        Gson gson=new Gson();
        intent.putExtra("billing_details",ServiceUtility.chkNull(gson.toJson(mBillingDetails)).toString().trim());
        intent.putExtra("profile_no", mProfileRefNo);
        intent.putExtra("account_id", mAccountId);
        intent.putExtra("reg_no", mRegNum);
        startActivity(intent);
        // Finishing here means going back from the payment page does not return to this summary.
        finish();

    }



    public void makePostRsaServiceCall( final String params, final String url) {

        StringRequest stringRequest =new StringRequest(Request.Method.POST,url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // The raw response is decoded first, and that decoded string is both stored for
                // proceedToPay and parsed for display.
                String deCodedResponse=RsaKeyParameter.decodeResponse(response);
                mRsaResponse=deCodedResponse;
                pasreOrderSummaryDetails(deCodedResponse);

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A second failure means the secondary URL failed too, so the user is told and the
                // activity closes on OK.
                if(connectedToSecondaryUrl) {
                    AlertDialogUtils.showAlertWithOK1(OrderSummaryDetailsActivity.this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("Order summary error", error.getMessage() + "");
                            finish();
                        }
                    },false);
                }else {
                    // The flag is set before the retry so that a failure of the secondary request
                    // ends in the alert instead of looping.
                    connectedToSecondaryUrl=true;
                    String pgwi_url = FireBaseRemote.getSecondaryPgwiUrl();
                    pgwi_url = Constants.getSecondaryRsaKeyUrl(pgwi_url);
                    makePostRsaServiceCall(params, pgwi_url);
                }
              }
        })
        {

            protected Map<String, String> getParams() {
                Map<String, String> paramsDet = new HashMap<String, String>();
                return paramsDet;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return params.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<String, String>();
                params.put("Content-Type","application/x-www-form-urlencoded");


                return params;

            }


        };

        // A 10 second timeout with 0 Volley retries, so a failure reaches the error listener at
        // once and the fallback URL is the only retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Drops any cached entry stored under the primary endpoint's URL before the request is
        // queued.
        MultiCallApplication.getInstance().getRequestQueue().getCache().remove("https://pgw.example:8443/pgwi/getrsakey.action");
        MultiCallApplication.getInstance().addToRequestQueue(stringRequest);

    }



    public void goBack(View view){
        finish();
    }

}

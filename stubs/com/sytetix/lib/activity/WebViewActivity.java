// Stand-in for com.sytetix.lib.activity.WebViewActivity, the payment gateway's payment screen
// (not in the sources). No gateway is contacted and nothing is charged: the screen takes the
// order extras, says the payment was not completed and goes back to ManagePlansPaymentsActivity
// as a payment page does. It always answers unpaid.
package com.sytetix.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmetro.multicall.payment.ManagePlansPaymentsActivity;
import com.sytetix.lib.utility.AvenuesParams;

public class WebViewActivity extends AppCompatActivity {
    private String mRsaResponse, mBillingDetails;
    private byte[] mProfileRefNo, mAccountId, mRegNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as given; none of it is sent anywhere.
        mRsaResponse = getIntent().getStringExtra(AvenuesParams.RSA_RESPONSE);
        mBillingDetails = getIntent().getStringExtra(AvenuesParams.BILLINGDETAILS);
        mProfileRefNo = getIntent().getByteArrayExtra(AvenuesParams.PROFILE_NO);
        mAccountId = getIntent().getByteArrayExtra(AvenuesParams.ACCOUNT_ID);
        mRegNum = getIntent().getByteArrayExtra(AvenuesParams.REG_NO);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText("Payment not completed. Nothing was charged.");
        message.setGravity(Gravity.CENTER);
        Button back = new Button(this);
        back.setText("Back to plans");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToPlans();
            }
        });
        layout.addView(message);
        layout.addView(back);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        returnToPlans();
    }

    private void returnToPlans() {
        Intent intent = new Intent(this, ManagePlansPaymentsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(AvenuesParams.PROFILE_NO, mProfileRefNo);
        intent.putExtra(AvenuesParams.ACCOUNT_ID, mAccountId);
        intent.putExtra(AvenuesParams.REG_NO, mRegNum);
        intent.putExtra(AvenuesParams.STARTED_BY_PAYMNET_PAGE, true);
        startActivity(intent);
        finish();
    }
}

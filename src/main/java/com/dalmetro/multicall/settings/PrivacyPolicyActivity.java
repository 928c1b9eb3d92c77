package com.dalmetro.multicall.settings;

import android.os.Bundle;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

/**
 * Shows the privacy policy as plain text from the layout.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setTitle("Privacy Policy");
    }
}

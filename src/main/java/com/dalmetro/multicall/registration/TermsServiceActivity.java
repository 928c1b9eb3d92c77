package com.dalmetro.multicall.registration;

import android.os.Bundle;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

/**
 * Shows the terms of service as plain text from the layout.
 */
public class TermsServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        setTitle("Terms of Service");
    }
}

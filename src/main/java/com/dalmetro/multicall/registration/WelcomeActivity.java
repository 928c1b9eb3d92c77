/*
 * Shows the welcome layout without a toolbar; tapping register opens RegistrationNewActivity and
 * finishes this screen, so Back does not return to it.
 */
package com.dalmetro.multicall.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

public class WelcomeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		hideToolbar();
	}

	@OnClick(R.id.register)
	public void startRegistrationActivity(View view) {
		startActivity(new Intent(this, RegistrationNewActivity.class));
		finish();
	}
}

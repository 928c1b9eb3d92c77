/*
 * Shows the general settings screen and opens the About, Terms of Service or Privacy Policy screen
 * when the matching item is tapped. Each handler starts its activity with a plain intent and
 * passes no extras.
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dalmetro.multicall.AboutActivity;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.registration.TermsServiceActivity;

public class GeneralSettingsActivity extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_general_settings);
		setTitle(this.getString(R.string.general_settings));
	}

	// Go to about
	@OnClick(R.id.about)
	public void showAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	// Go to Terms of Service page 
		@OnClick(R.id.tos)
		public void showTermsOfService() {
			Intent intent = new Intent(this, TermsServiceActivity.class);
			startActivity(intent);
		}
		

		// Go to Privacy Policy
		@OnClick(R.id.privacy)
		public void showPrivacyPolicy() {
			Intent intent = new Intent(this, PrivacyPolicyActivity.class);
			startActivity(intent);
		}
}

/*
 * Help screen whose four rows open the tutorial, onboarding, FAQ and feedback screens. Click
 * wiring comes from the matching view binding through the @OnClick annotations.
 */
package com.dalmetro.multicall.settings;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;
import com.dalmetro.multicall.tutorial.showTutorialActivity;

public class SettingHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_help);
        setTitle(getString(R.string.help));
    }

    @OnClick(R.id.turotial)
    public void showTutorial() {
        Intent i = new Intent(SettingHelpActivity.this, showTutorialActivity.class);
        // The "from" extra tells the tutorial screen it was opened from settings; the onboarding
        // launch below passes the same value.
        i.putExtra("from", "from_settings");
        startActivity(i);
    }

    @OnClick(R.id.onboarding)
    public void showOnBoarding() {
        Intent i = new Intent(SettingHelpActivity.this, OnBoardingActivity.class);
        i.putExtra("from", "from_settings");
        startActivity(i);
    }

    @OnClick(R.id.faq)
    public void showFAQ() {
        // FAQ and feedback are launched with no extras.
        startActivity(new Intent(SettingHelpActivity.this, FAQsActivity.class));
    }

    @OnClick(R.id.feedback)
    public void showFeeback() {
        startActivity(new Intent(SettingHelpActivity.this, FeedbackActivity.class));
    }
}

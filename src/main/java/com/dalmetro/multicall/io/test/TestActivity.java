/*
 * A test screen that loads the activity_test layout and declares seven click handlers. Each
 * handler calls one static request test: user registration, email OTP, SMS OTP, user details, and
 * profile create, add and delete.
 */
package com.dalmetro.multicall.io.test;

import android.os.Bundle;

import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @OnClick(2131296824)
    public void regUser() {
        UserRegTest.testUserReg();
    }

    @OnClick(2131296528)
    public void sendEmailOTP() {
        OTPTest.testEmailOTPReq();
    }

    @OnClick(2131296261)
    public void sendSMSOTP() {
        OTPTest.testSMSOTPReq();
    }

    @OnClick(2131297027)
    public void sendUserDetails() {
        UserDetailTest.testUserDetailsRequest();
    }

    @OnClick(2131296476)
    public void createProfile() {
        ProfileTest.testCreateProfileRequest();
    }

    @OnClick(2131296345)
    public void addProfile() {
        ProfileTest.testAddProfileRequest();
    }

    @OnClick(2131296497)
    public void delProfile() {
        ProfileTest.testDeleteProfileRequest();
    }
}

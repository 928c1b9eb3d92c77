/*
 * Shows an animated splash screen, then routes the user to onboarding, home or registration.
 * onCreate finishes at once when an existing task is brought to the front. It keeps the "data"
 * query parameter of an ACTION_VIEW intent. It routes immediately when the newest task's base
 * activity is HomeActivity; otherwise init plays the GIF and routing waits for the animation to
 * complete. A normal launch also starts IOService, stopping a running instance first. mContext is
 * cleared in onStop, so a delayed routing callback that fires after the activity has stopped does
 * nothing.
 */
package com.dalmetro.multicall;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;
import com.dalmetro.multicall.registration.RegistrationNewActivity;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.CommonUtils;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity {

    /**
     * This field is the guard checked by launchMainActivity's Runnable. It is set in init and
     * onResume and set back to null in onStop.
     */
    Context mContext;
    String mPhoneNumberJsonString;
    /**
     * Holds the GIF length in milliseconds plus 1500 ms of padding, as computed in init.
     */
    int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this call comes before
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        Intent intent = getIntent();
        // This flag is set when an existing task is brought forward. Finishing returns the user to
        // the screen already open instead of replaying the splash.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
            Uri data = getIntent().getData();
            // The value is forwarded to HomeActivity as "external_app_phoneNumberList", and only
            // when it is non-empty.
            mPhoneNumberJsonString = data.getQueryParameter("data");
        } else {
            mPhoneNumberJsonString = null;
        }

        // Skip the splash animation when the task was started from the home screen
        try {
            // Any failure here, such as an empty task list, is swallowed and falls through to the
            // normal splash path below.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
            ComponentName componentInfo = taskInfo.get(0).baseActivity;
            if (componentInfo.getClassName().equals(HomeActivity.class.getName())) {
                launchMainActivity();
                return;
            }
        } catch (Exception e) {
        }

        init();
        Intent serviceIntent = new Intent(this, IOService.class);
        // A running IOService is stopped before startService is called again, so each normal
        // launch ends with a start request.
        if (CommonUtils.isServiceRunning(this)) {
            stopService(serviceIntent);
        }
        startService(serviceIntent);
    }

    @Override
    protected void onResume() {
        mContext = this;
        super.onResume();

    }

    @Override
    protected void onStop() {
        mContext = null;
        super.onStop();
    }

    private void init() {

        // mContext is set here, before the listener is registered, so the routing callback can
        // pass its check even before onResume runs.
        mContext = this;

        hideToolbar();
        GifImageView g = findViewById(R.id.gifImageView);
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.splash_gif);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // getDuration reports milliseconds. For example, a 2000 ms GIF gives a duration of 3500.
        duration = gifDrawable.getDuration();
        duration = duration + 1500;
        // reset rewinds the animation to its first frame before it is attached to the view.
        gifDrawable.reset();

        g.setImageDrawable(gifDrawable);


        // Routing is triggered by the animation's completion callback, not by the duration value
        // above.
        gifDrawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted() {
                launchMainActivity();
            }
        });

    }


    private void launchMainActivity() {
        // The Runnable runs 100 ms later on the looper of the thread that created the Handler. If
        // onStop has cleared mContext by then, it starts nothing and does not finish.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && SplashActivity.this != null) {
                    // The checks run in order. A first-time user goes to onboarding with "from"
                    // set to "from_splash". A user who has completed registration goes to home.
                    // Everyone else goes to RegistrationNewActivity.
                    if (CommonUtils.isFirstTime(SplashActivity.this)) {
                        Intent i = new Intent(SplashActivity.this, OnBoardingActivity.class);
                        i.putExtra("from", "from_splash");
                        startActivity(i);
                    } else if (RegistrationState.isRegCompleted(SplashActivity.this)) {
                        Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                        if (!TextUtils.isEmpty(mPhoneNumberJsonString)) {
                            i.putExtra("external_app_phoneNumberList", mPhoneNumberJsonString);
                        }
                        startActivity(i);
                    } else {
                        RegistrationProfile profile = RegistrationUtil.getRegProfile(SplashActivity.this);
                        if (mContext == null || SplashActivity.this == null) {
                            return;
                        }
                        RegistrationState.getState(SplashActivity.this);
                        if (profile != null) {
                            startActivity(new Intent(SplashActivity.this, RegistrationNewActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, RegistrationNewActivity.class));
                        }
                    }
                    // Finishing removes the splash from the back stack, so pressing back from the
                    // next screen does not return here.
                    finish();
                }
            }
        }, 100L);
    }
}

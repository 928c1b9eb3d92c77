/*
 * Tracks when the app's UI goes to the background and comes back by pairing memory-trim callbacks
 * with activity resume callbacks. onTrimMemory sets the shared static isInBackground flag. The
 * next onActivityResumed clears it and, if RegistrationState reports 5 for the last created
 * activity, calls NetworkUtils.isOnline with that activity. Each half fires only if the instance
 * is registered both for activity lifecycle callbacks and as component callbacks.
 */
package com.dalmetro.multicall.common;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.utils.NetworkUtils;

public class ApplicationLifecycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final String TAG = ApplicationLifecycleHandler.class.getSimpleName();

    /**
     * Public and static so other code can read it without this instance; it starts false, so
     * resumes before the first UI-hidden trim do nothing.
     */
    public static boolean isInBackground = false;
    Activity mActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Overwritten by each newly created activity; the resume handler uses this one, not the
        // resumed activity, as its context.
        mActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }

        if (isInBackground) {
            Log.d(TAG, "app went to foreground");
            isInBackground = false;
            if (RegistrationState.getState(mActivity) == 5) {
                NetworkUtils.isOnline(mActivity);
            }
        }

    }

    @Override
    public void onTrimMemory(int level) {
        // Only this exact level marks the app as backgrounded; every other trim level leaves the
        // flag untouched.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Log.d(TAG, "app went to background");
            isInBackground = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
    }
}

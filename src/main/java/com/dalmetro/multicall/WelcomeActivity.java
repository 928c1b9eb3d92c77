/*
 * Shows a welcome screen with a register button. The screen is locked to portrait on phones. On
 * the first visit only, it asks for the contacts permission if that permission is not yet granted.
 * A device counts as a tablet when its physical screen diagonal is at least 6.5 inches, and
 * tablets keep free rotation.
 */
package com.dalmetro.multicall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmetro.multicall.registration.RegistrationNewActivity;
import com.dalmetro.multicall.utils.CommonUtils;

import java.util.ArrayList;

public class WelcomeActivity extends AppCompatActivity {

    private static final float TABLET_MIN_SIZE = 6.5f;
    /**
     * Collects the permissions that are missing on the first visit. The list is passed to
     * requestPermissions with request code 0.
     */
    ArrayList<String> requestPermissionList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ButterKnife.bind(this);

        // The visit is marked completed before the request is made, so the permission prompt from
        // this screen appears at most once.
        if (CommonUtils.isFirstVisitToWelcomeScreen(this)) {
            CommonUtils.setFirstVisitToWelcomeScreenCompleted(this);
            asReadContactPermission();
            // The list stays empty when the permission is already granted or the API level is
            // below 23, so no dialog is shown in those cases.
            if (requestPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(this, requestPermissionList.toArray(new String[requestPermissionList.size()]), 0);
            }

        }
    }

    @OnClick(R.id.register)
    public void register() {
        // finish removes the welcome screen from the back stack once registration starts.
        startActivity(new Intent(this, RegistrationNewActivity.class));
        finish();
    }

    public boolean isTablet() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Worked example: 1080×1920 pixels at 420 dpi on both axes gives 2.57 by 4.57 inches. The
        // diagonal is about 5.25 inches, which is below 6.5, so the device counts as a phone.
        float yInches = dm.heightPixels / dm.ydpi;
        float xInches = dm.widthPixels / dm.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        return diagonalInches >= TABLET_MIN_SIZE;
    }

    /**
     * Adds READ_CONTACTS to requestPermissionList when it is not granted on API 23 or higher. It
     * returns true when nothing needs to be requested.
     */
    private boolean asReadContactPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionList.add(Manifest.permission.READ_CONTACTS);
            return false;
        }
        return true;
    }


}

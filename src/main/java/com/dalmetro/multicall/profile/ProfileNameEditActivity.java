/*
 * Lets the user rename one call profile and sends the change to IOService. The profile arrives as
 * the serializable "profile" extra, and the done button checks the new name before starting the
 * service. The service request carries the byte code 83, the registration profile and the renamed
 * profile. The outcome returns as a ProfileEditResponse over EventBus; on success the profile is
 * written to local storage and the screen closes. mProfile is renamed in memory before the
 * request, and that same object is what is stored on success.
 */
package com.dalmetro.multicall.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.ProfileEditResponse;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileNameEditActivity extends BaseActivity {


    @BindView(R.id.profileName)
    EditText mProfileName;

    CallProfile mProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_name_edit);
        setTitle(getResources().getString(R.string.profile_name_edit));
        showDone();
        setDoneText(getString(R.string.save));
        mProfile = (CallProfile) getIntent().getSerializableExtra("profile");
        // The launching intent must carry a "profile" extra, since mProfile is dereferenced here
        // without a null check.
        mProfileName.setText(mProfile.getName());

        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so leading and trailing spaces count neither toward length nor toward
                // name matching.
                String newName = mProfileName.getText().toString().trim();
                // A name that already exists is accepted only if it is this profile's own current
                // name; nothing has changed then, so the screen simply closes without a request.
                if (CommonUtils.isProfileNameAlreadyExists(ProfileNameEditActivity.this, newName)) {
                 if(mProfile.getName().equals(newName))
                 {
                     finish();
                 }   else {
                     AlertDialogUtils.showAlertWithOK1(ProfileNameEditActivity.this, getString(R.string.profile_name_exists), getString(R.string.ok), null, false);
                 }
                } else {
                    // A name that fails the length check never reaches the service, and mProfile
                    // keeps its old name.
                    if (CommonUtils.isOutOfRange(newName, 3, 32)) {
                        AlertDialogUtils.showToast(ProfileNameEditActivity.this, "Name length should be between 3 to 32 characters");
                    } else {
                        // Renamed before the reply arrives, so mProfile holds the new name even if
                        // the service later reports failure.
                        mProfile.setName(newName);
                        startIOService(mProfile);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so a response posted while the screen is
        // stopped is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void startIOService(CallProfile mProfile) {
        RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(this);
        Intent ioServiceIntent = new Intent(this, IOService.class);
        // The cast stores this as a byte extra, not an int.
        ioServiceIntent.putExtra("code", (byte) 83);
        ioServiceIntent.putExtra("profile", registrationProfile);
        ioServiceIntent.putExtra("call_profile", mProfile);
        startService(ioServiceIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileEditResponse editResponse){
         // Failure reasons 1 and 2 get a message. Any other failure shows nothing and leaves the
         // screen open with the name unchanged in storage.
         if(editResponse.ismProfileditStatus()){
             AlertDialogUtils.showToast(this,"Profile name changed successfully.");
             StorageUtil.replaceProfile(this,mProfile);
             finish();
         }else if(editResponse.getFailureReason() == 1){
             Toast.makeText(this, getString(R.string.profile_not_exists), Toast.LENGTH_SHORT).show();
         }else if(editResponse.getFailureReason() == 2){
             Toast.makeText(this, getString(R.string.name_already_exist), Toast.LENGTH_SHORT).show();
         }
    }
}

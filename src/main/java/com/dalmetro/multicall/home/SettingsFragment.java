/*
 * Settings screen that shows the registered user's name, email, phone and app version, lets the
 * user choose a profile picture, and opens a separate activity from each settings row.
 * onCreateView binds the views with ButterKnife and starts a background sync. onActivityCreated
 * fills the views and, once layout is done, records two screen offsets in Constants. onResume
 * enables the payments row only when stored call profiles exist. Picture selection first checks
 * storage permission and re-enters addGroupProfilePic from onRequestPermissionsResult once it is
 * granted. The chosen image arrives in onActivityResult, where it is displayed and saved. The
 * fragment is registered on the default EventBus only between onStart and onStop.
 */
package com.dalmetro.multicall.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmetro.multicall.AboutActivity;
import com.dalmetro.multicall.R;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.onboarding.OnBoardingActivity;
import com.dalmetro.multicall.payment.PaymentActivity;
import com.dalmetro.multicall.profile.ProfileActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.registration.TermsServiceActivity;
import com.dalmetro.multicall.settings.CallMeOnActivity;
import com.dalmetro.multicall.settings.FAQsActivity;
import com.dalmetro.multicall.settings.GeneralSettingsActivity;
import com.dalmetro.multicall.settings.PrivacyPolicyActivity;
import com.dalmetro.multicall.settings.SettingHelpActivity;
import com.dalmetro.multicall.settings.UserIdentifiersActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.ImageOrientationLisnter;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so all bound views are null before that call.
     */
    @BindView(R.id.userName)
    TextView mName;

    /**
     * Target view for setUserImage.
     */
    @BindView(R.id.userImage)
    ImageView mGroupImage;

    @BindView(R.id.email)
    TextView mEmail;

    @BindView(R.id.phone)
    TextView mPhone;

    @BindView(R.id.version)
    TextView mVersion;

    /**
     * Its enabled state is toggled together with mPaymentText in checkEnablePaymentOption.
     */
    @BindView(R.id.payments)
    RelativeLayout mPayments;

    @BindView(R.id.paymentText)
    TextView mPaymentText;

    /**
     * Last chosen or restored picture. When it is null, setUserImage leaves the view as it is.
     */
    private Uri mImageUri = null;

    /**
     * options and imageLoader are created together on the first setUserImage call and reused
     * afterwards.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;


    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        // Runs on every view creation, so coming back after the view was destroyed starts another
        // sync attempt.
        fetchLatestDetails();
        return view;
    }

    @Override
    public void onStart() {
        // The isRegistered guard avoids the exception EventBus throws when a subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse baseResponse){

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The registration profile may be absent. In that case the three text views keep their
        // layout text.
        RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(getActivity());
        if (registrationProfile != null) {
            mName.setText(registrationProfile.getName());
            mEmail.setText(registrationProfile.getEmail());
            mPhone.setText(registrationProfile.getTelNo());
        }
        mVersion.setText("Version " + CommonUtils.getVersionName(getActivity()));

        // Restores the picture saved in onActivityResult, so it appears again each time the view
        // is created.
        mImageUri = CommonUtils.getSettingsUserImage(getActivity());
        setUserImage();
        // Posting to the view's queue defers the measurement until after layout, when
        // getLocationOnScreen and getHeight return real values.
        mGroupImage.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The fragment may have been detached before the runnable ran. In that case
                // nothing is measured.
                if (getActivity() != null) {
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    int location[] = new int[2];
                    getView().findViewById(R.id.profile).getLocationOnScreen(location);
                    int height = getView().findViewById(R.id.profile).getHeight();
                    // Each offset is the distance from the row's bottom edge to the bottom of the
                    // display. For example, a row at screen y 400 with a 60px status bar and 100px
                    // height gives 400 - 60 + 100 = 440. On a 1920px display the stored value is
                    // then 1920 - 440 = 1480.
                    Constants.settingProfileY = location[1] - CommonUtils.getStatusBarHeight(getContext());
                    Constants.settingProfileY = Constants.settingProfileY + height;
                    Constants.settingProfileY = displayMetrics.heightPixels - Constants.settingProfileY;


                    // location is reused here because getLocationOnScreen overwrites both entries.
                    getView().findViewById(R.id.call_me_on).getLocationOnScreen(location);
                    height = getView().findViewById(R.id.call_me_on).getHeight();
                    Constants.settingCallMeOnY = location[1] - CommonUtils.getStatusBarHeight(getContext());
                    Constants.settingCallMeOnY = Constants.settingCallMeOnY + height;
                    Constants.settingCallMeOnY = displayMetrics.heightPixels - Constants.settingCallMeOnY;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a profile created in another screen enables payments when
        // the user returns here.
        checkEnablePaymentOption();
    }

    private void checkEnablePaymentOption() {
        if(checkIfUserAsProfile()){
            mPayments.setEnabled(true);
            mPaymentText.setEnabled(true);
        }else{
            mPayments.setEnabled(false);
            mPaymentText.setEnabled(false);
        }
    }

    /**
     * True only when the activity is attached and storage holds at least one CallProfile. A null
     * or empty list disables payments.
     */
    private boolean checkIfUserAsProfile() {
        if(getActivity() != null){
            ArrayList<CallProfile> profileList = StorageUtil.fetchProfileList(getActivity());
            if(profileList != null && profileList.size()>0){
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.about)
    public void showAbout(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.userProfile)
    public void showProfile(){
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_identifier)
    public void showUserIdentifier(){
        Intent intent = new Intent(getActivity(), UserIdentifiersActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.payments)
    public void showPayments(){
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.call_me_on)
    public void showCallMeOn(){
        Intent intent = new Intent(getActivity(), CallMeOnActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.onBoarding)
    public void showOnBoarding(){
        Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
        intent.putExtra("from", "from_settings");
        startActivity(intent);
    }

    @OnClick(R.id.addGroupProfile)
    public void addGroupProfilePic() {
        // When permission is missing, the request is made and this click ends.
        // onRequestPermissionsResult calls this method again after a grant.
        if(!asReadStoragePermission(getActivity())){
            return;
        }
        CommonUtils.showChoosePictureDialog(getActivity(), getActivity().getResources().getString(R.string.choose_profile_picture));
    }

    /**
     * Below API 23, storage permission is granted at install, so this returns true at once.
     * Otherwise it requests the permission and returns false whenever the permission is not yet
     * held.
     */
    public boolean asReadStoragePermission(Context context) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The fragment's own requestPermissions is used so the result is delivered to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), Constants.PERMISSIONS_READ_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current picture untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked from gallery
                case Constants.REQUEST_GALLEY:
                    // A gallery result carries the picked content Uri in the intent data.
                    mImageUri = data.getData();
                    setUserImage();
                    // Saved so onActivityCreated restores it the next time the view is created.
                    CommonUtils.setSettingsUserImage(getActivity(), mImageUri);
                    break;
                // taken with camera
                case Constants.REQUEST_CAMERA:
                    // The camera result is read from the path in GroupUtility.mCurrentPhotoPath,
                    // so that path must point to the captured file by the time the result arrives.
                    mImageUri = Uri.fromFile(new File(GroupUtility.mCurrentPhotoPath));
                    setUserImage();
                    CommonUtils.setSettingsUserImage(getActivity(), mImageUri);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because only one permission is requested. A denial does
        // nothing further.
        if (requestCode == Constants.PERMISSIONS_READ_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addGroupProfilePic();
        }
    }

    public void setUserImage(){
        // Lazy set-up with disk and memory caching and considerExifParams. The view is cleared
        // before each load.
        if(imageLoader == null){
            imageLoader = ImageLoader.getInstance();
            options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).resetViewBeforeLoading(true).build();
        }
        if(mImageUri != null) {
            // The Uri's string form is passed as the image address, and ImageOrientationLisnter
            // receives the load callbacks.
            imageLoader.displayImage(mImageUri.toString(), mGroupImage, options, new ImageOrientationLisnter());
        }
    }

    @OnClick(R.id.terms_of_service)
    public void showTermsOfService(){
        Intent intent = new Intent(getActivity(), TermsServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.privacyPolicy)
    public void showPrivacyPolicy(){
        Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.faq)
    public void showFAQ(){
        Intent intent = new Intent(getActivity(), FAQsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.help)
    public void showHelp(){
        Intent intent = new Intent(getActivity(), SettingHelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.add_to_calendar)
    public void showAddToCalendar(){

    }

    @OnClick(R.id.general)
    public void showGeneralSettings(){
        Intent intent = new Intent(getActivity(), GeneralSettingsActivity.class);
        startActivity(intent);
    }

    private void fetchLatestDetails() {
        // Read on the calling thread before the worker starts. It is final so the listener below
        // can use it.
        final RegistrationProfile profile = RegistrationUtil.getRegProfile(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network check and every step after it run on this worker thread, off the
                // main thread.
                if (NetworkUtils.isOnline(getActivity())) {

                    // On the very first visit, only the flag is set and no sync happens. Every
                    // later creation of the view connects.
                    if(CommonUtils.isFirstTimeVisitToSetting(getContext())) {
                        CommonUtils.setFirstVisitToSettingCompleted(getContext());
                        return;
                    }

                    SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                        @Override
                        public void onConnected(Socket socket) {
                            if (SettingsFragment.this == null) {
                                return;
                            }
                            // The three restore requests are sent only when connectSocket hands
                            // back a non-null socket. All three use the profile read before the
                            // thread started.
                            if (socket != null) {
                                SocketCommunicator.getInstance().restoreUserIndentifierEmail(profile);
                                SocketCommunicator.getInstance().restoreUserIndentifierPhone(profile);
                                SocketCommunicator.getInstance().restoreCallMeOnPhone(profile);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}

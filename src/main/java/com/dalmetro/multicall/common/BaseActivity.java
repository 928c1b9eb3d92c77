/*
 * Wraps each subclass screen in a shared frame holding a toolbar, warning banners and icon slots,
 * and gives subclasses methods to show, hide and wire those controls. setContentView inflates a
 * base layout, places the screen's own layout inside it, then init looks up the shared views. The
 * show and hide methods therefore depend on setContentView having run, since the view fields are
 * null until then. The class also answers EventBus events with dialogs and restarts IOService on
 * resume when it is not running. It builds Intents for BillingAddressActivity and for IOService
 * requests that carry profile and registration numbers as byte arrays.
 */
package com.dalmetro.multicall.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.groups.CreateGroupActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.GenericMessage;
import com.dalmetro.multicall.io.model.ProfileUpdateInfo;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.payment.BillingAddressActivity;
import com.dalmetro.multicall.payment.LoadWebUrlActivity;
import com.dalmetro.multicall.profile.ProfileActivity;
import com.dalmetro.multicall.registration.RegistrationDeleted;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView mTitle;
    private ImageView mCancel;
    private ImageView mRightImage;
    private ImageView mExtraImage;
    private TextView mRightText;
    private ImageView mHelpline;
    private ImageView mEditImage;
    private ImageView mNavigateBack;
    private RelativeLayout mWeekSignal;
    private RelativeLayout mLowBalance;
    private ImageView mCancelLowBalance;
    /**
     * Static, so it is shared by every BaseActivity instance; this class only ever sets it to
     * true, so once one update dialog has shown, later -97 events in any screen show nothing.
     */
    private static boolean mIsUpdateDialogDisplaying;
    /**
     * Remembers the visibility chosen through showToolbar or hideToolbar, so that hiding a banner
     * restores that choice rather than forcing the toolbar back on.
     */
    private boolean mShowToolbar = true;
    private static final float TABLET_MIN_SIZE = 6.5f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every subclass is locked to portrait here, before the superclass onCreate runs.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        RelativeLayout baseLayout ;
        // activity_home gets the activity_base_home wrapper and every other layout gets
        // activity_base; both roots must be RelativeLayouts or the cast throws.
        if (layoutResID == R.layout.activity_home) {
             baseLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.activity_base_home, null);
        } else {
             baseLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.activity_base, null);
        }

        FrameLayout activityContainer = (FrameLayout) baseLayout.findViewById(R.id.activity_content);
        // attachToRoot is true, so the screen's views are added straight into the activity_content
        // container of the wrapper.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(baseLayout);
        // init runs only after super.setContentView, so findViewById can reach the wrapper's
        // views; a subclass calling any show or hide method before setContentView hits null
        // fields.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When IOService is not running, the singleton's socket is closed, and it and its streams
        // are cleared before the restart. A restarted service then finds them null instead of
        // holding the previous run's objects. Any exception from startService is dropped and the
        // screen carries on.
        if (!CommonUtils.isServiceRunning(this)) {
            SocketCommunicator.closeSocket();
            SocketCommunicator.getInstance().mSocket = null;
            SocketCommunicator.getInstance().mDataInputStream = null;
            SocketCommunicator.getInstance().mDataOutputStream = null;
            try {
                Intent intentService = new Intent(this, IOService.class);
                startService(intentService);
            } catch(Exception e) {}
        }
    }

    private void init() {
        // setToolbar has to come first because initTitle, initCancel, initRightOptions and
        // initHelpline search inside mToolbar.
        setToolbar();
        initTitle();
        initCancel();
        initRightOptions();
        initHelpline();
        initWeekSignal();
        // Binding after the wrapper is attached lets ButterKnife resolve the subclass's annotated
        // views anywhere in the combined hierarchy.
        ButterKnife.bind(this);
        initLowBalance();
        initEdit();
        initNavigateBack();
    }

    public void initEdit() {
        mEditImage = (ImageView)findViewById(R.id.edit);
    }

    /**
     * Delegates visibility and the listener to the other overload, then replaces the icon with
     * resId.
     */
    public void showeEdit(int resId, View.OnClickListener listener) {
        showeEdit(listener);
        mEditImage.setImageResource(resId);
    }

    public void showeEdit(View.OnClickListener listener) {
        mEditImage.setVisibility(View.VISIBLE);
        // A null listener leaves any listener set earlier in place.
        if (listener != null) {
            mEditImage.setOnClickListener(listener);
        }
    }

    private void initLowBalance() {
        mLowBalance = (RelativeLayout) findViewById(R.id.low_balance);
        mCancelLowBalance = findViewById(R.id.cancelLowBalance);
    }

    protected void initNavigateBack() {
        mNavigateBack = (ImageView)findViewById(R.id.navigateBack);
    }

    protected void showNavigateBack(View.OnClickListener listener) {
        mNavigateBack.setVisibility(View.VISIBLE);
        if (listener != null) {
            mNavigateBack.setOnClickListener(listener);
        }
    }

    private void initTitle() {
        mTitle = (TextView) mToolbar.findViewById(R.id.title);
    }

    /**
     * Setter for toolbar
     */

    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The built-in title is turned off so that only the custom mTitle view inside the toolbar
        // shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Getter for toolbar
     */

    private Toolbar getToolbar() {
        return mToolbar;
    }

    private void setToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
    }

    public String getToolbarTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showToolbar() {
        mShowToolbar = true;
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        mShowToolbar = false;
        mToolbar.setVisibility(View.GONE);
    }

    private void initCancel() {
        mCancel = (ImageView) mToolbar.findViewById(R.id.cancel);
    }

    private void initRightOptions() {
        mRightText = (TextView) mToolbar.findViewById(R.id.right_text);
        mRightImage = (ImageView) mToolbar.findViewById(R.id.right_image);
        mExtraImage = (ImageView) mToolbar.findViewById(R.id.extra_image);
    }

    public void showCancel() {
        mCancel.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(View.OnClickListener callback) {
        mCancel.setOnClickListener(callback);
    }

    /**
     * showDone and hideDone toggle the same two views in opposite directions: hideDone makes the
     * right image visible even if no drawable was ever set.
     */
    public void showDone() {
        mRightText.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
    }

    public void setDoneText(String done) {
        mRightText.setText(done);
    }

    public void setDoneListener(View.OnClickListener cb ) {
        mRightText.setOnClickListener(cb);
    }

    /**
     * Changes text and click handler only; visibility is left to showDone or hideRightOption.
     */
    public void setRightOptionTextAndListener(String title, View.OnClickListener cb) {
        mRightText.setText(title);
        mRightText.setOnClickListener(cb);
    }

    /**
     * showAdd, showHelp and showMore share the single mRightImage slot, so the last call decides
     * both the icon and the listener, and each hides the right text.
     */
    public void showAdd(View.OnClickListener listener) {
        showRightImage(R.drawable.ic_add);
        mRightImage.setOnClickListener(listener);
    }

    public void showHelp(View.OnClickListener listener) {
        showRightImage(R.drawable.ic_help);
        mRightImage.setOnClickListener(listener);
    }

    public void showMore(View.OnClickListener listener) {
        showRightImage(R.drawable.ic_more);
        mRightImage.setOnClickListener(listener);
    }

    /**
     * Favourites and the profile-default methods below use the separate extra slot, so they can
     * appear next to an add, help or more icon.
     */
    public void showFavourites(View.OnClickListener listener) {
        showExtraImage(R.drawable.group_favourite);
        mExtraImage.setOnClickListener(listener);
    }

    public void showFavouritesActive() {
        showExtraImage(R.drawable.group_favourities_active);
    }

    public void showFavouritesDeactive() {
        showExtraImage(R.drawable.group_favourite);
    }


    private void showRightImage(int resID) {
        mRightImage.setVisibility(View.VISIBLE);
        // Context.getDrawable(int) exists only from Lollipop; older versions load the drawable
        // through ResourcesCompat with no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRightImage.setImageDrawable(getDrawable(resID));
        } else {
            mRightImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),resID,null));
        }
        mRightText.setVisibility(View.GONE);
    }

    private void showExtraImage(int resID) {
        mExtraImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mExtraImage.setImageDrawable(getDrawable(resID));
        } else {
            mExtraImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),resID,null));
        }
        // Showing the extra image hides the right text but leaves the right image as it was.
        mRightText.setVisibility(View.GONE);
    }

    public boolean isTablet() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Pixels divided by dpi gives inches per axis; for example 1080x1920 at 420 dpi gives 2.57
        // by 4.57 inches, a diagonal of about 5.24, so the result is false.
        float yInches= dm.heightPixels/dm.ydpi;
        float xInches= dm.widthPixels/dm.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if (diagonalInches >= TABLET_MIN_SIZE)  {
            // 6.5inch device or bigger
            return true;
        }else {
            // smaller device
            return false;
        }
    }

    public void hideRightOption() {
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.GONE);
    }

    public void showBackButton() {
        // Uses the action bar's own up arrow, which is separate from the mNavigateBack image view.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void changeToolbarElevation(float elevation) {
        // The null check lets this be called before setContentView without failing; below Lollipop
        // the call does nothing.
        if (mToolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setElevation(elevation);
            }
        }
    }

    public void hideDone() {
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAppInfo info) {
        // Only action code -97 opens the dialog; a null event or any other code is ignored.
        if (info != null && info.getResponseActionCode() == -97) {
            if (!mIsUpdateDialogDisplaying) {
                CommonUtils.displayUpdateAppDialog(this);
                mIsUpdateDialogDisplaying = true;
            }
        }
    }

    private void initHelpline() {
        mHelpline = (ImageView) mToolbar.findViewById(R.id.helpline);
    }

    public void showHelpline() {
        mHelpline.setVisibility(View.VISIBLE);
    }

    public void hideHelpline() {
        mHelpline.setVisibility(View.GONE);
    }

    public void setHelplineListner(View.OnClickListener listener) {
        mHelpline.setOnClickListener(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommonUtils.callHelpline(this);
                }
            }
        }
    }

    private void initWeekSignal() {
        mWeekSignal = (RelativeLayout) findViewById(R.id.weekSignal);
    }

    /**
     * INVISIBLE rather than GONE keeps the toolbar's space in the layout while the banner is shown
     * over it.
     */
    public void showWeekSignalView() {
        mWeekSignal.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.INVISIBLE);
    }

    /**
     * The toolbar is made visible again only if hideToolbar() has not hidden it, as recorded in
     * mShowToolbar.
     */
    public void hideWeekSignalView() {
        mWeekSignal.setVisibility(View.GONE);
        mToolbar.setVisibility(mShowToolbar ? View.VISIBLE : View.GONE);
    }

    /**
     * Works the same way as the weak-signal banner, including restoring the recorded toolbar state
     * on hide.
     */
    public void showLowBalanceView() {
        mLowBalance.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.INVISIBLE);
    }

    public void hideLowBalanceView() {
        mLowBalance.setVisibility(View.GONE);
        mToolbar.setVisibility(mShowToolbar ? View.VISIBLE : View.GONE);
    }

    public void addNewGroup() {
        // The comparison is strict, so a list exactly at MX_GROUP_LIST still opens the create
        // screen; only a larger list gets the toast.
        if (StorageUtil.getGroupListSize(this) > Constants.MX_GROUP_LIST) {
            AlertDialogUtils.showToast(this, getString(R.string.max_group_allowed));
        } else {
            Intent  groupActivity = new Intent(this, CreateGroupActivity.class);
            // Started for a result with request code 12, so the result arrives in onActivityResult
            // of whichever subclass called this.
            startActivityForResult(groupActivity, 12);
        }
    }

    public void showProfileDefault(View.OnClickListener listener) {
        showExtraImage(R.drawable.group_favourite);
        mExtraImage.setOnClickListener(listener);
    }

    public void showProfileDefaultActive() {
        showExtraImage(R.drawable.group_favourities_active);
    }

    public void showProfileDefaultDeactive() {
        showExtraImage(R.drawable.group_favourite);
    }

    public void showDefaultProfile(View.OnClickListener listener) {
        showExtraImage(R.drawable.star_default);
        mExtraImage.setOnClickListener(listener);
    }

    public void showDefaultProfileActive() {
        showExtraImage(R.drawable.star_active);
    }


    public void showDefaultProfileDeactive() {
        showExtraImage(R.drawable.star_default);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileUpdateInfo info) {
        if (info != null) {
            // A count of 1 shows a dismiss-only alert, a count above 1 offers a jump to
            // ProfileActivity, and 0 or less shows nothing.
            if (info.getProfileCount() == 1) {
                AlertDialogUtils.showAlertWithOK1(this,
                        getResources().getString(R.string.your_profile_is_disable_last_profile),
                        getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, false);

            } else if (info.getProfileCount() > 1) {
                AlertDialogUtils.showAlertWithOK1(this,
                        getResources().getString(R.string.your_profile_is_disable_choose_another),
                        getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    }
                }, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GenericMessage info) {
        // The event's message text is shown as-is with an OK button and no click handler.
        AlertDialogUtils.showAlertWithOK1(this,
                info.getMessage(),
                getString(R.string.ok), null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistrationDeleted info) {
        AlertDialogUtils.showAlertWithOK1(this,
                getString(R.string.registration_deleted),
                getString(R.string.ok), null, false);
    }

    public void startBillingActivity(byte[] profileNo, byte[] accountId, byte[] regNo, RechargePlanResponse basePlan) {
        Intent intent = new Intent(BaseActivity.this, BillingAddressActivity.class);
        // Identifiers travel as raw byte arrays and the plan is serialized with Gson, so
        // BillingAddressActivity has to read these same keys and parse the JSON string.
        intent.putExtra("profile_no", profileNo);
        intent.putExtra("account_id", accountId);
        intent.putExtra("reg_no", regNo);
        Gson gson = new Gson();
        intent.putExtra("base_plan_selected", gson.toJson(basePlan));
        startActivity(intent);
    }
    public void startBillingActivity(byte[] profileNo, byte[] accountId, byte[] regNo, RechargePlanResponse basePlan, AddOnPlanResponse addOnPlan, CurrentPlanDetailsResponse currentPlan) {
        Intent intent = new Intent(BaseActivity.this, BillingAddressActivity.class);
        intent.putExtra("profile_no", profileNo);
        intent.putExtra("account_id", accountId);
        intent.putExtra("reg_no", regNo);
        Gson gson = new Gson();
        // Base and current plans are added only when non-null, while the add-on is serialized
        // unconditionally.
        if (basePlan != null) {
            intent.putExtra("base_plan_selected", gson.toJson(basePlan));
        }
        if (currentPlan != null) {
            intent.putExtra("current_plan", gson.toJson(currentPlan));
        }
        intent.putExtra("addon_selected", gson.toJson(addOnPlan));
        startActivity(intent);
    }

    protected void startBillingActivity(byte[] profileNo, byte[] accountId, byte[] regNo, int topAmount, CurrentPlanDetailsResponse currentPlan) {
        Intent intent = new Intent(BaseActivity.this, BillingAddressActivity.class);
        intent.putExtra("profile_no", profileNo);
        intent.putExtra("reg_no", regNo);
        intent.putExtra("account_id", accountId);
        // This variant sends an integer top-up amount instead of any plan, along with the current
        // plan when one is given.
        intent.putExtra("top_amount", topAmount);
        Gson gson = new Gson();
        if (currentPlan != null) {
            intent.putExtra("current_plan", gson.toJson(currentPlan));
        }
        startActivity(intent);
    }

    protected void startBillingActivity(float overdueAmount, CurrentPlanDetailsResponse currentPlan) {
        Intent intent = new Intent(BaseActivity.this, BillingAddressActivity.class);
        // The profile, registration and account numbers all come from currentPlan's getters, so
        // currentPlan must be non-null when this is called.
        intent.putExtra("profile_no", currentPlan.getProfRefNum());
        intent.putExtra("reg_no", currentPlan.getRegNum());
        intent.putExtra("account_id", currentPlan.getAccountId());
        intent.putExtra("overdue_amount", overdueAmount);
        Gson gson = new Gson();
        if (currentPlan != null) {
            intent.putExtra("current_plan", gson.toJson(currentPlan));
        }
        startActivity(intent);
    }

    public void showRechargeOption(final byte[] profileRefNo) {
        // Both buttons send IOService a request carrying the same profile and registration extras;
        // only the code byte differs, 90 for the recharge button and 98 for the cancel button.
        AlertDialogUtils.showAlertWithOKCancel(this, getString(R.string.running_out_of_balance),
                getString(R.string.recharge), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The registration profile is read at click time and dereferenced at once,
                        // so a stored profile must exist by then.
                        RegistrationProfile profile = RegistrationUtil.getRegProfile(BaseActivity.this);
                        byte[] regNo = profile.getRegNo();
                        Intent intent = new Intent(BaseActivity.this, IOService.class);
                        // The code is cast to byte, so the receiver reads it as a byte extra under
                        // the key "code".
                        intent.putExtra("code", (byte) 90);
                        intent.putExtra("key_profile_no", profileRefNo);
                        intent.putExtra("key_reg_no", regNo);
                        startService(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegistrationProfile profile = RegistrationUtil.getRegProfile(BaseActivity.this);
                        byte[] regNo = profile.getRegNo();
                        Intent intent = new Intent(BaseActivity.this, IOService.class);
                        intent.putExtra("code", (byte) 98);
                        intent.putExtra("key_reg_no", regNo);
                        intent.putExtra("key_profile_no", profileRefNo);
                        startService(intent);
                    }
                }
        );
    }

    public void switchToFreePlan(final byte[] profileRefNo) {
       // Three listeners are passed: the first sends the switch request, the second does nothing,
       // and the third opens the add-ons web page.
       AlertDialogUtils.showAlertSwitchToFree(this,  new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               sendReqSwitchToFreePlan(profileRefNo);
           }}, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       }, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent webViewActivity = new Intent(BaseActivity.this, LoadWebUrlActivity.class);
               webViewActivity.putExtra("webview_title", getString(R.string.add_ons));
               webViewActivity.putExtra("webview_url", getString(R.string.addon_link));
               startActivity(webViewActivity);
           }
       });
    }

    protected void sendReqSwitchToFreePlan(byte[] profileRefNo) {
        // Connectivity is checked before anything is built; when offline only the no-network alert
        // appears and no request reaches IOService.
        if (NetworkUtils.isOnline(BaseActivity.this)) {
            RegistrationProfile profile = RegistrationUtil.getRegProfile(BaseActivity.this);
            byte[] regNo = profile.getRegNo();
            Intent intent = new Intent(BaseActivity.this, IOService.class);
            // Same extras as the recharge requests, distinguished by code -65.
            intent.putExtra("code", (byte) -65);
            intent.putExtra("key_profile_no", profileRefNo);
            intent.putExtra("key_reg_no", regNo);
            startService(intent);
        } else {
            AlertDialogUtils.showAlertWithOK1(this,
                    getString(R.string.no_network_connection),
                    getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
        }
    }

    public void payoverdueAmount(final byte[] profileRefNo) {
        // Follows the same three-listener pattern as switchToFreePlan, except that the first
        // listener fetches the overdue amount.
        AlertDialogUtils.showAlertPayOverdue(this,  view -> {
            sendFetchOverDueAmount(profileRefNo);
        }, view -> {
        }, view -> {
          Intent webViewActivity = new Intent(BaseActivity.this, LoadWebUrlActivity.class);
            webViewActivity.putExtra("webview_title", getString(R.string.add_ons));
            webViewActivity.putExtra("webview_url", getString(R.string.addon_link));
            startActivity(webViewActivity);
        });
    }

    private void sendFetchOverDueAmount(byte[] profileRefNo) {
        // Like sendReqSwitchToFreePlan, this checks the network first and sends code 97 only when
        // online.
        if (NetworkUtils.isOnline(BaseActivity.this)) {
            RegistrationProfile profile = RegistrationUtil.getRegProfile(BaseActivity.this);
            byte[] regNo = profile.getRegNo();
            Intent intent = new Intent(BaseActivity.this, IOService.class);
            intent.putExtra("code", (byte) 97);
            intent.putExtra("key_profile_no", profileRefNo);
            intent.putExtra("key_reg_no", regNo);
            startService(intent);
        } else {
            AlertDialogUtils.showAlertWithOK1(this,
                    getString(R.string.no_network_connection),
                    getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
        }
    }


}

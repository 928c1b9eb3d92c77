/*
 * Runs the app's home screen: a four-page ViewPager (favourites, calls, groups, settings) that is
 * kept in step with a footer of tabs and the toolbar, plus timed tutorial overlays on top of it.
 * On launch it may first show profile prompts, then connects the shared SocketCommunicator. After
 * connecting it either runs a full first-visit restore on a background thread or starts a launch
 * sync, where each server response, delivered as an EventBus event, sends the next pull request.
 * Sync progress lives in the static SocketCommunicator.mIsSyncing flag, and a 3-second handler
 * timeout ends the sync dialog if responses stop coming.
 */
package com.dalmetro.multicall.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.common.MultiCallApplication;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.SyncingTimmer;
import com.dalmetro.multicall.io.UpdateRestoreDialog;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkInfo;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * Static handle on the invitation-count badge. onResume looks it up from the layout and
     * onDestroy clears it; the -109 response handler reads it. It stays null before the first
     * onResume, so readers must check for null.
     */
    public static TextView badgeView;
    @BindView(R.id.multicalls)
    RelativeLayout mMultiCalls;
    @BindView(R.id.groups)
    RelativeLayout mGroups;
    @BindView(R.id.favourites)
    RelativeLayout mFavourites;
    @BindView(R.id.settings)
    RelativeLayout mSettings;
    @BindView(R.id.mc_img)
    ImageView mMcImg;
    @BindView(R.id.mc_text)
    TextView mMcTxt;
    @BindView(R.id.gp_img)
    ImageView mGpImg;
    @BindView(R.id.gp_text)
    TextView mGpTxt;
    @BindView(R.id.st_img)
    ImageView mStImg;
    @BindView(R.id.st_text)
    TextView mStTxt;
    @BindView(R.id.fav_img)
    ImageView mFavImg;
    @BindView(R.id.fav_text)
    TextView mFavTxt;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Created lazily by startSynDismissTimmer on the thread that first calls it, which is the main
     * thread here; it holds only the sync-timeout runnable.
     */
    Handler mHandler;
    boolean mDoubleBackToExitPressedOnce = false;
    @BindView(R.id.tutorialLayout)
    RelativeLayout mTutorialLayout;
    @BindView(R.id.favouriteTutorial)
    RelativeLayout mFavouriteTutorial;
    @BindView(R.id.allCallsTutorial)
    RelativeLayout mAllCallsTutorial;
    @BindView(R.id.schedulesCallsTutorial)
    RelativeLayout mSchedulesCallsTutorial;
    @BindView(R.id.multiCallsTutorial)
    RelativeLayout mMultiCallsTutorial;
    @BindView(R.id.manageAccountTutorial)
    RelativeLayout mManageAccountTutorial;
    @BindView(R.id.manageGroupTutorial)
    RelativeLayout mManageGroupTutorial;
    @BindView(R.id.createGroupTutorial)
    RelativeLayout mCreateGroupTutorial;
    @BindView(R.id.manageProfileTutorial)
    RelativeLayout mManageProfileTutorial;
    @BindView(R.id.callMeOnTutorial)
    RelativeLayout mCallMeOnTutorial;
    @BindView(R.id.gotItButton)
    Button mGotItButton;
    @BindView(R.id.footer_container)
    RelativeLayout mFooterContainer;
    private ScreenSlidePagerAdapter mPagerAdapter;
    /**
     * Page index 0 to 3, matching the adapter positions and the footer order; it starts at 1 to
     * match the initial setCurrentItem(1).
     */
    private int mCurrentItem = 1;
    /**
     * Toolbar elevations passed to changeToolbarElevation; only the settings page uses the
     * minimum.
     */
    private static float ELEVATION_MAX = 4;
    private static float ELEVATION_MIN = 0;

    /**
     * Sync timeout action posted by startSynDismissTimmer. It does nothing if the sync already
     * ended, for example after a -4 response has cleared mIsSyncing, so a late timeout cannot
     * close a dialog twice.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (SocketCommunicator.mIsSyncing) {
                cancelSyncDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle("MultiCall");

        // Paired with appStopRunning in onDestroy.
        CommonUtils.appStartRunning();

        MultiCallApplication.getInstance().getRequestQueue();
        showHelpline();
        setHelplineListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.callHelpline(HomeActivity.this);
            }
        });

        // Only a primary registration that arrives with a profile count goes through the profile
        // prompts, and every prompt button ends in loadUI. Every other launch calls loadUI at
        // once.
        if (CommonUtils.isPrimaryRegistartion(HomeActivity.this)) {

            if (getIntent().hasExtra("profile_total_count")) {
                // A missing count cannot reach here because of hasExtra; a stored 0 or 1 takes the
                // single-profile branch of showProfileDetails.
                showProfileDetails(getIntent().getIntExtra("profile_total_count", 0));
            } else {
                loadUI();
            }
        } else {
            loadUI();
        }
    }


    /**
     * Offline, the pager is built at once with local data. Online, a progress dialog stays up
     * until the socket callback returns. That callback may arrive off the UI thread, so the work
     * is moved back with runOnUiThread before it touches views. Every branch ends in either
     * initViewPager or a sync or restore that later calls it.
     */
    private void loadUI() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {

            AlertDialogUtils.showProgressDialog(HomeActivity.this, null, "Connecting to Server ...", false);
            SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {

                @Override
                public void onConnected(final Socket socket) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogUtils.dismissProgressDialog();

                            if (NetworkUtils.isOnline(HomeActivity.this)) {
                                // A null socket means the connection failed: the user is told, and
                                // the pager opens with local data only.
                                if (socket != null) {
                                    if (NetworkUtils.isOnline(HomeActivity.this)) {
                                        // True only for a primary registration on its first visit.
                                        // That case marks the visit done and opens the pager
                                        // without a restore. Any other case goes to
                                        // restoreAllForFirstTime, which itself picks between a
                                        // full restore and the launch sync.
                                        if (checkForFirstTimeRegister()) {
                                            CommonUtils.setFirstVisitToHomeCompleted(HomeActivity.this);
                                            initViewPager(); //it is first time load
                                        } else {
                                            restoreAllForFirstTime();
                                        }
                                        // The push token is sent after either branch, whenever a
                                        // socket was obtained and the device is still online.
                                        sendPushToken();
                                    } else
                                        initViewPager();
                                } else {
                                    Toast.makeText(HomeActivity.this, "Not able to connect server", Toast.LENGTH_SHORT).show();
                                    initViewPager();
                                }
                            } else
                                initViewPager();
                        }
                    });
                }
            });
        } else {
            initViewPager();
        }
    }

    /**
     * For example, a primary registration whose first-visit flag is still set returns true, after
     * stamping all three sync dates with the current time. A non-primary registration, or a
     * primary one that has visited before, returns false without changing anything.
     */
    private boolean checkForFirstTimeRegister() {

        boolean isFirstTime = true;
        if (CommonUtils.isPrimaryRegistartion(HomeActivity.this)) {

            if (!CommonUtils.isFirstTimeVisitToHomeScreen(HomeActivity.this)) {
                isFirstTime = false;
            } else {

                // These stored times are later passed as the since-dates of the group, profile and
                // deleted-profile pull requests, so a fresh primary account only pulls changes
                // made after this moment.
                CommonUtils.setGroupSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                CommonUtils.setProfileSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                SocketCommunicator.getInstance();
                CommonUtils.setProfileDeleteSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());

            }
        } else {
            isFirstTime = false;
        }

        return isFirstTime;
    }

    private void sendPushToken() {
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // TextUtils.isEmpty covers both null and "", so no request is sent before the token
        // exists.
        if (!TextUtils.isEmpty(fcmToken)) {
            SocketCommunicator.getInstance().sendFCMToken(RegistrationUtil.getRegProfile(HomeActivity.this), fcmToken);
        }
    }

    /**
     * Called from the background thread that sendLaunchMessagesToServer starts; offline it sends
     * nothing.
     */
    private void sendReconnectMsg() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(HomeActivity.this);
            Log.d("reconnect", "*****reconnect sendReconnectMsg");
            SocketCommunicator.getInstance().reconnect(regProfile);
        }
    }

    private void sendPullParticipantRequestMsg() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(HomeActivity.this);

            SocketCommunicator.getInstance().pullParticipantInvitation(regProfile);

        }
    }


    /**
     * A pending deleted-profile reference takes priority: handleScheduleCall deletes its scheduled
     * calls, clears the reference, and calls this method again, so the pager is built on the
     * second pass. The null-adapter guard turns later calls into no-ops; those come from sync
     * completion, the timeout and network events, so the pager, listener, tutorial and
     * external-call handling are set up only once per activity.
     */
    private void initViewPager() {
        byte[] profileReFNo = CommonUtils.getLastDeletedProfileRefNo(HomeActivity.this);
        if (profileReFNo != null) {
            handleScheduleCall(profileReFNo);
        } else if (mPagerAdapter == null) {
            mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

            mViewPager.setAdapter(mPagerAdapter);
            // Opens on the calls page without animation, matching the starting value of
            // mCurrentItem.
            mViewPager.setCurrentItem(1, false);

            // All footer, title and toolbar updates are driven from onPageScrolled, which fires
            // for swipes and for setCurrentItem. Its position is the page at the left edge while
            // scrolling, so the highlight can change before a swipe settles.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mCurrentItem = position;
                    /*
                     * Highlight the other options.
                     */
                    highlightOptions();
                    /*
                     * Update title.
                     */
                    updateTitle();
                    /*
                     * Update toolbar.
                     */
                    updateToolbar();

                    updateIcon();

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });
            //tutorial
            showHomePageTutorial();

            // Only the launching intent is handled here; later intents arrive through onNewIntent.
            handleExternalAppCall(getIntent());
            //save the version number
            CommonUtils.saveAppVersionName(HomeActivity.this);
        }
    }

    /**
     * Expects a JSON object string whose "data" member is an array of phone-number strings. For
     * example {"data":["5551","5552"]} becomes a two-item list passed to CreateInstantPickActivity
     * under request code 13; its result reaches the fragments through onActivityResult. Malformed
     * JSON is logged and the intent is ignored.
     */
    private void handleExternalAppCall(Intent intent) {
        if (intent.hasExtra("external_app_phoneNumberList")) {
            String phoneNumberListStr = intent.getStringExtra("external_app_phoneNumberList");
            try {
                JSONObject jsonObject = new JSONObject(phoneNumberListStr);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Gson builds an ArrayList for a List type, which this assignment relies on.
                ArrayList<String> phoneNumberList = gson.fromJson(jsonArray.toString(), new TypeToken<List<String>>() {
                }.getType());

                Intent instantCallIntent = new Intent(this, CreateInstantPickActivity.class);
                instantCallIntent.putExtra("external_app_phoneNumberList", phoneNumberList);
                startActivityForResult(instantCallIntent, 13);


            } catch (JSONException e) {

                Log.d("Error", e.toString());
            }

        }
    }

    //tutorial
    private void showFavouritePageTutorial() {

        // Shows the favourites hint for 2 seconds and then records it as shown, so it never
        // repeats. Nothing happens if it was already shown or if the user ever pressed Got it.
        if (!CommonUtils.isFavouriteTutorialDisplayed(this)) {
            if (!CommonUtils.isTutorialOkButtonClicked(this)) {

                // The Got it button is moved to the right edge of the overlay; the group and
                // settings tutorials move it to the left.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotItButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mGotItButton.setLayoutParams(params);

                if (!CommonUtils.isFavouriteTutorialDisplayed(this)) {
                    if (!CommonUtils.isTutorialOkButtonClicked(this)) {
                        showFavouriteTutorial();
                        // Runs even if Got it was pressed in the meantime, so the hint is always
                        // recorded as shown after 2 seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideAllTutorial();
                                CommonUtils.favouriteTutorialDisplayed(HomeActivity.this);
                            }
                        }, 2000);
                    }
                }
            }
        }
    }

    /**
     * Timeline after a tap on the Groups tab at t = 0: the create-group hint appears at 0.3 s, the
     * manage-group hint at 2.3 s, and everything is hidden and recorded at 4.3 s. The flags are
     * checked again before each hint, so pressing Got it stops the later hints.
     */
    private void showGroupPageTutorial() {

        if (!CommonUtils.isGroupTutorialDisplayed(this)) {
            if (!CommonUtils.isTutorialOkButtonClicked(this)) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotItButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mGotItButton.setLayoutParams(params);

                mTutorialLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!CommonUtils.isGroupTutorialDisplayed(HomeActivity.this)) {
                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                showCreateGroupTutorial();
                                final Handler h = new Handler();
                                // Both delayed steps share one handler, and their delays are
                                // counted from the moment the create-group hint appears.
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!CommonUtils.isGroupTutorialDisplayed(HomeActivity.this)) {
                                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                                showManageGroupTutorial();
                                            }
                                        }
                                    }
                                }, 2000);

                                // The final step has no flag check, so it always hides the overlay
                                // and records the group tutorial as shown.
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideAllTutorial();
                                        CommonUtils.groupTutorialDisplayed(HomeActivity.this);
                                    }
                                }, 4000);
                            }
                        }
                    }
                }, 300);

            }
        }
    }

    /**
     * Runs when the pager is first built and on each tap of the calls tab. Timeline: the all-calls
     * hint at 0.3 s, scheduled calls at 2.3 s, the multicall tab at 4.3 s, then hide and record at
     * 6.3 s.
     */
    private void showHomePageTutorial() {
        if (!CommonUtils.isMulticallTutorialDisplayed(this)) {
            if (!CommonUtils.isTutorialOkButtonClicked(this)) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotItButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mGotItButton.setLayoutParams(params);


                mTutorialLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (!CommonUtils.isMulticallTutorialDisplayed(HomeActivity.this)) {
                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                showAllCallTutorial();
                                final Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!CommonUtils.isMulticallTutorialDisplayed(HomeActivity.this)) {
                                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                                showScheduleCallTutorial();
                                            }
                                        }
                                    }
                                }, 2000);

                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!CommonUtils.isMulticallTutorialDisplayed(HomeActivity.this)) {
                                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                                showMulticallCallTutorial();
                                            }
                                        }
                                    }
                                }, 4000);

                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This step has no flag check, so the multicall tutorial
                                        // is recorded as shown even if the user pressed Got it
                                        // partway through.
                                        hideAllTutorial();
                                        CommonUtils.multicallTutorialDisplayed(HomeActivity.this);
                                    }
                                }, 6000);

                            }
                        }
                    }
                }, 300);


            }
        }


    }

    /**
     * Unlike the other page tutorials, this one has no 300 ms delay: the account hint appears at
     * once, the profile hint at 2 s, the call-me-on hint at 4 s, and everything is hidden and
     * recorded at 6 s.
     */
    private void showSettingPageTutorial() {
        if (!CommonUtils.isSettingTutorialDisplayed(this)) {
            if (!CommonUtils.isTutorialOkButtonClicked(this)) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGotItButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mGotItButton.setLayoutParams(params);

                showManageAccountTutorial();
                final Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!CommonUtils.isSettingTutorialDisplayed(HomeActivity.this)) {
                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {
                                showManagePrfoileTutorial();
                            }

                        }
                    }
                }, 2000);

                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!CommonUtils.isSettingTutorialDisplayed(HomeActivity.this)) {
                            if (!CommonUtils.isTutorialOkButtonClicked(HomeActivity.this)) {

                                showCallMeOnTutorial();
                            }

                        }
                    }
                }, 4000);


                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hideAllTutorial();
                        CommonUtils.settingTutorialDisplayed(HomeActivity.this);

                    }
                }, 6000);


            }
        }


    }

    /**
     * Sets one global flag that every tutorial method checks, so this ends all remaining tutorials
     * on every page, not only the hint that is showing.
     */
    @OnClick(R.id.gotItButton)
    public void tutorialGotItClicked() {
        hideAllTutorial();
        CommonUtils.tutorialOkButtonClicked(this);
    }

    /*
     * Shows the active icon for the current page and the inactive icons for the others.
     */
    private void updateIcon() {
        // An index outside 0 to 3 leaves every icon as it was.
        switch (mCurrentItem) {
            case 0:
                resetAllDectiveIcon();
                mFavImg.setImageResource(R.drawable.favourites_active);
                break;
            case 1:
                resetAllDectiveIcon();
                mMcImg.setImageResource(R.drawable.muticall_active);
                break;
            case 2:
                resetAllDectiveIcon();
                mGpImg.setImageResource(R.drawable.group_active);
                break;
            case 3:
                resetAllDectiveIcon();
                mStImg.setImageResource(R.drawable.settings_active);
                break;
        }

    }

    /**
     * Sets all four tabs to their inactive drawables, so each case in updateIcon only has to turn
     * its own tab active.
     */
    private void resetAllDectiveIcon() {
        mMcImg.setImageResource(R.drawable.multicall);
        mGpImg.setImageResource(R.drawable.group);
        mStImg.setImageResource(R.drawable.settings);
        mFavImg.setImageResource(R.drawable.favourites);


    }

    @OnClick(R.id.favourites)
    public void showFavourites() {
        // setCurrentItem fires onPageScrolled, which updates the footer, title and toolbar; this
        // tab starts no tutorial.
        mViewPager.setCurrentItem(0, false);
    }

    @OnClick(R.id.multicalls)
    public void showMultiCalls() {
        mViewPager.setCurrentItem(1, false);

        // Tapping again is cheap once the tutorial is recorded, because showHomePageTutorial then
        // returns right away.
        showHomePageTutorial();
    }

    @OnClick(R.id.groups)
    public void showGroups() {
        mViewPager.setCurrentItem(2, false);
        showGroupPageTutorial();
    }

    @OnClick(R.id.settings)
    public void showSettings() {
        mViewPager.setCurrentItem(3, false);
        showSettingPageTutorial();

    }

    private void highlightText(TextView view, boolean isHighlight) {
        if (isHighlight) {
            view.setTextColor(ContextCompat.getColor(this, R.color.footer_text_highlighted));
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.footer_text_normal));
        }

    }

    /**
     * Warning: Updates the mutually exclusive highlighting of the footer texts
     * mFavTxt, mMcTxt, mGpTxt and mStTxt.
     */
    private void highlightOptions() {
        // For example, when mCurrentItem is 2 only the groups text is highlighted and the other
        // three are reset to normal.
        highlightText(mFavTxt, mCurrentItem == 0);
        highlightText(mMcTxt, mCurrentItem == 1);
        highlightText(mGpTxt, mCurrentItem == 2);
        highlightText(mStTxt, mCurrentItem == 3);
    }

    private void updateTitle() {
        // Stays as the calls title if the index is outside 0 to 3.
        String title = getStringRes(R.string.multicalls);

        switch (mCurrentItem) {
            case 0:
                title = getStringRes(R.string.favourites);
                break;
            case 1:
                title = getStringRes(R.string.multicalls);
                break;
            case 2:
                title = getStringRes(R.string.groups);
                break;
            case 3:
                title = getStringRes(R.string.settings);
                break;
        }

        setTitle(title);
    }

    private void updateToolbar() {
        /*
         * Update right option.
         */
        switch (mCurrentItem) {
            case 0:
                hideRightOption();
                changeToolbarElevation(ELEVATION_MAX);
                break;
            case 1:
                hideRightOption();
                changeToolbarElevation(ELEVATION_MAX);
                break;
            case 2:
                initAddOption();
                changeToolbarElevation(ELEVATION_MAX);
                break;
            case 3:
                hideRightOption();
                changeToolbarElevation(ELEVATION_MIN);
                break;
        }
    }

    private String getStringRes(int id) {
        return getResources().getString(id);
    }


    private void initAddOption() {
        // The listener is registered again each time the groups page scrolls into view.
        showAdd(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewGroup();
            }
        });
    }


    /**
     * Must be called only after initViewPager has set the adapter, because getAdapter() returns
     * null before that. FragmentStatePagerAdapter returns the fragment it already holds for the
     * position, or creates one through getItem.
     */
    public Fragment getCurrentPagerFragment(int position) {
        FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, position);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and all activities below it in the task, so Back on
        // the home screen leaves the app instead of returning to earlier screens.
        finishAffinity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to each fragment in the support fragment manager. For example, the
        // request-code 13 result from the instant-pick screen opened by handleExternalAppCall
        // reaches the page fragments this way.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A primary registration on its first visit never reaches here, because loadUI already handled
     * it, so this branch is a first visit by a non-primary registration. It runs the full restore,
     * which updates the dialog through UpdateRestoreDialog events and finishes through the
     * first-visit branch of the -2 response. Later visits run the launch sync instead.
     */
    private void restoreAllForFirstTime() {
        if (CommonUtils.isFirstTimeVisitToHomeScreen(HomeActivity.this)) {
            Constants.SYNCING_PULL_INIVITATION = true;
            AlertDialogUtils.showProgressDialog(HomeActivity.this, null, "Loading ...", false);
            if (CommonUtils.isPrimaryRegistartion(HomeActivity.this)) {
                AlertDialogUtils.updateProgressDialogMessage(6);
            } else {
                AlertDialogUtils.updateProgressDialogMessage(1);
            }
            // restoreAll runs on a new thread so the UI thread stays free while the dialog is
            // shown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SocketCommunicator.getInstance().restoreAll(RegistrationUtil.getRegProfile(HomeActivity.this));
                }
            }).start();
        } else {
            sendLaunchMessagesToServer();
        }
    }


    /**
     * Removing the pending timeout stops it from calling initViewPager on a destroyed activity.
     * Clearing the static badgeView makes the next instance look the badge up again in onResume.
     */
    @Override
    protected void onDestroy() {
        CommonUtils.appStopRunning();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        mPagerAdapter = null;
        badgeView = null;
        super.onDestroy();
    }

    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    // Each sync response triggers the next pull request of the launch sync chain.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BaseResponse baseResponse) {
        // Each action code either moves the sync chain on to its next request or ends it. -6 pulls
        // profiles, -5 pulls groups, -3 pulls deleted profiles, -2 either finishes a first-visit
        // restore or pulls cancelled schedules, and -4 closes the sync. Events arrive on the main
        // thread, and only between onStart and onStop.
        Logger.d("******** Response Received ******** " + baseResponse.toString());
        switch (baseResponse.getResponseActionCode()) {
            case -109:
                BadgeManager.getInvitationCount(this);
                // The badge is updated only once onResume has bound it.
                if (badgeView != null) {
                    BadgeManager.setBadge(HomeActivity.this, BadgeManager.getInvitationCount(this), badgeView);
                }
                break;
            case -6:
                AlertDialogUtils.updateProgressDialogMessage(13);
                sendPullProfileRequestMsg();
                break;
            case -5:
                AlertDialogUtils.updateProgressDialogMessage(14);
                sendPullGroupRequestMsg();
                break;
            case -4:
                cancelSyncDialog();
                break;
            case -3:
                AlertDialogUtils.updateProgressDialogMessage(14);
                sendPullDeletedProfileRequestMsg();
                break;
            case -2:
                // The same code serves two flows. On a first visit it completes the restore and
                // opens the pager; otherwise it continues the launch sync with the
                // cancelled-schedule pull.
                if (CommonUtils.isFirstTimeVisitToHomeScreen(HomeActivity.this)) {
                    CommonUtils.setFirstVisitToHomeCompleted(HomeActivity.this);
                    AlertDialogUtils.dismissProgressDialog();
                    initViewPager(); //it is first time load
                    // Stamps the group sync time after the restore, so the next launch only pulls
                    // groups changed since now.
                    CommonUtils.setGroupSyncDate(SocketCommunicator.getContext(), System.currentTimeMillis());
                } else {
                    AlertDialogUtils.updateProgressDialogMessage(10);
                    Constants.SYNCING_CANCEL_INIVITATION = true;
                    sendPullCancelledScheduleRequestMsg();
                }
                break;
        }
    }

    /**
     * Reached from a -4 response and from the 3-second timeout. Clearing the flag first also makes
     * any later timeout run a no-op.
     */
    private void cancelSyncDialog() {
        synchronized (SocketCommunicator.mIsSyncing) {
            SocketCommunicator.mIsSyncing = false;
        }
        AlertDialogUtils.dismissProgressDialog();
        initViewPager();
    }

    /**
     * Passes the stored profile sync time as the since-date. Offline nothing is sent, so no
     * response continues the chain and only the timeout can close the dialog.
     */
    private void sendPullProfileRequestMsg() {
        if (NetworkUtils.isOnline(this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
            long profileDate = CommonUtils.getProfileSyncDate(SocketCommunicator.getContext());
            SocketCommunicator.getInstance().pullProfile(regProfile, profileDate);
        }
    }


    /**
     * The flag must be set before startSynDismissTimmer, because that method starts the timeout
     * only while syncing is flagged. The reconnect and participant pull go out in that order on
     * one background thread, and their responses drive the rest of the chain through
     * onMessageEvent.
     */
    private void sendLaunchMessagesToServer() {
        synchronized (SocketCommunicator.mIsSyncing) {
            SocketCommunicator.mIsSyncing = true;
        }
        AlertDialogUtils.showProgressDialog(HomeActivity.this, "", CommonUtils.getRestoreMessage(12), false);

        startSynDismissTimmer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendReconnectMsg();
                // Set after the reconnect is sent and before the participant pull.
                Constants.SYNCING_PULL_INIVITATION = true;
                sendPullParticipantRequestMsg();
            }
        }).start();

    }


    private void sendPullGroupRequestMsg() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(HomeActivity.this);
            // The since-date is the stored group sync time, set at the first primary visit or
            // after a first-time restore.
            long date = CommonUtils.getGroupSyncDate(SocketCommunicator.getContext());
            Logger.d("date time group : sendPullGroupRequestMsg " + date);
            SocketCommunicator.getInstance().fetchGroups(regProfile, date);
        }
    }

    private void sendPullCancelledScheduleRequestMsg() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(HomeActivity.this);
            SocketCommunicator.getInstance().fetchCanceledScheduleCall(regProfile);
        }
    }

    /**
     * A simple pager adapter that represents the 4 home page fragments, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The number of pages.
         */
        private static final int NUM_PAGES = 4;

        /**
         * @param fm Fragment Manager.
         */
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * The positions must match the footer order used by mCurrentItem and the click handlers: 0
         * favourites, 1 calls, 2 groups, 3 settings. The null fallback is never reached, because
         * getCount is 4.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FavouritesFragment.newInstance();
                case 1:
                    return MultiCallFragment.newInstance();
                case 2:
                    return GroupsFragment.newInstance();
                case 3:
                    return SettingsFragment.newInstance();
            }

            return null;
        }

        @Override
        public Parcelable saveState() {
            // Returning null gives the ViewPager no saved fragment states, so pages are not
            // restored from a saved bundle when the activity is recreated.
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    private void showAllCallTutorial() {
        // Each show method hides everything first, so only one hint is visible, and then shows the
        // overlay again, because hideAllTutorial set it to GONE.
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);
        mAllCallsTutorial.setVisibility(View.VISIBLE);
        // Places the hint just below the tab bar, using a position and height stored in Constants.
        // For example, a Y of 200 and a height of 48 give setY(248).
        float y = Constants.tabViewPostionY + Constants.tabViewPostionHeight;
        mAllCallsTutorial.setY(y);

    }

    private void showScheduleCallTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mSchedulesCallsTutorial.setVisibility(View.VISIBLE);
        float y = Constants.tabViewPostionY + Constants.tabViewPostionHeight;
        mSchedulesCallsTutorial.setY(y);
    }

    private void showMulticallCallTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mMultiCallsTutorial.setVisibility(View.VISIBLE);

        int[] location = new int[2];

        mFooterContainer.getLocationOnScreen(location);
        // location[1] is the footer's top on screen. Subtracting the status bar height and the
        // hint's own height, then adding 10 px, puts the hint just above the footer. For example,
        // 1800 - 72 - 300 + 10 gives 1438. The hint's height is 0 until it has been laid out.
        float y = (float) location[1] - CommonUtils.getStatusBarHeight(HomeActivity.this) - mMultiCallsTutorial.getHeight() + 10;
        mMultiCallsTutorial.setY(y);
        View arrow = findViewById(R.id.arrowMultiCallsTutorial);
        // The arrow is set 20 dp left of the multicall tab's x position.
        arrow.setX(mMultiCalls.getX() - CommonUtils.dpToPx(20));
    }


    private void showManageGroupTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);
        mManageGroupTutorial.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        mFooterContainer.getLocationOnScreen(location);
        // The same placement as the multicall hint: just above the footer, overlapping it by 10
        // px.
        float y = (float) location[1] - CommonUtils.getStatusBarHeight(HomeActivity.this) - mManageGroupTutorial.getHeight() + 10;
        mManageGroupTutorial.setY(y);
        View arrow = findViewById(R.id.arrowAllManageGroupTutorial);
        // The arrow here is set 20 dp right of the groups tab's x position.
        arrow.setX(mGroups.getX() + CommonUtils.dpToPx(20));

    }

    private void showCreateGroupTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);
        // No position is set, so this hint stays where the layout puts it.
        mCreateGroupTutorial.setVisibility(View.VISIBLE);

    }

    private void showManageAccountTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mManageAccountTutorial.setVisibility(View.VISIBLE);
        // Moves the hint up by the footer height less 10 px; for example, a 150 px footer gives
        // setY(-140).
        mManageAccountTutorial.setY(-mFooterContainer.getHeight() + 10);
    }

    private void showFavouriteTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mFavouriteTutorial.setVisibility(View.VISIBLE);
        mFavouriteTutorial.setY(-mFooterContainer.getHeight() + 10);
    }

    private void showManagePrfoileTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mManageProfileTutorial.setVisibility(View.VISIBLE);
        // The offset is stored in Constants and applied here as a negative Y.
        mManageProfileTutorial.setY(-Constants.settingProfileY);
    }

    private void showCallMeOnTutorial() {
        hideAllTutorial();
        mTutorialLayout.setVisibility(View.VISIBLE);
        mGotItButton.setVisibility(View.VISIBLE);

        mCallMeOnTutorial.setVisibility(View.VISIBLE);
        mCallMeOnTutorial.setY(-Constants.settingCallMeOnY);
    }

    /**
     * The overlay is set to GONE, which hides the whole tutorial layer, while each hint is only
     * made INVISIBLE. Every show method must therefore set the overlay and the Got it button
     * visible again.
     */
    private void hideAllTutorial() {
        mTutorialLayout.setVisibility(View.GONE);
        mAllCallsTutorial.setVisibility(View.INVISIBLE);
        mSchedulesCallsTutorial.setVisibility(View.INVISIBLE);
        mMultiCallsTutorial.setVisibility(View.INVISIBLE);
        mManageGroupTutorial.setVisibility(View.INVISIBLE);
        mManageAccountTutorial.setVisibility(View.INVISIBLE);
        mCreateGroupTutorial.setVisibility(View.INVISIBLE);
        mFavouriteTutorial.setVisibility(View.INVISIBLE);
        mManageProfileTutorial.setVisibility(View.INVISIBLE);
        mCallMeOnTutorial.setVisibility(View.INVISIBLE);
        mGotItButton.setVisibility(View.INVISIBLE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UpdateRestoreDialog restoreDialog) {
        // The type is passed straight through as the dialog message code, so restore progress
        // updates the current progress dialog.
        AlertDialogUtils.updateProgressDialogMessage(restoreDialog.getType());
    }

    @Override
    public void onStart() {
        // Registration runs from onStart to onStop, so sync responses posted while the activity is
        // stopped are not delivered to these non-sticky subscribers.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the launching intent; only this
        // new intent's phone list is handled here.
        handleExternalAppCall(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NetworkInfo networkInfo) {
        // Going offline before the pager exists closes any connection or sync dialog and opens the
        // pager with local data. Going back online, or going offline after the pager is built, is
        // ignored.
        if (!networkInfo.isOnline()) {
            if (mPagerAdapter == null) {
                AlertDialogUtils.dismissProgressDialog();
                initViewPager(); //Nullpointer fix, if app open without internet and wanted to open pager
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //badgeView
        if (badgeView == null) {
            // Looked up only while the static field is empty, which is on the first resume after
            // onDestroy has cleared it.
            badgeView = (TextView) findViewById(R.id.mc_invitationCount);
        }
        Logger.d("Homeactivity Constants.isDelayNeed = true");

        synchronized (Constants.isDelayNeed) {
            // Set to true on every resume of the home screen.
            Constants.isDelayNeed = true;
        }
    }

    // Cancel all Sync when no response from server in 3 second
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SyncingTimmer syncingTimmer) {
        // Each SyncingTimmer event restarts the 3-second countdown.
        startSynDismissTimmer();
    }

    /**
     * Acts only while a sync is flagged. Any pending timeout is removed before a new one is
     * posted, so the countdown restarts: events at t = 0 s and t = 2 s make the cancel run at t =
     * 5 s, unless a -4 response ends the sync first.
     */
    public void startSynDismissTimmer() {
        if (SocketCommunicator.mIsSyncing) {

            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            } else {
                mHandler = new Handler();
            }
            mHandler.postDelayed(runnable, 3000L);
        }
    }


    /**
     * Needs at least two scheduled calls. It swaps the first two, logs the order, sorts in
     * ascending order of schedule time, and logs the order again.
     */
    public void testSorting() {

        ArrayList<SchedulePickUp> schePickUps = new ArrayList<SchedulePickUp>();
        ArrayList<Call> calls = StorageUtil.getScheduledCalls(this);

        schePickUps.addAll((ArrayList) calls);

        SchedulePickUp temp = schePickUps.get(1);

        schePickUps.set(1, schePickUps.get(0));
        schePickUps.set(0, temp);

        Logger.d("sort -----------------------------------------------------");
        for (int i = 0; i < schePickUps.size(); i++) {
            Logger.d("sort " + convertDate(schePickUps.get(i).getScheduleDateTime().getTimeInMillis(), "dd/MM/yyyy hh:mm:ss"));
        }
        Logger.d("sort -----------------------------------------------------");
        //Sorting.
        //Calls are sorted in ascending order of their schedule date and time.
        Collections.sort(schePickUps, new Comparator<SchedulePickUp>() {
            @Override
            public int compare(SchedulePickUp op1, SchedulePickUp op2) {

                // Calendar.compareTo compares the millisecond times, so an earlier op1 gives a
                // negative result and is sorted first.
                Calendar sTime = op1.getScheduleDateTime();
                Calendar eTime = op2.getScheduleDateTime();
                sTime.compareTo(eTime);

                // call eTime.compareTo(sTime) to get opposite order
                int result = sTime.compareTo(eTime);
                return result;
            }
        });

        Logger.d("sort -----------------------------------------------------");
        for (int i = 0; i < schePickUps.size(); i++) {
            Logger.d("sort " + convertDate(schePickUps.get(i).getScheduleDateTime().getTimeInMillis(), "dd/MM/yyyy hh:mm:ss"));
        }
        Logger.d("sort -----------------------------------------------------");

    }

    /**
     * Uses Android's DateFormat pattern letters; for example, "dd/MM/yyyy hh:mm:ss" gives a
     * 12-hour clock with no AM/PM marker.
     */
    public static String convertDate(long date, String dateFormat) {
        return DateFormat.format(dateFormat, date).toString();
    }

    /**
     * The reference is stored before the deletion starts and removed only after it finishes, so if
     * the process stops partway through, the next initViewPager finds the reference and deletes
     * again. After the reference is removed, the call back into initViewPager builds the pager.
     */
    private void handleScheduleCall(final byte[] profileRefNo) {

        CommonUtils.saveLastDeletedProfileRefNo(HomeActivity.this, profileRefNo);
        AlertDialogUtils.showProgressDialog(HomeActivity.this, null, getResources().getString(R.string.deleting_schedule_call), false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The deletion runs on a background thread; only the clean-up and the pager work
                // move back to the UI thread.
                StorageUtil.deleteScheduleCallBasedOnProfile(getApplicationContext(), profileRefNo);
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.removeLastDeletedProfileRefNo(HomeActivity.this);
                        AlertDialogUtils.dismissProgressDialog();
                        initViewPager();
                    }
                });
            }
        }).start();
    }

    private void showProfileDetails(int profileCount) {
        // A count of 0 or 1 takes the setup-message branch. Every button in both branches ends in
        // loadUI, so the connection starts only after the user answers.
        if (profileCount > 1) {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.we_found_more_then_one_profile), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // loadUI starts before AddProfileActivity opens, so the connection and sync
                    // continue under the profile screen.
                    loadUI();
                    startActivity(new Intent(HomeActivity.this, AddProfileActivity.class));
                }
            }, false);
        } else {
            AlertDialogUtils.showProifleSetupMessage(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProiflefeature();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUI();
                }
            });
        }

    }

    private void showProiflefeature() {
        // The features dialog's only button continues into loadUI.
        AlertDialogUtils.showProifleFeatures(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUI();
            }
        });
    }

    private void sendPullDeletedProfileRequestMsg() {
        if (NetworkUtils.isOnline(this)) {
            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
            // The since-date is the stored deleted-profile sync time, stamped at the first primary
            // visit; offline nothing is sent.
            long date = CommonUtils.getProfileDeleteSyncDate(SocketCommunicator.getContext());
            SocketCommunicator.getInstance().sendSyncDeletedProfileRequest(regProfile, date);
        }
    }
}

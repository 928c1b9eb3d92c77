/*
 * Hosts a three-page onboarding pager that advances on its own every 4000 ms and blocks manual
 * swiping, then finishes, first opening registration when it was launched from the splash path.
 * onCreate records the launch source in the static LAUNCH_SCREEN, which OnBoardScreenThird also
 * reads. It then marks the first launch done, builds the pager and starts the timer. The timer
 * Runnable reposts itself on mHandler, and onDestroy removes it.
 */
package com.dalmetro.multicall.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.registration.RegistrationNewActivity;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import me.relex.circleindicator.CircleIndicator;

public class OnBoardingActivity extends BaseActivity {
    /**
     * Matches the three cases in getItem and the mCount value that ends the flow.
     */
    private static final int NUM_PAGES = 3;
    public static final String FROM_LAUNCH = "from_splash";
    public static final String FROM_SETTINGS = "from_settings";
    public static final String KEY_FROM = "from";

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return OnBoardScreenFirst.newInstance();
                case 1:
                    return OnBoardScreenSecond.newInstance();
                case 2:
                    return OnBoardScreenThird.newInstance();
            }
            // Not reached while getCount returns NUM_PAGES, since the pager only asks for
            // positions 0 to 2.
            return null;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Static so the third page can read it without the activity instance; each onCreate overwrites
     * it.
     */
    public static String LAUNCH_SCREEN = FROM_LAUNCH;
    private int mCount = 0;
    private Runnable mRunnable;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        // Null when the starting intent carries no "from" extra. In that case neither the timer
        // nor the done button opens registration.
        LAUNCH_SCREEN = getIntent().getStringExtra(KEY_FROM);
        hideToolbar();
        //Mark the first launch as done
        CommonUtils.setFirstTimeOver(this);
        initViewPager();
        startSlideTimer();

    }

    private void initViewPager() {
        ScreenSlidePagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIndicator.setViewPager(mViewPager);
        // A fake drag that is never ended makes the pager consume real touch events, so pages
        // change only through setCurrentItem.
        mViewPager.beginFakeDrag();
    }

    private void startSlideTimer() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // This is a pre-increment: the first tick at 4000 ms shows page 1 and the next at
                // 8000 ms shows page 2. The third tick at 12000 ms makes mCount 3, which ends the
                // flow.
                mViewPager.setCurrentItem(++mCount);
                Logger.d("****** OnBoarding Count - " + mCount);
                if (mCount == 3) {
                    if (FROM_LAUNCH.equalsIgnoreCase(LAUNCH_SCREEN)) {
                        Intent registrationActivity = new Intent(OnBoardingActivity.this, RegistrationNewActivity.class);
                        startActivity(registrationActivity);
                    }
                    finish();
                }
                mHandler.postDelayed(mRunnable, 4000);
            }
        };
        mHandler.postDelayed(mRunnable, 4000);
    }

    @Override
    protected void onDestroy() {
        //Remove pending handler callbacks to avoid memory leak
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        mHandler = null;
        super.onDestroy();
    }
}

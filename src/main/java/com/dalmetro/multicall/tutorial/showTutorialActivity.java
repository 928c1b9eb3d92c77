/*
 * Shows the tutorial images in a pager with a dot indicator and turns to the next page on a timer,
 * closing the screen after the last page. onCreate sets the adapter, ties the indicator to the
 * pager and then starts the timer. The timer's runnable posts itself again through the shared
 * handler until it reaches the end, and onDestroy removes it.
 */
package com.dalmetro.multicall.tutorial;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.Constants;

import me.relex.circleindicator.CircleIndicator;

/**
 * Tutorial pager opened from the help settings. One OnTutorialScreen per image; the pages advance
 * every Constants.DELAY_MS_TUTORIAL and the screen closes after the last one.
 */
public class showTutorialActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.indicator)
    CircleIndicator mIndicator;

    /**
     * One page each for the favourites, calls, groups and settings tabs.
     */
    private int[] mTutorialImages = {R.drawable.favourites, R.drawable.multicall, R.drawable.group, R.drawable.settings};
    /**
     * Kept in a field so the runnable can post itself again and onDestroy can remove the same
     * instance.
     */
    private Runnable mRunnable;
    private Handler mHandler = new Handler();

    private class TutorialPagerAdapter extends FragmentStatePagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return OnTutorialScreen.newInstance(mTutorialImages[position]);
        }

        @Override
        public int getCount() {
            return mTutorialImages.length;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tutorial);
        hideToolbar();
        mViewPager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mViewPager);
        // Started only after the adapter is set, because each step reads the pager's current item.
        startSlideTimer();
    }

    private void startSlideTimer() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                int next = mViewPager.getCurrentItem() + 1;
                // With four images, on page 3 next is 4, which is not a page, so the screen closes
                // instead of scrolling.
                if (next >= mTutorialImages.length) {
                    finish();
                    return;
                }
                mViewPager.setCurrentItem(next);
                // Each step counts on from the page shown, so a page the user swiped to is where
                // the timer continues.
                mHandler.postDelayed(mRunnable, Constants.DELAY_MS_TUTORIAL);
            }
        };
        mHandler.postDelayed(mRunnable, Constants.DELAY_MS_TUTORIAL);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending step so it cannot move the pager or call finish after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}

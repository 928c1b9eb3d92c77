/*
 * Connects a HomeActivity to its views by finding each of them by id and assigning it to the
 * activity's fields. These include the pager, the favourites, multicalls, groups and settings
 * buttons with their icons and labels, the tutorial panels and the got-it button. Those four
 * buttons and the got-it button also get debounced click listeners that call the matching activity
 * method. unbind nulls every field and detaches all five listeners, and may run only once. Each
 * clickable view is kept in its own field so its listener can be removed later.
 */
package com.dalmetro.multicall.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can clear exactly
   * those five listeners.
   */
  private View favouritesClickView;

  private View multiCallsClickView;

  private View groupsClickView;

  private View settingsClickView;

  private View gotItClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no source view given, the window's decor view is searched, so every id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: fetched untyped first, it is both stored for
    // unbind and cast into the field.
    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The description names the field and the method, and it appears in the exception thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.favourites, "field 'mFavourites' and method 'showFavourites'");
    target.mFavourites = Utils.castView(view, R.id.favourites, "field 'mFavourites'", RelativeLayout.class);
    favouritesClickView = view;
    // Each listener captures the final target and calls the activity method directly, skipping
    // repeat clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFavourites();
      }
    });
    view = Utils.findRequiredView(source, R.id.multicalls, "field 'mMultiCalls' and method 'showMultiCalls'");
    target.mMultiCalls = Utils.castView(view, R.id.multicalls, "field 'mMultiCalls'", RelativeLayout.class);
    multiCallsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMultiCalls();
      }
    });
    view = Utils.findRequiredView(source, R.id.groups, "field 'mGroups' and method 'showGroups'");
    target.mGroups = Utils.castView(view, R.id.groups, "field 'mGroups'", RelativeLayout.class);
    groupsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGroups();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'showSettings'");
    target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", RelativeLayout.class);
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSettings();
      }
    });
    // The fav, mc, gp and st image and text pairs are bound without listeners.
    target.mFavImg = Utils.findRequiredViewAsType(source, R.id.fav_img, "field 'mFavImg'", ImageView.class);
    target.mFavTxt = Utils.findRequiredViewAsType(source, R.id.fav_text, "field 'mFavTxt'", TextView.class);
    target.mMcImg = Utils.findRequiredViewAsType(source, R.id.mc_img, "field 'mMcImg'", ImageView.class);
    target.mMcTxt = Utils.findRequiredViewAsType(source, R.id.mc_text, "field 'mMcTxt'", TextView.class);
    target.mGpImg = Utils.findRequiredViewAsType(source, R.id.gp_img, "field 'mGpImg'", ImageView.class);
    target.mGpTxt = Utils.findRequiredViewAsType(source, R.id.gp_text, "field 'mGpTxt'", TextView.class);
    target.mStImg = Utils.findRequiredViewAsType(source, R.id.st_img, "field 'mStImg'", ImageView.class);
    target.mStTxt = Utils.findRequiredViewAsType(source, R.id.st_text, "field 'mStTxt'", TextView.class);
    // Nine tutorial panels, the tutorial layout and the footer container are bound as
    // RelativeLayouts without listeners.
    target.mAllCallsTutorial = Utils.findRequiredViewAsType(source, R.id.allCallsTutorial, "field 'mAllCallsTutorial'", RelativeLayout.class);
    target.mSchedulesCallsTutorial = Utils.findRequiredViewAsType(source, R.id.schedulesCallsTutorial, "field 'mSchedulesCallsTutorial'", RelativeLayout.class);
    target.mMultiCallsTutorial = Utils.findRequiredViewAsType(source, R.id.multiCallsTutorial, "field 'mMultiCallsTutorial'", RelativeLayout.class);
    target.mManageGroupTutorial = Utils.findRequiredViewAsType(source, R.id.manageGroupTutorial, "field 'mManageGroupTutorial'", RelativeLayout.class);
    target.mManageAccountTutorial = Utils.findRequiredViewAsType(source, R.id.manageAccountTutorial, "field 'mManageAccountTutorial'", RelativeLayout.class);
    target.mFavouriteTutorial = Utils.findRequiredViewAsType(source, R.id.favouriteTutorial, "field 'mFavouriteTutorial'", RelativeLayout.class);
    target.mCreateGroupTutorial = Utils.findRequiredViewAsType(source, R.id.createGroupTutorial, "field 'mCreateGroupTutorial'", RelativeLayout.class);
    target.mManageProfileTutorial = Utils.findRequiredViewAsType(source, R.id.manageProfileTutorial, "field 'mManageProfileTutorial'", RelativeLayout.class);
    target.mCallMeOnTutorial = Utils.findRequiredViewAsType(source, R.id.callMeOnTutorial, "field 'mCallMeOnTutorial'", RelativeLayout.class);
    target.mTutorialLayout = Utils.findRequiredViewAsType(source, R.id.tutorialLayout, "field 'mTutorialLayout'", RelativeLayout.class);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.footer_container, "field 'mFooterContainer'", RelativeLayout.class);
    // The got-it button is bound last and wired to tutorialGotItClicked.
    view = Utils.findRequiredView(source, R.id.gotItButton, "field 'mGotItButton' and method 'tutorialGotItClicked'");
    target.mGotItButton = Utils.castView(view, R.id.gotItButton, "field 'mGotItButton'", Button.class);
    gotItClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tutorialGotItClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mViewPager = null;
    target.mFavourites = null;
    target.mMultiCalls = null;
    target.mGroups = null;
    target.mSettings = null;
    target.mFavImg = null;
    target.mFavTxt = null;
    target.mMcImg = null;
    target.mMcTxt = null;
    target.mGpImg = null;
    target.mGpTxt = null;
    target.mStImg = null;
    target.mStTxt = null;
    target.mAllCallsTutorial = null;
    target.mSchedulesCallsTutorial = null;
    target.mMultiCallsTutorial = null;
    target.mManageGroupTutorial = null;
    target.mManageAccountTutorial = null;
    target.mFavouriteTutorial = null;
    target.mCreateGroupTutorial = null;
    target.mManageProfileTutorial = null;
    target.mCallMeOnTutorial = null;
    target.mTutorialLayout = null;
    target.mFooterContainer = null;
    target.mGotItButton = null;

    // Each listener captures the activity, so it is removed before the stored view is dropped,
    // leaving no view that still references the activity.
    favouritesClickView.setOnClickListener(null);
    favouritesClickView = null;
    multiCallsClickView.setOnClickListener(null);
    multiCallsClickView = null;
    groupsClickView.setOnClickListener(null);
    groupsClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;
    gotItClickView.setOnClickListener(null);
    gotItClickView = null;
  }
}

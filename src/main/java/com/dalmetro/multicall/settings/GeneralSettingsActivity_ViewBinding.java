/*
 * Connects three tappable rows in GeneralSettingsActivity's layout to the activity's handlers and
 * detaches them again later. The constructor finds each required view by id and keeps a reference
 * to it. It then installs a debouncing listener that calls showAbout, showPrivacyPolicy or
 * showTermsOfService. unbind clears the target, every listener and every view reference, and may
 * succeed only once.
 */
package com.dalmetro.multicall.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class GeneralSettingsActivity_ViewBinding implements Unbinder {
  private GeneralSettingsActivity target;

  private View aboutView;
  private View privacyView;
  private View tosView;

  @UiThread
  public GeneralSettingsActivity_ViewBinding(GeneralSettingsActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralSettingsActivity_ViewBinding(final GeneralSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about, "method 'showAbout'");
    aboutView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'showPrivacyPolicy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tos, "method 'showTermsOfService'");
    tosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsOfService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    tosView.setOnClickListener(null);
    tosView = null;
  }
}

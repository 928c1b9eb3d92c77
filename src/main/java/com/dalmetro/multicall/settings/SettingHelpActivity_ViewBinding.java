/*
 * Binds SettingHelpActivity's four help rows to its click handlers. Each required view is found by
 * id, kept in a field and given a debouncing listener that calls the matching activity method. The
 * ids and method names must match those declared on the activity, including the turotial id and
 * the showFeeback method. unbind releases everything and throws if called twice.
 */
package com.dalmetro.multicall.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class SettingHelpActivity_ViewBinding implements Unbinder {
  private SettingHelpActivity target;

  private View tutorialView;
  private View onboardingView;
  private View faqView;
  private View feedbackView;

  @UiThread
  public SettingHelpActivity_ViewBinding(SettingHelpActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHelpActivity_ViewBinding(final SettingHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing row
    // fails at bind time and not on click.
    view = Utils.findRequiredView(source, R.id.turotial, "method 'showTutorial'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding, "method 'showOnBoarding'");
    onboardingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOnBoarding();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'showFAQ'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFAQ();
      }
    });
    // The method name in the description matches the handler's spelling on the activity.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'showFeeback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFeeback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against double unbinding; listeners are removed after so the views stop referencing
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tutorialView.setOnClickListener(null);
    tutorialView = null;
    onboardingView.setOnClickListener(null);
    onboardingView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}

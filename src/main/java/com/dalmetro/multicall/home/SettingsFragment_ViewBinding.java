/*
 * Connects a SettingsFragment to the views under a layout root. The constructor looks up each
 * required view by id, stores the display views in the fragment's fields, and attaches a click
 * listener to each tappable row that calls one of the fragment's methods. It also keeps its own
 * reference to each tappable view, so that unbind can later detach those listeners and clear the
 * fragment's fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.dalmetro.multicall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; a null value is how unbind
   * detects a second call.
   */
  private SettingsFragment target;

  /**
   * Each of the thirteen view fields is kept only so unbind can remove the listener it attached;
   * none of them is exposed to the fragment.
   */
  private View paymentsView;

  private View aboutView;

  private View profileView;

  private View userIdentifiersView;

  private View callMeOnView;

  private View addToCalendarView;

  private View onboardingView;

  private View cameraIconView;

  private View tosView;

  private View privacyView;

  private View faqView;

  private View helpView;

  private View generalSettingsView;

  /**
   * Utils.findRequiredView fails with an exception if an id is missing from the source hierarchy,
   * and the quoted description names the field or method in that message.
   */
  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mName'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mGroupImage'", ImageView.class);
    // The payments row is both a fragment field and a click target, so it is found once, cast to
    // RelativeLayout, and reused for the listener; the cast fails if the layout uses another view
    // type.
    View view = Utils.findRequiredView(source, R.id.payments, "field 'mPayments' and method 'showPayments'");
    target.mPayments = Utils.castView(view, R.id.payments, "field 'mPayments'", RelativeLayout.class);
    paymentsView = view;
    // The debouncing listener ignores a quick repeat tap, so showPayments runs once per tap rather
    // than once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayments();
      }
    });
    target.mPaymentText = Utils.findRequiredViewAsType(source, R.id.paymentText, "field 'mPaymentText'", TextView.class);
    // The local view variable is reused for each click-only row; these rows get no fragment field,
    // only a saved reference and a listener.
    view = Utils.findRequiredView(source, R.id.about, "method 'showAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "method 'showProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_identifiers, "method 'showUserIdentifier'");
    userIdentifiersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserIdentifier();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_me_on, "method 'showCallMeOn'");
    callMeOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallMeOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_calendar, "method 'showAddToCalendar'");
    addToCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddToCalendar();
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
    // Tapping the camera icon calls addGroupProfilePic rather than a show method.
    view = Utils.findRequiredView(source, R.id.cameraIcon, "method 'addGroupProfilePic'");
    cameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupProfilePic();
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
    view = Utils.findRequiredView(source, R.id.privacy, "method 'showPrivacyPolicy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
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
    view = Utils.findRequiredView(source, R.id.help, "method 'showHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.generalSettings, "method 'showGeneralSettings'");
    generalSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGeneralSettings();
      }
    });
  }

  /**
   * Must be called once, after the constructor and before the fragment's views are discarded;
   * afterwards the fragment no longer holds references into the old hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second unbind throws here, before any field is touched, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mName = null;
    target.mEmail = null;
    target.mPhone = null;
    target.mVersion = null;
    target.mGroupImage = null;
    target.mPayments = null;
    target.mPaymentText = null;

    // Each anonymous listener captured the fragment, so removing it breaks the path from the view
    // back to the fragment.
    paymentsView.setOnClickListener(null);
    paymentsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    userIdentifiersView.setOnClickListener(null);
    userIdentifiersView = null;
    callMeOnView.setOnClickListener(null);
    callMeOnView = null;
    addToCalendarView.setOnClickListener(null);
    addToCalendarView = null;
    onboardingView.setOnClickListener(null);
    onboardingView = null;
    cameraIconView.setOnClickListener(null);
    cameraIconView = null;
    tosView.setOnClickListener(null);
    tosView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    generalSettingsView.setOnClickListener(null);
    generalSettingsView = null;
  }
}

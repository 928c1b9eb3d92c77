/*
 * Fills the SMS verification activity's view fields from its layout and attaches click handlers to
 * three views. The refresh icon and the resend layout both call resendSmsOtp, and the verify view
 * calls verifyMobileNumber. Each click goes through Butter Knife's debouncing listener. The
 * activity must stay bound until unbind, which clears every field and listener it set. Unbind may
 * run only once: a second call throws.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class RegistrationVerificationSecondaryActivity_ViewBinding implements Unbinder {
  private RegistrationVerificationSecondaryActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View smsRefreshView;

  private View lySmsResendOtpView;

  private View verifySmsView;

  @UiThread
  public RegistrationVerificationSecondaryActivity_ViewBinding(
      RegistrationVerificationSecondaryActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationVerificationSecondaryActivity_ViewBinding(
      final RegistrationVerificationSecondaryActivity target, View source) {
    // The target is kept for unbind, which treats a null target as proof that bindings were
    // already cleared.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text only names the field in that error.
    target.mSmsOtp1 = Utils.findRequiredViewAsType(source, R.id.smsOtp1, "field 'mSmsOtp1'", EditText.class);
    target.mSmsOtp2 = Utils.findRequiredViewAsType(source, R.id.smsOtp2, "field 'mSmsOtp2'", EditText.class);
    target.mSmsOtp3 = Utils.findRequiredViewAsType(source, R.id.smsOtp3, "field 'mSmsOtp3'", EditText.class);
    target.mSmsOtp4 = Utils.findRequiredViewAsType(source, R.id.smsOtp4, "field 'mSmsOtp4'", EditText.class);
    target.mSmsNumber = Utils.findRequiredViewAsType(source, R.id.smsNumber, "field 'mSmsNumber'", TextView.class);
    target.mSmsResendOtp = Utils.findRequiredViewAsType(source, R.id.smsResendOtp, "field 'mSmsResendOtp'", TextView.class);
    target.mSmsResendTime = Utils.findRequiredViewAsType(source, R.id.sms_resend_time, "field 'mSmsResendTime'", TextView.class);
    // The view is found untyped first because it serves as a field and as a click target; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.smsRefresh, "field 'mSmsRefresh' and method 'resendSmsOtp'");
    target.mSmsRefresh = Utils.castView(view, R.id.smsRefresh, "field 'mSmsRefresh'", ImageView.class);
    smsRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendSmsOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.lySmsResendOtp, "field 'mLySmsResendOtp' and method 'resendSmsOtp'");
    target.mLySmsResendOtp = Utils.castView(view, R.id.lySmsResendOtp, "field 'mLySmsResendOtp'", LinearLayout.class);
    lySmsResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendSmsOtp();
      }
    });
    // This view gets only a click handler and no activity field, so it is reachable afterwards
    // only through verifySmsView.
    view = Utils.findRequiredView(source, R.id.verifySms, "method 'verifyMobileNumber'");
    verifySmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyMobileNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationVerificationSecondaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above stops any repeated call.
    this.target = null;

    target.mSmsOtp1 = null;
    target.mSmsOtp2 = null;
    target.mSmsOtp3 = null;
    target.mSmsOtp4 = null;
    target.mSmsNumber = null;
    target.mSmsResendOtp = null;
    target.mSmsResendTime = null;
    target.mSmsRefresh = null;
    target.mLySmsResendOtp = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    smsRefreshView.setOnClickListener(null);
    smsRefreshView = null;
    lySmsResendOtpView.setOnClickListener(null);
    lySmsResendOtpView = null;
    verifySmsView.setOnClickListener(null);
    verifySmsView = null;
  }
}

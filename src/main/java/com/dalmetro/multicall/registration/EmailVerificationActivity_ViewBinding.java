/*
 * Binds EmailVerificationActivity's views by id onto its fields and wires its clicks. The refresh
 * icon and the resend layout both call resendEmailOtp, and the verify button calls verifyEmail,
 * each through a DebouncingOnClickListener. unbind nulls those fields and detaches the listeners.
 * It may run only once, because a second call finds the target cleared and throws
 * IllegalStateException.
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

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  /**
   * Views that received listeners are kept so unbind can remove those listeners.
   */
  private View refreshView;

  private View lyResendView;

  private View verifyView;

  @UiThread
  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    // With no root given, the window's decor view is used, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent or the
    // view has another type.
    target.mEmailOtp1 = Utils.findRequiredViewAsType(source, R.id.emailOtp1, "field 'mEmailOtp1'", EditText.class);
    target.mEmailOtp2 = Utils.findRequiredViewAsType(source, R.id.emailOtp2, "field 'mEmailOtp2'", EditText.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.emailAddress, "field 'mEmailAddress'", TextView.class);
    target.mEmailResendOtp = Utils.findRequiredViewAsType(source, R.id.emailResendOtp, "field 'mEmailResendOtp'", TextView.class);
    target.mEmailResendTime = Utils.findRequiredViewAsType(source, R.id.email_resend_time, "field 'mEmailResendTime'", TextView.class);
    // This view both fills a field and gets a click listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.emailRefresh, "field 'mEmailRefresh' and method 'resendEmailOtp'");
    target.mEmailRefresh = Utils.castView(view, R.id.emailRefresh, "field 'mEmailRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmailOtp();
      }
    });
    // Second trigger for the same resend method; the activity disables both views together while a
    // resend is pending.
    view = Utils.findRequiredView(source, R.id.lyEmailResendOtp, "field 'mLyEmailResendOtp' and method 'resendEmailOtp'");
    target.mLyEmailResendOtp = Utils.castView(view, R.id.lyEmailResendOtp, "field 'mLyEmailResendOtp'", LinearLayout.class);
    lyResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmailOtp();
      }
    });
    // The verify button is not stored in any activity field; only its listener is kept.
    view = Utils.findRequiredView(source, R.id.verifyEmail, "method 'verifyEmail'");
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailVerificationActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailOtp1 = null;
    target.mEmailOtp2 = null;
    target.mEmailAddress = null;
    target.mEmailResendOtp = null;
    target.mEmailResendTime = null;
    target.mEmailRefresh = null;
    target.mLyEmailResendOtp = null;

    // Removing listeners drops the clicks' references to the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
    lyResendView.setOnClickListener(null);
    lyResendView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}

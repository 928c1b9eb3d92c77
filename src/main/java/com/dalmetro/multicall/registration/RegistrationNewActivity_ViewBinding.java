/*
 * Connects RegistrationNewActivity's five view fields to the views with matching ids and sets two
 * click handlers: tvAgreeTerms calls showTermsOfService and register calls register(View). It
 * keeps both clickable views so unbind can remove their listeners; unbind also nulls the
 * activity's fields and may run only once.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.FullWidthRoundedCornerButton;

public class RegistrationNewActivity_ViewBinding implements Unbinder {
  private RegistrationNewActivity target;

  private View mAgreeTermsView;

  private View mRegisterView;

  @UiThread
  public RegistrationNewActivity_ViewBinding(RegistrationNewActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationNewActivity_ViewBinding(final RegistrationNewActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", EditText.class);
    // Looked up as a plain View, then cast, because the same view also gets a click listener and
    // is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.tvAgreeTerms, "field 'mAgreeTerms' and method 'showTermsOfService'");
    target.mAgreeTerms = Utils.castView(view, R.id.tvAgreeTerms, "field 'mAgreeTerms'", TextView.class);
    mAgreeTermsView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so quick repeat
    // taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsOfService();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'register'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", FullWidthRoundedCornerButton.class);
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationNewActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mEmail = null;
    target.mTel = null;
    target.mAgreeTerms = null;
    target.mRegister = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which hold the
    // activity.
    mAgreeTermsView.setOnClickListener(null);
    mAgreeTermsView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
  }
}

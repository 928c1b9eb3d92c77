/*
 * Binds PaymentActivity's mProfileList field to the view with id profileList, found either in the
 * activity's decor view or in a given source view. unbind clears that field again. target is
 * nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.mProfileList = Utils.findRequiredViewAsType(source, R.id.profileList, "field 'mProfileList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileList = null;
  }
}

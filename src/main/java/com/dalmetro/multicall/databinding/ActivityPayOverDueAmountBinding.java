/*
 * Declares typed handles to the views of the pay-overdue layout and one bindable listener, plus
 * static factories that inflate or bind that layout. Every factory ends in inflateInternal or the
 * base bind with R.layout.activity_pay_over_due_amount, so the data-binding library picks the
 * concrete subclass that is returned. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setter is abstract, so the subclass decides how a new
 * listener is stored and when views are refreshed.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner;

public abstract class ActivityPayOverDueAmountBinding extends ViewDataBinding {
  @NonNull
  public final McTextView payOverDue;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout test;

  /**
   * Null until the subclass setter stores a value; the getter below returns it unchanged.
   */
  @Bindable
  protected PayOverDueCustomListner mPayOverDueCustomListner;

  protected ActivityPayOverDueAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      McTextView payOverDue, LinearLayout root, LinearLayout test) {
    // _localFieldCount is how many observable fields the subclass tracks; the view references are
    // kept in final fields for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.payOverDue = payOverDue;
    this.root = root;
    this.test = test;
  }

  public abstract void setPayOverDueCustomListner(@Nullable PayOverDueCustomListner payOverDueCustomListner);

  @Nullable
  public PayOverDueCustomListner getPayOverDueCustomListner() {
    return mPayOverDueCustomListner;
  }

  @NonNull
  public static ActivityPayOverDueAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayOverDueAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding object that the library creates for this layout id.
    return ViewDataBinding.<ActivityPayOverDueAmountBinding>inflateInternal(inflater, R.layout.activity_pay_over_due_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayOverDueAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPayOverDueAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPayOverDueAmountBinding>inflateInternal(inflater, R.layout.activity_pay_over_due_amount, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ActivityPayOverDueAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayOverDueAmountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPayOverDueAmountBinding)bind(component, view, R.layout.activity_pay_over_due_amount);
  }
}

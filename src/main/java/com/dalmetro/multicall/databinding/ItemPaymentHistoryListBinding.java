/*
 * Declares the binding for the item_payment_history_list row: four text views and a PaymentHistory
 * variable, plus static factories that inflate the layout or attach to an existing root view.
 * Every factory ends in inflateInternal or bind with the same layout resource, using the default
 * binding component unless one is passed. The setter is abstract, so
 * ItemPaymentHistoryListBindingImpl both fills the views from the record and tracks when a rebind
 * is needed.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.customView.McTextViewBold;
import com.dalmetro.multicall.payment.model.PaymentHistory;

public abstract class ItemPaymentHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final McTextViewBold amount;

  @NonNull
  public final McTextView dateTime;

  @NonNull
  public final McTextViewBold orderId;

  @NonNull
  public final McTextView paymentStatus;

  /**
   * Holds the record last passed to setPaymentHistory; getPaymentHistory returns it as is, null
   * included, and the views change only when the subclass rebinds.
   */
  @Bindable
  protected PaymentHistory mPaymentHistory;

  /**
   * Receives view references already located by the subclass; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemPaymentHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      McTextViewBold amount, McTextView dateTime, McTextViewBold orderId,
      McTextView paymentStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.dateTime = dateTime;
    this.orderId = orderId;
    this.paymentStatus = paymentStatus;
  }

  public abstract void setPaymentHistory(@Nullable PaymentHistory paymentHistory);

  @Nullable
  public PaymentHistory getPaymentHistory() {
    return mPaymentHistory;
  }

  @NonNull
  public static ItemPaymentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentHistoryListBinding>inflateInternal(inflater, R.layout.item_payment_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentHistoryListBinding>inflateInternal(inflater, R.layout.item_payment_history_list, null, false, component);
  }

  public static ItemPaymentHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup goes by this layout's resource id, so view must be the root inflated from
    // item_payment_history_list.
    return (ItemPaymentHistoryListBinding)bind(component, view, R.layout.item_payment_history_list);
  }
}

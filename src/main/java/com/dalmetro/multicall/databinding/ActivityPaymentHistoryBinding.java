/*
 * Declares typed handles to the payment history layout's views and two bindable variables: a
 * loading flag and a list adapter of PaymentHistoryActivity. The static inflate and bind overloads
 * all resolve against R.layout.activity_payment_history, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so a subclass stores each value
 * and decides which views to refresh. The getters only return the stored fields.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.payment.PaymentHistoryActivity;

public abstract class ActivityPaymentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final McTextView emptyHistory;

  @NonNull
  public final McTextView invoiceEmail;

  @NonNull
  public final LinearLayout paymentHistoryLy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPaymentHistoryList;

  @NonNull
  public final RelativeLayout root;

  /**
   * Starts false, the Java default, until setPaymentHistoryLoading is called.
   */
  @Bindable
  protected boolean mPaymentHistoryLoading;

  /**
   * Null until an adapter is set; the subclass passes this value straight to the recycler view.
   */
  @Bindable
  protected PaymentHistoryActivity.PaymentHistoryListAdapter mPaymentHistoryListAdapter;

  /**
   * The view arguments come in the order the subclass reads them from its bindings array;
   * _localFieldCount is the number of observable fields watched.
   */
  protected ActivityPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      McTextView emptyHistory, McTextView invoiceEmail, LinearLayout paymentHistoryLy,
      ProgressBar progressBar, RecyclerView recyclerViewPaymentHistoryList, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHistory = emptyHistory;
    this.invoiceEmail = invoiceEmail;
    this.paymentHistoryLy = paymentHistoryLy;
    this.progressBar = progressBar;
    this.recyclerViewPaymentHistoryList = recyclerViewPaymentHistoryList;
    this.root = root;
  }

  public abstract void setPaymentHistoryLoading(boolean paymentHistoryLoading);

  /**
   * Returns the last stored flag without reading any view.
   */
  public boolean getPaymentHistoryLoading() {
    return mPaymentHistoryLoading;
  }

  public abstract void setPaymentHistoryListAdapter(
      @Nullable PaymentHistoryActivity.PaymentHistoryListAdapter paymentHistoryListAdapter);

  @Nullable
  public PaymentHistoryActivity.PaymentHistoryListAdapter getPaymentHistoryListAdapter() {
    return mPaymentHistoryListAdapter;
  }

  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads taking a parent pass it through so layout parameters can come from that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentHistoryBinding>inflateInternal(inflater, R.layout.activity_payment_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the result is not attached to any view.
    return ViewDataBinding.<ActivityPaymentHistoryBinding>inflateInternal(inflater, R.layout.activity_payment_history, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_payment_history.
   */
  public static ActivityPaymentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaymentHistoryBinding)bind(component, view, R.layout.activity_payment_history);
  }
}

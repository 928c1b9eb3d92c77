/*
 * Declares the binding for the manage plans and payments layout. It holds typed references to the
 * layout's views and one bindable CurrentPlanDetailsResponse variable. Its static inflate and bind
 * methods create or attach the binding for that layout. A subclass supplies
 * setCurrentPlanDetailsResponse and the view updates.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.customView.McTextViewBold;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;

/**
 * Every view field is final and non-null, assigned once from the constructor after the layout has
 * been mapped.
 */
public abstract class ActivityManagePlansPaymentsBinding extends ViewDataBinding {
  @NonNull
  public final McTextViewBold activePlan;

  @NonNull
  public final McTextViewBold addOns;

  @NonNull
  public final McTextView balance;

  @NonNull
  public final McTextView balanceMins;

  @NonNull
  public final ImageView imageAddOns;

  @NonNull
  public final ImageView imagePaymentHistory;

  @NonNull
  public final ImageView imageRecharge;

  @NonNull
  public final ImageView imageTopUp;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final McTextViewBold validity;

  /**
   * Set only through the abstract setter, so the subclass can mark it dirty and rebind; read back
   * through getCurrentPlanDetailsResponse.
   */
  @Bindable
  protected CurrentPlanDetailsResponse mCurrentPlanDetailsResponse;

  /**
   * Stores each mapped view and passes the binding component, root and observable field count to
   * ViewDataBinding.
   */
  protected ActivityManagePlansPaymentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, McTextViewBold activePlan, McTextViewBold addOns, McTextView balance,
      McTextView balanceMins, ImageView imageAddOns, ImageView imagePaymentHistory,
      ImageView imageRecharge, ImageView imageTopUp, ScrollView root, McTextViewBold validity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activePlan = activePlan;
    this.addOns = addOns;
    this.balance = balance;
    this.balanceMins = balanceMins;
    this.imageAddOns = imageAddOns;
    this.imagePaymentHistory = imagePaymentHistory;
    this.imageRecharge = imageRecharge;
    this.imageTopUp = imageTopUp;
    this.root = root;
    this.validity = validity;
  }

  /**
   * The implementing subclass stores the value and schedules the views that show it to update.
   */
  public abstract void setCurrentPlanDetailsResponse(
      @Nullable CurrentPlanDetailsResponse currentPlanDetailsResponse);

  @Nullable
  public CurrentPlanDetailsResponse getCurrentPlanDetailsResponse() {
    return mCurrentPlanDetailsResponse;
  }

  /**
   * Uses the app-wide default binding component, and attaches the inflated root to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityManagePlansPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePlansPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_manage_plans_payments and returns the binding created for it.
    return ViewDataBinding.<ActivityManagePlansPaymentsBinding>inflateInternal(inflater, R.layout.activity_manage_plans_payments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManagePlansPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagePlansPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityManagePlansPaymentsBinding>inflateInternal(inflater, R.layout.activity_manage_plans_payments, null, false, component);
  }

  /**
   * Binds a layout that has already been inflated, using the default component.
   */
  public static ActivityManagePlansPaymentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagePlansPaymentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_manage_plans_payments, the layout
    // id passed here.
    return (ActivityManagePlansPaymentsBinding)bind(component, view, R.layout.activity_manage_plans_payments);
  }
}

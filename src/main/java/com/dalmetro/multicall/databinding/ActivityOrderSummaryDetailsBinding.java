/*
 * Declares the view references and four bindable variables for the order-summary layout, leaving
 * the setters to a concrete subclass and providing getters that read the protected fields back.
 * The static inflate and bind factories hand R.layout.activity_order_summary_details to
 * ViewDataBinding, which builds the concrete binding, and cast the result to this type. The
 * constructor only stores the views it is given, in parameter order, so a subclass must pass them
 * in exactly that order. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener;
import com.dalmetro.multicall.payment.model.BillingDetails;

/**
 * Abstract, so each concrete binding decides how its variable setters react, while callers hold
 * references of this type.
 */
public abstract class ActivityOrderSummaryDetailsBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView addOnPlanPrice;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView addOnPlanValidity;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout addonLy;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView addonPlanName;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout basePlanLy;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView basePlanName;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView basicPlanPrice;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView basicPlanValidity;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView cgst;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView cgstPercentage;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextViewBold goBack;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView igst;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView igstPercentage;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView orderId;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout ordersummary;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView overDue;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout overDueLy;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextViewBold proceedToPay;
  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;
  /**
   * Holds the ScrollView that the concrete binding fills from slot 0, the layout's root view.
   */
  @androidx.annotation.NonNull
  public final android.widget.ScrollView root;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView sgst;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView sgstPercentage;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextView topUp;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout topUpLy;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextViewBold total;
  // variables
  @androidx.databinding.Bindable
  protected boolean mBillDetailsLoading;
  /**
   * mIsAddonAdded and mBillDetailsLoading are plain booleans, so they read false until their
   * setters run.
   */
  @androidx.databinding.Bindable
  protected boolean mIsAddonAdded;
  /**
   * Both reference variables start as null, and their getters return them as stored, null
   * included.
   */
  @androidx.databinding.Bindable
  protected BillingDetails mBillingDetails;
  @androidx.databinding.Bindable
  protected BillingAddressCustomClickListener mBillingAddressCustomClickListener;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks; the concrete
   * binding passes 0.
   */
  protected ActivityOrderSummaryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.dalmetro.multicall.customView.McTextView addOnPlanPrice
      , com.dalmetro.multicall.customView.McTextView addOnPlanValidity
      , android.widget.LinearLayout addonLy
      , com.dalmetro.multicall.customView.McTextView addonPlanName
      , android.widget.LinearLayout basePlanLy
      , com.dalmetro.multicall.customView.McTextView basePlanName
      , com.dalmetro.multicall.customView.McTextView basicPlanPrice
      , com.dalmetro.multicall.customView.McTextView basicPlanValidity
      , com.dalmetro.multicall.customView.McTextView cgst
      , com.dalmetro.multicall.customView.McTextView cgstPercentage
      , com.dalmetro.multicall.customView.McTextViewBold goBack
      , com.dalmetro.multicall.customView.McTextView igst
      , com.dalmetro.multicall.customView.McTextView igstPercentage
      , com.dalmetro.multicall.customView.McTextView orderId
      , android.widget.LinearLayout ordersummary
      , com.dalmetro.multicall.customView.McTextView overDue
      , android.widget.LinearLayout overDueLy
      , com.dalmetro.multicall.customView.McTextViewBold proceedToPay
      , android.widget.ProgressBar progressBar
      , android.widget.ScrollView root
      , com.dalmetro.multicall.customView.McTextView sgst
      , com.dalmetro.multicall.customView.McTextView sgstPercentage
      , com.dalmetro.multicall.customView.McTextView topUp
      , android.widget.LinearLayout topUpLy
      , com.dalmetro.multicall.customView.McTextViewBold total
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnPlanPrice = addOnPlanPrice;
    this.addOnPlanValidity = addOnPlanValidity;
    this.addonLy = addonLy;
    this.addonPlanName = addonPlanName;
    this.basePlanLy = basePlanLy;
    this.basePlanName = basePlanName;
    this.basicPlanPrice = basicPlanPrice;
    this.basicPlanValidity = basicPlanValidity;
    this.cgst = cgst;
    this.cgstPercentage = cgstPercentage;
    this.goBack = goBack;
    this.igst = igst;
    this.igstPercentage = igstPercentage;
    this.orderId = orderId;
    this.ordersummary = ordersummary;
    this.overDue = overDue;
    this.overDueLy = overDueLy;
    this.proceedToPay = proceedToPay;
    this.progressBar = progressBar;
    this.root = root;
    this.sgst = sgst;
    this.sgstPercentage = sgstPercentage;
    this.topUp = topUp;
    this.topUpLy = topUpLy;
    this.total = total;
  }

  /**
   * Implemented by the subclass; the getter below returns whatever value was last stored.
   */
  public abstract void setBillDetailsLoading(boolean billDetailsLoading);
  public boolean getBillDetailsLoading() {
    return mBillDetailsLoading;
  }

  public abstract void setIsAddonAdded(boolean isAddonAdded);
  public boolean getIsAddonAdded() {
    return mIsAddonAdded;
  }

  /**
   * The subclass implementation decides whether a new value causes the bound views to be
   * refreshed.
   */
  public abstract void setBillingDetails(@Nullable BillingDetails billingDetails);
  @Nullable
  public BillingDetails getBillingDetails() {
    return mBillingDetails;
  }

  public abstract void setBillingAddressCustomClickListener(@Nullable BillingAddressCustomClickListener billingAddressCustomClickListener);
  @Nullable
  public BillingAddressCustomClickListener getBillingAddressCustomClickListener() {
    return mBillingAddressCustomClickListener;
  }

  @NonNull
  public static ActivityOrderSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOrderSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding created for this layout is of this type; otherwise it
    // throws ClassCastException.
    return (ActivityOrderSummaryDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_summary_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityOrderSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityOrderSummaryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false for attachToRoot, so the returned view hierarchy is detached
    // and gets no parent layout parameters.
    return (ActivityOrderSummaryDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_summary_details, null, false, bindingComponent);
  }
  /**
   * Binds a view tree that already exists rather than inflating a new one, using the default
   * component.
   */
  public static ActivityOrderSummaryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityOrderSummaryDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passes the layout id so ViewDataBinding can pick the binding class for that layout.
    return (ActivityOrderSummaryDetailsBinding)bind(bindingComponent, view, R.layout.activity_order_summary_details);
  }
}

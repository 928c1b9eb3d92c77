/*
 * Abstract data binding class for the activity_billing_address layout. It exposes twenty views as
 * public final fields, each set once by the constructor. It also declares seven bindable
 * variables: five boolean flags, a BillingDetails model and a click listener. Each variable has a
 * concrete getter here and an abstract setter left to a subclass. The static inflate and bind
 * methods all go through ViewDataBinding to the same activity_billing_address layout resource.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McEditTextView;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.customView.McTextViewBold;
import com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener;
import com.dalmetro.multicall.payment.model.BillingDetails;

public abstract class ActivityBillingAddressBinding extends ViewDataBinding {
  /**
   * Java leaves these booleans false until their setters run, so every flag reads false on a fresh
   * binding.
   */
  @Bindable
  protected boolean mBillDetailsLoading;

  @Bindable
  protected boolean mIsAddonAdded;

  @Bindable
  protected boolean mIsBssePlanAdded;

  @Bindable
  protected boolean mIsTopUp;

  @Bindable
  protected boolean mIsOverDueAmountAdded;

  @Bindable
  protected BillingDetails mBillingDetails;

  /**
   * Also nullable; the binding only holds the listener, and any use of it depends on the
   * subclass's setter and the layout's expressions.
   */
  @Bindable
  protected BillingAddressCustomClickListener mBillingAddressCustomClickListener;

  @NonNull
  public final McTextView addOnPlanPrice;

  @NonNull
  public final McTextView addOnPlanValidity;

  /**
   * The form input fields address, gstNumber, name and postalCode are McEditTextView, so they use
   * the Lato font and can report pastes through removeSpaceInCopyPaste.
   */
  @NonNull
  public final McEditTextView address;

  @NonNull
  public final McTextView basicPlanPrice;

  @NonNull
  public final McTextView basicPlanValidity;

  @NonNull
  public final McTextView city;

  @NonNull
  public final McTextView cityLabel;

  /**
   * goBack and proceedToPay are McTextViewBold, which only sets the bold Lato font; nothing in
   * this class attaches a click handler to them.
   */
  @NonNull
  public final McTextViewBold goBack;

  @NonNull
  public final McEditTextView gstNumber;

  @NonNull
  public final McEditTextView name;

  @NonNull
  public final McTextView overDueAmount;

  @NonNull
  public final LinearLayout overDueAmountLy;

  @NonNull
  public final McEditTextView postalCode;

  @NonNull
  public final McTextViewBold proceedToPay;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final McTextView state;

  @NonNull
  public final McTextView stateLabel;

  @NonNull
  public final McTextView topUp;

  @NonNull
  public final LinearLayout topupLy;

  /**
   * The views arrive already found and cast, in the same alphabetical order as the fields. A
   * subclass must pass them in exactly this order, because several share a type and a swapped
   * argument would still compile.
   */
  protected ActivityBillingAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, McTextView addOnPlanPrice, McTextView addOnPlanValidity,
      McEditTextView address, McTextView basicPlanPrice, McTextView basicPlanValidity,
      McTextView city, McTextView cityLabel, McTextViewBold goBack, McEditTextView gstNumber,
      McEditTextView name, McTextView overDueAmount, LinearLayout overDueAmountLy,
      McEditTextView postalCode, McTextViewBold proceedToPay, ProgressBar progressBar2,
      ScrollView root, McTextView state, McTextView stateLabel, McTextView topUp,
      LinearLayout topupLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnPlanPrice = addOnPlanPrice;
    this.addOnPlanValidity = addOnPlanValidity;
    this.address = address;
    this.basicPlanPrice = basicPlanPrice;
    this.basicPlanValidity = basicPlanValidity;
    this.city = city;
    this.cityLabel = cityLabel;
    this.goBack = goBack;
    this.gstNumber = gstNumber;
    this.name = name;
    this.overDueAmount = overDueAmount;
    this.overDueAmountLy = overDueAmountLy;
    this.postalCode = postalCode;
    this.proceedToPay = proceedToPay;
    this.progressBar2 = progressBar2;
    this.root = root;
    this.state = state;
    this.stateLabel = stateLabel;
    this.topUp = topUp;
    this.topupLy = topupLy;
  }

  /**
   * Each setter is abstract, so calling one runs the subclass's code; each getter below just reads
   * its protected field.
   */
  public abstract void setBillDetailsLoading(boolean billDetailsLoading);

  public boolean getBillDetailsLoading() {
    return mBillDetailsLoading;
  }

  public abstract void setIsAddonAdded(boolean isAddonAdded);

  public boolean getIsAddonAdded() {
    return mIsAddonAdded;
  }

  public abstract void setIsBssePlanAdded(boolean isBssePlanAdded);

  public boolean getIsBssePlanAdded() {
    return mIsBssePlanAdded;
  }

  public abstract void setIsTopUp(boolean isTopUp);

  public boolean getIsTopUp() {
    return mIsTopUp;
  }

  public abstract void setIsOverDueAmountAdded(boolean isOverDueAmountAdded);

  public boolean getIsOverDueAmountAdded() {
    return mIsOverDueAmountAdded;
  }

  /**
   * Accepts null, which the getter then returns as is.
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

  /**
   * If attachToRoot is true, the inflated tree is added to root; if false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit binding component; the overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBillingAddressBinding>inflateInternal(inflater, R.layout.activity_billing_address, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBillingAddressBinding>inflateInternal(inflater, R.layout.activity_billing_address, null, false, component);
  }

  /**
   * Only for a view already inflated from activity_billing_address; the overload below casts the
   * result for that layout.
   */
  public static ActivityBillingAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillingAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBillingAddressBinding)bind(component, view, R.layout.activity_billing_address);
  }
}

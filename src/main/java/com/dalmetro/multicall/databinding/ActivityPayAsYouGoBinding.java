/*
 * Holds four view references and two bindable variables for the activity_pay_as_you_go layout: an
 * amount string and a PayAsUGoListener. A concrete binding must supply the abstract setters, and
 * the getters return the stored fields. The static inflate and bind factories go through
 * ViewDataBinding with that layout id and cast the result to this type. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener;

public abstract class ActivityPayAsYouGoBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McEditTextView name;
  @androidx.annotation.NonNull
  public final com.dalmetro.multicall.customView.McTextViewBold proceedPayAsUGo;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout root;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout test;
  // variables
  @androidx.databinding.Bindable
  protected String mPayAsUGoAmount;
  /**
   * Both variables start as null, and their getters return them unchanged, null included.
   */
  @androidx.databinding.Bindable
  protected PayAsUGoListener mPayAsUGoListener;

  /**
   * Stores the views in parameter order and hands _localFieldCount to ViewDataBinding unchanged.
   */
  protected ActivityPayAsYouGoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.dalmetro.multicall.customView.McEditTextView name
      , com.dalmetro.multicall.customView.McTextViewBold proceedPayAsUGo
      , android.widget.LinearLayout root
      , android.widget.LinearLayout test
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.proceedPayAsUGo = proceedPayAsUGo;
    this.root = root;
    this.test = test;
  }

  /**
   * Implemented by the concrete binding, which decides whether a new amount triggers a rebind.
   */
  public abstract void setPayAsUGoAmount(@Nullable String payAsUGoAmount);
  @Nullable
  public String getPayAsUGoAmount() {
    return mPayAsUGoAmount;
  }

  public abstract void setPayAsUGoListener(@Nullable PayAsUGoListener payAsUGoListener);
  @Nullable
  public PayAsUGoListener getPayAsUGoListener() {
    return mPayAsUGoListener;
  }

  @NonNull
  public static ActivityPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters. The cast fails if the layout's binding is of another type.
    return (ActivityPayAsYouGoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_as_you_go, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPayAsYouGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false for attachToRoot, so the returned hierarchy is detached.
    return (ActivityPayAsYouGoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_pay_as_you_go, null, false, bindingComponent);
  }
  public static ActivityPayAsYouGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityPayAsYouGoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds views already inflated from this layout instead of inflating new ones.
    return (ActivityPayAsYouGoBinding)bind(bindingComponent, view, R.layout.activity_pay_as_you_go);
  }
}

/*
 * Declares typed handles to the pricing plan layout's views and two bindable variables: a loading
 * flag and a recharge plan adapter of PricingPlanActivity. The static factories either inflate
 * R.layout.activity_pricing_plan or bind an inflated view of it, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The setters are abstract, so a subclass
 * stores the values and maps them to views. The getters return the stored fields.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalmetro.multicall.customView.McTextViewBold;
import com.dalmetro.multicall.payment.PricingPlanActivity;

public abstract class ActivityPricingPlanBinding extends ViewDataBinding {
  @NonNull
  public final McTextViewBold buyPlan;

  @NonNull
  public final McTextView needMorethenLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPlanList;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final McTextView visitLabel;

  /**
   * False by default until setBasePlanLoading is called.
   */
  @Bindable
  protected boolean mBasePlanLoading;

  /**
   * Null until a recharge plan adapter is set.
   */
  @Bindable
  protected PricingPlanActivity.RechargePlanListAdapter mRechargeListAdapter;

  /**
   * The view arguments are stored in final fields in the order given; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected ActivityPricingPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      McTextViewBold buyPlan, McTextView needMorethenLabel, ProgressBar progressBar,
      RecyclerView recyclerViewPlanList, RelativeLayout root, McTextView visitLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyPlan = buyPlan;
    this.needMorethenLabel = needMorethenLabel;
    this.progressBar = progressBar;
    this.recyclerViewPlanList = recyclerViewPlanList;
    this.root = root;
    this.visitLabel = visitLabel;
  }

  /**
   * A subclass must store the flag and request a rebind for it to reach any view.
   */
  public abstract void setBasePlanLoading(boolean basePlanLoading);

  public boolean getBasePlanLoading() {
    return mBasePlanLoading;
  }

  /**
   * Accepts null, matching the nullable field and getter.
   */
  public abstract void setRechargeListAdapter(
      @Nullable PricingPlanActivity.RechargePlanListAdapter rechargeListAdapter);

  @Nullable
  public PricingPlanActivity.RechargePlanListAdapter getRechargeListAdapter() {
    return mRechargeListAdapter;
  }

  @NonNull
  public static ActivityPricingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPricingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPricingPlanBinding>inflateInternal(inflater, R.layout.activity_pricing_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPricingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPricingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached view hierarchy.
    return ViewDataBinding.<ActivityPricingPlanBinding>inflateInternal(inflater, R.layout.activity_pricing_plan, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_pricing_plan instead of inflating a new one.
   */
  public static ActivityPricingPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPricingPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPricingPlanBinding)bind(component, view, R.layout.activity_pricing_plan);
  }
}

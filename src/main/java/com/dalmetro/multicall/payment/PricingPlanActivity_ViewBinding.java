/*
 * Finds the plan list RecyclerView in a given root view, by default the activity's decor view, and
 * stores it in PricingPlanActivity.mRecyclerViewPlanList. unbind clears that field and forgets the
 * activity, so a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class PricingPlanActivity_ViewBinding implements Unbinder {
  private PricingPlanActivity target;

  @UiThread
  public PricingPlanActivity_ViewBinding(PricingPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingPlanActivity_ViewBinding(PricingPlanActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the view is missing or of another type.
    target.mRecyclerViewPlanList = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlanList, "field 'mRecyclerViewPlanList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPlanList = null;
  }
}

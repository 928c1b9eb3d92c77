/*
 * Declares the binding for one recharge plan card in item_payment_plan_list. It holds six view
 * references found by id and three bindable variables: the plan, the last selected position and
 * the click listener. The setters are abstract, so the subclass records which variable changed and
 * redraws; the getters just return the stored fields. Static factories inflate the layout or bind
 * an existing root, falling back to the default binding component.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.payment.PricingPlanActivity;

public abstract class ItemPaymentPlanListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewSelectedCheckMark;

  @NonNull
  public final McTextView knowMore;

  @NonNull
  public final LinearLayout lyPlanDetails;

  @NonNull
  public final RelativeLayout overLay;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Stays 0 until setLastSelectedPlanPostion runs. On a click, the subclass passes it to the
   * listener along with the model.
   */
  @Bindable
  protected int mLastSelectedPlanPostion;

  @Bindable
  protected RechargePlanResponse mModel;

  /**
   * May be null; then a click on the row does nothing.
   */
  @Bindable
  protected PricingPlanActivity.CustomClickListener mItemClickListener;

  /**
   * The six views arrive already located by resource id in the subclass's mapBindings call. The
   * text views that show plan data stay private to the subclass.
   */
  protected ItemPaymentPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageViewSelectedCheckMark, McTextView knowMore,
      LinearLayout lyPlanDetails, RelativeLayout overLay, RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageViewSelectedCheckMark = imageViewSelectedCheckMark;
    this.knowMore = knowMore;
    this.lyPlanDetails = lyPlanDetails;
    this.overLay = overLay;
    this.rlContainer = rlContainer;
  }

  public abstract void setLastSelectedPlanPostion(int lastSelectedPlanPostion);

  /**
   * In the subclass, setting the model redraws all six plan texts. The other two setters only
   * store values that are read at click time.
   */
  public abstract void setModel(@Nullable RechargePlanResponse model);

  public abstract void setItemClickListener(@Nullable PricingPlanActivity.CustomClickListener itemClickListener);

  public int getLastSelectedPlanPostion() {
    return mLastSelectedPlanPostion;
  }

  @Nullable
  public RechargePlanResponse getModel() {
    return mModel;
  }

  @Nullable
  public PricingPlanActivity.CustomClickListener getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static ItemPaymentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentPlanListBinding>inflateInternal(inflater, R.layout.item_payment_plan_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPaymentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaymentPlanListBinding>inflateInternal(inflater, R.layout.item_payment_plan_list, null, false, component);
  }

  /**
   * The lookup goes by this layout's resource id, so view must be the root inflated from
   * item_payment_plan_list.
   */
  public static ItemPaymentPlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentPlanListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaymentPlanListBinding)bind(component, view, R.layout.item_payment_plan_list);
  }
}

/*
 * Declares the top-up screen binding. It exposes three views: the root LinearLayout, a second
 * LinearLayout, and the edit field toupup. It holds two bindable variables, the amount text and a
 * TopUpClickListner. Getters read the protected fields directly, while setters are left abstract
 * for the concrete subclass, which turns a set into a rebind. The static inflate and bind
 * factories all resolve to R.layout.activity_top_up and, unless a component is given, use the
 * default binding component.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner;

public abstract class ActivityTopUpBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final LinearLayout test;
  @NonNull
  public final com.dalmetro.multicall.customView.McEditTextView toupup;
  // variables
  @Bindable
  protected String mTopupAmount;
  @Bindable
  protected TopUpClickListner mTopUpClickListner;

  protected ActivityTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout root, LinearLayout test, com.dalmetro.multicall.customView.McEditTextView toupup
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.test = test;
    this.toupup = toupup;
  }


    /**
     * The setter is abstract so the subclass can flag and rebind. The getter only returns the
     * field, so it gives the last value set, even before any binding pass has run.
     */
    public abstract void setTopupAmount(@Nullable String topupAmount);
        @Nullable
    public String getTopupAmount() {
        return mTopupAmount;
    }
    public abstract void setTopUpClickListner(@Nullable TopUpClickListner topUpClickListner);
        @Nullable
    public TopUpClickListner getTopUpClickListner() {
        return mTopUpClickListner;
    }
  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default binding component. attachToRoot decides whether the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The inflated view is returned typed as this binding. The layout id fixes which layout is
    // used, whatever the caller passes.
    return androidx.databinding.ViewDataBinding.<ActivityTopUpBinding>inflateInternal(inflater, R.layout.activity_top_up, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and no attach, the layout's root element gets no layout parameters from a
    // parent.
    return androidx.databinding.ViewDataBinding.<ActivityTopUpBinding>inflateInternal(inflater, R.layout.activity_top_up, null, false, bindingComponent);
  }
  public static ActivityTopUpBinding bind(@NonNull View view) {
    // This overload uses the default binding component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityTopUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from the activity_top_up layout; the result is cast to this binding type.
    return (ActivityTopUpBinding)bind(bindingComponent, view, R.layout.activity_top_up);
  }
}

/*
 * Declares the binding for one add-on item layout. It exposes two views, imgSkipAddons and
 * skipAddons, and holds two bindable variables: an AddOnsActivity.CustomClickListener and the
 * AddOnPlanResponse the row shows. Getters return the stored fields, while setters are abstract so
 * the concrete subclass can turn a set into a rebind. The static factories inflate or bind
 * R.layout.item_addons, either with the default binding component or with a given one.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.payment.AddOnsActivity;

public abstract class ItemAddonsBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView imgSkipAddons;
  @NonNull
  public final McTextView skipAddons;
  // variables
  @Bindable
  protected AddOnsActivity.CustomClickListener mAddonClickListener;
  @Bindable
  protected AddOnPlanResponse mAddOnPlanResponse;

  protected ItemAddonsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgSkipAddons, McTextView skipAddons
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSkipAddons = imgSkipAddons;
    this.skipAddons = skipAddons;
  }


    /**
     * The subclass's setter flags the change and asks for a rebind. This getter just returns the
     * field, so it works before any binding pass.
     */
    public abstract void setAddonClickListener(@Nullable AddOnsActivity.CustomClickListener addonClickListener);
        @Nullable
    public AddOnsActivity.CustomClickListener getAddonClickListener() {
        return mAddonClickListener;
    }
    /**
     * The response supplies the texts shown in the row and the object passed back when the item is
     * chosen.
     */
    public abstract void setAddOnPlanResponse(@Nullable AddOnPlanResponse addOnPlanResponse);
        @Nullable
    public AddOnPlanResponse getAddOnPlanResponse() {
        return mAddOnPlanResponse;
    }
  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default binding component. When attachToRoot is true, the item is
    // added to root as it is inflated.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed, so each overload yields a binding for item_addons only.
    return androidx.databinding.ViewDataBinding.<ItemAddonsBinding>inflateInternal(inflater, R.layout.item_addons, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent the item gets no layout parameters from a container, and it is not
    // attached.
    return androidx.databinding.ViewDataBinding.<ItemAddonsBinding>inflateInternal(inflater, R.layout.item_addons, null, false, bindingComponent);
  }
  public static ItemAddonsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemAddonsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding found or created for view is cast to this type, so view has to come from
    // item_addons.
    return (ItemAddonsBinding)bind(bindingComponent, view, R.layout.item_addons);
  }
}

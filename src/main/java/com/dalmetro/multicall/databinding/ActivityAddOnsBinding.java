/*
 * Abstract data binding class for the activity_add_ons layout. It holds the root RelativeLayout,
 * the add-ons RecyclerView, and one bindable variable for the list adapter. The static inflate and
 * bind methods go through ViewDataBinding with the default binding component. The
 * setAddonsListAdapter setter is abstract here, so a subclass such as ActivityAddOnsBindingImpl
 * stores the adapter and applies it to the RecyclerView.
 */
package com.dalmetro.multicall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.payment.AddOnsActivity;

public abstract class ActivityAddOnsBinding extends ViewDataBinding {
  /**
   * Read by getAddonsListAdapter and written by the subclass's setAddonsListAdapter, which also
   * marks the binding dirty.
   */
  @Bindable
  protected AddOnsActivity.AddonsListAdapter mAddonsListAdapter;

  @NonNull
  public final RecyclerView recyclerViewAddonList;

  @NonNull
  public final RelativeLayout root;

  /**
   * The view arguments are stored unchanged; _localFieldCount is the number of observable fields
   * the base class tracks for this binding.
   */
  protected ActivityAddOnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewAddonList, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAddonList = recyclerViewAddonList;
    this.root = root;
  }

  public abstract void setAddonsListAdapter(@Nullable AddOnsActivity.AddonsListAdapter addonsListAdapter);

  @Nullable
  public AddOnsActivity.AddonsListAdapter getAddonsListAdapter() {
    return mAddonsListAdapter;
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root; if false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the overloads without one pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddOnsBinding>inflateInternal(inflater, R.layout.activity_add_ons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddOnsBinding>inflateInternal(inflater, R.layout.activity_add_ons, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_add_ons, using the default binding
   * component.
   */
  public static ActivityAddOnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddOnsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddOnsBinding)bind(component, view, R.layout.activity_add_ons);
  }
}

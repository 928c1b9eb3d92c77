/*
 * Assigns the durationListView RecyclerView of an AddCallDurationActivity from a root view and
 * clears that field on unbind; no click listeners are bound.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddCallDurationActivity_ViewBinding implements Unbinder {
  private AddCallDurationActivity target;

  @UiThread
  public AddCallDurationActivity_ViewBinding(AddCallDurationActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCallDurationActivity_ViewBinding(AddCallDurationActivity target, View source) {
    this.target = target;

    target.mDurationListView = Utils.findRequiredViewAsType(source, R.id.durationListView, "field 'mDurationListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCallDurationActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationListView = null;
  }
}

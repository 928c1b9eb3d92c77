/*
 * Connects ChangeNumberActivity's mNumberRecycleView field to the view with id numberRecycleView,
 * found under the activity's window or a given root view. unbind clears that field and drops the
 * stored activity.
 */
package com.dalmetro.multicall.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class ChangeNumberActivity_ViewBinding implements Unbinder {
  private ChangeNumberActivity target;

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target) {
    // With no root given, the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNumberActivity_ViewBinding(ChangeNumberActivity target, View source) {
    this.target = target;

    target.mNumberRecycleView = Utils.findRequiredViewAsType(source, R.id.numberRecycleView, "field 'mNumberRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNumberActivity target = this.target;
    // A second unbind call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberRecycleView = null;
  }
}

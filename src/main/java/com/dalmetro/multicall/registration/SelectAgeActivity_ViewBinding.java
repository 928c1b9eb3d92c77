/*
 * Binds SelectAgeActivity's age list and search layout fields from its layout. unbind nulls both
 * fields and may be called only once.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class SelectAgeActivity_ViewBinding implements Unbinder {
  private SelectAgeActivity target;

  @UiThread
  public SelectAgeActivity_ViewBinding(SelectAgeActivity target) {
    // The decor view is the lookup root, so both ids must be somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAgeActivity_ViewBinding(SelectAgeActivity target, View source) {
    this.target = target;

    target.mAgeList = Utils.findRequiredViewAsType(source, R.id.ageList, "field 'mAgeList'", RecyclerView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'mLayoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAgeActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgeList = null;
    target.mLayoutSearch = null;
  }
}

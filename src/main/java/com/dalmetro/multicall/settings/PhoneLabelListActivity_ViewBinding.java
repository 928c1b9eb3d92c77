/*
 * Binds PhoneLabelListActivity's RecyclerView field from its layout and clears it on unbind. The
 * lookup fails at bind time if the id is missing or the view is not a RecyclerView.
 */
package com.dalmetro.multicall.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class PhoneLabelListActivity_ViewBinding implements Unbinder {
  private PhoneLabelListActivity target;

  @UiThread
  public PhoneLabelListActivity_ViewBinding(PhoneLabelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLabelListActivity_ViewBinding(PhoneLabelListActivity target, View source) {
    this.target = target;

    // Checks both presence and type, naming the field in the error message.
    target.mPhoneLabelList = Utils.findRequiredViewAsType(source, R.id.phoneLabelList, "field 'mPhoneLabelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before clearing the activity's view field.
    PhoneLabelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneLabelList = null;
  }
}

/*
 * Connects CallMeOnActivity's RecyclerView field to the view with id phoneNumberList, and clears
 * that field on unbind. The one-argument constructor searches the window's decor view.
 */
package com.dalmetro.multicall.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CallMeOnActivity_ViewBinding implements Unbinder {
  private CallMeOnActivity target;

  @UiThread
  public CallMeOnActivity_ViewBinding(CallMeOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMeOnActivity_ViewBinding(CallMeOnActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.mPhoneNumberRecycleView = Utils.findRequiredViewAsType(source, R.id.phoneNumberList, "field 'mPhoneNumberRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMeOnActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberRecycleView = null;
  }
}

/*
 * Connects CallMeOnListActivity's mCallMeOnRecycleView field to the callMeOnRecycleView view and
 * clears it on unbind. The one-argument constructor searches the activity's decor view, so the
 * layout must already be set. unbind throws IllegalStateException when called a second time, since
 * target is nulled on the first call.
 */
package com.dalmetro.multicall.instantCallPick;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CallMeOnListActivity_ViewBinding implements Unbinder {
  private CallMeOnListActivity target;

  @UiThread
  public CallMeOnListActivity_ViewBinding(CallMeOnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMeOnListActivity_ViewBinding(CallMeOnListActivity target, View source) {
    this.target = target;

    // Throws when the view is missing from the layout or is not a RecyclerView.
    target.mCallMeOnRecycleView = Utils.findRequiredViewAsType(source, R.id.callMeOnRecycleView, "field 'mCallMeOnRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMeOnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallMeOnRecycleView = null;
  }
}

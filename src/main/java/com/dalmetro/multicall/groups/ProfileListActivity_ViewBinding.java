/*
 * Binds the activity's profile RecyclerView field to the view with id profileRecycleView when
 * constructed, and clears it on unbind. The one-argument constructor searches the window's decor
 * view, and unbind may run only once per binding.
 */
package com.dalmetro.multicall.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class ProfileListActivity_ViewBinding implements Unbinder {
  private ProfileListActivity target;

  @UiThread
  public ProfileListActivity_ViewBinding(ProfileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileListActivity_ViewBinding(ProfileListActivity target, View source) {
    this.target = target;

    target.mProfileRecycleView = Utils.findRequiredViewAsType(source, R.id.profileRecycleView, "field 'mProfileRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileListActivity target = this.target;
    // A cleared target marks this binding as spent, so a second unbind fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileRecycleView = null;
  }
}

/*
 * Connects AddCallNameActivity's mCallName field to the callName EditText and later clears it. The
 * one-argument constructor searches the activity's decor view, so it needs setContentView to have
 * run first. unbind works once; a second call throws IllegalStateException because target has
 * already been set to null.
 */
package com.dalmetro.multicall.instantCallPick;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddCallNameActivity_ViewBinding implements Unbinder {
  private AddCallNameActivity target;

  @UiThread
  public AddCallNameActivity_ViewBinding(AddCallNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCallNameActivity_ViewBinding(AddCallNameActivity target, View source) {
    this.target = target;

    // Throws when the layout has no callName view or that view is not an EditText.
    target.mCallName = Utils.findRequiredViewAsType(source, R.id.callName, "field 'mCallName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCallNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallName = null;
  }
}

/*
 * Binds the activity's group-name EditText from the layout and clears it again on unbind. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.groups;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddGroupNameActivity_ViewBinding implements Unbinder {
  private AddGroupNameActivity target;

  @UiThread
  public AddGroupNameActivity_ViewBinding(AddGroupNameActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGroupNameActivity_ViewBinding(AddGroupNameActivity target, View source) {
    this.target = target;

    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'mGroupName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupName = null;
  }
}

/*
 * Connects SchedulePickUpRepeatDetailActivity's list field to its layout view and clears it again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * throws if R.id.scheduleCallsList is missing or is not a RecyclerView. unbind can succeed only
 * once: it drops the target and nulls the field, and a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class SchedulePickUpRepeatDetailActivity_ViewBinding implements Unbinder {
  private SchedulePickUpRepeatDetailActivity target;

  @UiThread
  public SchedulePickUpRepeatDetailActivity_ViewBinding(
      SchedulePickUpRepeatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulePickUpRepeatDetailActivity_ViewBinding(
      SchedulePickUpRepeatDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is absent or of
    // the wrong type.
    target.mScheduleCallsList = Utils.findRequiredViewAsType(source, R.id.scheduleCallsList, "field 'mScheduleCallsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulePickUpRepeatDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleCallsList = null;
  }
}

/*
 * Binds the invitation layout's views to PickupInvitationActivity's fields and connects the Accept
 * and Reject views to acceptInvitation and rejectInvitation through debouncing click listeners.
 * unbind clears the fields and the listeners again and can succeed only once.
 */
package com.dalmetro.multicall.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class PickupInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private PickupInvitationActivity target;

  /**
   * Kept so unbind can remove the Accept listener.
   */
  private View view2131296264;

  /**
   * Kept so unbind can remove the Reject listener.
   */
  private View view2131296825;

  @UiThread
  public PickupInvitationActivity_ViewBinding(PickupInvitationActivity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupInvitationActivity_ViewBinding(final PickupInvitationActivity target, View source) {
    this.target = target;

    View view;
    // Fails when a required view is missing or has the wrong type; the string names the field in
    // that error.
    target.mScheduleCallName = Utils.findRequiredViewAsType(source, R.id.scheduleCallName, "field 'mScheduleCallName'", TextView.class);
    target.mOrganiser = Utils.findRequiredViewAsType(source, R.id.organiser, "field 'mOrganiser'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mRepeat'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mAddToCalenderSwitch = Utils.findRequiredViewAsType(source, R.id.addToCalenderSwitch, "field 'mAddToCalenderSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.accept, "method 'acceptInvitation'");
    view2131296264 = view;
    // The debouncing listener ignores rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptInvitation();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "method 'rejectInvitation'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectInvitation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupInvitationActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleCallName = null;
    target.mOrganiser = null;
    target.mDate = null;
    target.mTime = null;
    target.mRepeat = null;
    target.mDuration = null;
    target.mAddToCalenderSwitch = null;

    // Clearing the listeners stops the views from holding references to the activity.
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}

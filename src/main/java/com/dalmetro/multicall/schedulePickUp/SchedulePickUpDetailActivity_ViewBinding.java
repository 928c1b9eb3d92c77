/*
 * Binds SchedulePickUpDetailActivity's view fields and click handlers through Butter Knife. The
 * constructor finds each view by id under a root view and casts it to the field's type. For eight
 * of the views, it attaches a debouncing listener that forwards clicks to an activity method.
 * Those eight views are kept in fields so that unbind can detach their listeners. unbind clears
 * the target, nulls every bound field and removes the listeners, and it throws if the bindings
 * were already cleared.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.CancelFooterButton;
import com.dalmetro.multicall.customView.FullWidthFooterButton;

public class SchedulePickUpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private SchedulePickUpDetailActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept so unbind can remove
   * it.
   */
  private View view7f090270;

  private View view7f0900ef;

  private View view7f090097;

  private View view7f09023e;

  private View view7f090275;

  private View view7f09004f;

  private View view7f09004e;

  private View view7f090054;

  @UiThread
  public SchedulePickUpDetailActivity_ViewBinding(SchedulePickUpDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulePickUpDetailActivity_ViewBinding(final SchedulePickUpDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // has the wrong type, so a layout missing any of these views cannot bind.
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mProfile'", TextView.class);
    target.mCallMe = Utils.findRequiredViewAsType(source, R.id.callMe, "field 'mCallMe'", TextView.class);
    target.mMemberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'mMemberView'", RecyclerView.class);
    target.mMemeberCount = Utils.findRequiredViewAsType(source, R.id.memeberCount, "field 'mMemeberCount'", TextView.class);
    target.mScheduleCallName = Utils.findRequiredViewAsType(source, R.id.scheduleCallName, "field 'mScheduleCallName'", TextView.class);
    // A view that needs both a field and a click method is found once with findRequiredView, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.selectDate, "field 'mSelectDate' and method 'setDate'");
    target.mSelectDate = Utils.castView(view, R.id.selectDate, "field 'mSelectDate'", TextView.class);
    view7f090270 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so quick
    // repeated taps do not run setDate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    target.mSelectTime = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'mSelectTime'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mDurationArrow = Utils.findRequiredViewAsType(source, R.id.arrowDuration, "field 'mDurationArrow'", ImageView.class);
    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mRepeat'", TextView.class);
    target.mRepeatArrow = Utils.findRequiredViewAsType(source, R.id.arrowRepeat, "field 'mRepeatArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deleteCall, "field 'mDeleteCall' and method 'deletePickupCall'");
    target.mDeleteCall = Utils.castView(view, R.id.deleteCall, "field 'mDeleteCall'", CancelFooterButton.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePickupCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'mCall' and method 'startScheduledCall'");
    target.mCall = Utils.castView(view, R.id.call, "field 'mCall'", FullWidthFooterButton.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startScheduledCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.rescheduleCall, "field 'mRescheduleCall' and method 'RescheduleCall'");
    target.mRescheduleCall = Utils.castView(view, R.id.rescheduleCall, "field 'mRescheduleCall'", FullWidthFooterButton.class);
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RescheduleCall();
      }
    });
    target.mAddToCalenderSwitch = Utils.findRequiredViewAsType(source, R.id.addToCalenderSwitch, "field 'mAddToCalenderSwitch'", SwitchCompat.class);
    target.mAutoSwitch = Utils.findRequiredViewAsType(source, R.id.addAutoIntiateCall, "field 'mAutoSwitch'", SwitchCompat.class);
    // The container, not the mSelectTime text view, takes the click, and it gets no activity field
    // of its own.
    view = Utils.findRequiredView(source, R.id.selectTimeContainer, "method 'setTime'");
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    // The three add buttons are bound only for clicks, without activity fields.
    view = Utils.findRequiredView(source, R.id.addFromcontacts, "method 'addFromContact'");
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromGroup, "method 'addFromGroup'");
    view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNumber, "method 'addAddNumber'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddNumber();
      }
    });
  }

  /**
   * Reads the target into a local and clears the field first, so a repeated call throws while this
   * call can still null the activity's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchedulePickUpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfile = null;
    target.mCallMe = null;
    target.mMemberView = null;
    target.mMemeberCount = null;
    target.mScheduleCallName = null;
    target.mSelectDate = null;
    target.mSelectTime = null;
    target.mDuration = null;
    target.mDurationArrow = null;
    target.mRepeat = null;
    target.mRepeatArrow = null;
    target.mDeleteCall = null;
    target.mCall = null;
    target.mRescheduleCall = null;
    target.mAddToCalenderSwitch = null;
    target.mAutoSwitch = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}

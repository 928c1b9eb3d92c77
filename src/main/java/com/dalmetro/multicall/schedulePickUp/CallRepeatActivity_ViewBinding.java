/*
 * Connects CallRepeatActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's package-visible fields, then gives six clickable rows listeners that call
 * the matching option or date handler. The row views are kept here so unbind can detach their
 * listeners. unbind also nulls the activity's fields and can run only once.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CallRepeatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private CallRepeatActivity target;

  private View neverView;
  private View everyDayView;
  private View everyWeekView;
  private View everyTwoWeekView;
  private View everyMonthView;
  private View selectEndDateView;

  @UiThread
  public CallRepeatActivity_ViewBinding(CallRepeatActivity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallRepeatActivity_ViewBinding(final CallRepeatActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that message. Renaming a bound field in the activity needs the same
    // change here.
    target.mNever = Utils.findRequiredViewAsType(source, R.id.never_tick, "field 'mNever'", ImageView.class);
    target.mEveryDay = Utils.findRequiredViewAsType(source, R.id.everyDay_tick, "field 'mEveryDay'", ImageView.class);
    target.mEveryWeek = Utils.findRequiredViewAsType(source, R.id.everyWeek_tick, "field 'mEveryWeek'", ImageView.class);
    target.mEveryTwoWeek = Utils.findRequiredViewAsType(source, R.id.everyTwoWeek_tick, "field 'mEveryTwoWeek'", ImageView.class);
    target.mEveryMonth = Utils.findRequiredViewAsType(source, R.id.everyMonth_tick, "field 'mEveryMonth'", ImageView.class);
    target.mSelectedDateView = Utils.findRequiredViewAsType(source, R.id.selectedDate, "field 'mSelectedDateView'", TextView.class);
    target.mLayoutEndDate = Utils.findRequiredViewAsType(source, R.id.layoutEndDate, "field 'mLayoutEndDate'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.never, "method 'onNeverClick'");
    neverView = view;
    // DebouncingOnClickListener drops clicks that come before the main thread runs its re-enable
    // step, so a fast double tap calls onNeverClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.everyDay, "method 'onDayClick'");
    everyDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.everyWeek, "method 'onWeekClick'");
    everyWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.everyTwoWeek, "method 'onTwoWeekClick'");
    everyTwoWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.everyMonth, "method 'onMonthClick'");
    everyMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthClick();
      }
    });
    // This row opens the end-date picker through setDate.
    view = Utils.findRequiredView(source, R.id.selectEndDate, "method 'setDate'");
    selectEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRepeatActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNever = null;
    target.mEveryDay = null;
    target.mEveryWeek = null;
    target.mEveryTwoWeek = null;
    target.mEveryMonth = null;
    target.mSelectedDateView = null;
    target.mLayoutEndDate = null;

    // Listener removal goes through the kept row views, since the activity has no fields for them.
    neverView.setOnClickListener(null);
    neverView = null;
    everyDayView.setOnClickListener(null);
    everyDayView = null;
    everyWeekView.setOnClickListener(null);
    everyWeekView = null;
    everyTwoWeekView.setOnClickListener(null);
    everyTwoWeekView = null;
    everyMonthView.setOnClickListener(null);
    everyMonthView = null;
    selectEndDateView.setOnClickListener(null);
    selectEndDateView = null;
  }
}

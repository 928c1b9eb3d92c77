/*
 * Wires MultiCallFragment's views and click handlers from an inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each required view in source and assigns it to the
 * fragment's fields. It also attaches debounced click listeners that forward to the fragment. The
 * four view fields keep the clickable views so that unbind can detach their listeners. unbind can
 * succeed only once per instance: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.dalmetro.multicall.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class MultiCallFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MultiCallFragment target;

  /**
   * Kept only so unbind can remove the click listener from the allCalls view. The other three view
   * fields serve the same purpose for their own views.
   */
  private View view7f09006a;

  private View view7f09024e;

  private View view7f090172;

  private View view7f090253;

  @UiThread
  public MultiCallFragment_ViewBinding(final MultiCallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.allCalls, "field 'mAllCalls' and method 'setSelectedTab'");
    target.mAllCalls = Utils.castView(view, R.id.allCalls, "field 'mAllCalls'", TextView.class);
    view7f09006a = view;
    // Both tab labels forward to setSelectedTab and pass the clicked view, so one handler serves
    // both tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectedTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduleCalls, "field 'mScheduleCalls' and method 'setSelectedTab'");
    target.mScheduleCalls = Utils.castView(view, R.id.scheduleCalls, "field 'mScheduleCalls'", TextView.class);
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectedTab(p0);
      }
    });
    target.mAllCallsList = Utils.findRequiredViewAsType(source, R.id.allCallsList, "field 'mAllCallsList'", RecyclerView.class);
    target.mScheduleCallsList = Utils.findRequiredViewAsType(source, R.id.scheduleCallsList, "field 'mScheduleCallsList'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'mTabView'", LinearLayout.class);
    target.mSwiperefreshScheduleCalls = Utils.findRequiredViewAsType(source, R.id.swiperefreshScheduleCalls, "field 'mSwiperefreshScheduleCalls'", SwipeRefreshLayout.class);
    target.mSwiperefreshallCallsList = Utils.findRequiredViewAsType(source, R.id.swiperefreshallCallsList, "field 'mSwiperefreshallCallsList'", SwipeRefreshLayout.class);
    // This view is bound only for its click and has no fragment field, so it is held here solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.instantPickup, "method 'craeteInstantPickup'");
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.craeteInstantPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.schedulePickup, "method 'createSchedulePickup'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSchedulePickup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiCallFragment target = this.target;
    // Clearing target before the fields are nulled makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllCalls = null;
    target.mScheduleCalls = null;
    target.mAllCallsList = null;
    target.mScheduleCallsList = null;
    target.mTabView = null;
    target.mSwiperefreshScheduleCalls = null;
    target.mSwiperefreshallCallsList = null;

    // Listeners are removed as well as the references dropped. The anonymous listeners capture
    // target and would otherwise keep the fragment reachable from the views.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
  }
}

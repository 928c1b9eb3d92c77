/*
 * Binds the call-history detail screen's views into the activity's fields and wires five click
 * handlers to its methods, using ButterKnife's Utils helpers. The one-argument constructor takes
 * the window's decor view as the root and hands off to the two-argument one. That constructor
 * looks up each required id and casts it to the field's type. For every clickable view it also
 * keeps the View in a private field so unbind can detach the listener later. unbind clears all of
 * this once, and a second call throws.
 */
package com.dalmetro.multicall.callHistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CallHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CallHistoryDetailActivity target;

  /**
   * This field and the four below hold the views that received a click listener, only so unbind
   * can remove those listeners again.
   */
  private View view7f090172;

  private View view7f090253;

  private View view7f0900d8;

  private View view7f090170;

  private View view7f09020c;

  @UiThread
  public CallHistoryDetailActivity_ViewBinding(CallHistoryDetailActivity target) {
    // Searching from the decor view covers the activity's whole hierarchy, so the content view
    // must already be inflated or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallHistoryDetailActivity_ViewBinding(final CallHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mMemberViewRecycleView = Utils.findRequiredViewAsType(source, R.id.memberViewRecycleView, "field 'mMemberViewRecycleView'", RecyclerView.class);
    target.mCallOption = Utils.findRequiredViewAsType(source, R.id.callOption, "field 'mCallOption'", LinearLayout.class);
    target.mCallMemberCount = Utils.findRequiredViewAsType(source, R.id.callMemberCount, "field 'mCallMemberCount'", TextView.class);
    target.mCallDuration = Utils.findRequiredViewAsType(source, R.id.call_duration, "field 'mCallDuration'", TextView.class);
    // instantPickup is both a field and a click target, so it is looked up once, cast for the
    // field and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.instantPickup, "field 'mInstantPickup' and method 'onInstantPickupClick'");
    target.mInstantPickup = Utils.castView(view, R.id.instantPickup, "field 'mInstantPickup'", LinearLayout.class);
    view7f090172 = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset has been
    // posted back to the main thread, so a quick double tap calls onInstantPickupClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstantPickupClick();
      }
    });
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'mProfileName'", TextView.class);
    target.mChairpersonName = Utils.findRequiredViewAsType(source, R.id.chairpersonName, "field 'mChairpersonName'", LinearLayout.class);
    target.mOrganiser = Utils.findRequiredViewAsType(source, R.id.organiser, "field 'mOrganiser'", TextView.class);
    target.mCallDate = Utils.findRequiredViewAsType(source, R.id.call_date, "field 'mCallDate'", TextView.class);
    target.mCallTime = Utils.findRequiredViewAsType(source, R.id.call_time, "field 'mCallTime'", TextView.class);
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mProfile'", LinearLayout.class);
    target.mLabelFileNo = Utils.findRequiredViewAsType(source, R.id.labelFileNo, "field 'mLabelFileNo'", TextView.class);
    target.mDialInNumber = Utils.findRequiredViewAsType(source, R.id.dialInNumber, "field 'mDialInNumber'", TextView.class);
    target.mExpireDate = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'mExpireDate'", TextView.class);
    target.mPlayBackLy = Utils.findRequiredViewAsType(source, R.id.playBackLy, "field 'mPlayBackLy'", RelativeLayout.class);
    target.mCallcost = Utils.findRequiredViewAsType(source, R.id.callcost, "field 'mCallcost'", TextView.class);
    target.mIncludesCallSetupCosts = Utils.findRequiredViewAsType(source, R.id.includesCallSetupCosts, "field 'mIncludesCallSetupCosts'", TextView.class);
    // schedulePickup has no matching field in the activity; the view is found only to attach the
    // listener and is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.schedulePickup, "method 'createSchedulePickup'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSchedulePickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.createGroup, "method 'createGroup'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.info, "method 'info'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.info();
      }
    });
    view = Utils.findRequiredView(source, R.id.playBackButton, "method 'playBackButton'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHistoryDetailActivity target = this.target;
    // A second unbind fails here rather than dereferencing views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old hierarchy, so that
    // hierarchy can be garbage-collected after the activity is destroyed.
    target.mMemberViewRecycleView = null;
    target.mCallOption = null;
    target.mCallMemberCount = null;
    target.mCallDuration = null;
    target.mInstantPickup = null;
    target.mProfileName = null;
    target.mChairpersonName = null;
    target.mOrganiser = null;
    target.mCallDate = null;
    target.mCallTime = null;
    target.mProfile = null;
    target.mLabelFileNo = null;
    target.mDialInNumber = null;
    target.mExpireDate = null;
    target.mPlayBackLy = null;
    target.mCallcost = null;
    target.mIncludesCallSetupCosts = null;

    // Each anonymous listener captures target, so removing it breaks the view's reference back to
    // the activity.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
  }
}

/*
 * Binds GroupDetailsActivity's views and click handlers and clears them again. The constructor
 * fills twelve activity fields from views found by id. Two of those views, allCalls and members,
 * also get a debounced listener that passes the tapped view to setSelectedTab. Seven more views
 * get listeners that each call one activity method. All nine clickable views are kept in fields so
 * that unbind, after nulling the activity fields, can detach their listeners; unbind works once
 * per instance.
 */
package com.dalmetro.multicall.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to mark the bindings as cleared.
   */
  private GroupDetailsActivity target;

  /**
   * These nine fields let unbind reach each clickable view again to remove its listener.
   */
  private View view7f0a018b;

  private View view7f0a0271;

  private View view7f0a00d1;

  private View view7f0a0101;

  private View view7f0a00af;

  private View view7f0a00a7;

  private View view7f0a00b5;

  private View view7f0a00be;

  private View view7f0a00c9;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Searches from the window's decor view, so the ids may lie anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'mGroupName'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView and throws with the quoted text if it is not.
    view = Utils.findRequiredView(source, R.id.allCalls, "field 'mAllCalls' and method 'setSelectedTab'");
    target.mAllCalls = Utils.castView(view, R.id.allCalls, "field 'mAllCalls'", TextView.class);
    view7f0a018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share setSelectedTab, and the tapped view passed in is the only thing here
        // that tells them apart.
        target.setSelectedTab(p0);
      }
    });
    // Same pattern as allCalls: the members tab is stored as a TextView field and also routed to
    // setSelectedTab.
    view = Utils.findRequiredView(source, R.id.members, "field 'mMembers' and method 'setSelectedTab'");
    target.mMembers = Utils.castView(view, R.id.members, "field 'mMembers'", TextView.class);
    view7f0a0271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSelectedTab(p0);
      }
    });
    // These lookups throw if an id is absent or has the wrong type; a failure here leaves the two
    // tab listeners above already set.
    target.mMemberViewRecycleView = Utils.findRequiredViewAsType(source, R.id.memberViewRecycleView, "field 'mMemberViewRecycleView'", RecyclerView.class);
    target.mMemeberCount = Utils.findRequiredViewAsType(source, R.id.memeberCount, "field 'mMemeberCount'", TextView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'mProfileName'", TextView.class);
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.groupImage, "field 'mGroupImage'", ImageView.class);
    // mAddMembers and mAddCall are bound only as fields; this class sets no listener on them.
    target.mAddMembers = Utils.findRequiredViewAsType(source, R.id.addMembers, "field 'mAddMembers'", LinearLayout.class);
    target.mAddCall = Utils.findRequiredViewAsType(source, R.id.addCall, "field 'mAddCall'", LinearLayout.class);
    target.mAllCallsRecycleView = Utils.findRequiredViewAsType(source, R.id.allCallsRecycleView, "field 'mAllCallsRecycleView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mCallsCount = Utils.findRequiredViewAsType(source, R.id.calls_count, "field 'mCallsCount'", TextView.class);
    // From here on, clickable views are kept only in this class's fields and not on the activity.
    view = Utils.findRequiredView(source, R.id.cameraIcon, "method 'addGroupProfilePic'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupProfilePic();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeGroupName, "method 'changeGroupName'");
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromcontacts, "method 'addFromContact'");
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromGroup, "method 'addFromGroup'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNumber, "method 'addAddNumber'");
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddNumber();
      }
    });
    // Each debounced listener ignores a repeat tap that arrives before the first is handled, so a
    // double tap does not call addInstantPick twice.
    view = Utils.findRequiredView(source, R.id.instantPick, "method 'addInstantPick'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInstantPick();
      }
    });
    // pickUp is bound to createSchedulePickup, a separate handler from instantPick's
    // addInstantPick.
    view = Utils.findRequiredView(source, R.id.pickUp, "method 'createSchedulePickup'");
    view7f0a00c9 = view;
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
    GroupDetailsActivity target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields first stops the activity from holding views after unbinding.
    target.mGroupName = null;
    target.mAllCalls = null;
    target.mMembers = null;
    target.mMemberViewRecycleView = null;
    target.mMemeberCount = null;
    target.mProfileName = null;
    target.mGroupImage = null;
    target.mAddMembers = null;
    target.mAddCall = null;
    target.mAllCallsRecycleView = null;
    target.mEmptyView = null;
    target.mCallsCount = null;

    // Each listener captures the activity, so detaching all nine stops the views from keeping it
    // reachable.
    view7f0a018b.setOnClickListener(null);
    view7f0a018b = null;
    view7f0a0271.setOnClickListener(null);
    view7f0a0271 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
  }
}

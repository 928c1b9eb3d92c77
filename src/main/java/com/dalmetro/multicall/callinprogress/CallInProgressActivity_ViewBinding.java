/*
 * Binds the in-progress call screen's views into the activity's fields and wires eight click
 * handlers, using ButterKnife's Utils helpers. The one-argument constructor takes the window's
 * decor view as the root and hands off to the two-argument one. For each clickable view that
 * constructor keeps the View in a private field. Five of those views are also cast into activity
 * fields, and three exist only as click targets. unbind nulls the activity fields, detaches every
 * listener and clears target; a second unbind throws IllegalStateException.
 */
package com.dalmetro.multicall.callinprogress;

import android.view.View;
import android.widget.ImageView;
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

public class CallInProgressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private CallInProgressActivity target;

  /**
   * This field and the seven below hold the views that received listeners, only so unbind can set
   * their listeners back to null.
   */
  private View view7f09016b;

  private View view7f090236;

  private View view7f09004f;

  private View view7f090054;

  private View view7f090169;

  private View view7f09011b;

  private View view7f0900b2;

  private View view7f0900b0;

  @UiThread
  public CallInProgressActivity_ViewBinding(CallInProgressActivity target) {
    // The decor view is the root of the activity's whole hierarchy, so every id below must already
    // be present after setContentView or its lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallInProgressActivity_ViewBinding(final CallInProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted string only labels that error.
    target.mCallMembers = Utils.findRequiredViewAsType(source, R.id.callMembers, "field 'mCallMembers'", RecyclerView.class);
    // imgRecord is needed both as the mRecord field and as the record-toggle button, so it is
    // found once, cast for the field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.imgRecord, "field 'mRecord' and method 'changeCallRecordState'");
    target.mRecord = Utils.castView(view, R.id.imgRecord, "field 'mRecord'", ImageView.class);
    view7f09016b = view;
    // The debouncing listener drops a click that arrives before its reset runs on the main thread,
    // so a double tap triggers changeCallRecordState only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCallRecordState();
      }
    });
    view = Utils.findRequiredView(source, R.id.redialAll, "field 'mRedialAll' and method 'redialAllCall'");
    target.mRedialAll = Utils.castView(view, R.id.redialAll, "field 'mRedialAll'", TextView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redialAllCall();
      }
    });
    target.mParticipantCount = Utils.findRequiredViewAsType(source, R.id.participantCount, "field 'mParticipantCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addFromcontacts, "field 'mAddFromContacts' and method 'addFromcontacts'");
    target.mAddFromContacts = Utils.castView(view, R.id.addFromcontacts, "field 'mAddFromContacts'", LinearLayout.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromcontacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNumber, "field 'mAddNumber' and method 'addAddNumber'");
    target.mAddNumber = Utils.castView(view, R.id.addNumber, "field 'mAddNumber'", LinearLayout.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddNumber();
      }
    });
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgMute, "field 'mMuteUnmuteAll' and method 'changeMuteUmmuteAllState'");
    target.mMuteUnmuteAll = Utils.castView(view, R.id.imgMute, "field 'mMuteUnmuteAll'", ImageView.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMuteUmmuteAllState();
      }
    });
    // endCall has no field in the activity; only its listener is attached, and the view is kept so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.endCall, "method 'startIoServiceForCallAllEnd'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startIoServiceForCallAllEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelWeekSignalView, "method 'cancelWeekSignalView'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelWeekSignalView();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelLowBalance, "method 'cancelLowBalanceView'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLowBalanceView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallInProgressActivity target = this.target;
    // Fails fast on a second unbind instead of touching views whose fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed layout be garbage-collected even if the activity
    // object lives on.
    target.mCallMembers = null;
    target.mRecord = null;
    target.mRedialAll = null;
    target.mParticipantCount = null;
    target.mAddFromContacts = null;
    target.mAddNumber = null;
    target.mSwiperefresh = null;
    target.mMuteUnmuteAll = null;

    // The anonymous listeners capture target, so clearing them removes the views' references back
    // to the activity.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}

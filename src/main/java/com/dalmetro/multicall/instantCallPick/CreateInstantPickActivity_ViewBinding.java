/*
 * Connects CreateInstantPickActivity's view fields to the views in its layout and routes clicks on
 * six views to the activity's handler methods. The constructor looks up each view by id, assigns
 * it to a field where the activity has one, and attaches a DebouncingOnClickListener that calls
 * the matching handler. It keeps each clickable view in its own field so that unbind can later
 * detach the listeners. unbind nulls the activity's fields and those views and removes the
 * listeners; it may run only once and throws IllegalStateException on a repeat call.
 */
package com.dalmetro.multicall.instantCallPick;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.FullWidthFooterButton;

public class CreateInstantPickActivity_ViewBinding implements Unbinder {
  private CreateInstantPickActivity target;

  /**
   * The clickable views are held here, not only in the activity, because selectprofile,
   * selectedcallMe, addFromcontacts, addFromGroup and addNumber have no activity field, and unbind
   * still has to clear their listeners.
   */
  private View createInstantPickupView;

  private View selectProfileView;

  private View selectedCallMeView;

  private View addFromContactsView;

  private View addFromGroupView;

  private View addNumberView;

  @UiThread
  public CreateInstantPickActivity_ViewBinding(CreateInstantPickActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInstantPickActivity_ViewBinding(final CreateInstantPickActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its own field before the
    // next lookup.
    View view;
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mProfile'", TextView.class);
    target.mCallMe = Utils.findRequiredViewAsType(source, R.id.callMe, "field 'mCallMe'", TextView.class);
    target.mMemberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'mMemberView'", RecyclerView.class);
    target.mMemberCount = Utils.findRequiredViewAsType(source, R.id.memeberCount, "field 'mMemberCount'", TextView.class);
    // createInstantPickup is both a field and a click target, so it is found as a plain View first
    // and then cast to FullWidthFooterButton, which throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.createInstantPickup, "field 'mCreateInstantPickup' and method 'selectedInstantPickup'");
    target.mCreateInstantPickup = Utils.castView(view, R.id.createInstantPickup, "field 'mCreateInstantPickup'", FullWidthFooterButton.class);
    createInstantPickupView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not start
    // selectedInstantPickup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedInstantPickup();
      }
    });
    target.mProfileSize = Utils.findRequiredViewAsType(source, R.id.profileSize, "field 'mProfileSize'", TextView.class);
    // Click-only binding: the view has no field in the activity, so only the listener and the
    // local reference are kept.
    view = Utils.findRequiredView(source, R.id.selectprofile, "method 'selectedProfile'");
    selectProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectedcallMe, "method 'selectedCallme'");
    selectedCallMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedCallme();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromcontacts, "method 'addFromContact'");
    addFromContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.addFromGroup, "method 'addFromGroup'");
    addFromGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFromGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNumber, "method 'addAddNumber'");
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateInstantPickActivity target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfile = null;
    target.mCallMe = null;
    target.mMemberView = null;
    target.mMemberCount = null;
    target.mCreateInstantPickup = null;
    target.mProfileSize = null;

    // Detaching the listeners drops their references to the activity held by views that may
    // outlive it.
    createInstantPickupView.setOnClickListener(null);
    createInstantPickupView = null;
    selectProfileView.setOnClickListener(null);
    selectProfileView = null;
    selectedCallMeView.setOnClickListener(null);
    selectedCallMeView = null;
    addFromContactsView.setOnClickListener(null);
    addFromContactsView = null;
    addFromGroupView.setOnClickListener(null);
    addFromGroupView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
  }
}

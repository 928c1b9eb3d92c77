/*
 * Connects CreateSchedulePickUpActivity to its layout. It stores fourteen views in the activity's
 * package-visible fields and gives twelve views click listeners that call the activity's handlers.
 * The footer view with id scheduleCall is both a field and a click target. Views with listeners
 * are kept here so unbind can remove those listeners after it clears the activity's fields. unbind
 * works once and throws on a second call.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.FullWidthFooterButton;

public class CreateSchedulePickUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a later unbind finds null and throws.
   */
  private CreateSchedulePickUpActivity target;

  /**
   * Click targets, kept only so unbind can detach their listeners. scheduleCallView is the same
   * object as the activity's mScheduleCall.
   */
  private View scheduleCallView;
  private View addScheduleCallNameView;
  private View selectedDurationView;
  private View selectProfileView;
  private View selectedCallMeView;
  private View selectedRepeatView;
  private View addFromContactsView;
  private View addFromGroupView;
  private View addNumberView;
  private View selectDateContainerView;
  private View selectTimeContainerView;
  private View moreOptionsView;

  @UiThread
  public CreateSchedulePickUpActivity_ViewBinding(CreateSchedulePickUpActivity target) {
    // Searches the window's decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSchedulePickUpActivity_ViewBinding(final CreateSchedulePickUpActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, such as
    // SwitchCompat or RecyclerView. Renaming a bound field in the activity needs the same change
    // here.
    target.mProfile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'mProfile'", TextView.class);
    target.mCallMe = Utils.findRequiredViewAsType(source, R.id.callMe, "field 'mCallMe'", TextView.class);
    target.mMemberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'mMemberView'", RecyclerView.class);
    target.mMemeberCount = Utils.findRequiredViewAsType(source, R.id.memeberCount, "field 'mMemeberCount'", TextView.class);
    target.mScheduleCallName = Utils.findRequiredViewAsType(source, R.id.scheduleCallName, "field 'mScheduleCallName'", TextView.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.selectDate, "field 'mSelectDate'", TextView.class);
    target.mSelectTime = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'mSelectTime'", TextView.class);
    target.mAddToCalenderSwitch = Utils.findRequiredViewAsType(source, R.id.addToCalenderSwitch, "field 'mAddToCalenderSwitch'", SwitchCompat.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
    target.mAutoCall = Utils.findRequiredViewAsType(source, R.id.addAutoIntiateCall, "field 'mAutoCall'", SwitchCompat.class);
    target.mLyMore = Utils.findRequiredViewAsType(source, R.id.lyMore, "field 'mLyMore'", LinearLayout.class);
    // One lookup serves both the field and the click binding. findRequiredView checks only that
    // the view is present, then castView throws unless it is a FullWidthFooterButton.
    View view = Utils.findRequiredView(source, R.id.scheduleCall, "field 'mScheduleCall' and method 'createSchedulePickupCall'");
    target.mScheduleCall = Utils.castView(view, R.id.scheduleCall, "field 'mScheduleCall'", FullWidthFooterButton.class);
    scheduleCallView = view;
    // DebouncingOnClickListener drops clicks that come before the main thread runs its re-enable
    // step, so a fast double tap calls createSchedulePickupCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSchedulePickupCall();
      }
    });
    // Field lookups and listener setup are interleaved, but each searches the same source on its
    // own, so their order does not change the result.
    target.mProfileSize = Utils.findRequiredViewAsType(source, R.id.profileSize, "field 'mProfileSize'", TextView.class);
    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mRepeat'", TextView.class);
    // The remaining views only forward clicks. The quoted text names the handler in the message
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.addScheduleCallName, "method 'addGroupName'");
    addScheduleCallNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectedDuration, "method 'addDuration'");
    selectedDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDuration();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.selectedRepeat, "method 'selectedRepeat'");
    selectedRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedRepeat();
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
    // These call the setDate and setTime methods of CreateSchedulePickUpActivity, not those of
    // CallRepeatActivity.
    view = Utils.findRequiredView(source, R.id.selectDateContainer, "method 'setDate'");
    selectDateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTimeContainer, "method 'setTime'");
    selectTimeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime();
      }
    });
    // The last listener forwards to showMoreOptions.
    view = Utils.findRequiredView(source, R.id.moreOptions, "method 'showMoreOptions'");
    moreOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSchedulePickUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

    // The activity is left with no view references. mScheduleCall is nulled here, and its listener
    // is removed below through scheduleCallView.
    target.mProfile = null;
    target.mCallMe = null;
    target.mMemberView = null;
    target.mMemeberCount = null;
    target.mScheduleCallName = null;
    target.mSelectDate = null;
    target.mSelectTime = null;
    target.mAddToCalenderSwitch = null;
    target.mDurationView = null;
    target.mAutoCall = null;
    target.mLyMore = null;
    target.mScheduleCall = null;
    target.mProfileSize = null;
    target.mRepeat = null;

    // Each listener is removed through its kept view before that reference is dropped.
    scheduleCallView.setOnClickListener(null);
    scheduleCallView = null;
    addScheduleCallNameView.setOnClickListener(null);
    addScheduleCallNameView = null;
    selectedDurationView.setOnClickListener(null);
    selectedDurationView = null;
    selectProfileView.setOnClickListener(null);
    selectProfileView = null;
    selectedCallMeView.setOnClickListener(null);
    selectedCallMeView = null;
    selectedRepeatView.setOnClickListener(null);
    selectedRepeatView = null;
    addFromContactsView.setOnClickListener(null);
    addFromContactsView = null;
    addFromGroupView.setOnClickListener(null);
    addFromGroupView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    selectDateContainerView.setOnClickListener(null);
    selectDateContainerView = null;
    selectTimeContainerView.setOnClickListener(null);
    selectTimeContainerView = null;
    moreOptionsView.setOnClickListener(null);
    moreOptionsView = null;
  }
}

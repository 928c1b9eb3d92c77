/*
 * Binds the user details screen's widgets and click handlers to a UserDetailsActivity and releases
 * them again. The constructor looks up each required view under a root view, fills the activity's
 * four widget fields, and gives each clickable view a DebouncingOnClickListener that calls a
 * method on the activity. It keeps those clickable views so that unbind can remove their
 * listeners. unbind clears the target first, so it can run only once per binding.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  private View ageViewRef;

  private View locationViewRef;

  private View occupationViewRef;

  private View submitViewRef;

  @UiThread
  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set;
    // butterknife's required lookups throw when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The age view is looked up once and used twice, as the mAge field and as the view that opens
    // the age selection.
    view = Utils.findRequiredView(source, R.id.age, "field 'mAge' and method 'showAgeSelection'");
    target.mAge = Utils.castView(view, R.id.age, "field 'mAge'", TextView.class);
    ageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgeSelection();
      }
    });
    // tvLocation and tvOccupation are only display fields; taps on location and occupation come
    // from the separate location and occupation views bound below.
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mLocation'", TextView.class);
    target.mOccupation = Utils.findRequiredViewAsType(source, R.id.tvOccupation, "field 'mOccupation'", TextView.class);
    target.mGenderGroup = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'showLocationSelection'");
    locationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.occupation, "method 'showOccupationSelection'");
    occupationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOccupationSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitUserDetail, "method 'submitDetails'");
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps makes a second unbind call hit the exception above.
    this.target = null;

    target.mAge = null;
    target.mLocation = null;
    target.mOccupation = null;
    target.mGenderGroup = null;

    // Listeners are removed before the references are dropped, so a later tap on these views no
    // longer calls into the released activity.
    ageViewRef.setOnClickListener(null);
    ageViewRef = null;
    locationViewRef.setOnClickListener(null);
    locationViewRef = null;
    occupationViewRef.setOnClickListener(null);
    occupationViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}

/*
 * Connects a CreateProfileActivity to its layout: the constructor looks up six views under a root
 * view, writes three of them into the activity's fields, and puts click listeners on five that
 * forward taps to showEmailList, showPhoneNumberList or onAdd. unbind reverses this by nulling the
 * activity fields and detaching every listener, and it can succeed only once per instance because
 * it clears target.
 */
package com.dalmetro.multicall.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class CreateProfileActivity_ViewBinding implements Unbinder {
  private CreateProfileActivity target;

  private View tvEmailView;

  private View tvPhoneNumberView;

  private View emailView;

  private View phoneNumberView;

  private View addProfileView;

  @UiThread
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; it must run after setContentView, otherwise the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProfileActivity_ViewBinding(final CreateProfileActivity target, View source) {
    this.target = target;

    View view;
    // Both the tvEmail label and the email row open the email list. The description string is only
    // used in the exception Butter Knife throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'mEmail' and method 'showEmailList'");
    target.mEmail = Utils.castView(view, R.id.tvEmail, "field 'mEmail'", TextView.class);
    // Kept so unbind can detach the listener later; the activity field alone would not cover the
    // rows that are bound only to methods.
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'mPhoneNumber' and method 'showPhoneNumberList'");
    target.mPhoneNumber = Utils.castView(view, R.id.tvPhoneNumber, "field 'mPhoneNumber'", TextView.class);
    tvPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneNumberList();
      }
    });
    // profileName is bound as an EditText field only, with no click handler.
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'mProfileName'", EditText.class);
    // These three views are method-only bindings: nothing is written into the activity, so the
    // view reference lives only in this object.
    view = Utils.findRequiredView(source, R.id.email, "method 'showEmailList'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailList();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber, "method 'showPhoneNumberList'");
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneNumberList();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProfile, "method 'onAdd'");
    addProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a second unbind fail at the check above instead of
    // touching views that were already released.
    this.target = null;

    target.mEmail = null;
    target.mPhoneNumber = null;
    target.mProfileName = null;

    // Each removed listener is an anonymous class holding the captured activity, so detaching them
    // breaks that reference from the views.
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    addProfileView.setOnClickListener(null);
    addProfileView = null;
  }
}

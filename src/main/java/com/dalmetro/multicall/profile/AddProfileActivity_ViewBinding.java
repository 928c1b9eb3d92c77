/*
 * Binds an AddProfileActivity's views to its fields and click methods, and later undoes that
 * binding. The constructor looks up each required view under the given root and stores four of
 * them in the target's fields. It attaches debouncing click listeners that call showEmailList,
 * showPhoneNumberList or onAdd, and keeps each clicked view in a field so unbind can detach its
 * listener. unbind is meant to run once, after construction; a second call throws.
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

public class AddProfileActivity_ViewBinding implements Unbinder {
  private AddProfileActivity target;

  private View view7f0a0193;

  private View view7f0a01a3;

  private View view7f0a0068;

  private View view7f0a0086;

  private View view7f0a0020;

  @UiThread
  public AddProfileActivity_ViewBinding(AddProfileActivity target) {
    // The one-argument form searches from the activity's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProfileActivity_ViewBinding(final AddProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'mEmail' and method 'showEmailList'");
    target.mEmail = Utils.castView(view, R.id.tvEmail, "field 'mEmail'", TextView.class);
    // Kept only so unbind can remove the listener again.
    view7f0a0193 = view;
    // The debouncing listener filters repeated rapid clicks, so a double tap does not open the
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'mPhoneNumber' and method 'showPhoneNumberList'");
    target.mPhoneNumber = Utils.castView(view, R.id.tvPhoneNumber, "field 'mPhoneNumber'", TextView.class);
    view7f0a01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneNumberList();
      }
    });
    // These two views are bound as fields only, with no listener, so no view reference is kept for
    // them.
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'mProfileName'", EditText.class);
    target.mChairpersonPin = Utils.findRequiredViewAsType(source, R.id.chairpersonPin, "field 'mChairpersonPin'", EditText.class);
    // The label view and the text view both open the same email list.
    view = Utils.findRequiredView(source, R.id.email, "method 'showEmailList'");
    view7f0a0068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmailList();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumber, "method 'showPhoneNumberList'");
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoneNumberList();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProfile, "method 'onAdd'");
    view7f0a0020 = view;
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
    AddProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the views makes the guard above trip on any repeated call.
    this.target = null;

    target.mEmail = null;
    target.mPhoneNumber = null;
    target.mProfileName = null;
    target.mChairpersonPin = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view7f0a0193.setOnClickListener(null);
    view7f0a0193 = null;
    view7f0a01a3.setOnClickListener(null);
    view7f0a01a3 = null;
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;
    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
    view7f0a0020.setOnClickListener(null);
    view7f0a0020 = null;
  }
}

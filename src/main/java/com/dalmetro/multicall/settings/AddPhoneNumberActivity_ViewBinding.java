/*
 * Binds AddPhoneNumberActivity's phone field and sends debounced clicks on R.id.add to its add
 * method. Given only the activity, lookups start from its window's decor view, and a missing
 * required view makes the two-argument constructor throw. unbind clears the field, detaches the
 * listener and drops the target, so a click can no longer reach the activity. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.dalmetro.multicall.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddPhoneNumberActivity_ViewBinding implements Unbinder {
  private AddPhoneNumberActivity target;

  private View addView;

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(AddPhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhoneNumberActivity_ViewBinding(final AddPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}

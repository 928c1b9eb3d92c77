/*
 * Binds UserIdentifiersActivity's two container fields and its two add buttons, and undoes this on
 * unbind. The constructor fills the activity's LinearLayout fields with type checks. It then keeps
 * each button and gives it a debouncing listener that calls showAddEmail or showAddPhone. unbind
 * nulls the activity's fields, removes the listeners and releases the button references, throwing
 * if called a second time.
 */
package com.dalmetro.multicall.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class UserIdentifiersActivity_ViewBinding implements Unbinder {
  private UserIdentifiersActivity target;

  private View addEmailView;
  private View addPhoneView;

  @UiThread
  public UserIdentifiersActivity_ViewBinding(UserIdentifiersActivity target) {
    // The decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdentifiersActivity_ViewBinding(final UserIdentifiersActivity target, View source) {
    this.target = target;

    View view;
    // The containers must be bound before onResume, which clears and fills them.
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", LinearLayout.class);
    target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'mPhoneContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_email, "method 'showAddEmail'");
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_phone, "method 'showAddPhone'");
    addPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local keeps the activity so its fields can be nulled after the binding forgets it.
    UserIdentifiersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailContainer = null;
    target.mPhoneContainer = null;

    addEmailView.setOnClickListener(null);
    addEmailView = null;
    addPhoneView.setOnClickListener(null);
    addPhoneView = null;
  }
}

/*
 * Connects WelcomeActivity's register button to its register() method through a debounced click
 * listener. unbind removes that listener and drops the reference to the activity. unbind may be
 * called only once.
 */
package com.dalmetro.multicall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view7f090238;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The window's decor view is used as the root for finding the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.register is absent from the view tree. The description
    // string is used in that error message.
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
  }
}

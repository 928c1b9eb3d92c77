package com.dalmetro.multicall.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

/**
 * Binds mEmail and wires the add view to add(). unbind releases both and may run only once.
 */
public class AddEmailActivity_ViewBinding implements Unbinder {
  private AddEmailActivity target;

  private View addView;

  @UiThread
  public AddEmailActivity_ViewBinding(AddEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmailActivity_ViewBinding(final AddEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    // The debounce drops rapid repeat clicks, so one tap sends one request.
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
    AddEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;

    // The listener is removed before the view reference is dropped, so no click reaches the
    // released activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}

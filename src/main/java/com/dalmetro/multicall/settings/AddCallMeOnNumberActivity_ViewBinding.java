/*
 * Wires AddCallMeOnNumberActivity's phone field, its label text and two click handlers to views in
 * the layout. The two-argument constructor looks up each id and throws if a required view is
 * missing. It keeps the two clickable views so unbind can detach them, and routes their clicks to
 * addLabel and add. The one-argument constructor uses the activity window's decor view as the
 * search root.
 */
package com.dalmetro.multicall.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddCallMeOnNumberActivity_ViewBinding implements Unbinder {
  private AddCallMeOnNumberActivity target;

  private View numberTypeView;
  private View addView;

  @UiThread
  public AddCallMeOnNumberActivity_ViewBinding(AddCallMeOnNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCallMeOnNumberActivity_ViewBinding(final AddCallMeOnNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mPhone'", EditText.class);
    target.mNumberLabel = Utils.findRequiredViewAsType(source, R.id.numberLabel, "field 'mNumberLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.numberType, "method 'addLabel'");
    numberTypeView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a fast double
    // tap runs addLabel or add just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLabel();
      }
    });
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
    AddCallMeOnNumberActivity target = this.target;
    // unbind can succeed only once; after it the fields are null and both listeners are removed,
    // so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mNumberLabel = null;

    numberTypeView.setOnClickListener(null);
    numberTypeView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}

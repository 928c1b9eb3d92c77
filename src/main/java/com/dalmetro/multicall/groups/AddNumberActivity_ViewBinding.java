/*
 * Binds the number field and the list view of AddNumberActivity, and routes clicks on the add
 * button to addNewNumber. A debouncing listener drops rapid repeat clicks. unbind clears the
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.groups;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class AddNumberActivity_ViewBinding implements Unbinder {
  private AddNumberActivity target;

  /**
   * Kept so that unbind can detach the click listener from the add button.
   */
  private View addNumberView;

  @UiThread
  public AddNumberActivity_ViewBinding(AddNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNumberActivity_ViewBinding(final AddNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
    target.mNumberRecycleView = Utils.findRequiredViewAsType(source, R.id.numberRecycleView, "field 'mNumberRecycleView'", RecyclerView.class);
    // The description string names the bound method and is used in the error raised when the view
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.addNumber, "method 'addNewNumber'");
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mNumberRecycleView = null;

    addNumberView.setOnClickListener(null);
    addNumberView = null;
  }
}

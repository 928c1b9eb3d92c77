/*
 * Binds OnBoardScreenThird's done button, routes its clicks to showNextScreen, and releases both
 * on unbind.
 */
package com.dalmetro.multicall.onboarding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class OnBoardScreenThird_ViewBinding implements Unbinder {
  private OnBoardScreenThird target;

  private View mDoneView;

  @UiThread
  public OnBoardScreenThird_ViewBinding(final OnBoardScreenThird target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the done id; the description text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.done, "field 'mDone' and method 'showNextScreen'");
    target.mDone = Utils.castView(view, R.id.done, "field 'mDone'", Button.class);
    mDoneView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // showNextScreen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNextScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardScreenThird target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDone = null;

    mDoneView.setOnClickListener(null);
    mDoneView = null;
  }
}

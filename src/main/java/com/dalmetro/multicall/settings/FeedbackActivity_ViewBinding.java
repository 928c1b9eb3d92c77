/*
 * Connects FeedbackActivity's input and counter fields to their views by id, and routes taps on
 * submitFeedback to the activity's submitFeedback method. Unbind clears both fields and removes
 * the click listener.
 */
package com.dalmetro.multicall.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McEditTextView;
import com.dalmetro.multicall.customView.McTextView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View mSubmitFeedback ;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedback'", McEditTextView.class);
    target.mTextRemainingCount = Utils.findRequiredViewAsType(source, R.id.textRemainingCount, "field 'mTextRemainingCount'", McTextView.class);
    View view = Utils.findRequiredView(source, R.id.submitFeedback, "method 'submitFeedback'");
    mSubmitFeedback = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, which
    // limits repeated submits from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedback = null;
    target.mTextRemainingCount = null;

    // Removing the listener drops the reference it holds to the activity.
    mSubmitFeedback.setOnClickListener(null);
    mSubmitFeedback = null;
  }
}

/*
 * Wires seven clickable views of TestActivity's layout to the activity's handlers, and later
 * detaches them. The constructor looks up each id under a root view and keeps the view in a field.
 * It then attaches a debouncing listener that calls the matching method on the activity. unbind
 * may be called only once; after it runs, target and every view field are null.
 */
package com.dalmetro.multicall.io.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, so unbind uses it to detect a second call.
   */
  private TestActivity target;

  /**
   * Each view field keeps a bound view so unbind can remove the listener it was given.
   */
  private View view2131427520;

  private View view2131427521;

  private View view2131427522;

  private View view2131427523;

  private View view2131427524;

  private View view2131427525;

  private View view2131427526;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view is the search root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing under source, so a
    // layout lacking any of these seven views cannot bind.
    view = Utils.findRequiredView(source, R.id.register, "method 'regUser'");
    view2131427520 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has finished
    // dispatching; the final target parameter is what the listener calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailOtp, "method 'sendEmailOTP'");
    view2131427521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmailOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.SMSOtp, "method 'sendSMSOTP'");
    view2131427522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMSOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.userDetails, "method 'sendUserDetails'");
    view2131427523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendUserDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.createProfile, "method 'createProfile'");
    view2131427524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProfile, "method 'addProfile'");
    view2131427525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteProfile, "method 'delProfile'");
    view2131427526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops that listener's hold on the activity, so a view that outlives
    // the binding cannot reach it.
    view2131427520.setOnClickListener(null);
    view2131427520 = null;
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
    view2131427522.setOnClickListener(null);
    view2131427522 = null;
    view2131427523.setOnClickListener(null);
    view2131427523 = null;
    view2131427524.setOnClickListener(null);
    view2131427524 = null;
    view2131427525.setOnClickListener(null);
    view2131427525 = null;
    view2131427526.setOnClickListener(null);
    view2131427526 = null;
  }
}

/*
 * Binds ProfileActivity's two text labels and its profile RecyclerView, and routes clicks on four
 * views to the activity. The createProfile label and the imgCreateProfile icon both call
 * createProfile. The addProfile label and the imgAddProfile icon both call addProfile. Each
 * clicked view is stored here so unbind can remove its listener; the two icons are not assigned to
 * any activity field. Calling unbind a second time throws IllegalStateException.
 */
package com.dalmetro.multicall.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View createProfileClickView;

  private View addProfileClickView;

  private View imgAddProfileClickView;

  private View imgCreateProfileClickView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view is searched, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.createProfile, "field 'mCreateProfile' and method 'createProfile'");
    target.mCreateProfile = Utils.castView(view, R.id.createProfile, "field 'mCreateProfile'", TextView.class);
    createProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.addProfile, "field 'mAddProfile' and method 'addProfile'");
    target.mAddProfile = Utils.castView(view, R.id.addProfile, "field 'mAddProfile'", TextView.class);
    addProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfile();
      }
    });
    target.mProfileList = Utils.findRequiredViewAsType(source, R.id.profileList, "field 'mProfileList'", RecyclerView.class);
    // This icon is looked up only to attach a click handler, so the description names just the
    // method; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.imgAddProfile, "method 'addProfile'");
    imgAddProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCreateProfile, "method 'createProfile'");
    imgCreateProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateProfile = null;
    target.mAddProfile = null;
    target.mProfileList = null;

    // Each of the four views has its listener removed and its reference dropped, so the binding
    // holds no views after unbind.
    createProfileClickView.setOnClickListener(null);
    createProfileClickView = null;
    addProfileClickView.setOnClickListener(null);
    addProfileClickView = null;
    imgAddProfileClickView.setOnClickListener(null);
    imgAddProfileClickView = null;
    imgCreateProfileClickView.setOnClickListener(null);
    imgCreateProfileClickView = null;
  }
}

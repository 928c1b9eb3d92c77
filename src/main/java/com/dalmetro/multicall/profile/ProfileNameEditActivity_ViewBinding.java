/*
 * Binds ProfileNameEditActivity's single EditText to the view with id profileName, throwing if
 * that view is absent or is not an EditText. unbind clears the field again. Because unbind drops
 * the target reference first, a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.profile;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class ProfileNameEditActivity_ViewBinding implements Unbinder {
  private ProfileNameEditActivity target;

  @UiThread
  public ProfileNameEditActivity_ViewBinding(ProfileNameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileNameEditActivity_ViewBinding(ProfileNameEditActivity target, View source) {
    this.target = target;

    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'mProfileName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileNameEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileName = null;
  }
}

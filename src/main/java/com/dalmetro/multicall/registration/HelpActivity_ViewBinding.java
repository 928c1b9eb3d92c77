/*
 * Looks up HelpActivity's two text views by id and assigns them to its fields. The one-argument
 * constructor searches from the window's decor view. No click listeners are attached. unbind nulls
 * both fields and clears the stored target, so a second call throws IllegalStateException.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or is not a
    // TextView.
    target.mSigning = Utils.findRequiredViewAsType(source, R.id.signing, "field 'mSigning'", TextView.class);
    target.mEmailPhonenumber = Utils.findRequiredViewAsType(source, R.id.email_phonenumber, "field 'mEmailPhonenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSigning = null;
    target.mEmailPhonenumber = null;
  }
}

/*
 * Wires a ManageProfileActivity's text, layout, image and button fields to views found under a
 * root view, and routes clicks on two buttons to its requestTopUp and managePlanPayment methods.
 * The constructor looks up each view by id through ButterKnife's Utils helpers, which throw if a
 * required view is missing or has the wrong type, so the layout must contain every listed id. The
 * two clickable views are kept in fields so that unbind can detach their listeners. unbind works
 * once, because it nulls the stored target before clearing anything else.
 */
package com.dalmetro.multicall.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.FullWidthFooterButton;

public class ManageProfileActivity_ViewBinding implements Unbinder {
  private ManageProfileActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own button field is
   * cleared separately.
   */
  private View requestTopUpClickView;

  private View managePlanPaymentClickView;

  @UiThread
  public ManageProfileActivity_ViewBinding(ManageProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageProfileActivity_ViewBinding(final ManageProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mChairpersonPinNumber = Utils.findRequiredViewAsType(source, R.id.chairpersonPinNumber, "field 'mChairpersonPinNumber'", TextView.class);
    target.mParticipantPin = Utils.findRequiredViewAsType(source, R.id.participantPin, "field 'mParticipantPin'", TextView.class);
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'mEmailId'", TextView.class);
    target.mTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.telephoneNumber, "field 'mTelephoneNumber'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
    target.mValidity = Utils.findRequiredViewAsType(source, R.id.validity, "field 'mValidity'", TextView.class);
    target.mBalanceDetails = Utils.findRequiredViewAsType(source, R.id.balanceDetails, "field 'mBalanceDetails'", LinearLayout.class);
    target.mPayment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'mPayment'", LinearLayout.class);
    // One lookup serves both the field cast below and the click listener; the description string
    // is what appears in the exception if the id is not found.
    view = Utils.findRequiredView(source, R.id.requestForTopUp, "field 'mRequestForTopUp' and method 'requestTopUp'");
    target.mRequestForTopUp = Utils.castView(view, R.id.requestForTopUp, "field 'mRequestForTopUp'", FullWidthFooterButton.class);
    requestTopUpClickView = view;
    // ButterKnife's debouncing listener filters out repeated clicks in quick succession, so a fast
    // double tap reaches requestTopUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestTopUp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.managePlanPayment, "field 'mManagePlanPayment' and method 'managePlanPayment'");
    target.mManagePlanPayment = Utils.castView(view, R.id.managePlanPayment, "field 'mManagePlanPayment'", FullWidthFooterButton.class);
    managePlanPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managePlanPayment(p0);
      }
    });
    target.mProfileInfo = Utils.findRequiredViewAsType(source, R.id.profileInfo, "field 'mProfileInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageProfileActivity target = this.target;
    // A second call throws here, before any field is touched, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mStatus = null;
    target.mChairpersonPinNumber = null;
    target.mParticipantPin = null;
    target.mEmailId = null;
    target.mTelephoneNumber = null;
    target.mBalance = null;
    target.mValidity = null;
    target.mBalanceDetails = null;
    target.mPayment = null;
    target.mRequestForTopUp = null;
    target.mManagePlanPayment = null;
    target.mProfileInfo = null;

    // Detaching the listeners drops the anonymous listeners, each of which holds the activity,
    // from views that may outlive it.
    requestTopUpClickView.setOnClickListener(null);
    requestTopUpClickView = null;
    managePlanPaymentClickView.setOnClickListener(null);
    managePlanPaymentClickView = null;
  }
}

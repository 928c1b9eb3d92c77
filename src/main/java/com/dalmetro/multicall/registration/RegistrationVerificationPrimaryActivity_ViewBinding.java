/*
 * Binds the verification activity's views to its fields and wires its click handlers. The
 * constructor looks up each view by id under a source view and assigns it into the target's
 * fields. For each clickable view it attaches a DebouncingOnClickListener that calls the matching
 * target method: two views call resendEmailOtp, two call resendSmsOtp, and verifyEmail and
 * verifySms call the two verify methods. The six clickable views are also kept in private fields
 * so unbind can detach their listeners. Unbind clears the target's fields and those listeners, and
 * may be called once.
 */
package com.dalmetro.multicall.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmetro.multicall.R;

public class RegistrationVerificationPrimaryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and the null check in unbind relies on it.
     */
    private RegistrationVerificationPrimaryActivity target;

    /**
     * Each of these six fields holds a clickable view so that unbind can remove its listener. They
     * are set in the constructor and set to null in unbind.
     */
    private View view7f09030a;
    private View view7f090309;
    private View view7f090192;
    private View view7f09019e;
    private View view7f090113;
    private View view7f090297;

    @UiThread
    public RegistrationVerificationPrimaryActivity_ViewBinding(RegistrationVerificationPrimaryActivity target) {
        // The window's decor view is used as the search root, so each bound id must exist
        // somewhere in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationVerificationPrimaryActivity_ViewBinding(final RegistrationVerificationPrimaryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.mEmailOtp1 = Utils.findRequiredViewAsType(source, R.id.emailOtp1, "field 'mEmailOtp1'", EditText.class);
        target.mEmailOtp2 = Utils.findRequiredViewAsType(source, R.id.emailOtp2, "field 'mEmailOtp2'", EditText.class);
        target.mSmsOtp1 = Utils.findRequiredViewAsType(source, R.id.smsOtp1, "field 'mSmsOtp1'", EditText.class);
        target.mSmsOtp2 = Utils.findRequiredViewAsType(source, R.id.smsOtp2, "field 'mSmsOtp2'", EditText.class);
        target.mSmsOtp3 = Utils.findRequiredViewAsType(source, R.id.smsOtp3, "field 'mSmsOtp3'", EditText.class);
        target.mSmsOtp4 = Utils.findRequiredViewAsType(source, R.id.smsOtp4, "field 'mSmsOtp4'", EditText.class);
        target.mEmailResendOtp = Utils.findRequiredViewAsType(source, R.id.emailResendOtp, "field 'mEmailResendOtp'", TextView.class);
        target.mEmailResendTime = Utils.findRequiredViewAsType(source, R.id.email_resend_time, "field 'mEmailResendTime'", TextView.class);
        target.mSmsResendOtp = Utils.findRequiredViewAsType(source, R.id.smsResendOtp, "field 'mSmsResendOtp'", TextView.class);
        target.mSmsResendTime = Utils.findRequiredViewAsType(source, R.id.sms_resend_time, "field 'mSmsResendTime'", TextView.class);
        target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.emailAddress, "field 'mEmailAddress'", TextView.class);
        target.mSmsNumber = Utils.findRequiredViewAsType(source, R.id.smsNumber, "field 'mSmsNumber'", TextView.class);
        target.mSmsNumberDummy = Utils.findRequiredViewAsType(source, R.id.smsNumberDummy, "field 'mSmsNumberDummy'", TextView.class);
        // For clickable views, the lookup and the cast are done as separate steps, so the same
        // view can be stored in a target field and also given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.emailRefresh, "field 'mEmailRefresh' and method 'resendEmailOtp'");
        target.mEmailRefresh = Utils.castView(view, R.id.emailRefresh, "field 'mEmailRefresh'", ImageView.class);
        view7f090113 = view;
        // The debouncing listener limits rapid repeated taps, so a quick double tap does not send
        // two resend requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendEmailOtp();
            }
        });
        view = Utils.findRequiredView(source, R.id.smsRefresh, "field 'mSmsRefresh' and method 'resendSmsOtp'");
        target.mSmsRefresh = Utils.castView(view, R.id.smsRefresh, "field 'mSmsRefresh'", ImageView.class);
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendSmsOtp();
            }
        });
        // The whole row is a second tap target for the same action as emailRefresh, so both views
        // end up in resendEmailOtp.
        view = Utils.findRequiredView(source, R.id.lyEmailResendOtp, "field 'mLyEmailResendOtp' and method 'resendEmailOtp'");
        target.mLyEmailResendOtp = Utils.castView(view, R.id.lyEmailResendOtp, "field 'mLyEmailResendOtp'", LinearLayout.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendEmailOtp();
            }
        });
        // Mirrors the email row: this layout and smsRefresh both lead to resendSmsOtp.
        view = Utils.findRequiredView(source, R.id.lySmsResendOtp, "field 'mLySmsResendOtp' and method 'resendSmsOtp'");
        target.mLySmsResendOtp = Utils.castView(view, R.id.lySmsResendOtp, "field 'mLySmsResendOtp'", LinearLayout.class);
        view7f09019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendSmsOtp();
            }
        });
        // The verify buttons are not assigned to any target field. Only their listener is bound,
        // so this private field is the only reference unbind has to them.
        view = Utils.findRequiredView(source, R.id.verifyEmail, "method 'verifyEmailOtp'");
        view7f090309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyEmailOtp();
            }
        });
        view = Utils.findRequiredView(source, R.id.verifySms, "method 'verifySMSOtp'");
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifySMSOtp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationVerificationPrimaryActivity target = this.target;
        // After the first unbind, target is null, so a second call throws here instead of
        // dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the held reference first is what makes the guard above trip on any later call.
        this.target = null;

        // Drops the activity's references to its views, so the activity no longer points at views
        // from a torn-down layout.
        target.mEmailOtp1 = null;
        target.mEmailOtp2 = null;
        target.mSmsOtp1 = null;
        target.mSmsOtp2 = null;
        target.mSmsOtp3 = null;
        target.mSmsOtp4 = null;
        target.mEmailResendOtp = null;
        target.mEmailResendTime = null;
        target.mSmsResendOtp = null;
        target.mSmsResendTime = null;
        target.mEmailAddress = null;
        target.mSmsNumber = null;
        target.mSmsNumberDummy = null;
        target.mEmailRefresh = null;
        target.mSmsRefresh = null;
        target.mLyEmailResendOtp = null;
        target.mLySmsResendOtp = null;

        // Each listener is removed before its reference is dropped, so the views can no longer
        // call back into the activity after unbind.
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
    }
}

/*
 * Binds the pay-as-you-go layout so that an amount string is shown in, and kept in sync with, the
 * editable text view `name`, and a tap on the proceed view hands the current amount to a listener.
 * Each setter stores its variable, sets one bit in mDirtyFlags under the instance lock and asks
 * for a rebind. executeBindings later takes and clears the flags and updates only the views whose
 * bits are set. Edits typed into `name` come back through an inverse listener that calls
 * setPayAsUGoAmount.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.dalmetro.multicall.R;

public class ActivityPayAsYouGoBindingImpl extends ActivityPayAsYouGoBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The test view goes to slot 3 of the bindings array; slots 0 to 2 hold the root layout,
        // the `name` text view and the proceed view, which the constructor reads by index.
        sViewsWithIds.put(R.id.test, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityPayAsYouGoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view index 0 to 3 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPayAsYouGoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[1]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.name.setTag(null);
        this.proceedPayAsUGo.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        // Field initializers have run by now, so the inverse listener exists; this replaces the
        // all-ones starting value of mDirtyFlags with 0x4 and schedules the first pass that
        // attaches the watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x6 and 0x4 tests in
                // executeBindings, so every block is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 and 5 are the ids of payAsUGoListener and payAsUGoAmount; any other id returns false
        // and changes nothing, and a value of the wrong type throws ClassCastException at the
        // cast.
        if (21 == variableId) {
            setPayAsUGoListener((com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener) variable);
        }
        else if (5 == variableId) {
            setPayAsUGoAmount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayAsUGoListener(@Nullable com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener PayAsUGoListener) {
        this.mPayAsUGoListener = PayAsUGoListener;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings, so a new listener updates no view; the
            // click callback reads the field when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPayAsUGoAmount(@Nullable java.lang.String PayAsUGoAmount) {
        this.mPayAsUGoAmount = PayAsUGoAmount;
        synchronized(this) {
            // Example: setPayAsUGoAmount("50") sets 0x2; on the next pass 0x2 & 0x6 is nonzero, so
            // "50" is written into `name`.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a bit set by a setter during this
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener payAsUGoListener = mPayAsUGoListener;
        java.lang.String payAsUGoAmount = mPayAsUGoAmount;
        // 0x6 is the amount bit 0x2 together with the full-invalidation bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, payAsUGoAmount);
        }
        // The watcher and the click listener do not depend on any variable, so they are attached
        // only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            this.proceedPayAsUGo.setOnClickListener(mCallback12);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalmetro.multicall.payment.clickListnerInterface.PayAsUGoListener PayAsUGoListener = mPayAsUGoListener;
        java.lang.String PayAsUGoAmount = mPayAsUGoAmount;
        // PayAsUGoListener != null
        boolean PayAsUGoListenerJavaLangObjectNull = false;



        // A null listener drops the click; otherwise the amount passed is the latest value,
        // including text the user has typed.
        PayAsUGoListenerJavaLangObjectNull = (PayAsUGoListener) != (null);
        if (PayAsUGoListenerJavaLangObjectNull) {


            PayAsUGoListener.proceedPatAsUgO(PayAsUGoAmount);
        }
    }
    // Writes the edited text of "name" back into payAsUGoAmount
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // setPayAsUGoAmount raises bit 0x2, so the next pass writes this same text back into
            // `name` through setText.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            java.lang.String payAsUGoAmount = mPayAsUGoAmount;

            setPayAsUGoAmount(text);
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payAsUGoListener
        flag 1 (0x2L): payAsUGoAmount
        flag 2 (0x4L): invalidateAll()
    flag mapping end*/
}

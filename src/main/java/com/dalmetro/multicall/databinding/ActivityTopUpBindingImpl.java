/*
 * Binds the top-up screen two ways. The amount variable fills toupup, and each edit in toupup
 * flows back into the variable through toupupandroidTextAttrChanged, which calls setTopupAmount. A
 * tap on the bold text view in slot 2 reaches _internalCallbackOnClick through mCallback1, which
 * hands the stored amount to TopUpClickListner.makeTopUp. Setters flag bit 0x1 or 0x2 and ask for
 * a rebind. executeBindings installs the click listener and the text watcher only on a full
 * invalidate, and writes the text on an amount change.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.R;

public class ActivityTopUpBindingImpl extends ActivityTopUpBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id test has no expression, so it takes slot 3. The layout therefore needs
        // 4 slots in all.
        sViewsWithIds.put(R.id.test, 3);
    }
    // views
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener toupupandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in toupup and copies the field's text into the amount
        // variable. The resulting rebind writes the same text back; the text adapter skips a write
        // when the text already matches, so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of mTopupAmount
            //         is setTopupAmount((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(toupup);
            // localize variables for thread safety
            ActivityTopUpBindingImpl activityTopUpBinding = ActivityTopUpBindingImpl.this;
            java.lang.String activityTopUpBindingTopupAmount = activityTopUpBinding.getTopupAmount();
            boolean activityTopUpBindingJavaLangObjectNull = false;



            activityTopUpBindingJavaLangObjectNull = (activityTopUpBinding) != (null);
            if (activityTopUpBindingJavaLangObjectNull) {
                activityTopUpBinding.setTopupAmount(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityTopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold indices 0 to 3: the root, toupup, the bold label and test.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[1]
            );
        this.mboundView2 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.toupup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 matches both tests in executeBindings (0x4 and 0x5), so the first
                // pass installs the listeners and sets the text.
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
        // Only ids 2 and 6 are accepted. A wrong object type throws ClassCastException.
        boolean variableSet = true;
        // 2: topupAmount
        if (2 == variableId) {
            setTopupAmount((java.lang.String) variable);
        }
        // 6: topUpClickListner
        else if (6 == variableId) {
            setTopUpClickListner((com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopupAmount(@Nullable java.lang.String TopupAmount) {
        this.mTopupAmount = TopupAmount;
        synchronized(this) {
            // The field is written before the bit, so the pass that follows reads the new amount.
            // This method is also the target of the text watcher's callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTopUpClickListner(@Nullable com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner TopUpClickListner) {
        this.mTopUpClickListner = TopUpClickListner;
        synchronized(this) {
            // No test in executeBindings checks 0x2 alone, so changing the listener updates no
            // view. The click handler reads the field when the tap happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            // The mask is zeroed under the same lock that the setters use, so a bit set during
            // this pass starts another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String topupAmount = mTopupAmount;
        com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner topUpClickListner = mTopUpClickListner;

        // This runs only on a full invalidate, so the click listener and the text watcher are
        // attached once, not on every amount change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            // The three per-event hooks are null. Only the inverse listener is registered, and it
            // fires after each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.toupup, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, toupupandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs on an amount change (0x1) or a full invalidate (0x4).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toupup, topupAmount);
        }
    }
    /**
     * Both fields are read when the tap happens, so makeTopUp gets the newest amount and listener.
     * With no listener set, the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // topupAmount
        java.lang.String topupAmount = mTopupAmount;
        // topUpClickListner
        com.dalmetro.multicall.payment.clickListnerInterface.TopUpClickListner topUpClickListner = mTopUpClickListner;
        // topUpClickListner != null
        boolean topUpClickListnerJavaLangObjectNull = false;



        topUpClickListnerJavaLangObjectNull = (topUpClickListner) != (null);
        if (topUpClickListnerJavaLangObjectNull) {




            // The amount is the last value stored, which is either the text the watcher last
            // copied from toupup or what a caller set. It may be null.
            topUpClickListner.makeTopUp(topupAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topupAmount
        flag 1 (0x2L): topUpClickListner
        flag 2 (0x4L): null
    flag mapping end*/
}

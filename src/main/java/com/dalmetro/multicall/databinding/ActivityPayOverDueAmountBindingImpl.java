/*
 * Wires the pay-overdue layout so that tapping the bold text view calls payOverDue() on the
 * listener set at that moment. The single setter stores the listener and sets bit 0x1, but
 * executeBindings acts only on bit 0x2, the full-invalidation bit. The constructor sets 0x2
 * through invalidateAll, so the click callback is attached once. Clicks go through
 * _internalCallbackOnClick, which reads the listener field at click time, so replacing the
 * listener needs no view update.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.R;

public class ActivityPayOverDueAmountBindingImpl extends ActivityPayOverDueAmountBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // test and payOverDue take slots 2 and 3; slot 0 is the root layout and slot 1 is the bold
        // text view held as mboundView1.
        sViewsWithIds.put(R.id.test, 2);
        sViewsWithIds.put(R.id.payOverDue, 3);
    }
    // views
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityPayOverDueAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 bindings slots cover view indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPayOverDueAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        // This view is not exposed by the base class; it is kept here only as the target of the
        // click listener.
        this.mboundView1 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[1];
        this.mboundView1.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 11 is the id of payOverDueCustomListner; any other id returns false and leaves state
        // unchanged.
        if (11 == variableId) {
            setPayOverDueCustomListner((com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayOverDueCustomListner(@Nullable com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner PayOverDueCustomListner) {
        this.mPayOverDueCustomListner = PayOverDueCustomListner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified and a rebind is requested, but that pass does no view work for
        // this bit alone.
        notifyPropertyChanged(11);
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner payOverDueCustomListner = mPayOverDueCustomListner;
        // Example: after only the setter runs, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so nothing is
        // rebound; after invalidateAll it is 0x2 and the listener is attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalmetro.multicall.payment.clickListnerInterface.PayOverDueCustomListner payOverDueCustomListner = mPayOverDueCustomListner;
        // payOverDueCustomListner != null
        boolean payOverDueCustomListnerJavaLangObjectNull = false;



        // sourceId is not checked because only one callback (id 1) exists; a null listener makes
        // the tap do nothing.
        payOverDueCustomListnerJavaLangObjectNull = (payOverDueCustomListner) != (null);
        if (payOverDueCustomListnerJavaLangObjectNull) {


            payOverDueCustomListner.payOverDue();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payOverDueCustomListner
        flag 1 (0x2L): invalidateAll()
    flag mapping end*/
}

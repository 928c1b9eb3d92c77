/*
 * Drives the payment history layout from two variables. The loading flag swaps two containers
 * between visible and invisible, and the adapter is handed to the recycler view. Setters set bit
 * 0x1 or 0x2 under the instance lock and request a rebind, and invalidateAll sets 0x4.
 * executeBindings then works out both visibilities from one snapshot of the flag and updates only
 * the groups whose bits are set.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.R;

public class ActivityPaymentHistoryBindingImpl extends ActivityPaymentHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 are the views found by id; slots 0 to 3 are the root, paymentHistoryLy, the
        // recycler view and mboundView3, which the constructor reads by index.
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.emptyHistory, 5);
        sViewsWithIds.put(R.id.invoiceEmail, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityPaymentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 bindings slots cover view indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextView) bindings[5]
            , (com.dalmetro.multicall.customView.McTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.paymentHistoryLy.setTag(null);
        this.recyclerViewPaymentHistoryList.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass applies visibility and the adapter even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (18 == variableId) {
            // The cast unboxes, so a null variable throws NullPointerException and a non-Boolean
            // throws ClassCastException.
            setPaymentHistoryLoading((boolean) variable);
        }
        else if (1 == variableId) {
            setPaymentHistoryListAdapter((com.dalmetro.multicall.payment.PaymentHistoryActivity.PaymentHistoryListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentHistoryLoading(boolean PaymentHistoryLoading) {
        this.mPaymentHistoryLoading = PaymentHistoryLoading;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute both visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setPaymentHistoryListAdapter(@Nullable com.dalmetro.multicall.payment.PaymentHistoryActivity.PaymentHistoryListAdapter PaymentHistoryListAdapter) {
        this.mPaymentHistoryListAdapter = PaymentHistoryListAdapter;
        synchronized(this) {
            // Bit 0x2 makes the next pass call setAdapter, even when the same adapter is set
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
        int paymentHistoryLoadingViewVISIBLEViewINVISIBLE = 0;
        synchronized(this) {
            // Taken and cleared in one locked step so that bits set during this pass survive to
            // the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean paymentHistoryLoading = mPaymentHistoryLoading;
        int paymentHistoryLoadingViewINVISIBLEViewVISIBLE = 0;
        // paymentHistoryListAdapter
        com.dalmetro.multicall.payment.PaymentHistoryActivity.PaymentHistoryListAdapter paymentHistoryListAdapter1 = mPaymentHistoryListAdapter;

        // 0x7 covers all three bits, so the visibilities are computed on any change.
        if ((dirtyFlags & 0x7L) != 0) {



                if ((dirtyFlags & 0x5L) != 0) {
                    if (paymentHistoryLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }
                // read paymentHistoryLoading ? View.INVISIBLE : View.VISIBLE
                paymentHistoryLoadingViewINVISIBLEViewVISIBLE = (paymentHistoryLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                // read paymentHistoryLoading ? View.VISIBLE : View.INVISIBLE
                paymentHistoryLoadingViewVISIBLEViewINVISIBLE = (paymentHistoryLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // 0x5 is the loading bit or the full-invalidation bit.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(paymentHistoryLoadingViewVISIBLEViewINVISIBLE);
            this.paymentHistoryLy.setVisibility(paymentHistoryLoadingViewINVISIBLEViewVISIBLE);
        }
        // 0x6 is the adapter bit or the full-invalidation bit; a null adapter is passed through
        // and clears the list.
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerViewPaymentHistoryList.setAdapter(paymentHistoryListAdapter1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentHistoryLoading
        flag 1 (0x2L): paymentHistoryListAdapter
        flag 2 (0x4L): invalidateAll()
    flag mapping end*/
}

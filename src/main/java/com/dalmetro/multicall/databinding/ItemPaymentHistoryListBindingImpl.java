/*
 * Fills the payment history row from a PaymentHistory record. setPaymentHistory and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads the record once, formats the amount, order id and status strings,
 * and pushes all four texts to the views. With a null record the amount and status are built from
 * zero values.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentHistoryListBindingImpl extends ItemPaymentHistoryListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids listed, mapBindings can find views only through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPaymentHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root LinearLayout, and 1 to 4 are the order id, amount, date
        // and status views, as the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPaymentHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[2]
            , (com.dalmetro.multicall.customView.McTextView) bindings[3]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[1]
            , (com.dalmetro.multicall.customView.McTextView) bindings[4]
            );
        // Clears the tag on each view once the bindings array has been mapped.
        this.amount.setTag(null);
        this.dateTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderId.setTag(null);
        this.paymentStatus.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it, the views would keep the layout's own text
        // until setPaymentHistory is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. executeBindings tests the mask 0x3, which is 0x1 for
                // the record plus 0x2 for a full refresh, so either bit redraws all four texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The bits are cleared only when
            // executeBindings takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id maps to a variable. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (7 == variableId) {
            setPaymentHistory((com.dalmetro.multicall.payment.model.PaymentHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentHistory(@Nullable com.dalmetro.multicall.payment.model.PaymentHistory PaymentHistory) {
        // Stores the record, then marks bit 0x1 under the lock and asks for a rebind; no view is
        // touched here.
        this.mPaymentHistory = PaymentHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock, so a setter that runs during binding sets its bit for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalmetro.multicall.payment.model.PaymentHistory paymentHistory = mPaymentHistory;
        int paymentHistoryPaymentStatus = 0;
        float paymentAmount = 0;
        byte[] orderIdBytes = null;
        java.lang.String amountText = null;
        java.lang.String paymetnDateTime = null;
        java.lang.String orderIdText = null;
        java.lang.String paymentStatusText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (paymentHistory != null) {
                    // read paymentHistory.paymetnAmount
                    paymentAmount = paymentHistory.getPaymnetAmount();
                    // read paymentHistory.ovederId
                    orderIdBytes = paymentHistory.getOvederId();
                    // read paymentHistory.paymetnDateTime
                    paymetnDateTime = paymentHistory.getPaymnetDateTime();
                    // read paymentHistory.paymentStatus
                    paymentHistoryPaymentStatus = paymentHistory.getPaymentStatus();
                }

                // the order id is stored as little-endian bytes
                int orderIdNumber = com.dalmetro.multicall.utils.CommonUtils.bytesToIntLE(orderIdBytes);

                // Only status 1 counts as success. 0, which is also what a null record leaves, and
                // every other value show Fail.
                boolean paymentSucceeded = (paymentHistoryPaymentStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(paymentSucceeded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // The float is converted by string concatenation: 250.5f gives Rs 250.5 and 100f
                // gives Rs 100.0.
                amountText = ("") + (("Rs ") + (paymentAmount));
                orderIdText = ("") + (("OrderID ") + (orderIdNumber));
            paymentStatusText = ((paymentSucceeded) ? ("Success") : ("Fail"));
        }
        // All four texts are set together whenever bit 0x1 or 0x2 was pending. The date text comes
        // straight from the record and is null when the record is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, amountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTime, paymetnDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, orderIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentStatus, paymentStatusText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Resolves twenty-five view slots once, at construction, and hands them to the base class's
 * fields. It then writes the plan prices and validities from a BillingDetails into four text
 * views. setBillingDetails and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and, when bit 0x1 or 0x10 is set, reads
 * BillingDetails and sets the texts. The other three variable setters only store their values, and
 * mDirtyFlags is only touched under the instance lock.
 */
package com.dalmetro.multicall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;

public class ActivityOrderSummaryDetailsBindingImpl extends ActivityOrderSummaryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 24 are found by view id. Slots 0 to 4, the root and the four bound text
        // views, come from the layout's binding tags. For example, R.id.progressBar lands in slot
        // 24, which the constructor casts to ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ordersummary, 5);
        sViewsWithIds.put(R.id.orderId, 6);
        sViewsWithIds.put(R.id.basePlanLy, 7);
        sViewsWithIds.put(R.id.basePlanName, 8);
        sViewsWithIds.put(R.id.addonLy, 9);
        sViewsWithIds.put(R.id.addonPlanName, 10);
        sViewsWithIds.put(R.id.topUpLy, 11);
        sViewsWithIds.put(R.id.topUp, 12);
        sViewsWithIds.put(R.id.overDueLy, 13);
        sViewsWithIds.put(R.id.overDue, 14);
        sViewsWithIds.put(R.id.cgstPercentage, 15);
        sViewsWithIds.put(R.id.cgst, 16);
        sViewsWithIds.put(R.id.sgstPercentage, 17);
        sViewsWithIds.put(R.id.sgst, 18);
        sViewsWithIds.put(R.id.igstPercentage, 19);
        sViewsWithIds.put(R.id.igst, 20);
        sViewsWithIds.put(R.id.total, 21);
        sViewsWithIds.put(R.id.goBack, 22);
        sViewsWithIds.put(R.id.proceedToPay, 23);
        sViewsWithIds.put(R.id.progressBar, 24);
    }

    public ActivityOrderSummaryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 25 slots: 20 id-mapped views plus 5 tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityOrderSummaryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // addOnPlanPrice takes slot 4, addOnPlanValidity slot 3, basicPlanPrice slot 2,
        // basicPlanValidity slot 1 and root slot 0. Reordering either list puts a view in the
        // wrong field or fails a cast.
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextView) bindings[4]
            , (com.dalmetro.multicall.customView.McTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.dalmetro.multicall.customView.McTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dalmetro.multicall.customView.McTextView) bindings[8]
            , (com.dalmetro.multicall.customView.McTextView) bindings[2]
            , (com.dalmetro.multicall.customView.McTextView) bindings[1]
            , (com.dalmetro.multicall.customView.McTextView) bindings[16]
            , (com.dalmetro.multicall.customView.McTextView) bindings[15]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[22]
            , (com.dalmetro.multicall.customView.McTextView) bindings[20]
            , (com.dalmetro.multicall.customView.McTextView) bindings[19]
            , (com.dalmetro.multicall.customView.McTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.dalmetro.multicall.customView.McTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ScrollView) bindings[0]
            , (com.dalmetro.multicall.customView.McTextView) bindings[18]
            , (com.dalmetro.multicall.customView.McTextView) bindings[17]
            , (com.dalmetro.multicall.customView.McTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[21]
            );
        // Clears the binding tags of just the five tagged views: the four that executeBindings
        // writes to, plus the root.
        this.addOnPlanPrice.setTag(null);
        this.addOnPlanValidity.setTag(null);
        this.basicPlanPrice.setTag(null);
        this.basicPlanValidity.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Forces a first pass; since no BillingDetails has been set yet, it runs with
        // billingDetails null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (3 == variableId) {
            setBillingDetails((com.dalmetro.multicall.payment.model.BillingDetails) variable);
        }
        else if (9 == variableId) {
            setBillDetailsLoading((boolean) variable);
        }
        else if (14 == variableId) {
            setIsAddonAdded((boolean) variable);
        }
        else if (16 == variableId) {
            setBillingAddressCustomClickListener((com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBillingDetails(@Nullable com.dalmetro.multicall.payment.model.BillingDetails BillingDetails) {
        this.mBillingDetails = BillingDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * This setter and the next two only store their value for the matching getter; none of them
     * sets a dirty bit or requests a rebind, so these calls change no view.
     */
    @Override
    public void setBillDetailsLoading(boolean BillDetailsLoading) {
        this.mBillDetailsLoading = BillDetailsLoading;
    }
    @Override
    public void setIsAddonAdded(boolean IsAddonAdded) {
        this.mIsAddonAdded = IsAddonAdded;
    }
    @Override
    public void setBillingAddressCustomClickListener(@Nullable com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener BillingAddressCustomClickListener) {
        this.mBillingAddressCustomClickListener = BillingAddressCustomClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addonPlanAmount = null;
        com.dalmetro.multicall.payment.model.BillingDetails billingDetails = mBillingDetails;
        java.lang.String basePlanAmount = null;
        java.lang.String addPlanVailidity = null;
        java.lang.String basePlanVailidity = null;

        // Mask 0x11 joins the billingDetails bit 0x1 and the invalidate bit 0x10. Base-plan
        // validity is read from the public field mBasePlanVaidity, while the add-on validity goes
        // through getAddonVaidity. Both then get " days" appended, so a validity of "28" is shown
        // as "28 days".
        if ((dirtyFlags & 0x11L) != 0) {



                if (billingDetails != null) {
                    // read billingDetails.addonAmount
                    addonPlanAmount = billingDetails.getAddonAmount();
                    // read billingDetails.basePlanAmount
                    basePlanAmount = billingDetails.getBasePlanAmount();
                    // read billingDetails.mBasePlanVaidity
                    basePlanVailidity = billingDetails.mBasePlanVaidity;
                    // read billingDetails.addonVaidity
                    addPlanVailidity = billingDetails.getAddonVaidity();
                }


                // read (billingDetails.mBasePlanVaidity) + (" days")
                basePlanVailidity = (basePlanVailidity) + (" days");
                // read (billingDetails.addonVaidity) + (" days")
                addPlanVailidity = (addPlanVailidity) + (" days");
        }
        // Uses the same mask, so the texts are set on exactly the passes where the values were
        // read; the amounts are shown as returned, with no suffix.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOnPlanPrice, addonPlanAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOnPlanValidity, addPlanVailidity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlanPrice, basePlanAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlanValidity, basePlanVailidity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billingDetails
        flag 4 (0x10L): null
    flag mapping end*/
}

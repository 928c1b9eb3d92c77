/*
 * Binds a pricing-plan screen to two variables, a loading flag and the adapter for the plan list,
 * and keeps its views in step with them. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object lock, and asks for a rebind. executeBindings later takes and clears those bits,
 * then updates only the views whose bits are set. The loading flag switches between the
 * RelativeLayout in slot 1 and the LinearLayout in slot 3, so exactly one of the two is visible.
 * The adapter goes to recyclerViewPlanList.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.R;

public class ActivityPricingPlanBindingImpl extends ActivityPricingPlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots 4 to 7 here, so
        // mapBindings can place them in the array that the base constructor reads.
        sViewsWithIds.put(R.id.buyPlan, 4);
        sViewsWithIds.put(R.id.needMorethenLabel, 5);
        sViewsWithIds.put(R.id.visitLabel, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityPricingPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, which covers every index from 0 to 7 that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPricingPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        // The casts must follow the base constructor's parameter order, or the wrong view lands in
        // a field or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[4]
            , (com.dalmetro.multicall.customView.McTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dalmetro.multicall.customView.McTextView) bindings[6]
            );
        // Clearing the tag frees the view's tag once mapBindings has used it to find the view.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerViewPlanList.setTag(null);
        this.root.setTag(null);
        // Attaching this binding to the root lets a later bind or lookup on that view return this
        // same instance.
        setRootTag(root);
        // The first pass must fill every view, so every bit test in executeBindings has to be able
        // to match.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed, and 0x4 alone is enough. Both tests in
                // executeBindings include 0x4 (0x5 and 0x6), so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value held before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two below leaves the state alone and returns false. A wrong object
        // type throws ClassCastException.
        boolean variableSet = true;
        // 4: basePlanLoading
        if (4 == variableId) {
            // A null value fails the unboxing to boolean with a NullPointerException.
            setBasePlanLoading((boolean) variable);
        }
        // 12: rechargeListAdapter
        else if (12 == variableId) {
            setRechargeListAdapter((com.dalmetro.multicall.payment.PricingPlanActivity.RechargePlanListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBasePlanLoading(boolean BasePlanLoading) {
        // The field is written before the bit is set, so the pass that the bit triggers always
        // reads the new value. The OR runs under the lock because executeBindings swaps the mask
        // under the same lock.
        this.mBasePlanLoading = BasePlanLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of this binding that property 4 changed, before the views are
        // rebound.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setRechargeListAdapter(@Nullable com.dalmetro.multicall.payment.PricingPlanActivity.RechargePlanListAdapter RechargeListAdapter) {
        this.mRechargeListAdapter = RechargeListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
        // The mask is copied and zeroed under the lock. A setter that runs during the rest of this
        // pass then sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean basePlanLoading = mBasePlanLoading;
        com.dalmetro.multicall.payment.PricingPlanActivity.RechargePlanListAdapter rechargeListAdapter = mRechargeListAdapter;
        int basePlanLoadingViewINVISIBLEViewVISIBLE = 0;
        int basePlanLoadingViewVISIBLEViewINVISIBLE = 0;

        // 0x5 matches a change to the loading flag or a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            if(basePlanLoading) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }

            // If basePlanLoading is true, mboundView1 becomes INVISIBLE and mboundView3 VISIBLE;
            // if it is false, the reverse. INVISIBLE keeps the hidden view's layout space.
            basePlanLoadingViewINVISIBLEViewVISIBLE = ((basePlanLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            basePlanLoadingViewVISIBLEViewINVISIBLE = ((basePlanLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(basePlanLoadingViewINVISIBLEViewVISIBLE);
            this.mboundView3.setVisibility(basePlanLoadingViewVISIBLEViewINVISIBLE);
        }
        // 0x6 matches an adapter change or a full invalidate. A null adapter is passed on as it
        // is, which clears the list's adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            this.recyclerViewPlanList.setAdapter(rechargeListAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basePlanLoading
        flag 1 (0x2L): rechargeListAdapter
        flag 2 (0x4L): null
    flag mapping end*/
}

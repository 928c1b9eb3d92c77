/*
 * Copies four strings from a CurrentPlanDetailsResponse into four text views of a layout whose
 * view references are resolved once, at construction, through mapBindings. Setting the response,
 * or calling invalidateAll, marks bits in mDirtyFlags and requests a rebind. The data binding
 * runtime later calls executeBindings, which takes and clears those bits and rewrites the texts
 * when either bit is set. Setters and the binding pass share mDirtyFlags, so every access to it is
 * made under the instance's lock.
 */
package com.dalmetro.multicall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;

public class ActivityManagePlansPaymentsBindingImpl extends ActivityManagePlansPaymentsBinding  {

    /**
     * Null, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 5 to 9 of the bindings
        // array; slots 0 to 4 are found through the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balanceMins, 5);
        sViewsWithIds.put(R.id.imageRecharge, 6);
        sViewsWithIds.put(R.id.imageTopUp, 7);
        sViewsWithIds.put(R.id.imageAddOns, 8);
        sViewsWithIds.put(R.id.imagePaymentHistory, 9);
    }

    public ActivityManagePlansPaymentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots, indices 0 through 9, cover both the tagged views and the five id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityManagePlansPaymentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed by position, so the casts must line up with the base
        // constructor's parameter order; the local field count is 0 because no observable is
        // watched.
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[1]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[4]
            , (com.dalmetro.multicall.customView.McTextView) bindings[2]
            , (com.dalmetro.multicall.customView.McTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[3]
            );
        // Clears the binding tags on the root and on the four views whose text is bound;
        // setRootTag then ties the root view back to this binding.
        this.activePlan.setTag(null);
        this.addOns.setTag(null);
        this.balance.setTag(null);
        this.root.setTag(null);
        this.validity.setTag(null);
        setRootTag(root);
        // Forces a first pass so the texts are written before any setter runs, even while the
        // response is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (20 == variableId) {
            setCurrentPlanDetailsResponse((com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentPlanDetailsResponse(@Nullable com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse CurrentPlanDetailsResponse) {
        this.mCurrentPlanDetailsResponse = CurrentPlanDetailsResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentPlanDetailsResponseBalanceInformation = null;
        boolean currentPlanDetailsResponseBalanceInformationEqualsNA = false;
        com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse currentPlanDetailsResponse = mCurrentPlanDetailsResponse;
        java.lang.String currentPlanDetailsResponseAddOnsListString = null;
        java.lang.String currentPlanDetailsResponseValidityInformation = null;
        java.lang.String currentPlanDetailsResponseBasePlanName = null;

        // Mask 0x3 joins the response bit 0x1 and the invalidate bit 0x2. With a null response all
        // four strings stay null and are passed to setText as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (currentPlanDetailsResponse != null) {
                    // read currentPlanDetailsResponse.validityInformation
                    currentPlanDetailsResponseValidityInformation = currentPlanDetailsResponse.getValidityInformation();
                    // read currentPlanDetailsResponse.basePlanName
                    currentPlanDetailsResponseBasePlanName = currentPlanDetailsResponse.getBasePlanName();
                    // read currentPlanDetailsResponse.balanceInformation
                    currentPlanDetailsResponseBalanceInformation = currentPlanDetailsResponse.getBalanceInformation();
                    // read currentPlanDetailsResponse.addOnsListString
                    currentPlanDetailsResponseAddOnsListString = currentPlanDetailsResponse.getAddOnsListString();
                }


                // read currentPlanDetailsResponse.balanceInformation.equals("NA")
                currentPlanDetailsResponseBalanceInformationEqualsNA = (currentPlanDetailsResponseBalanceInformation)!=null&&(currentPlanDetailsResponseBalanceInformation).equals("NA");
            // Records on the local copy only whether the balance text is exactly "NA": bit 0x8 if
            // so, otherwise bit 0x4. A null balance counts as not "NA".
            if((dirtyFlags & 0x3L) != 0) {
                if(currentPlanDetailsResponseBalanceInformationEqualsNA) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The same mask guards the writes, so all four setText calls run on every pass triggered
        // by either bit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activePlan, currentPlanDetailsResponseBasePlanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOns, currentPlanDetailsResponseAddOnsListString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balance, currentPlanDetailsResponseBalanceInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validity, currentPlanDetailsResponseValidityInformation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentPlanDetailsResponse
        flag 1 (0x2L): null
        flag 2 (0x4L): currentPlanDetailsResponse.balanceInformation.equals("NA") == false
        flag 3 (0x8L): currentPlanDetailsResponse.balanceInformation.equals("NA") == true
    flag mapping end*/
}

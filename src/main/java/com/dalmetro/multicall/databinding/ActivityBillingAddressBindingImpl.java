/*
 * Binds the billing address screen's views to a BillingDetails model, plus several visibility
 * flags and a click listener. It keeps the views and the model in step in both directions. Each
 * setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * then clears the flags and updates only the views whose bits are set, so it must run after the
 * setters it reflects. Text watchers copy what the user types back into the model. Four click
 * callbacks pass screen actions to the listener.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmetro.multicall.R;

/**
 * Also implements the click-callback Listener interface, so each of the four click wrappers built
 * in the constructor calls back into _internalCallbackOnClick with its own id.
 */
public class ActivityBillingAddressBindingImpl extends ActivityBillingAddressBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 25 to 27 come after the expression-bound views at 0 to 24, which is why
        // mapBindings is told to expect 28 slots.
        sViewsWithIds.put(R.id.stateLabel, 25);
        sViewsWithIds.put(R.id.cityLabel, 26);
        sViewsWithIds.put(R.id.progressBar2, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The mboundViewN fields are views with no id that still carry a binding (a visibility or
     * click handler), kept here because the superclass holds no reference to them.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextView mboundView7;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback field handles one clickable view; the id passed when it is built in the
     * constructor is the sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener addressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the address field's text changes and copies the new text into the model,
        // completing the view-to-model half of the two-way binding.
        @Override
        public void onChange() {
            // Inverse of mBillingDetails.mAddress
            String mBillingDetailsAddressJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(address);
            // localize variables for thread safety
            // mBillingDetails
            com.dalmetro.multicall.payment.model.BillingDetails mBillingDetails = ActivityBillingAddressBindingImpl.this.mBillingDetails;
            // mBillingDetails != null
            boolean mBillingDetailsJavaLangObjectNull = false;

            // The model is read once into a local, so a concurrent setBillingDetails can't swap it
            // between the null check and the write. If no model is set, the typed text is simply
            // not stored.
            mBillingDetailsJavaLangObjectNull = (mBillingDetails) != (null);
            if (mBillingDetailsJavaLangObjectNull) {
                mBillingDetails.mAddress = mBillingDetailsAddressJavaLangString;
            }
        }
    };
    /**
     * Same pattern as the address watcher, but the city goes through setCity rather than a direct
     * field write.
     */
    private androidx.databinding.InverseBindingListener cityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mBillingDetails.city
            String mBillingDetailsCityJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(city);
            // localize variables for thread safety
            // mBillingDetails
            com.dalmetro.multicall.payment.model.BillingDetails mBillingDetails = ActivityBillingAddressBindingImpl.this.mBillingDetails;
            // mBillingDetails != null
            boolean mBillingDetailsJavaLangObjectNull = false;

            mBillingDetailsJavaLangObjectNull = (mBillingDetails) != (null);
            if (mBillingDetailsJavaLangObjectNull) {
                mBillingDetails.setCity(((java.lang.String) (mBillingDetailsCityJavaLangString)));
            }
        }
    };
    /**
     * Copies the GST number field back into mGstNumber; dropped if no model is bound.
     */
    private androidx.databinding.InverseBindingListener gstNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mBillingDetails.mGstNumber
            String mBillingDetailsGstNumberJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(gstNumber);
            // localize variables for thread safety
            // mBillingDetails
            com.dalmetro.multicall.payment.model.BillingDetails mBillingDetails = ActivityBillingAddressBindingImpl.this.mBillingDetails;
            // mBillingDetails != null
            boolean mBillingDetailsJavaLangObjectNull = false;

            mBillingDetailsJavaLangObjectNull = (mBillingDetails) != (null);
            if (mBillingDetailsJavaLangObjectNull) {
                mBillingDetails.mGstNumber = mBillingDetailsGstNumberJavaLangString;
            }
        }
    };
    /**
     * Copies the name field back into mName; dropped if no model is bound.
     */
    private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mBillingDetails.mName
            String mBillingDetailsNameJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // mBillingDetails
            com.dalmetro.multicall.payment.model.BillingDetails mBillingDetails = ActivityBillingAddressBindingImpl.this.mBillingDetails;
            // mBillingDetails != null
            boolean mBillingDetailsJavaLangObjectNull = false;

            mBillingDetailsJavaLangObjectNull = (mBillingDetails) != (null);
            if (mBillingDetailsJavaLangObjectNull) {
                mBillingDetails.mName = mBillingDetailsNameJavaLangString;
            }
        }
    };
    /**
     * Copies the postal code field back into mPostalCode; dropped if no model is bound. The state
     * field has no such watcher, so the state only ever flows from model to view.
     */
    private androidx.databinding.InverseBindingListener postalCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mBillingDetails.mPostalCode
            String mBillingDetailsPostalCodeJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(postalCode);
            // localize variables for thread safety
            // mBillingDetails
            com.dalmetro.multicall.payment.model.BillingDetails mBillingDetails = ActivityBillingAddressBindingImpl.this.mBillingDetails;
            // mBillingDetails != null
            boolean mBillingDetailsJavaLangObjectNull = false;

            mBillingDetailsJavaLangObjectNull = (mBillingDetails) != (null);
            if (mBillingDetailsJavaLangObjectNull) {
                mBillingDetails.mPostalCode = mBillingDetailsPostalCodeJavaLangString;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * 28 is the total number of slots mapBindings fills from the inflated layout, indices 0 to 27.
     */
    public ActivityBillingAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] is cast to the view type the layout places at that index; the order of
     * arguments must match the superclass constructor. The 0 is the count of observable local
     * fields, which is why onFieldChange never has anything to handle.
     */
    private ActivityBillingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalmetro.multicall.customView.McTextView) bindings[9]
            , (com.dalmetro.multicall.customView.McTextView) bindings[8]
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[15]
            , (com.dalmetro.multicall.customView.McTextView) bindings[5]
            , (com.dalmetro.multicall.customView.McTextView) bindings[4]
            , (com.dalmetro.multicall.customView.McTextView) bindings[19]
            , (com.dalmetro.multicall.customView.McTextView) bindings[26]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[22]
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[21]
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[14]
            , (com.dalmetro.multicall.customView.McTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.dalmetro.multicall.customView.McEditTextView) bindings[20]
            , (com.dalmetro.multicall.customView.McTextViewBold) bindings[23]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ScrollView) bindings[0]
            , (com.dalmetro.multicall.customView.McTextView) bindings[17]
            , (com.dalmetro.multicall.customView.McTextView) bindings[25]
            , (com.dalmetro.multicall.customView.McTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the binding tags the layout puts on each bound view once the view has been mapped
        // into a field.
        this.addOnPlanPrice.setTag(null);
        this.addOnPlanValidity.setTag(null);
        this.address.setTag(null);
        this.basicPlanPrice.setTag(null);
        this.basicPlanValidity.setTag(null);
        this.city.setTag(null);
        this.goBack.setTag(null);
        this.gstNumber.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView3 = (com.dalmetro.multicall.customView.McTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.dalmetro.multicall.customView.McTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        this.overDueAmount.setTag(null);
        this.overDueAmountLy.setTag(null);
        this.postalCode.setTag(null);
        this.proceedToPay.setTag(null);
        this.root.setTag(null);
        this.state.setTag(null);
        this.topUp.setTag(null);
        this.topupLy.setTag(null);
        // Marks the root as belonging to this binding, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 4);
        // Ids 1 to 4 map to: state row (mCallback3), city row (mCallback4), go back (mCallback5),
        // proceed to pay (mCallback6).
        mCallback5 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets every text, visibility and
        // listener.
        invalidateAll();
    }

    /**
     * Sets only bit 0x80, which is enough: every mask tested in executeBindings (0x81, 0x82, 0x84,
     * 0x88, 0x90, 0xc0 and 0x80) includes it, so all work runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout does not
     * use. A null for a boolean variable fails when it is unboxed, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setBillDetailsLoading((boolean) variable);
        }
        else if (14 == variableId) {
            setIsAddonAdded((boolean) variable);
        }
        else if (22 == variableId) {
            setIsOverDueAmountAdded((boolean) variable);
        }
        else if (17 == variableId) {
            setIsTopUp((boolean) variable);
        }
        else if (3 == variableId) {
            setBillingDetails((com.dalmetro.multicall.payment.model.BillingDetails) variable);
        }
        else if (16 == variableId) {
            setBillingAddressCustomClickListener((com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener) variable);
        }
        else if (8 == variableId) {
            setIsBssePlanAdded((boolean) variable);
        }
        else {
            // An unknown id changes nothing and leaves the dirty flags untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters share one pattern: store the value, OR in a single dirty bit under the lock,
     * notify observers of the property with the same id setVariable uses, then schedule a rebind.
     */
    @Override
    public void setBillDetailsLoading(boolean billDetailsLoading) {
        this.mBillDetailsLoading = billDetailsLoading;
        synchronized(this) {
            // Bit 0x1 drives the content/progress visibility swap in executeBindings through mask
            // 0x81.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsAddonAdded(boolean isAddonAdded) {
        this.mIsAddonAdded = isAddonAdded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setIsOverDueAmountAdded(boolean isOverDueAmountAdded) {
        this.mIsOverDueAmountAdded = isOverDueAmountAdded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setIsTopUp(boolean isTopUp) {
        this.mIsTopUp = isTopUp;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives every text set from the model. Replacing the model re-renders all fourteen
     * text views in one pass through mask 0x90.
     */
    @Override
    public void setBillingDetails(@Nullable com.dalmetro.multicall.payment.model.BillingDetails billingDetails) {
        this.mBillingDetails = billingDetails;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x20 matches no mask in executeBindings. The click callbacks read this field when a
     * click happens, so a new listener takes effect without rebinding.
     */
    @Override
    public void setBillingAddressCustomClickListener(@Nullable com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener billingAddressCustomClickListener) {
        this.mBillingAddressCustomClickListener = billingAddressCustomClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setIsBssePlanAdded(boolean isBssePlanAdded) {
        this.mIsBssePlanAdded = isBssePlanAdded;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Runs the pending UI updates: it snapshots the dirty flags, works out each value whose inputs
     * changed, then applies each group of view updates only if its mask matches the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the same lock means a setter called during this
        // pass sets a fresh bit and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean billDetailsLoading = mBillDetailsLoading;
        boolean isAddonAdded = mIsAddonAdded;
        boolean isOverDueAmountAdded = mIsOverDueAmountAdded;
        boolean isTopUp = mIsTopUp;
        // Fields are read into locals once, so every view in this pass sees one consistent set of
        // values.
        com.dalmetro.multicall.payment.model.BillingDetails billingDetails = mBillingDetails;
        boolean isBssePlanAdded = mIsBssePlanAdded;
        float billingDetailsOverDueAmount = 0f;
        int billingDetailsTopUp = 0;
        int billDetailsLoadingContentVisibility = 0;
        int billDetailsLoadingProgressVisibility = 0;
        int isAddonAddedVisibility = 0;
        int isOverDueAmountAddedVisibility = 0;
        int isTopUpVisibility = 0;
        int isBssePlanAddedVisibility = 0;
        java.lang.String billingDetailsAddonAmount = null;
        java.lang.String billingDetailsName = null;
        java.lang.String billingDetailsPostalCode = null;
        java.lang.String billingDetailsState = null;
        java.lang.String billingDetailsBasePlanName = null;
        java.lang.String billingDetailsBasePlanAmount = null;
        java.lang.String billingDetailsCity = null;
        java.lang.String billingDetailsAddonName = null;
        java.lang.String billingDetailsGstNumber = null;
        java.lang.String billingDetailsAddress = null;
        java.lang.String billingDetailsAddonValidity = null;
        java.lang.String billingDetailsBasePlanValidity = null;
        java.lang.String addonValidityText = null;
        java.lang.String basePlanValidityText = null;
        java.lang.String topUpText = null;
        java.lang.String overDueAmountText = null;

        // Loading swaps two views. For example, with billDetailsLoading true the content container
        // becomes INVISIBLE and the progress container VISIBLE; with false it is the other way
        // round. INVISIBLE keeps the layout space, whereas the other flags below use GONE.
        if ((dirtyFlags & 0x81L) != 0) {
        if((dirtyFlags & 0x81L) != 0) {
            if(billDetailsLoading) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
            }
        }


        // read (billDetailsLoading) ? (View.INVISIBLE) : (View.VISIBLE)
        billDetailsLoadingContentVisibility = ((billDetailsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read (billDetailsLoading) ? (View.VISIBLE) : (View.INVISIBLE)
        billDetailsLoadingProgressVisibility = ((billDetailsLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        // Addon rows are VISIBLE when isAddonAdded is true and GONE otherwise, so they take no
        // space when hidden.
        if ((dirtyFlags & 0x82L) != 0) {
        if((dirtyFlags & 0x82L) != 0) {
            if(isAddonAdded) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }


        // read (isAddonAdded) ? (View.VISIBLE) : (View.GONE)
        isAddonAddedVisibility = (isAddonAdded) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // The overdue amount row is VISIBLE only when isOverDueAmountAdded is true, otherwise
        // GONE.
        if ((dirtyFlags & 0x84L) != 0) {
        if((dirtyFlags & 0x84L) != 0) {
            if(isOverDueAmountAdded) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


        // read (isOverDueAmountAdded) ? (View.VISIBLE) : (View.GONE)
        isOverDueAmountAddedVisibility = (isOverDueAmountAdded) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // For example, setIsTopUp(true) sets 0x8; mask 0x88 matches, so isTopUpVisibility becomes
        // VISIBLE and topupLy is shown further down.
        if ((dirtyFlags & 0x88L) != 0) {
        if((dirtyFlags & 0x88L) != 0) {
            if(isTopUp) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }


        // read (isTopUp) ? (View.VISIBLE) : (View.GONE)
        isTopUpVisibility = (isTopUp) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // Every model value keeps its default when billingDetails is null. The derived texts then
        // read "null days", "₹0" for the top-up and "₹0.0" for the overdue amount, because string
        // concatenation turns a null into "null" and the float keeps its decimal.
        if ((dirtyFlags & 0x90L) != 0) {
                // Reads addon and base plan values through getters, while name, postal code,
                // state, GST number, address and both validities are read straight from fields.
                if (billingDetails != null) {
                    // read billingDetails.addonAmount
                    billingDetailsAddonAmount = billingDetails.getAddonAmount();
                    // read billingDetails.mName
                    billingDetailsName = billingDetails.mName;
                    // read billingDetails.mPostalCode
                    billingDetailsPostalCode = billingDetails.mPostalCode;
                    // read billingDetails.mState
                    billingDetailsState = billingDetails.mState;
                    // read billingDetails.basePlanName
                    billingDetailsBasePlanName = billingDetails.getBasePlanName();
                    // read billingDetails.basePlanAmount
                    billingDetailsBasePlanAmount = billingDetails.getBasePlanAmount();
                    // read billingDetails.city
                    billingDetailsCity = billingDetails.getCity();
                    // read billingDetails.addonName
                    billingDetailsAddonName = billingDetails.getAddonName();
                    // read billingDetails.topUp
                    billingDetailsTopUp = billingDetails.getTopUp();
                    // read billingDetails.mGstNumber
                    billingDetailsGstNumber = billingDetails.mGstNumber;
                    // read billingDetails.mAddress
                    billingDetailsAddress = billingDetails.mAddress;
                    // read billingDetails.mAddonVaidity
                    billingDetailsAddonValidity = billingDetails.mAddonVaidity;
                    // read billingDetails.overDueAmount
                    billingDetailsOverDueAmount = billingDetails.getOverDueAmount();
                    // read billingDetails.mBasePlanVaidity
                    billingDetailsBasePlanValidity = billingDetails.mBasePlanVaidity;
                }


                // read (billingDetails.mAddonVaidity) + (" days")
                addonValidityText = (billingDetailsAddonValidity) + (" days");
                // read (billingDetails.mBasePlanVaidity) + (" days")
                basePlanValidityText = (billingDetailsBasePlanValidity) + (" days");
                // read ("") + (("₹") + (billingDetails.topUp))
                topUpText = ("") + (("₹") + (billingDetailsTopUp));
                // read ("") + (("₹") + (billingDetails.overDueAmount))
                overDueAmountText = ("") + (("₹") + (billingDetailsOverDueAmount));
            }
        // The base plan section is VISIBLE when isBssePlanAdded is true and GONE otherwise.
        if ((dirtyFlags & 0xc0L) != 0) {
        if((dirtyFlags & 0xc0L) != 0) {
            if(isBssePlanAdded) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }


        // read (isBssePlanAdded) ? (View.VISIBLE) : (View.GONE)
        isBssePlanAddedVisibility = (isBssePlanAdded) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        // Pushes every model-derived text into its view. Writing address, city, GST, name or
        // postal code here can fire that field's text watcher, which writes the same value back
        // into the model.
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOnPlanPrice, billingDetailsAddonAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addOnPlanValidity, addonValidityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, billingDetailsAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlanPrice, billingDetailsBasePlanAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basicPlanValidity, basePlanValidityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, billingDetailsCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gstNumber, billingDetailsGstNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, billingDetailsBasePlanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, billingDetailsAddonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, billingDetailsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overDueAmount, overDueAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCode, billingDetailsPostalCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, billingDetailsState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topUp, topUpText);
        }
        // Watchers and click listeners are attached only when 0x80 is set, on the first bind or
        // after invalidateAll, because they never depend on changing values.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.address, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.city, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cityandroidTextAttrChanged);
            // Go back uses callback id 3, and proceed to pay below uses id 4.
            this.goBack.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.gstNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, gstNumberandroidTextAttrChanged);
            // The two rows open the state picker (id 1) and the city picker (id 2).
            this.mboundView16.setOnClickListener(mCallback3);
            this.mboundView18.setOnClickListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postalCodeandroidTextAttrChanged);
            this.proceedToPay.setOnClickListener(mCallback6);
        }
        // The visibility groups below are applied independently, each only when its own flag or
        // the full-invalidate bit changed.
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView1.setVisibility(billDetailsLoadingContentVisibility);
            this.mboundView24.setVisibility(billDetailsLoadingProgressVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView2.setVisibility(isBssePlanAddedVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView6.setVisibility(isAddonAddedVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.overDueAmountLy.setVisibility(isOverDueAmountAddedVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.topupLy.setVisibility(isTopUpVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // billingAddressCustomClickListener != null
        boolean billingAddressCustomClickListenerJavaLangObjectNull = false;
        // billingAddressCustomClickListener
        com.dalmetro.multicall.payment.clickListnerInterface.BillingAddressCustomClickListener billingAddressCustomClickListener = mBillingAddressCustomClickListener;
        // billingAddressCustomClickListener != null && billingDetails != null
        boolean billingAddressCustomClickListenerJavaLangObjectNull1 = false;
        // billingDetails != null
        boolean mBillingDetailsJavaLangObjectNull = false;
        // billingDetails
        com.dalmetro.multicall.payment.model.BillingDetails billingDetails = mBillingDetails;

        // Reads the listener and model once, so the null checks and the call all see the same
        // objects.
        switch(sourceId) {
            // Selecting a city needs the model's mSateCode, so nothing happens unless both the
            // listener and the model are set.
            case 2: {
                // billingAddressCustomClickListener != null
                billingAddressCustomClickListenerJavaLangObjectNull = (billingAddressCustomClickListener) != (null);
                // billingDetails != null
                mBillingDetailsJavaLangObjectNull = (billingDetails) != (null);
                // billingAddressCustomClickListener != null && billingDetails != null
                billingAddressCustomClickListenerJavaLangObjectNull1 = (billingAddressCustomClickListenerJavaLangObjectNull) && (mBillingDetailsJavaLangObjectNull);
                if (billingAddressCustomClickListenerJavaLangObjectNull1) {
                    // billingAddressCustomClickListener.selectCity(billingDetails.mSateCode)
                    billingAddressCustomClickListener.selectCity(billingDetails.mSateCode);
                }
                break;
            }
            // Selecting a state needs only the listener.
            case 1: {
                billingAddressCustomClickListenerJavaLangObjectNull = (billingAddressCustomClickListener) != (null);
                if (billingAddressCustomClickListenerJavaLangObjectNull) {
                    // billingAddressCustomClickListener.selectState()
                    billingAddressCustomClickListener.selectState();
                }
                break;
            }
            case 4: {
                billingAddressCustomClickListenerJavaLangObjectNull = (billingAddressCustomClickListener) != (null);
                // Only the listener is checked, so proceedPayMent can receive a null model when
                // none is bound.
                if (billingAddressCustomClickListenerJavaLangObjectNull) {
                    // billingAddressCustomClickListener.proceedPayMent(billingDetails)
                    billingAddressCustomClickListener.proceedPayMent(billingDetails);
                }
                break;
            }
            // Going back needs only the listener.
            case 3: {
                billingAddressCustomClickListenerJavaLangObjectNull = (billingAddressCustomClickListener) != (null);
                if (billingAddressCustomClickListenerJavaLangObjectNull) {
                    // billingAddressCustomClickListener.goBack()
                    billingAddressCustomClickListener.goBack();
                }
                break;
            }
        }
    }

    /**
     * This binding observes no fields, since it registers zero local fields, so there is never a
     * field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

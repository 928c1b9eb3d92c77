/*
 * Fills one add-on row. Three text views show the plan name, display amount and description taken
 * from AddOnPlanResponse, and four views send taps to CustomClickListener. Setters set bit 0x1 or
 * 0x2 under the lock and ask for a rebind. executeBindings recomputes the texts when the response
 * bit or the full bit is set, and attaches the four click listeners only on a full invalidate.
 * Each tap arrives at _internalCallbackOnClick with the source id given to its listener, and the
 * switch there picks addOnInfo, addOnSkiped or addOnSelected.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAddonsBindingImpl extends ItemAddonsBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView1;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView2;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ItemAddonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots cover indices 0 to 7. Slots 5 and 6 go to the base fields and the rest to
        // the mboundView fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAddonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.dalmetro.multicall.customView.McTextView) bindings[6]
            );
        this.imgSkipAddons.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.dalmetro.multicall.customView.McTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.dalmetro.multicall.customView.McTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.skipAddons.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches all three tests in executeBindings (0x6, 0x4 and 0x6), so the first
                // pass sets the texts and the listeners.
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
        // Only ids 15 and 23 are accepted; any other id returns false without a change. A wrong
        // object type throws ClassCastException.
        boolean variableSet = true;
        // 15: addonClickListener
        if (15 == variableId) {
            setAddonClickListener((com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener) variable);
        }
        // 23: addOnPlanResponse
        else if (23 == variableId) {
            setAddOnPlanResponse((com.dalmetro.multicall.io.model.AddOnPlanResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddonClickListener(@Nullable com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener AddonClickListener) {
        this.mAddonClickListener = AddonClickListener;
        synchronized(this) {
            // No test in executeBindings checks 0x1 alone, so a new listener changes no view. Each
            // click case reads mAddonClickListener when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setAddOnPlanResponse(@Nullable com.dalmetro.multicall.io.model.AddOnPlanResponse AddOnPlanResponse) {
        this.mAddOnPlanResponse = AddOnPlanResponse;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 tests, so a new response rewrites all three texts on
            // the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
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
            // Copying and zeroing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // These text locals stay null unless a response is present, so a null response writes null
        // into all three text views, which clears them.
        java.lang.String addOnPlanResponsePaymentAmountInDisplay = null;
        java.lang.String addOnPlanResponsePlanDescricption = null;
        com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener addonClickListener = mAddonClickListener;
        java.lang.String addOnPlanResponsePlanNameName = null;
        com.dalmetro.multicall.io.model.AddOnPlanResponse addOnPlanResponse = mAddOnPlanResponse;

        // 0x6 matches a response change or a full invalidate. For example, a mask of 0x2 passes
        // this test but not the 0x4 test below, so only the texts change.
        if ((dirtyFlags & 0x6L) != 0) {


                if (addOnPlanResponse != null) {
                    // read addOnPlanResponse.getPaymentAmountInDisplay()
                    addOnPlanResponsePaymentAmountInDisplay = addOnPlanResponse.getPaymentAmountInDisplay();
                    // read addOnPlanResponse.getPlanDescricption()
                    addOnPlanResponsePlanDescricption = addOnPlanResponse.getPlanDescricption();
                    // read addOnPlanResponse.getPlanNameName()
                    addOnPlanResponsePlanNameName = addOnPlanResponse.getPlanNameName();
                }
        }
        // The listeners are attached only on a full invalidate, because each listener object is
        // fixed and only routes by source id.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgSkipAddons.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback11);
            this.skipAddons.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The name, amount and description go to mboundView1, mboundView2 and mboundView3
            // respectively.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, addOnPlanResponsePlanNameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, addOnPlanResponsePaymentAmountInDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, addOnPlanResponsePlanDescricption);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any source id other than 1 to 4 does nothing. In each case the listener is read when the
        // tap happens, and a null listener makes that tap a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // addonClickListener
                com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener addonClickListener = mAddonClickListener;
                // addonClickListener != null
                boolean addonClickListenerJavaLangObjectNull = false;



                addonClickListenerJavaLangObjectNull = (addonClickListener) != (null);
                if (addonClickListenerJavaLangObjectNull) {



                    // Reached from a tap on mboundView4.
                    addonClickListener.addOnInfo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // addonClickListener
                com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener addonClickListener = mAddonClickListener;
                // addonClickListener != null
                boolean addonClickListenerJavaLangObjectNull = false;



                addonClickListenerJavaLangObjectNull = (addonClickListener) != (null);
                if (addonClickListenerJavaLangObjectNull) {



                    // Reached from a tap on imgSkipAddons.
                    addonClickListener.addOnSkiped();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // addonClickListener
                com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener addonClickListener = mAddonClickListener;
                // addonClickListener != null
                boolean addonClickListenerJavaLangObjectNull = false;



                addonClickListenerJavaLangObjectNull = (addonClickListener) != (null);
                if (addonClickListenerJavaLangObjectNull) {



                    // Reached from a tap on skipAddons. It calls the same method as case 2, so the
                    // two skip views act alike.
                    addonClickListener.addOnSkiped();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // addOnPlanResponse
                com.dalmetro.multicall.io.model.AddOnPlanResponse addOnPlanResponse = mAddOnPlanResponse;
                // addonClickListener
                com.dalmetro.multicall.payment.AddOnsActivity.CustomClickListener addonClickListener = mAddonClickListener;
                // addonClickListener != null
                boolean addonClickListenerJavaLangObjectNull = false;


                addonClickListenerJavaLangObjectNull = (addonClickListener) != (null);
                if (addonClickListenerJavaLangObjectNull) {




                    // Reached from a tap on mboundView7. The response is read when the tap
                    // happens, so the newest one is passed; it is null if none has been set, and
                    // the listener is still called.
                    addonClickListener.addOnSelected(addOnPlanResponse);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addonClickListener
        flag 1 (0x2L): addOnPlanResponse
        flag 2 (0x4L): null
    flag mapping end*/
}

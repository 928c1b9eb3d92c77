/*
 * Binds a RechargePlanResponse to the plan card's six text views and forwards row clicks to a
 * CustomClickListener. Each setter stores its value, sets its own bit in mDirtyFlags and requests
 * a rebind. executeBindings snapshots those bits and redraws text only when the model bit 0x1 or
 * the full-refresh bit 0x8 is pending. The click handler is attached on a full refresh and reads
 * the model, position and listener at click time, so a new position or listener needs no redraw.
 */
package com.dalmetro.multicall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalmetro.multicall.R;

public class ItemPaymentPlanListBindingImpl extends ItemPaymentPlanListBinding implements com.dalmetro.multicall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 7 to 12 are views found by resource id. Indices 0 to 6 are the root and the text
     * views found by binding tag, 13 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 7);
        sViewsWithIds.put(R.id.rlContainer, 8);
        sViewsWithIds.put(R.id.lyPlanDetails, 9);
        sViewsWithIds.put(R.id.imageViewSelectedCheckMark, 10);
        sViewsWithIds.put(R.id.overLay, 11);
        sViewsWithIds.put(R.id.knowMore, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView1;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView2;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView3;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView4;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextViewBold mboundView5;
    @NonNull
    private final com.dalmetro.multicall.customView.McTextView mboundView6;
    /**
     * Built once in the constructor with this binding and id 1; this class implements the matching
     * Listener interface through _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemPaymentPlanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPaymentPlanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-found views go to the base class; the root and the six plan text views are kept
        // in the private fields below.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.dalmetro.multicall.customView.McTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the tag of each tag-mapped view once the bindings array has been read.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.dalmetro.multicall.customView.McTextViewBold) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.dalmetro.multicall.customView.McTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind, which sees bit 0x8, has a listener to
        // attach to the root row.
        mCallback2 = new com.dalmetro.multicall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter uses bit 0x8. executeBindings tests it inside mask 0x9 (0x1 plus 0x8)
                // for the texts and alone for the click listener, so this refreshes everything.
                mDirtyFlags = 0x8L;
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
        if (19 == variableId) {
            setModel((com.dalmetro.multicall.io.model.RechargePlanResponse) variable);
        }
        else if (13 == variableId) {
            // Unboxes the value: null throws NullPointerException and a non-Integer throws
            // ClassCastException.
            setLastSelectedPlanPostion((int) variable);
        }
        else if (10 == variableId) {
            setItemClickListener((com.dalmetro.multicall.payment.PricingPlanActivity.CustomClickListener) variable);
        }
        else {
            // An unknown id leaves every field unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dalmetro.multicall.io.model.RechargePlanResponse Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setLastSelectedPlanPostion(int LastSelectedPlanPostion) {
        this.mLastSelectedPlanPostion = LastSelectedPlanPostion;
        synchronized(this) {
            // Bit 0x2 is not part of any mask in executeBindings, so a new position reaches only
            // the click handler, not the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.dalmetro.multicall.payment.PricingPlanActivity.CustomClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // As with the position, bit 0x4 triggers a rebind pass that updates no view; the click
            // handler reads mItemClickListener directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // Snapshot and clear under the lock, so a setter called during binding marks its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalmetro.multicall.io.model.RechargePlanResponse model = mModel;
        int modelLastSelectedPlanPostion = mLastSelectedPlanPostion;
        com.dalmetro.multicall.payment.PricingPlanActivity.CustomClickListener itemClickListener = mItemClickListener;
        java.lang.String planDescricptionStr = null;
        int modelMaxConfree = 0;
        java.lang.String modelPlanNameName = null;
        java.lang.String modelPaymentAmountInDisplay = null;
        java.lang.String modelTalkTimeINmINSIn = null;
        java.lang.String modelPlanDurationInDaysIn = null;
        java.lang.String callSizeText = null;
        java.lang.String validityText = null;
        java.lang.String localMinsText = null;
        java.lang.String talkTimeText = null;
        boolean talkTimeEmpty = false;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null model the strings stay null and maxConfree stays 0, so the call size
                // reads 0, a line break and (Call size).
                if (model != null) {
                    // read model.maxConfree
                    modelMaxConfree = model.getMaxConfree();
                    // read model.planNameName
                    modelPlanNameName = model.getPlanNameName();
                    // read model.paymentAmountInDisplay
                    modelPaymentAmountInDisplay = model.getPaymentAmountInDisplay();
                    // read model.talkTimeINmINS
                    modelTalkTimeINmINSIn = model.getTalkTimeINmINS();
                    // read model.planDurationInDays
                    modelPlanDurationInDaysIn = model.getPlanDurationInDays();
                    // read model.planDescricption
                    planDescricptionStr = model.getPlanDescricption();
                }

                // A null talk time leaves talkTimeEmpty false; only an actual empty string takes
                // the line-break branch.
                if (modelTalkTimeINmINSIn != null) {
                    talkTimeEmpty = modelTalkTimeINmINSIn.isEmpty();
                }
            // an empty talk time only needs a line break, otherwise the minutes text is built
            if((dirtyFlags & 0x9L) != 0) {
                if(talkTimeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read String.valueOf(model.maxConfree) + ("\n(Call size)")
                callSizeText = java.lang.String.valueOf(modelMaxConfree) + ("\n(Call size)");
                // read String.valueOf(model.planDurationInDays) + (" days\n(Validity)")
                validityText = java.lang.String.valueOf(modelPlanDurationInDaysIn) + (" days\n(Validity)");
        }
        // Bit 0x10 was set above exactly when the talk time is not empty, so the minutes text is
        // built only when it will be shown; "45" gives 45, a line break and (Local Mins).
        if ((dirtyFlags & 0x10L) != 0) {
                // read (model.talkTimeINmINS) + ("\n(Local Mins)")
                localMinsText = (modelTalkTimeINmINSIn) + ("\n(Local Mins)");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            talkTimeText = ((talkTimeEmpty) ? ("\n") : (localMinsText));
        }
        if ((dirtyFlags & 0x8L) != 0) {
               // Attached only on the full-refresh bit, because mCallback2 does not change after
               // construction.
               this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The plan name, display amount and description are shown as the model returns them;
            // the other three texts are the strings formatted above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelPlanNameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPaymentAmountInDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, talkTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, validityText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, callSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, planDescricptionStr);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dalmetro.multicall.io.model.RechargePlanResponse model = mModel;
        com.dalmetro.multicall.payment.PricingPlanActivity.CustomClickListener itemClickListener = mItemClickListener;
        // sourceId is not checked. With a single callback id, a click on the root row passes the
        // current model and the stored position.
        int lastSelectedPlanPostion = mLastSelectedPlanPostion;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        // With no listener set, the click is ignored.
        if (itemClickListenerJavaLangObjectNull) {
                itemClickListener.planSelected(model, lastSelectedPlanPostion);
        }
    }
    /**
     * The all-ones start value is overwritten with 0x8 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

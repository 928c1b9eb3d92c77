/*
 * Concrete binding for activity_add_ons that tracks pending work in a dirty-flag bitmask. Bit 0x1
 * is set when the adapter changes, and bit 0x2 is set by invalidateAll. Setters and invalidateAll
 * mark bits while holding the object lock, then request a rebind. executeBindings later takes and
 * clears the flags, and if either bit was set it hands the adapter to the RecyclerView.
 */
package com.dalmetro.multicall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAddOnsBindingImpl extends ActivityAddOnsBinding  {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to resolve for
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddOnsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the view tree: slot 0 holds the root
        // RelativeLayout and slot 1 the RecyclerView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityAddOnsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags removes the binding markers from the mapped views; setRootTag then
        // ties this binding to the root.
        this.recyclerViewAddonList.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, but still triggers the adapter update, because
                // executeBindings tests the 0x3 mask.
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
        // 24 is the id this class also passes to notifyPropertyChanged for the adapter; any other
        // id returns false to show this layout has no such variable.
        if (24 == variableId) {
            setAddonsListAdapter((com.dalmetro.multicall.payment.AddOnsActivity.AddonsListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddonsListAdapter(@Nullable com.dalmetro.multicall.payment.AddOnsActivity.AddonsListAdapter AddonsListAdapter) {
        this.mAddonsListAdapter = AddonsListAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so changes made during the binding below mark
        // a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalmetro.multicall.payment.AddOnsActivity.AddonsListAdapter addonsListAdapter = mAddonsListAdapter;
        // The 0x3 mask covers both bits, so either invalidateAll or a new adapter re-applies it,
        // even when the adapter is null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerViewAddonList.setAdapter(addonsListAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): addonsListAdapter
        flag 1 (0x2L): null
    flag mapping end*/
}

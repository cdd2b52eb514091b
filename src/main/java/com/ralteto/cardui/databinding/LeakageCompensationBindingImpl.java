/*
 * Concrete binding for leakage_compensation. It maps ten ids to slots 1 to 10, fills an 11-slot
 * array with mapBindings (slot 0 holds the root LinearLayout), and casts each slot into the
 * parent's constructor. It tracks no variables, so its rebind cycle is just a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LeakageCompensationBindingImpl extends LeakageCompensationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number must be unique and below the array size of 11 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leakageRelativeLayout, 1);
        sViewsWithIds.put(R.id.leakageTextView, 2);
        sViewsWithIds.put(R.id.leakageTextViewSub, 3);
        sViewsWithIds.put(R.id.leakageSwitch, 4);
        sViewsWithIds.put(R.id.earCanalComRelativeLayout, 5);
        sViewsWithIds.put(R.id.earCanalComTextView, 6);
        sViewsWithIds.put(R.id.earCanalSwitch, 7);
        sViewsWithIds.put(R.id.earCanalTestRelativeLayout, 8);
        sViewsWithIds.put(R.id.earCanalTestTextView, 9);
        sViewsWithIds.put(R.id.earCanalTestImageView, 10);
    }

    public LeakageCompensationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LeakageCompensationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, leakageSwitch is registered as slot 4, so bindings[4] fills the
        // leakageSwitch parameter. A view of another type in the layout would make that cast
        // throw.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        // The root tag is cleared after mapping, and setRootTag lets the root view be traced back
        // to this binding.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks work as pending so that the pass scheduled by requestRebind runs.
                mDirtyFlags = 0x1L;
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
        // Accepts any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

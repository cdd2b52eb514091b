/*
 * Builds the PermissionPopUpBinding from a single root RelativeLayout and keeps a pending-rebind
 * flag. mapBindings fills five slots: 1 to 4 from the ID table, and 0 with the root. The root is
 * kept privately in mboundView0 because the base class exposes no field for it. invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings only clears the mark.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class PermissionPopUpBindingImpl extends PermissionPopUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers are slot indexes in the mapBindings array, and slot 0 is reserved for the
        // root, so five slots are needed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fp_title, 1);
        sViewsWithIds.put(R.id.textDetail, 2);
        sViewsWithIds.put(R.id.buttonAllow, 3);
        sViewsWithIds.put(R.id.buttonUseWithout, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PermissionPopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PermissionPopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the ID table, not the parameter order: buttonAllow is slot 3, and
        // fp_title, slot 1, becomes fpTitle.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[3]
            , (com.ralteto.cardui.view.ShadowButton) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 so hasPendingBindings returns true until executeBindings runs.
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
        // Any id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered: the constructor passes 0 as
        // the field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind, and no view property changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

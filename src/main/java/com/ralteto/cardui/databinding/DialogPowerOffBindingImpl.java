/*
 * Concrete binding for dialog_power_off: the constructor walks the root view tree once through
 * mapBindings, picks out the tagged views by the slots in sViewsWithIds and hands them to the
 * parent constructor. The layout has no variables or observed fields, so the dirty-flag cycle only
 * sets one bit in invalidateAll and clears it in executeBindings, and no view property is ever
 * written.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogPowerOffBindingImpl extends DialogPowerOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root
        // ConstraintLayout, so the four ids use 1 to 4 and mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.btnPowerOff, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
    }

    public DialogPowerOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogPowerOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: btnCancel was put at 4, so bindings[4] becomes btnCancel,
        // and btnPowerOff at 3 becomes bindings[3].
        super(bindingComponent, root, 0
                , (com.ralteto.cardui.view.ShadowButton) bindings[4]
                , (com.ralteto.cardui.view.ShadowButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
        );
        // Clears the plain tag the layout placed on the root for mapBindings to find it;
        // setRootTag then stores this binding on the root so it can be looked up from the view.
        this.popUpConstraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Stores nothing and answers true for every variable id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

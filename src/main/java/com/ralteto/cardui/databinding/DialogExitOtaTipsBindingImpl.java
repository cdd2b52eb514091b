/*
 * Connects an inflated dialog_exit_ota_tips hierarchy to the five view fields of
 * DialogExitOtaTipsBinding; it declares no variables and observes no fields. mapBindings fills a
 * 6-slot array from the root using sViewsWithIds, and the private constructor casts the slots into
 * the superclass fields. A single dirty bit, set by invalidateAll and cleared by executeBindings,
 * is the only state that rebinding tracks.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogExitOtaTipsBindingImpl extends DialogExitOtaTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, so the five ids take slots 1 to 5 and the array
        // size is 5 + 1 = 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.buttonOne, 3);
        sViewsWithIds.put(R.id.buttonTwo, 4);
        sViewsWithIds.put(R.id.lvProgress, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogExitOtaTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogExitOtaTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: buttonOne is slot 3,
        // buttonTwo slot 4, lvProgress slot 5, tvContent slot 2 and tvTitle slot 1.
        super(bindingComponent, root, 0
                , (com.ralteto.cardui.view.ShadowButton) bindings[3]
                , (com.ralteto.cardui.view.ShadowButton) bindings[4]
                , (com.ralteto.cardui.view.LoadingView) bindings[5]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pending-bindings pass runs once and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so assignment is enough to mark everything as needing a
            // rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same monitor that guards writes to mDirtyFlags, so the read sees
            // the latest invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No binding expressions exist, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

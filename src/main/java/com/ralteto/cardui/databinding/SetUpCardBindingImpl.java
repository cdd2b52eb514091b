/*
 * Concrete set_up_card binding. A static table maps each child view id to a slot, and mapBindings
 * fills a six-slot array from the inflated tree. The constructor then hands those slots to the
 * parent's fields. No variables or observed fields exist, so the single dirty bit only tracks
 * whether executeBindings has run since the last invalidateAll.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class SetUpCardBindingImpl extends SetUpCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers index the bindings array. Slot 0 holds the root, which has no entry in
        // this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSetupIcon, 1);
        sViewsWithIds.put(R.id.ivSetupIcon, 2);
        sViewsWithIds.put(R.id.tv_tips_one, 3);
        sViewsWithIds.put(R.id.tv_tips_two, 4);
        sViewsWithIds.put(R.id.relativeClose, 5);
    }

    public SetUpCardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SetUpCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order. For example, R.id.ivSetupIcon maps to
        // slot 2, so bindings[2] becomes ivSetupIcon, the second argument after the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.ralteto.cardui.custheme.view.ButtonClose) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            );
        this.clRootView.setTag(null);
        setRootTag(root);
        // Sets bit 0 and calls requestRebind, so executeBindings runs once after construction.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll reduces it to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

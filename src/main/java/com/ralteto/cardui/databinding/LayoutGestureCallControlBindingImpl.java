/*
 * Concrete binding for the gesture call-control layout. Construction maps the view tree into a
 * 14-slot array using the static id table, passes the slots to the abstract parent's fields, tags
 * the root and schedules one rebind. With no variables or observed fields, the dirty-flag methods
 * only record whether that first rebind has run.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LayoutGestureCallControlBindingImpl extends LayoutGestureCallControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for each child id. Slot 0 is kept for the root, so relativeLayoutItemOne
        // lands in bindings[1] and textViewTapHoldSubTwo in bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayoutItemOne, 1);
        sViewsWithIds.put(R.id.textViewCustomize, 2);
        sViewsWithIds.put(R.id.tvTitleSubDes, 3);
        sViewsWithIds.put(R.id.relativeLayoutTwoDot, 4);
        sViewsWithIds.put(R.id.imageViewDotOne, 5);
        sViewsWithIds.put(R.id.imageViewDotTwo, 6);
        sViewsWithIds.put(R.id.textViewDoubleTap, 7);
        sViewsWithIds.put(R.id.textViewTt, 8);
        sViewsWithIds.put(R.id.textViewTtTwo, 9);
        sViewsWithIds.put(R.id.relativeLayoutThree, 10);
        sViewsWithIds.put(R.id.textViewTapHold, 11);
        sViewsWithIds.put(R.id.textViewTapHoldSub, 12);
        sViewsWithIds.put(R.id.textViewTapHoldSubTwo, 13);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutGestureCallControlBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the 13 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutGestureCallControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the parent constructor: bindings[0], the root, becomes
        // callControlGesRelativeLayout, and the rest follow the id table's slots.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        this.callControlGesRelativeLayout.setTag(null);
        setRootTag(root);
        // Queues the initial binding pass, which only clears the dirty flag.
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
        // No variables exist, so the value is ignored and true is returned for any id.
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
            // Clearing the flag is the whole pass, since there are no expressions to apply to
            // views.
            mDirtyFlags = 0;
        }
    }
}

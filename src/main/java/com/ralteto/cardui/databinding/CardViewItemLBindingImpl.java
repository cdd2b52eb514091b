/*
 * Builds CardViewItemLBinding from an inflated card_view_item_l tree. mapBindings fills a
 * twelve-slot array, with the root ConstraintLayout at slot 0 and the views whose ids
 * sViewsWithIds lists at slots 1 to 11. The private constructor casts the slots into the
 * superclass's parameter order. No variables or observable fields exist, so the dirty-flag methods
 * only track one pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class CardViewItemLBindingImpl extends CardViewItemLBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are independent of field order: itemImageViewInfo is slot 1 but the fifth
        // superclass argument, and imageViewOtaHint is slot 6 but the first, so a change here must
        // be mirrored in the constructor.
        sViewsWithIds.put(R.id.itemImageViewInfo, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemTextView1, 3);
        sViewsWithIds.put(R.id.itemTextView2, 4);
        sViewsWithIds.put(R.id.itemTextView3, 5);
        sViewsWithIds.put(R.id.imageViewOtaHint, 6);
        sViewsWithIds.put(R.id.itemRightLayout, 7);
        sViewsWithIds.put(R.id.itemSwitchCompat, 8);
        sViewsWithIds.put(R.id.imageViewUpdate, 9);
        sViewsWithIds.put(R.id.itemImageViewArrow, 10);
        sViewsWithIds.put(R.id.itemViewLine, 11);
    }
    // views

    public CardViewItemLBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the highest id slot, 11 for itemViewLine, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CardViewItemLBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        // itemCardViewRelativeLayout is bindings[0], the root, and the tag that layout processing
        // put on it is cleared here.
        this.itemCardViewRelativeLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Sets one dirty bit and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the bit; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

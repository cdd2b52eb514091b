/*
 * Connects the alarm card's inflated views to the fields of CardMyAlarmBinding and runs a binding
 * cycle that updates no view, because the layout has no variables or observable fields. The public
 * constructor walks the view tree once through mapBindings, and the private one casts each array
 * slot to its view type. invalidateAll then marks the binding dirty and schedules executeBindings,
 * which only clears that mark.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class CardMyAlarmBindingImpl extends CardMyAlarmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 of the bindings array is kept for the root, so these four ids take slots 1 to 4
        // and mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.earCanalTestRelativeLayout, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemTextView1, 3);
        sViewsWithIds.put(R.id.itemImageViewArrow, 4);
    }

    public CardMyAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardMyAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the arrow image from
        // slot 4 comes before the text views in slots 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

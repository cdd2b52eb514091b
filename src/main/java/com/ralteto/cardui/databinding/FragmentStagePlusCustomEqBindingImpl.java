/*
 * Binds the stage-plus custom EQ fragment layout to typed view fields, with no data expressions.
 * The public constructor has mapBindings walk the inflated tree into a 14-slot array. The private
 * constructor casts each slot into the parent's fields. The dirty-flag methods then give the
 * framework a one-time rebind that only clears state.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentStagePlusCustomEqBindingImpl extends FragmentStagePlusCustomEqBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * fill slots 1 through 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_eq_setting, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.shade_view, 3);
        sViewsWithIds.put(R.id.rl_eq_view, 4);
        sViewsWithIds.put(R.id.equalizerView, 5);
        sViewsWithIds.put(R.id.eqEditLayout, 6);
        sViewsWithIds.put(R.id.eqEditImage, 7);
        sViewsWithIds.put(R.id.eqDeleteRelativeLayout, 8);
        sViewsWithIds.put(R.id.imageViewDelete, 9);
        sViewsWithIds.put(R.id.layout_eq_list, 10);
        sViewsWithIds.put(R.id.scrollview, 11);
        sViewsWithIds.put(R.id.eqGridView, 12);
        sViewsWithIds.put(R.id.eqArcView, 13);
    }

    public FragmentStagePlusCustomEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the root plus the 13 mapped ids. A smaller count would leave no slot for
        // eqArcView at index 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentStagePlusCustomEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, bindings[13] becomes eqArcView first, and bindings[0], the root, goes in as
        // rootLayout. The 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.EqArcView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.ralteto.cardui.ui.fragment.stageplus.ClubCustomEqGridView) bindings[12]
            , (com.ralteto.cardui.ui.fragment.eq.view.Equalizer3View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Clears the layout tag that data binding put on the root, before setRootTag stores this
        // binding on the view so it can be looked up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the whole layout is the only thing that can be
                // invalid.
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
        // There is nothing to apply. Clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

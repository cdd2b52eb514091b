/*
 * Builds the enable-screen binding from an inflated tree. The id table places 21 identified views
 * in slots 1 to 21 of a 22-slot array, and the constructor hands them, plus the root from slot 0,
 * to the parent's fields. The root is held as the parent's rootLayout field rather than in a field
 * of its own. With no variables or observed fields, the only state is one dirty bit that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.ralteto.personifi2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedEnable2BindingImpl extends FragmentAdvancedEnable2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and the highest id slot is 21, which is why mapBindings is given a
        // size of 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.cl_back_content, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_right_text, 5);
        sViewsWithIds.put(R.id.advancedSrcReltLy, 6);
        sViewsWithIds.put(R.id.ivLogo, 7);
        sViewsWithIds.put(R.id.cl_switch_button, 8);
        sViewsWithIds.put(R.id.group_off, 9);
        sViewsWithIds.put(R.id.group_on, 10);
        sViewsWithIds.put(R.id.iv_off, 11);
        sViewsWithIds.put(R.id.tv_off, 12);
        sViewsWithIds.put(R.id.tv_on, 13);
        sViewsWithIds.put(R.id.iv_on, 14);
        sViewsWithIds.put(R.id.relativeButton, 15);
        sViewsWithIds.put(R.id.advancedIsTesting, 16);
        sViewsWithIds.put(R.id.advanceOffIv, 17);
        sViewsWithIds.put(R.id.advanceOnIv, 18);
        sViewsWithIds.put(R.id.relativeDesc1, 19);
        sViewsWithIds.put(R.id.tvDesc1, 20);
        sViewsWithIds.put(R.id.doneButton, 21);
    }

    public FragmentAdvancedEnable2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, so adding an id to the table means raising the 22
        // as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAdvancedEnable2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, the first
        // argument is bindings[17], the view with id advanceOffIv, while bindings[0], the root,
        // goes in as rootLayout. A mismatch between a cast and the inflated view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // rootLayout is bindings[0], so this clears the tag mapBindings used on the root before
        // setRootTag links the binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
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
        // No variables are declared, so any id is accepted and its value ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; nothing in the views is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

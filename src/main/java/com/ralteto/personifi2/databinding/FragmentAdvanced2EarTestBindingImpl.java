/*
 * Concrete binding for the two-ear test fragment layout. It maps the inflated tree into a
 * twelve-slot array, casts each slot to the view type its parent binding expects and tracks one
 * dirty flag. The layout declares no variables, so binding does nothing beyond clearing that flag.
 */
package com.ralteto.personifi2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.personifi2.R;

public class FragmentAdvanced2EarTestBindingImpl extends FragmentAdvanced2EarTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the array filled by mapBindings; the eleven ids plus slot 0
        // for the ConstraintLayout root give the size 12 used below.
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ivLeftEar, 3);
        sViewsWithIds.put(R.id.cpLeft, 4);
        sViewsWithIds.put(R.id.ivRightEar, 5);
        sViewsWithIds.put(R.id.cpRight, 6);
        sViewsWithIds.put(R.id.tvFunDescription, 7);
        sViewsWithIds.put(R.id.tvHowToUse, 8);
        sViewsWithIds.put(R.id.btPrevious, 9);
        sViewsWithIds.put(R.id.btNext, 10);
        sViewsWithIds.put(R.id.ivEllipseBt, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdvanced2EarTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAdvanced2EarTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field-name order, so slots are picked out of sequence:
        // btNext comes first but is slot 10, then btPrevious is slot 9 and clBack is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.personifi2.newui.custview.CircularProgressBar) bindings[4]
            , (com.ralteto.personifi2.newui.custview.CircularProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.ralteto.personifi2.newui.custview.EllipseButton) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root; setRootTag then stores
        // this binding on the root view so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty flag at 1 and a rebind request, so hasPendingBindings is true
        // until executeBindings runs.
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
        // No variables exist, so any id is reported as set and the value is dropped.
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

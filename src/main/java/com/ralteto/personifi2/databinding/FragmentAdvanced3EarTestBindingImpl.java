/*
 * Concrete binding for the fragment_advanced_3_ear_test layout. mapBindings spreads the inflated
 * tree over fourteen slots, and the private constructor casts them to the parent's field types. A
 * single dirty flag tracks whether executeBindings still has to run. With no layout variables or
 * observed fields, executing bindings only clears that flag.
 */
package com.ralteto.personifi2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.personifi2.R;

public class FragmentAdvanced3EarTestBindingImpl extends FragmentAdvanced3EarTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot of the mapBindings array; thirteen ids plus slot 0 for the
        // ConstraintLayout root give the array size 14.
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ivLeftEar, 3);
        sViewsWithIds.put(R.id.cpLeft, 4);
        sViewsWithIds.put(R.id.ivLeftSucc, 5);
        sViewsWithIds.put(R.id.ivRightEar, 6);
        sViewsWithIds.put(R.id.cpRight, 7);
        sViewsWithIds.put(R.id.ivRightSucc, 8);
        sViewsWithIds.put(R.id.tvFunDescription, 9);
        sViewsWithIds.put(R.id.llResetBox, 10);
        sViewsWithIds.put(R.id.tvReset, 11);
        sViewsWithIds.put(R.id.llHowToUseBox, 12);
        sViewsWithIds.put(R.id.ivEllipseBt, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdvanced3EarTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAdvanced3EarTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's field-name order, so slots are read out of sequence:
        // ivEllipseBt is slot 13 and llHowToUseBox is slot 12, yet they come fifth and tenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.personifi2.newui.custview.CircularProgressBar) bindings[4]
            , (com.ralteto.personifi2.newui.custview.CircularProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.ralteto.personifi2.newui.custview.EllipseButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the root view's tag once the layout tag on mboundView0 has
        // been cleared, so the binding can be fetched from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending in hasPendingBindings.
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
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the ear-test screen layout to a fixed set of views. A static id table tells the library
 * which slot of a 20-slot array each identified view lands in. The constructor walks the inflated
 * tree once to fill that array, hands the slots to the parent's view fields, and keeps the root
 * privately. There are no layout variables or observed fields, so the rebind cycle tracks one
 * dirty bit: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.ralteto.personifi2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvanced3EarTestVer2BindingImpl extends FragmentAdvanced3EarTestVer2Binding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids use slots 1 to 19, and the array size of 20 passed below must stay one above the
        // highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.cl_back_content, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_right_text, 5);
        sViewsWithIds.put(R.id.lottieAnimationViewLeft, 6);
        sViewsWithIds.put(R.id.lottieAnimationViewRight, 7);
        sViewsWithIds.put(R.id.cpLeft, 8);
        sViewsWithIds.put(R.id.ivCircleBg, 9);
        sViewsWithIds.put(R.id.lLProcessNumb, 10);
        sViewsWithIds.put(R.id.tvCurrentPro, 11);
        sViewsWithIds.put(R.id.tvEarType, 12);
        sViewsWithIds.put(R.id.llResetBox, 13);
        sViewsWithIds.put(R.id.ivReset, 14);
        sViewsWithIds.put(R.id.tvReset, 15);
        sViewsWithIds.put(R.id.llHowToUseBox, 16);
        sViewsWithIds.put(R.id.ivEllipseBt, 17);
        sViewsWithIds.put(R.id.getResultButton, 18);
        sViewsWithIds.put(R.id.rlLoadingView, 19);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAdvanced3EarTestVer2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns the filled array, so any
        // view added to the table needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAdvanced3EarTestVer2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's field order, not slot order. For example, the fourth
        // view is bindings[18], the view registered as getResultButton, cast to Button. A cast
        // that does not match the inflated view type throws ClassCastException here. The 0 is the
        // number of observed local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ralteto.personifi2.newui.custview.CircularProgressBar) bindings[8]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.ralteto.personifi2.newui.custview.EllipseButton) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so that setRootTag can store this
        // binding on the root for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit this layout uses.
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
        // No variables exist in this layout, so any id is accepted, its value is ignored and true
        // is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bit; there are no expressions to evaluate, so no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

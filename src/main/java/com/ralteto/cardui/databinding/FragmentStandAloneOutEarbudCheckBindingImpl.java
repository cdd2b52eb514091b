/*
 * Concrete binding for the out-of-earbud check layout. mapBindings walks the inflated tree into a
 * 19-slot array using the static id table, with the CoordinatorLayout root in slot 0. The private
 * constructor then casts each slot into the parent's typed fields. Nothing is bound from data, so
 * a rebind pass only resets the dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentStandAloneOutEarbudCheckBindingImpl extends FragmentStandAloneOutEarbudCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts to resolve.
        sIncludes = null;
        // Eighteen ids in slots 1 to 18 plus the root in slot 0 give the array length of 19.
        // Changing a slot here requires the same change to the matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.constraintLayoutCheckMy, 3);
        sViewsWithIds.put(R.id.iv_device_image, 4);
        sViewsWithIds.put(R.id.cl_bottom, 5);
        sViewsWithIds.put(R.id.tv_hint_two, 6);
        sViewsWithIds.put(R.id.iv_warning, 7);
        sViewsWithIds.put(R.id.tv_hint_three, 8);
        sViewsWithIds.put(R.id.progressHaveText, 9);
        sViewsWithIds.put(R.id.layoutTitleBar, 10);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 11);
        sViewsWithIds.put(R.id.titleToolBar, 12);
        sViewsWithIds.put(R.id.rl_leftImgView, 13);
        sViewsWithIds.put(R.id.leftImgView, 14);
        sViewsWithIds.put(R.id.rightImgView, 15);
        sViewsWithIds.put(R.id.rightTextView, 16);
        sViewsWithIds.put(R.id.titleTextView, 17);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 18);
    }

    public FragmentStandAloneOutEarbudCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All views are resolved before the binding exists, so the private constructor receives
        // them ready.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentStandAloneOutEarbudCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order rather than slot order. For
        // example, slot 5 (cl_bottom) is the second argument and slot 1 (ivView) is the sixth.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.ralteto.cardui.view.AppImageView) bindings[14]
            , (com.ralteto.cardui.view.ProgressHaveText) bindings[9]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            );
        // Drops the layout tag left on the root for mapBindings. setRootTag then links the root to
        // this binding so the binding can be found from the view.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        // Queues a first pass. Because the field initializer has already run, this call is what
        // sets the flag to 1.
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
            // Read under the lock so that a concurrent executeBindings clearing the flag is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is kept, and any id is answered with true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so no change notification can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view updates to perform. Clearing the flag ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the stand-alone mic binding's 19 fields from the inflated view tree and runs the
 * framework's rebind cycle with one dirty flag and no expressions. mapBindings puts the root in
 * slot 0 and each id registered below in its listed slot. The private constructor casts those
 * slots in the parent's parameter order, then tags the root and requests the first rebind.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentStandAloneMicBindingImpl extends FragmentStandAloneMicBinding  {

    /**
     * Null, since there are no included binding layouts to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The 18 ids fill slots 1 to 18, and slot 0 stays reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.constraintLayoutCheckMy, 3);
        sViewsWithIds.put(R.id.iv_device_image, 4);
        sViewsWithIds.put(R.id.cl_bottom, 5);
        sViewsWithIds.put(R.id.tv_hint_two, 6);
        sViewsWithIds.put(R.id.iv_warning, 7);
        sViewsWithIds.put(R.id.tv_hint_three, 8);
        sViewsWithIds.put(R.id.rLayoutButton, 9);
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

    public FragmentStandAloneMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 mapped ids, so index 18, which holds
        // titleBelowSubSecTextView, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentStandAloneMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the second argument, clBottom, comes from slot 5 because cl_bottom was
        // mapped to 5. The leading 0 is the count of observed fields.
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
            , (com.ralteto.cardui.view.ShadowButton) bindings[9]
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
        // Clears data binding's layout tag from the root before setRootTag stores this binding
        // there for later lookup.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules executeBindings.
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
        // Ignores both the id and the value and returns true for each.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

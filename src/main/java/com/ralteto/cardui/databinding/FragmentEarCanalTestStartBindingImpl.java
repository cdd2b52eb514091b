/*
 * Binds the ear canal test start layout to its views. The constructor walks the inflated tree
 * once, collects the root and nineteen id-bearing views into a 20-slot array, and passes them to
 * the parent as typed fields. The layout declares no variables, so the only state is one
 * dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentEarCanalTestStartBindingImpl extends FragmentEarCanalTestStartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // CoordinatorLayout, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.llEarCanalTest, 3);
        sViewsWithIds.put(R.id.iv_anc, 4);
        sViewsWithIds.put(R.id.rlExplainContainer, 5);
        sViewsWithIds.put(R.id.text_view_product_tips_zero, 6);
        sViewsWithIds.put(R.id.llPleaseOnBoxsa, 7);
        sViewsWithIds.put(R.id.iv_warning, 8);
        sViewsWithIds.put(R.id.ostv_PleaseOn, 9);
        sViewsWithIds.put(R.id.btStart, 10);
        sViewsWithIds.put(R.id.layoutTitleBar, 11);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 12);
        sViewsWithIds.put(R.id.titleToolBar, 13);
        sViewsWithIds.put(R.id.rl_leftImgView, 14);
        sViewsWithIds.put(R.id.leftImgView, 15);
        sViewsWithIds.put(R.id.rightImgView, 16);
        sViewsWithIds.put(R.id.rightTextView, 17);
        sViewsWithIds.put(R.id.titleTextView, 18);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 19);
    }

    public FragmentEarCanalTestStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must be at least one more than the highest slot used, 19 for
        // titleBelowSubSecTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentEarCanalTestStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each view
        // is picked by its slot: btStart was put at 10, so bindings[10] is cast to ShadowButton. A
        // local field count of 0 means no observable objects are watched.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralteto.cardui.view.ShadowButton) bindings[10]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.ralteto.cardui.view.AppImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Once mapping is done the root's tag is cleared, and setRootTag then stores this binding
        // on the root view so it can be looked up from that view later.
        this.baseCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is this layout's only flag, and the mapping table below ties it to no
                // variable.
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
        // No variables exist in this layout, so nothing is stored and any id is reported as set.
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
            // With no expressions to evaluate, a bind pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

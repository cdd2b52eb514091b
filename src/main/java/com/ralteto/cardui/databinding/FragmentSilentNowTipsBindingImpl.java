/*
 * Fills the tips binding's view references from an inflated fragment_silent_now_tips tree; the
 * layout declares no variables, so a bind pass only clears flags. The public constructor has
 * mapBindings sort the tree into a 14-slot array using the static id table, and the private
 * constructor casts each slot to its view type for the superclass. invalidateAll marks the binding
 * dirty and requests a rebind, hasPendingBindings reports it, and executeBindings clears the flag.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentSilentNowTipsBindingImpl extends FragmentSilentNowTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 13; slot 0 holds the root, which is why mapBindings is told 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.pager_dots, 4);
        sViewsWithIds.put(R.id.layoutTitleBar, 5);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(R.id.titleToolBar, 7);
        sViewsWithIds.put(R.id.rl_leftImgView, 8);
        sViewsWithIds.put(R.id.leftImgView, 9);
        sViewsWithIds.put(R.id.rightImgView, 10);
        sViewsWithIds.put(R.id.rightTextView, 11);
        sViewsWithIds.put(R.id.titleTextView, 12);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 13);
    }

    public FragmentSilentNowTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSilentNowTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes first as the CoordinatorLayout, so this class keeps no separate
        // root field; the other slots follow the superclass's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[6]
            , (android.view.View) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.ralteto.cardui.view.AppImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.ralteto.cardui.ui.welcome.MyViewPager) bindings[3]
            );
        // Reads the field the superclass constructor just set and clears the root's inflation tag
        // before setRootTag records this binding there.
        this.baseCoordinatorLayout.setTag(null);
        setRootTag(root);
        // Last step, so all views are in place before any bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used here; the assignment replaces the initial all-ones
                // value.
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
        // There are no variables, yet any id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

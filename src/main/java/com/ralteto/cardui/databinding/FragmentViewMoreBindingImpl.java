/*
 * Wires a layout rooted in a ConstraintLayout to its binding: a static table maps six view IDs to
 * slots 1 to 6, the public constructor fills a seven-slot array from the inflated tree through
 * mapBindings, and the private constructor passes those slots to the superclass. Nothing is bound
 * to the views, so the dirty flag only marks the binding as pending at construction and is cleared
 * on the next executeBindings.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentViewMoreBindingImpl extends FragmentViewMoreBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here must match the index cast in the private constructor; slot 0 is the
     * root, so numbering starts at 1 and mapBindings is asked for 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
        sViewsWithIds.put(R.id.gvDeviceBox, 6);
    }

    private final ConstraintLayout rootLayout;


    public FragmentViewMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentViewMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
                , (android.widget.GridView) bindings[6]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.ralteto.cardui.view.AppImageView) bindings[4]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the slots are mapped, and setRootTag then links
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, marking the whole layout dirty; requestRebind
                // then schedules executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any variableId and stores nothing.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, running the bindings only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

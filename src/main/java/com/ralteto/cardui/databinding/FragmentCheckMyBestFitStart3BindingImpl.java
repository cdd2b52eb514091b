/*
 * Concrete binding for the layout declared by FragmentCheckMyBestFitStart3Binding. mapBindings
 * gathers nineteen views by id into an array, the private constructor casts each slot to the
 * superclass field type, and a dirty flag held under the instance lock records a pending rebind.
 * With no variables, setVariable keeps nothing and executeBindings only resets the flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentCheckMyBestFitStart3BindingImpl extends FragmentCheckMyBestFitStart3Binding {
    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table used by mapBindings. Slot 0 is reserved for the root, so the eighteen ids
     * take slots 1 to 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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

    /**
     * Starts with every bit set, so the binding reports pending work; invalidateAll in the
     * constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentCheckMyBestFitStart3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the eighteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCheckMyBestFitStart3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. baseLayoutRelativelayout comes first and
        // takes the root at bindings[0], and clBottom comes second and takes bindings[5] because
        // cl_bottom maps to 5.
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
        // Removes the inflater's tag from the root, then setRootTag attaches this binding to the
        // root.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices here because nothing is observed and no variables exist.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True both for the initial -1 and for the 1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to handle.
        return false;
    }
}

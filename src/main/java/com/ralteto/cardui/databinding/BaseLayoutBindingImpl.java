/*
 * Provides the concrete binding for base_layout. A static table maps thirteen view ids to array
 * slots, and mapBindings fills a 14-slot array from the inflated tree, with the CoordinatorLayout
 * root in slot 0. The private constructor casts the slots and hands them to BaseLayoutBinding in
 * its alphabetical parameter order. No variables or observed fields exist, so binding consists
 * only of a dirty flag, guarded by the instance lock, that invalidateAll sets and executeBindings
 * clears.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class BaseLayoutBindingImpl extends BaseLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts to expand.
        sIncludes = null;
        // Indices run from 1 for layoutTitleBar to 13 for baseLayoutWithoutScroll; slot 0 is kept
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.rightImgView, 5);
        sViewsWithIds.put(R.id.rightTextView, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 8);
        sViewsWithIds.put(R.id.baseLayoutScrollView, 9);
        sViewsWithIds.put(R.id.baseLayoutRelativelayoutInScroll, 10);
        sViewsWithIds.put(R.id.layoutPadding, 11);
        sViewsWithIds.put(R.id.baseLayoutLinearLayout, 12);
        sViewsWithIds.put(R.id.baseLayoutWithoutScroll, 13);
    }

    public BaseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen ids, so it must grow whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BaseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions must match the superclass parameters, which is why slots come out of order:
        // for example, slot 12 goes first because baseLayoutLinearLayout sorts first, and slot 0
        // comes second as the CoordinatorLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ralteto.cardui.view.CollapsibleToolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.AppImageView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the root view's own tag before setRootTag attaches this binding to it.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        // Starts the instance dirty so one binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is used, as there is nothing else to track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class; the flag stays set until that runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the field starts with
            // every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id, and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

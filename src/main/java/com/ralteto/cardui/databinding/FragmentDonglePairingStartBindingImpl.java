/*
 * Connects the dongle pairing start screen's inflated views to the typed fields of its base
 * binding, with no variables or observable fields to update. The public constructor has
 * mapBindings gather the tagged views into a 22-slot array using the id table, and the private
 * constructor casts each slot into the superclass field order. invalidateAll sets a single dirty
 * bit and requests a rebind, and executeBindings later only clears that bit under the same lock
 * that hasPendingBindings reads.
 */
package com.ralteto.cardui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public class FragmentDonglePairingStartBindingImpl extends FragmentDonglePairingStartBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and mapBindings stores the view
        // with that id at that index. The ids use slots 1 to 21 and slot 0 goes to the root, which
        // is why the array has 22 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.constraintLayoutCheckMy, 3);
        sViewsWithIds.put(R.id.ivDongleWifi, 4);
        sViewsWithIds.put(R.id.ivDongle, 5);
        sViewsWithIds.put(R.id.ivDongleFinger, 6);
        sViewsWithIds.put(R.id.cl_bottom, 7);
        sViewsWithIds.put(R.id.tv_hint_two, 8);
        sViewsWithIds.put(R.id.tv_hint_paire, 9);
        sViewsWithIds.put(R.id.tv_hint_paire2, 10);
        sViewsWithIds.put(R.id.wtvDot, 11);
        sViewsWithIds.put(R.id.rLayoutButton, 12);
        sViewsWithIds.put(R.id.layoutTitleBar, 13);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 14);
        sViewsWithIds.put(R.id.titleToolBar, 15);
        sViewsWithIds.put(R.id.rl_leftImgView, 16);
        sViewsWithIds.put(R.id.leftImgView, 17);
        sViewsWithIds.put(R.id.rightImgView, 18);
        sViewsWithIds.put(R.id.rightTextView, 19);
        sViewsWithIds.put(R.id.titleTextView, 20);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 21);
    }

    public FragmentDonglePairingStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDonglePairingStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order:
        // bindings[0] comes first, then bindings[7] and bindings[14]. A slot passed at the wrong
        // position fails its cast or fills the wrong field. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (ConstraintLayout) bindings[7]
            , (CollapsibleToolbar) bindings[14]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (View) bindings[1]
            , (AppBarLayout) bindings[13]
            , (AppImageView) bindings[17]
            , (ShadowButton) bindings[12]
            , (ReboundScrollView) bindings[2]
            , (AppImageView) bindings[18]
            , (OpenSansTextView) bindings[19]
            , (RelativeLayout) bindings[16]
            , (OpenSansTextView) bindings[21]
            , (OpenSansTextView) bindings[20]
            , (RelativeLayout) bindings[15]
            , (OpenSansTextView) bindings[9]
            , (OpenSansTextView) bindings[10]
            , (OpenSansTextView) bindings[8]
            , (WaitingTextView) bindings[11]
            );
        // Clears the tag this view carried for mapBindings, and setRootTag then links the root to
        // this binding.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With nothing finer to track, 0x1 stands for a full rebind, and it replaces the
                // all-ones starting value given at the field.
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
        // The switch is empty because nothing is observed, so every change notification returns
        // false.
        switch (localFieldId) {
        }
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

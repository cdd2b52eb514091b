/*
 * Connects one inflated layout to its binding object. A static id-to-slot table lets mapBindings
 * collect sixteen views, and the private constructor casts each slot into the superclass's typed
 * fields. A dirty-flag word, guarded by the instance lock, records whether a rebind is pending.
 * The only bindable variable is a CaseViewModel reference, and executeBindings only clears the
 * flag without writing to any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentCaseErrorBindingImpl extends FragmentCaseErrorBinding {

    /**
     * Null because this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings returns. Index 0 is left for
     * the root, so the fifteen ids here fill indexes 1 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.rl_leftImgView, 4);
        sViewsWithIds.put(R.id.leftImgView, 5);
        sViewsWithIds.put(R.id.rightImgView, 6);
        sViewsWithIds.put(R.id.rightTextView, 7);
        sViewsWithIds.put(R.id.titleTextView, 8);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.lLayoutWhatsNew, 11);
        sViewsWithIds.put(R.id.tvWhatsNew, 12);
        sViewsWithIds.put(R.id.tvWhatsNewContent, 13);
        sViewsWithIds.put(R.id.relativeLayoutRetry, 14);
        sViewsWithIds.put(R.id.buttonFunction, 15);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll call lowers it to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCaseErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at index 0 plus the fifteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCaseErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observables are tracked. Each cast takes its slot from
        // sViewsWithIds and must follow the superclass parameter order; for example,
        // buttonFunction is the first parameter and takes bindings[15].
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[15]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralteto.cardui.view.AppImageView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            );
        // Clears the tag the inflater left on the root view, then setRootTag stores this binding
        // on the root.
        this.relativeLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        // Runs after the lock is released, so scheduling the rebind does not happen while the lock
        // is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the oViewModel id is accepted, and any other id returns false. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.oViewModel == variableId) {
            setOViewModel((com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOViewModel(@Nullable com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel OViewModel) {
        // Stores the reference without touching mDirtyFlags or calling requestRebind, so setting
        // it schedules no rebind.
        this.mOViewModel = OViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock that hasPendingBindings reads, so it reports
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
}

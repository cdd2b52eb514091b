/*
 * Binds the smart ambient fragment layout to typed view references and keeps one dirty-flag word
 * that it sets and clears without reading any variable. The public constructor has mapBindings
 * walk the root view into a 16-slot array, with the root CoordinatorLayout in slot 0 and each id
 * in sViewsWithIds in slots 1 to 15. The private constructor then casts those slots into the
 * superclass fields. invalidateAll marks the binding dirty and requests a rebind, executeBindings
 * clears the flag, and hasPendingBindings reports whether any bit is still set.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentSmartAmbientBindingImpl extends FragmentSmartAmbientBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. For example, R.id.tvTalkThru goes to slot 15, which
        // the private constructor casts to TextView and passes as the second TextView argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.rightImgView, 5);
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 7);
        sViewsWithIds.put(R.id.vaReboundScrollView, 8);
        sViewsWithIds.put(R.id.ivSmartAmbient, 9);
        sViewsWithIds.put(R.id.ambientAwareLayout, 10);
        sViewsWithIds.put(R.id.ivAmbientAware, 11);
        sViewsWithIds.put(R.id.tvAmbientAware, 12);
        sViewsWithIds.put(R.id.talkThruLayout, 13);
        sViewsWithIds.put(R.id.ivTalkThru, 14);
        sViewsWithIds.put(R.id.tvTalkThru, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public FragmentSmartAmbientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSmartAmbientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.AppImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[8]
            );
        // Slot 0 is the root, and it is kept here because the superclass constructor takes only
        // the fifteen mapped views.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones, and this call
        // replaces that with 0x1 and schedules the first rebind.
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
        // No variable id is recognised and nothing is stored, yet every call returns true.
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
            // This only clears the flag and writes no view property, so a rebind leaves the screen
            // unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

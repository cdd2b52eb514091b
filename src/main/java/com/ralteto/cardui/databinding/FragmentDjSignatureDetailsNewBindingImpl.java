/*
 * Holds typed references to the five id-mapped views of a layout with a LinearLayout root: a
 * ConstraintLayout, an ImageView, an AppImageView and two OpenSansTextViews. The public
 * constructor gets a six-slot array from mapBindings, and the private one casts each slot, tags
 * the root and calls invalidateAll. hasPendingBindings and executeBindings then share mDirtyFlags
 * under the instance lock, and a pass has no view values to set.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentDjSignatureDetailsNewBindingImpl extends FragmentDjSignatureDetailsNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow this order and must match the cast order in the private constructor;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.cl_back, 1);
        sViewsWithIds.put(R.id.imageViewDetails, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.textViewCelebsName, 4);
        sViewsWithIds.put(R.id.textViewDetails, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDjSignatureDetailsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDjSignatureDetailsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, hence the 0; each cast fails with ClassCastException
        // if the widget type at that id differs.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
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
            // Reset under the same lock that invalidateAll holds.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Concrete binding for the smart-ambient card that maps the ConstraintLayout root to slot 0 and
 * five child views to slots 1 to 5 in one mapBindings walk, then casts each slot into its field.
 * With no variables, setVariable, onFieldChange and executeBindings keep no data, and mDirtyFlags
 * alone tracks whether a pass is pending.
 */
public class CardSmartAmbientBindingImpl extends CardSmartAmbientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemTextView, 1);
        sViewsWithIds.put(R.id.itemImageViewInfo, 2);
        sViewsWithIds.put(R.id.itemImageViewArrow, 3);
        sViewsWithIds.put(R.id.ivSmartAmbient, 4);
        // The highest slot is 5, so mapBindings needs an array of 6 entries.
        sViewsWithIds.put(R.id.tvSmartAmbientType, 5);
    }

    private long mDirtyFlags = -1L;
    public CardSmartAmbientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardSmartAmbientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are not in slot order. itemImageViewArrow is slot 3 and itemImageViewInfo is
        // slot 2, matching the base constructor's parameter order; swapping the ids in the table
        // without changing these casts would put each image in the other's field.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (OpenSansTextView) bindings[1]
            , (ImageView) bindings[4]
            , (OpenSansTextView) bindings[5]
            );
        // Clears the root layout's tag before setRootTag links the root view to this binding.
        this.clRootView.setTag(null);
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
            // Reads under the same lock that invalidateAll and executeBindings write under, so
            // callers on other threads see a consistent value.
            return mDirtyFlags != 0;
        }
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
            mDirtyFlags = 0;
        }
    }
}

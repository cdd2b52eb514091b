/*
 * Concrete binding that finds a RelativeLayout root and two OpenSansTextView children and passes
 * them to its base class. It declares no variables, so a binding pass does nothing but reset
 * mDirtyFlags, the only state its methods share.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardSerialNumberBindingImpl extends CardSerialNumberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is always the root. Each id maps to the slot its view takes, so root plus two ids
        // gives the array length of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemTextView, 1);
        sViewsWithIds.put(R.id.itemTextView1, 2);
    }

    /**
     * All bits start set, so the object reports pending bindings even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public CardSerialNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardSerialNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (OpenSansTextView) bindings[1]
            , (OpenSansTextView) bindings[2]
            );
        // The root's tag is cleared once mapping is done. setRootTag then links the root view to
        // this binding, and invalidateAll schedules the first pass.
        this.itemCardViewRelativeLayout.setTag(null);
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
            // With no variables, a pass only resets the flag. After construction the flags are 1
            // and hasPendingBindings returns true; after this call they are 0 and it returns
            // false.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for the my_product layout. It finds nine views through mapBindings, passes
 * eight to MyProductBinding and keeps the root RelativeLayout as mboundView0. With no variables or
 * observed fields, onFieldChange never asks for a rebind and executeBindings only clears the dirty
 * flag that invalidateAll set. That flag is the one piece of shared state, and each access after
 * construction happens under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class MyProductBindingImpl extends MyProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the eight ids take slots 1 to 8, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productCardView, 1);
        sViewsWithIds.put(R.id.productNameRelativeLayout, 2);
        sViewsWithIds.put(R.id.productNameTextView, 3);
        sViewsWithIds.put(R.id.productNameImageView, 4);
        sViewsWithIds.put(R.id.productImageView, 5);
        sViewsWithIds.put(R.id.productStatusLinearLayout, 6);
        sViewsWithIds.put(R.id.statusImageView, 7);
        sViewsWithIds.put(R.id.statusButton, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public MyProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange returns false for every
        // call.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (OpenSansTextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (OpenSansTextView) bindings[8]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The single flag 0x1 marks one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

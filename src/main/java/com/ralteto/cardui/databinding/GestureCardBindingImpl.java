/*
 * Concrete binding for the gesture card. It maps the root and the ID-carrying views into a
 * six-slot array, casts each slot into the fields of GestureCardBinding, and keeps a dirty-flag
 * word that drives rebinding. The layout has no variables or observed fields, so executeBindings
 * only clears the flags.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.GesturesCtrView;
import com.ralteto.cardui.view.OpenSansTextView;

public class GestureCardBindingImpl extends GestureCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slot indexes in the array mapBindings fills. Slot 0 is
        // left for the root, so itemTextView lands in bindings[2] and is cast to OpenSansTextView
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gestureRelativeLayout, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewArrow, 3);
        sViewsWithIds.put(R.id.baseCardBodyRelativeLayout, 4);
        sViewsWithIds.put(R.id.gesturesCtrView, 5);
    }

    public GestureCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five IDs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GestureCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (GesturesCtrView) bindings[5]
            , (ImageView) bindings[3]
            , (OpenSansTextView) bindings[2]
            );
        // Clears the tag used to find the root in mapBindings, before setRootTag associates the
        // root with this binding.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value makes hasPendingBindings return
                // true.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing the value.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

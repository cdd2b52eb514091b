/*
 * Fills the CardSafeSoundBinding fields from an inflated card and keeps a rebind cycle that
 * changes no view. mapBindings scans the tree into a six-slot array, with the root at slot 0 and
 * the views listed in sViewsWithIds at slots 1 to 5. The private constructor casts those slots
 * into the superclass fields. A single dirty bit records whether a rebind is pending, and
 * executeBindings clears it without changing any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardSafeSoundBindingImpl extends CardSafeSoundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots here must match the casts below. itemImageViewInfo goes to 3 and is read as
        // (ImageView) bindings[3], yet it is passed before itemTextView at slot 2 because the
        // superclass fixes the argument order.
        sViewsWithIds.put(R.id.cl_root_view, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.itemTextView1, 5);
    }

    public CardSafeSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardSafeSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (Switch) bindings[4]
            , (OpenSansTextView) bindings[2]
            , (OpenSansTextView) bindings[5]
            );
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, which only resets the flag.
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

    /**
     * Returns true for any variableId and ignores the value.
     */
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Creates the fragment_cant_find_device binding by mapping the inflated tree into a 17-slot array.
 * Slot 0 holds the root RelativeLayout, and slots 1 to 16 come from sViewsWithIds. The cast slots
 * are then passed to the parent constructor. The binding keeps no variables and observes nothing,
 * so its binding pass only clears mDirtyFlags, which invalidateAll sets and hasPendingBindings
 * reads under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentCantFindDeviceBindingImpl extends FragmentCantFindDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Rows take the odd slots 5 to 15, and each detail text view takes the next even slot,
        // e.g. linearLayoutNo3 at 9 and textViewDetail3 at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.imageViewBack, 2);
        sViewsWithIds.put(R.id.textViewDeviceName, 3);
        sViewsWithIds.put(R.id.imageViewDeviceIcon, 4);
        sViewsWithIds.put(R.id.linearLayoutNo1, 5);
        // The id textViewDetail1_2 sits in slot 6 and ends up in the field textViewDetail12.
        sViewsWithIds.put(R.id.textViewDetail1_2, 6);
        sViewsWithIds.put(R.id.linearLayoutNo2, 7);
        sViewsWithIds.put(R.id.textViewDetail2, 8);
        sViewsWithIds.put(R.id.linearLayoutNo3, 9);
        sViewsWithIds.put(R.id.textViewDetail3, 10);
        sViewsWithIds.put(R.id.linearLayoutNo4, 11);
        sViewsWithIds.put(R.id.textViewDetail4, 12);
        sViewsWithIds.put(R.id.linearLayoutNo5, 13);
        sViewsWithIds.put(R.id.textViewDetail5, 14);
        sViewsWithIds.put(R.id.linearLayoutNo6, 15);
        sViewsWithIds.put(R.id.textViewDetail6, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCantFindDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root plus 16 ids; the array must be longer than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCantFindDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: bindings[2], imageViewBack, comes
        // first and bindings[1], titleBar, comes last.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (com.ralteto.cardui.view.ImageViewLR) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root, which has no id entry and is kept only here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the binding reports pending work until the first executeBindings.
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
        // Any id is accepted and nothing is stored.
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
            // Clearing to 0 is the whole pass; no views are touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

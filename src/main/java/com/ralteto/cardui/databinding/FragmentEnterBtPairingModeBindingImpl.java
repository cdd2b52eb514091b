/*
 * Concrete binding for the first pairing-mode layout. Five ids are mapped to array slots 1 to 5,
 * the array is filled once from the root, and the views are passed to the superclass. The root
 * RelativeLayout in slot 0 is kept separately. A locked dirty flag records whether a rebind is
 * pending.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentEnterBtPairingModeBindingImpl extends FragmentEnterBtPairingModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this listing, so viewPagerPair takes slot 1 and rlRedPoint takes
        // slot 5.
        sViewsWithIds.put(R.id.viewPagerPair, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.image_view_how_to_pair_close, 3);
        sViewsWithIds.put(R.id.image_view_how_to_pair_back, 4);
        sViewsWithIds.put(R.id.rlRedPoint, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEnterBtPairingModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root slot plus five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEnterBtPairingModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, imageViewHowToPairBack
        // comes first but is read from slot 4.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.AppImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // Slot 0 always holds the root. Its tag is cleared before setRootTag registers this
        // binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value with 0x1; there is one flag bit
                // because the local field count is 0.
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
        // Returns true for any id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

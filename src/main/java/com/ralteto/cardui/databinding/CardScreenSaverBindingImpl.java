/*
 * Fills the CardScreenSaverBinding fields from an inflated view tree and keeps a binding cycle
 * that sets no view values. mapBindings walks the tree into a six-slot array, with the root at
 * slot 0 and the ids of sViewsWithIds at slots 1 to 5. The private constructor casts the slots
 * into the superclass fields. One dirty-flag field, read and written under the instance lock,
 * tracks pending rebinds.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardScreenSaverBindingImpl extends CardScreenSaverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemTextView, 1);
        sViewsWithIds.put(R.id.screenRecyclerView, 2);
        sViewsWithIds.put(R.id.clProgressBarLayout, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
    }

    public CardScreenSaverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardScreenSaverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself, slot 0, becomes the rootView field. clProgressBarLayout comes from slot
        // 3 yet goes first, because the superclass constructor fixes the argument order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (OpenSansTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[2]
            , (SeekBar) bindings[5]
            , (OpenSansTextView) bindings[4]
            );
        // Clears the root's plain tag from inflation before setRootTag stores this binding on it.
        this.rootView.setTag(null);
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

    /**
     * Returns false because no observable fields are registered; the local field count given to
     * super is 0.
     */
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

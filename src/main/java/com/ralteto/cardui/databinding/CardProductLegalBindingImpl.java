/*
 * Fills the view fields of CardProductLegalBinding from an inflated card and runs a binding cycle
 * that sets no view values. mapBindings walks the view tree once into a ten-slot array, with the
 * root at slot 0 and the views registered in sViewsWithIds at slots 1 to 9. The private
 * constructor casts each slot into its superclass field. One dirty-flag field, guarded by the
 * instance lock, tracks whether a rebind is pending.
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
import com.ralteto.cardui.view.OpenSansTextView;

public class CardProductLegalBindingImpl extends CardProductLegalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index is the array slot that view lands in, and the casts below must read the same
        // slot: ivEULA is put at 3 and passed as (ImageView) bindings[3].
        sViewsWithIds.put(R.id.relLayoutEULA, 1);
        sViewsWithIds.put(R.id.tvEULA, 2);
        sViewsWithIds.put(R.id.ivEULA, 3);
        sViewsWithIds.put(R.id.relLayoutPrivacy, 4);
        sViewsWithIds.put(R.id.tvPrivacy, 5);
        sViewsWithIds.put(R.id.ivPrivacy, 6);
        sViewsWithIds.put(R.id.relLayoutOpenSource, 7);
        sViewsWithIds.put(R.id.tvOpenSource, 8);
        sViewsWithIds.put(R.id.ivOpenSource, 9);
    }

    public CardProductLegalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardProductLegalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (OpenSansTextView) bindings[2]
            , (OpenSansTextView) bindings[8]
            , (OpenSansTextView) bindings[5]
            );
        // Clears the root's plain tag left from inflation; setRootTag then stores this binding on
        // the root so it can be found from the view.
        this.baseCardLayoutLinearLayout.setTag(null);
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

    /**
     * Accepts any variableId and ignores the value.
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

    /**
     * Only clears the flag, so hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

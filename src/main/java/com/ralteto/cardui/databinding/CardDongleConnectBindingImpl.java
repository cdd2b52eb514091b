/*
 * Fills a CardDongleConnectBinding from an inflated tree. mapBindings collects the root and the
 * six ids in the static table into a seven-slot array. The constructor passes slots 1 to 6 to the
 * superclass and keeps the root in a private field of its own. Binding state is a lock-guarded
 * long of dirty flags: invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it without writing to any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class CardDongleConnectBindingImpl extends CardDongleConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPaireStatus, 1);
        sViewsWithIds.put(R.id.tvConnectStatus, 2);
        sViewsWithIds.put(R.id.tvPaire1, 3);
        sViewsWithIds.put(R.id.tvPaire2, 4);
        // The layout id wait_text fills the superclass field waitText through slot 5.
        sViewsWithIds.put(R.id.wait_text, 5);
        sViewsWithIds.put(R.id.btnParing, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CardDongleConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardDongleConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 6 goes first because it is the first superclass parameter; slots 1 to
        // 5 follow in order.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.WaitingTextView) bindings[5]
            );
        // The root has no superclass field, so it is kept here, where its tag can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 1, replacing their all-ones start value, and asks for the first
        // rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

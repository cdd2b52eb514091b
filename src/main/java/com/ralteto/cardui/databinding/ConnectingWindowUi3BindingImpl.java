/*
 * Concrete binding for connecting_window_ui3. The public constructor gathers five views in one
 * walk of the tree and gives them to the base class. It then tags the root with this binding and
 * requests a first rebind. The layout has no variables or observed fields, so a rebind only clears
 * mDirtyFlags, which the methods below access only under the instance lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.WaitingTextView;

public class ConnectingWindowUi3BindingImpl extends ConnectingWindowUi3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlLoadingView, 1);
        sViewsWithIds.put(R.id.ivLoading, 2);
        sViewsWithIds.put(R.id.connecting, 3);
        sViewsWithIds.put(R.id.wait_text, 4);
    }

    public ConnectingWindowUi3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConnectingWindowUi3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots arrive in superclass parameter order, 3, 2, 0, 1, 4: connecting, ivLoading, the
        // root relativeLayoutPage, rlLoadingView, then waitText.
        super(bindingComponent, root, 0
            , (OpenSansTextView) bindings[3]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (WaitingTextView) bindings[4]
            );
        // Clears the root's plain tag; setRootTag attaches the binding separately.
        this.relativeLayoutPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a rebind as pending until executeBindings resets it.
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
        // Every id counts as set, though the layout has no variable to store it in.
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
            // Zeroing the flag completes the rebind, so hasPendingBindings returns false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

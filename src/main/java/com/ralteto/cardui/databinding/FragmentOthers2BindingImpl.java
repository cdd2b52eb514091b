/*
 * Implements the Others2 binding, whose layout holds one view that is both the root and the
 * RecyclerView field. The layout variable is stored through setVariable or the setter. A single
 * dirty-flag word records whether a rebind is pending. invalidateAll sets the flag and requests a
 * rebind, and executeBindings only clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;

public class FragmentOthers2BindingImpl extends FragmentOthers2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left null because no view besides the root needs a slot.
        sViewsWithIds = null;
    }

    public FragmentOthers2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentOthers2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // The root is the RecyclerView itself, so its tag is cleared here before setRootTag
        // attaches this binding to it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 as the pending marker, and hasPendingBindings reports true for any
                // non-zero word.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.othersViewModel leaves the stored model unchanged and returns
        // false.
        if (BR.othersViewModel == variableId) {
            setOthersViewModel((com.ralteto.cardui.ui.fragment.dashboard2.fragment.Others2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOthersViewModel(@Nullable com.ralteto.cardui.ui.fragment.dashboard2.fragment.Others2ViewModel OthersViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, because
        // executeBindings does not read the model.
        this.mOthersViewModel = OthersViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is all a rebind does here, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the DialogEqDeleteBinding fields from a four-slot array built by mapBindings: slot 0 is
 * the root and slots 1 to 3 are the views with ids. Nothing is included, observed or bound. The
 * dirty bit only marks that a pass is due, and executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogEqDeleteBindingImpl extends DialogEqDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because nothing is included.
        sIncludes = null;
        // Indices must match the casts in the private constructor: buttonDelete is slot 2 and
        // buttonCancel slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cannotHearDialogTitle, 1);
        sViewsWithIds.put(R.id.buttonDelete, 2);
        sViewsWithIds.put(R.id.buttonCancel, 3);
    }

    public DialogEqDeleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogEqDeleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are reserved.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.Ui3Button) bindings[3]
            , (com.ralteto.cardui.view.Ui3Button) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root is slot 0 and already mapped, so its tag is cleared before setRootTag records
        // this binding on it.
        this.popUpConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; it keeps the first pass pending.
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
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

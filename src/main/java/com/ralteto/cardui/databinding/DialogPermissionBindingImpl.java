/*
 * Maps the permission dialog layout's views and one included close button layout into the typed
 * fields of DialogPermissionBinding. The static tables give the include slot 1 and each view id a
 * slot from 2 to 9. mapBindings fills a 10-slot array, and the constructor registers closeButton
 * as a contained binding. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to closeButton, while mDirtyFlags records this binding's own state under its lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class DialogPermissionBindingImpl extends DialogPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 10 to match the bindings array; the entry at index 0 says the root view contains
        // close_button_layout, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"close_button_layout"},
            new int[] {1},
            new int[] {com.ralteto.cardui.R.layout.close_button_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.linearEula, 5);
        sViewsWithIds.put(R.id.dot, 6);
        sViewsWithIds.put(R.id.allowButton, 7);
        sViewsWithIds.put(R.id.notAllowButton, 8);
        sViewsWithIds.put(R.id.tvNoPersonalCollected, 9);
    }

    public DialogPermissionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because closeButton is tracked as local field 0, the id
        // onFieldChange switches on. For example, R.id.allowButton maps to slot 7, so bindings[7]
        // becomes allowButton.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (com.ralteto.cardui.databinding.CloseButtonLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Registers closeButton as contained here before the first invalidateAll, which also
        // invalidates it.
        setContainedBinding(this.closeButton);
        this.viewBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, separate from bit 0x1, which onChangeCloseButton
                // sets.
                mDirtyFlags = 0x2L;
        }
        closeButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (closeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        closeButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCloseButton((com.ralteto.cardui.databinding.CloseButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCloseButton(com.ralteto.cardui.databinding.CloseButtonLayoutBinding CloseButton, int fieldId) {
        // Only a change reported for all fields (BR._all) sets bit 0x1; any other field id returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, runs any pending bindings of closeButton; no view of this
        // layout itself is updated.
        executeBindingsOn(closeButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): closeButton
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the dialog_gestures_ui3_quantum_go_function layout. It follows the same
 * steps as DialogGesturesUi3FunctionBindingImpl, but with 15 slots and plain ImageView icons.
 * Views are found once through sViewsWithIds and mapBindings and handed to the
 * DialogGesturesUi3QuantumGoFunctionBinding constructor. After that only the dirty flag changes:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogGesturesUi3QuantumGoFunctionBindingImpl extends DialogGesturesUi3QuantumGoFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 14, leaving 0 for the root; rlSelection is bindings[1] and rl is
        // bindings[14].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSelection, 1);
        sViewsWithIds.put(R.id.rlSmartAmbient, 2);
        sViewsWithIds.put(R.id.ivSmartAmbient, 3);
        sViewsWithIds.put(R.id.rlSmartAmbientLine, 4);
        sViewsWithIds.put(R.id.rlVolumeControl, 5);
        sViewsWithIds.put(R.id.ivVolumeControl, 6);
        sViewsWithIds.put(R.id.rlVolumeControlLine, 7);
        sViewsWithIds.put(R.id.rlPlayBackControl, 8);
        sViewsWithIds.put(R.id.optvPaybackVAC, 9);
        sViewsWithIds.put(R.id.ivPlayBackControl, 10);
        sViewsWithIds.put(R.id.vPlayBackControl, 11);
        sViewsWithIds.put(R.id.rlNone, 12);
        sViewsWithIds.put(R.id.ivNone, 13);
        sViewsWithIds.put(R.id.rl, 14);
    }

    public DialogGesturesUi3QuantumGoFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14, so every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogGesturesUi3QuantumGoFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent constructor shown above: ivNone from bindings[13] comes
        // first, the root from bindings[0] becomes relativeLayoutControlsPopRoot, and
        // vPlayBackControl from bindings[11] comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            );
        // Drops the root's layout tag before setRootTag links this binding to root.
        this.relativeLayoutControlsPopRoot.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from its all-ones initial value to 0x1 and schedules the first binding
        // pass.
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
            // Returns true from construction until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to write to the views; clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

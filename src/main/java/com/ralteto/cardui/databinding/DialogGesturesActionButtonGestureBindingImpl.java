/*
 * Connects an inflated dialog_gestures_action_button_gesture hierarchy to the ten view fields of
 * its abstract binding; it has no variables and no observed fields. mapBindings fills a 10-slot
 * array from the root, placing ids at the indices in sViewsWithIds. The private constructor then
 * casts each slot into the matching superclass parameter. The only rebinding state is one dirty
 * bit, which invalidateAll sets and executeBindings clears.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogGesturesActionButtonGestureBindingImpl extends DialogGesturesActionButtonGestureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root RelativeLayout, so the nine ids take slots 1 to 9 and the array size
        // is 9 + 1 = 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSelection, 1);
        sViewsWithIds.put(R.id.rlSmartAmbient, 2);
        sViewsWithIds.put(R.id.ivSmartAmbient, 3);
        sViewsWithIds.put(R.id.rlSmartAmbientLine, 4);
        sViewsWithIds.put(R.id.rlVoiceAssistantControl, 5);
        sViewsWithIds.put(R.id.tvVoiceAssistantVAC, 6);
        sViewsWithIds.put(R.id.ivVoiceAssistantControl, 7);
        sViewsWithIds.put(R.id.rlVAControlLine, 8);
        sViewsWithIds.put(R.id.rl, 9);
    }

    public DialogGesturesActionButtonGestureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogGesturesActionButtonGestureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // ivSmartAmbient is slot 3, relativeLayoutControlsPopRoot is slot 0, rl is slot 9, and the
        // two line views are slots 4 and 8.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
        );
        // Removes the layout marker tag from the root, which here is also a field; setRootTag then
        // stores this binding on the root view.
        this.relativeLayoutControlsPopRoot.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pending-bindings pass runs once and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag (mapped to "null"), so assigning it marks everything for
            // rebinding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the monitor that guards writes, so an invalidation made on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so a pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

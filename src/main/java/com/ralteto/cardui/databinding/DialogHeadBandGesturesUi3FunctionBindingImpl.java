/*
 * Binds the head band gestures function dialog layout to typed view references, with no data
 * variables or expressions. The static table gives each view id a slot, and the public constructor
 * has mapBindings fill a 23-slot array from the root view once. The private constructor then hands
 * those slots to the parent as typed fields. mDirtyFlags is the only mutable state: invalidateAll
 * marks it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock and without touching any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogHeadBandGesturesUi3FunctionBindingImpl extends DialogHeadBandGesturesUi3FunctionBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings maps only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, so
     * the 22 ids fill slots 1 to 22 with no two ids sharing a slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSelection, 1);
        sViewsWithIds.put(R.id.rlNativeVA, 2);
        sViewsWithIds.put(R.id.optvNativeVA, 3);
        sViewsWithIds.put(R.id.ivNativeVA, 4);
        sViewsWithIds.put(R.id.rlNativeVALine, 5);
        sViewsWithIds.put(R.id.rlSmartAmbient, 6);
        sViewsWithIds.put(R.id.ivSmartAmbient, 7);
        sViewsWithIds.put(R.id.rlSmartAmbientLine, 8);
        sViewsWithIds.put(R.id.rlAncAA, 9);
        sViewsWithIds.put(R.id.ivAncAA, 10);
        sViewsWithIds.put(R.id.rlAncAALine, 11);
        sViewsWithIds.put(R.id.rlTalkThruControl, 12);
        sViewsWithIds.put(R.id.optvTalkThru, 13);
        sViewsWithIds.put(R.id.ivPlayBackControl, 14);
        sViewsWithIds.put(R.id.tvTalkThruLine, 15);
        sViewsWithIds.put(R.id.rlVoiceAssistantControl, 16);
        sViewsWithIds.put(R.id.optvVoiceAssistantVAC, 17);
        sViewsWithIds.put(R.id.ivVoiceAssistantControl, 18);
        sViewsWithIds.put(R.id.rlVAControlLine, 19);
        sViewsWithIds.put(R.id.rlNone, 20);
        sViewsWithIds.put(R.id.ivNone, 21);
        sViewsWithIds.put(R.id.rl, 22);
    }

    public DialogHeadBandGesturesUi3FunctionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the root plus the 22 id slots, and it must stay at least one more than
        // the highest slot in sViewsWithIds so slot 22 fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogHeadBandGesturesUi3FunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is 0. Each slot is cast to
        // the view type expected at its position; for example rlAncAA is put at slot 9, so
        // bindings[9] arrives as a RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[15]
            );
        // Clears the plain tag on relativeLayoutControlsPopRoot after mapping, then attaches this
        // binding to the root and requests a first bind.
        this.relativeLayoutControlsPopRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1, replacing the all-ones start value, so a pending rebind is
                // recorded before requestRebind schedules it.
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
        // Returns true for any variableId and stores nothing.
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
            // Only clears the dirty bits, since there are no expressions and so no view to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

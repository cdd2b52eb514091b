/*
 * Implements the card_adaptive_anc binding. mapBindings fills an 11-slot array, with the root
 * LinearLayout in slot 0 and ten id-mapped views in slots 1 to 10. The constructor casts those
 * slots into the superclass fields in their alphabetical order. The layout declares no variables
 * or observed fields, so the only state is a dirty flag, guarded by the instance lock, that
 * invalidateAll sets and executeBindings clears.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class CardAdaptiveAncBindingImpl extends CardAdaptiveAncBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so nothing beyond this table is resolved.
        sIncludes = null;
        // adaptiveANCRelativeLayout takes slot 1 and seekBar takes slot 10; the root is not
        // listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adaptiveANCRelativeLayout, 1);
        sViewsWithIds.put(R.id.adaptiveANCTextView, 2);
        sViewsWithIds.put(R.id.adaptiveANCTextViewSub, 3);
        sViewsWithIds.put(R.id.adaptiveANCSwitch, 4);
        sViewsWithIds.put(R.id.relativeLayout, 5);
        sViewsWithIds.put(R.id.itemViewLine, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.llSLABox, 8);
        sViewsWithIds.put(R.id.ivAARipple, 9);
        sViewsWithIds.put(R.id.seekBar, 10);
    }

    public CardAdaptiveAncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 11 covers slot 0 plus the ten listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardAdaptiveAncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes fifth here because adaptiveNCCardLinearLayout is the fifth field
        // alphabetically; the other casts follow the same pairing.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralteto.cardui.view.GradientProgressBar) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            );
        // Clears the root view's tag, then setRootTag ties this binding to root for later lookup.
        this.adaptiveNCCardLinearLayout.setTag(null);
        setRootTag(root);
        // Leaves the instance with a pending first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag stays set until the scheduled executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The flag starts with all bits set, so this stays true until the first
                // executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for card_voice_prompt_check. The public constructor gathers the six views in
 * one walk of the tree, hands them to the base class, stores this binding on the root and requests
 * a first rebind. No variables or observed fields exist for this layout, so the only state is
 * mDirtyFlags, which the methods below read and write under the instance lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class CardVoicePromptCheckBindingImpl extends CardVoicePromptCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout; the five ids below take slots 1 to 5, which is why the
     * array size given to mapBindings is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.earCanalTestRelativeLayout, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.imageViewOtaHint, 3);
        sViewsWithIds.put(R.id.itemTextView1, 4);
        sViewsWithIds.put(R.id.itemSwitchCompat, 5);
    }

    public CardVoicePromptCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardVoicePromptCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in superclass order: slot 3 (imageViewOtaHint), then slot 5
        // (itemSwitchCompat), followed by the text views in slots 2 and 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (Switch) bindings[5]
            , (OpenSansTextView) bindings[2]
            , (OpenSansTextView) bindings[4]
            );
        // Removes the plain tag from the root layout; setRootTag then attaches the binding.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 is enough, because hasPendingBindings only checks for non-zero.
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
        // Accepts any id without storing a value.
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
            // With nothing to bind, clearing the flag finishes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

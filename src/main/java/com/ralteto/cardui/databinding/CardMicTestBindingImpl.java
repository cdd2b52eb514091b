/*
 * Concrete binding for the mic test card. It maps five view ids plus the root into slots, casts
 * them into the parent's fields, and keeps a dirty flag that invalidateAll sets and
 * executeBindings clears. It has no variables and no observable fields, so a rebind never changes
 * any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class CardMicTestBindingImpl extends CardMicTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The five ids take slots 1 to 5 and the root takes slot 0, so the bindings array has 6
        // entries.
        sViewsWithIds.put(R.id.tvMicVolumeTitle, 1);
        sViewsWithIds.put(R.id.vdhvMicLevel, 2);
        sViewsWithIds.put(R.id.ostvMicTest, 3);
        sViewsWithIds.put(R.id.ostvTime, 4);
        sViewsWithIds.put(R.id.btMicControl, 5);
    }

    public CardMicTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardMicTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the button from slot 5 and the second is the root from slot 0,
        // because the order follows the parent's parameters.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
            , (com.ralteto.cardui.view.VoiceDetectHoriView) bindings[2]
            );
        // Here the root is the ConstraintLayout, so its tag is the one cleared before setRootTag
        // stores this binding.
        this.clMicVolumeBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit, and setting it marks a full rebind as pending.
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
        // Every id is reported as set even though this binding stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this returns false and never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

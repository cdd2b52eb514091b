/*
 * Binds an already-inflated EULA dialog layout to the typed fields of DialogEulaBinding; it has no
 * variables and observes no fields. The public constructor has mapBindings walk the root view once
 * and fill an 11-slot array, placing each identified view at the index given in sViewsWithIds. The
 * private constructor then casts those slots into the superclass fields. Binding state is a single
 * dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings only clears it,
 * because no expression writes to any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogEulaBindingImpl extends DialogEulaBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, so ids start at 1, and the size passed to mapBindings must be the
        // highest index plus one (10 + 1 = 11).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.linearEula, 3);
        sViewsWithIds.put(R.id.dot, 4);
        sViewsWithIds.put(R.id.textEula, 5);
        sViewsWithIds.put(R.id.rl_harman_privacy, 6);
        sViewsWithIds.put(R.id.dot1, 7);
        sViewsWithIds.put(R.id.textHarmanPrivacyPolicy, 8);
        sViewsWithIds.put(R.id.btnAccept, 9);
        sViewsWithIds.put(R.id.btnCancel, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogEulaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogEulaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast must match the slot from the
        // static block; for example, btnAccept is slot 9 and goes in as the Button argument.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout marker tag that mapBindings matched on the root; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs executeBindings once and
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists (mapped to "null", meaning no variable), so plain assignment
            // replaces any other state without losing information.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next executeBindings; there are no child
            // bindings to ask.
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
        // With nothing to apply, a binding pass only clears the flag, under the same monitor that
        // invalidateAll and hasPendingBindings use.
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

/*
 * Builds the PopupWindowLangBinding from a RelativeLayout root and tracks whether a rebind is
 * pending. The ID table assigns slots 1 to 11, and mapBindings fills a twelve-slot array with the
 * root in slot 0. The private constructor casts each slot into the matching base-class field and
 * keeps the root privately in mboundView0. invalidateAll sets mDirtyFlags and executeBindings
 * clears it, both under this object's lock. No variable or observable field is bound.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class PopupWindowLangBindingImpl extends PopupWindowLangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The numbers are slot indexes in the mapBindings array, and slot 0 is reserved for the
        // root, so the array needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_status, 1);
        sViewsWithIds.put(R.id.textViewStatusLayout, 2);
        sViewsWithIds.put(R.id.textViewStatus, 3);
        sViewsWithIds.put(R.id.textViewStatusSub, 4);
        sViewsWithIds.put(R.id.textViewGettingReady, 5);
        sViewsWithIds.put(R.id.textViewProgress, 6);
        sViewsWithIds.put(R.id.linear_layout_popup, 7);
        sViewsWithIds.put(R.id.titleLang, 8);
        sViewsWithIds.put(R.id.text_view_tips, 9);
        sViewsWithIds.put(R.id.button_apply, 10);
        sViewsWithIds.put(R.id.button_cancel, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PopupWindowLangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupWindowLangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by the ID table. For example, button_apply was given 10, so
        // bindings[10] becomes buttonApply. textViewStatusLayout, slot 2, is the only
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[10]
            , (com.ralteto.cardui.view.ShadowButton) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.WaitingTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding there.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones, and this replaces it with 1
        // and schedules the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock completes the rebind, and no view property is
            // changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

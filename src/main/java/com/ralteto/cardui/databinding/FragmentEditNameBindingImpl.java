/*
 * Binds the edit-name fragment's views and tracks whether a rebind is pending. A static table
 * gives six view ids their slots in an array, and the constructor walks the root once to fill that
 * array and passes the views to the superclass. A single dirty-flag word, read and written under
 * the instance lock, records pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentEditNameBindingImpl extends FragmentEditNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot mapBindings fills for that id; slot 0 holds the root, so the ids
        // take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutWholeTitleBar, 1);
        sViewsWithIds.put(R.id.layoutTitleBar, 2);
        sViewsWithIds.put(R.id.leftRelativeLayout, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.eqNameEdit, 5);
        sViewsWithIds.put(R.id.viewKeyboardLayout, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEditNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root slot plus the six table entries. Adding an id to the table
        // without raising this count leaves the array too small.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEditNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view at that slot in the inflated layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.OpenStyleEditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.view.KeyboardLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value is replaced by the
        // single bit 0x1.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The reset takes the same lock as invalidateAll. A concurrent invalidation therefore
        // lands either before the reset or after it, and in the second case it requests another
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

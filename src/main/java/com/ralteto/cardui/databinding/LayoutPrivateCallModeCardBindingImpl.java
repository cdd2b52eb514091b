/*
 * Resolves the views of the private call mode card once and hands them to
 * LayoutPrivateCallModeCardBinding, then keeps a single dirty flag for the framework's rebind
 * cycle. The constructor fills an 8-slot array through mapBindings, casts each slot into the
 * superclass constructor, untags the root, records the binding and calls invalidateAll. Dirty-flag
 * reads and writes share the instance lock. executeBindings sets no view values and only clears
 * the flag.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class LayoutPrivateCallModeCardBindingImpl extends LayoutPrivateCallModeCardBinding  {

    /**
     * Null tells mapBindings there are no included layouts in the card.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 through 7 and the root takes slot 0, which is why mapBindings is
        // asked for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
        sViewsWithIds.put(R.id.itemTextView, 2);
        sViewsWithIds.put(R.id.itemImageViewInfo, 3);
        sViewsWithIds.put(R.id.itemSwitchCompat, 4);
        sViewsWithIds.put(R.id.relativeLayoutMoreSettings, 5);
        sViewsWithIds.put(R.id.tvCustomizeMic, 6);
        sViewsWithIds.put(R.id.arrow_right, 7);
    }

    public LayoutPrivateCallModeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree under root fills the array, e.g. the view with R.id.tvCustomizeMic
        // goes to bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutPrivateCallModeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the view classes in the XML or construction throws ClassCastException;
        // the 0 leaves no observable field slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Switch) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            );
        // Removes the root's tag after mapping, then setRootTag attaches this binding to root.
        this.baseCardLayoutLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, set here after the field initializer's all-ones value
                // and cleared by executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until a scheduled executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no state and reports any variableId as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Ignores every change, matching the zero field slots passed to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does, so afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the binding for fragment_cant_find_device2 by walking the view tree once and storing each
 * found view in a slot of an array. It then hands those slots to the parent class in that
 * constructor's parameter order. The static sViewsWithIds table decides the slot of each view id,
 * and slot 0 holds the root layout. This binding keeps no variables, so setVariable, onFieldChange
 * and executeBindings touch no views. Its only state is mDirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, each under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentCantFindDevice2BindingImpl extends FragmentCantFindDevice2Binding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 21 with no gaps; slot 0 is left for the root, which has no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
        sViewsWithIds.put(R.id.imageViewBox, 6);
        sViewsWithIds.put(R.id.imageViewDeviceIcon, 7);
        sViewsWithIds.put(R.id.clEnterPairingModeBox, 8);
        sViewsWithIds.put(R.id.ivEnterPairing, 9);
        sViewsWithIds.put(R.id.tvEnterPairing1, 10);
        sViewsWithIds.put(R.id.tvEnterPairing2, 11);
        sViewsWithIds.put(R.id.tvEnterPairing3, 12);
        sViewsWithIds.put(R.id.clDisconnect, 13);
        sViewsWithIds.put(R.id.ivDisconnect, 14);
        sViewsWithIds.put(R.id.tvDisconnect1, 15);
        sViewsWithIds.put(R.id.tvDisconnect2, 16);
        sViewsWithIds.put(R.id.clRestartBox, 17);
        sViewsWithIds.put(R.id.ivRestart, 18);
        sViewsWithIds.put(R.id.tvRestart1, 19);
        sViewsWithIds.put(R.id.tvRestart2, 20);
        sViewsWithIds.put(R.id.tvRestart3, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCantFindDevice2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: root slot 0 plus the 21 id slots, so it must grow if an id with
        // slot 22 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentCantFindDevice2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed; each cast index must match the table,
        // e.g. R.id.clDisconnect maps to 13, so bindings[13] fills the first parameter,
        // clDisconnect.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (com.ralteto.cardui.view.RelativeLayoutImage) bindings[6]
            , (com.ralteto.cardui.view.ImageViewLR) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[21]
            );
        // Slot 0 is the root ConstraintLayout, kept only in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping has read it.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, as the flag mapping below records.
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
        // variableId and variable are ignored and true is reported for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate; clearing the flags is the whole pass,
        // after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

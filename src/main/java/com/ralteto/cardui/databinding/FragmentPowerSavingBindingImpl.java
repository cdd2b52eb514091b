/*
 * Binds the power-saving screen's view tree to typed fields. A static table gives twelve view IDs
 * the slots 1 through 12. The public constructor has mapBindings fill a 13-slot array from the
 * tree, and the private constructor casts each slot and passes it to the base class. The layout
 * has no variables or observed fields, so invalidateAll only sets the dirty flag to 1 and
 * executeBindings only clears it; no view is touched.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentPowerSavingBindingImpl extends FragmentPowerSavingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the array indices mapBindings writes each found view into. Slot 0 is
        // kept for the tagged root, so IDs start at 1, and the size passed below must be the
        // highest slot, 12, plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.autoStandbyCard, 1);
        sViewsWithIds.put(R.id.autoStandbyConstrainLayout, 2);
        sViewsWithIds.put(R.id.autoStandbyTv, 3);
        sViewsWithIds.put(R.id.switchStandby, 4);
        sViewsWithIds.put(R.id.autoStandbyDescTv, 5);
        sViewsWithIds.put(R.id.autoPowerOffCard, 6);
        sViewsWithIds.put(R.id.autoPowerOffConstrainLayout, 7);
        sViewsWithIds.put(R.id.autoPowerOffTv, 8);
        sViewsWithIds.put(R.id.switchPowerOff, 9);
        sViewsWithIds.put(R.id.autoPowerOffDescTv, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.auto_off_time_rv, 12);
    }

    public FragmentPowerSavingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPowerSavingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to. The casts follow the base constructor's parameter order, not slot order:
        // the first argument is slot 12, the auto_off_time_rv RecyclerView. A view whose layout
        // type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[4]
            );
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so a later lookup on that view finds this instance instead of mapping again.
        this.constraintLayout.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Turns the env-and-sealing layout's view tree into the base class's fifteen view fields.
 * mapBindings walks the tree from the root, storing each view whose id appears in the map at its
 * slot, and the constructor casts the slots to the declared types and passes them up. The
 * ConstraintLayout root sits in slot 0. With no variables and no observed fields, executeBindings
 * leaves the views alone and only resets the dirty flag raised by invalidateAll.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentCheckEnvAndSealingBindingImpl extends FragmentCheckEnvAndSealingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 15 follow the order of this map, not field order; the 16 passed to mapBindings is
     * one past slot 15, which leaves room for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_back_content, 1);
        sViewsWithIds.put(R.id.rlEnvCheckContainer, 2);
        sViewsWithIds.put(R.id.llNoiseBox, 3);
        sViewsWithIds.put(R.id.pbNoiseTestProgress, 4);
        sViewsWithIds.put(R.id.plNoiseLoadingView, 5);
        sViewsWithIds.put(R.id.ivNoiseErr, 6);
        sViewsWithIds.put(R.id.llWearingStatusBox, 7);
        sViewsWithIds.put(R.id.pbEarTestProgress, 8);
        sViewsWithIds.put(R.id.plSealLoadingView, 9);
        sViewsWithIds.put(R.id.ivSealErr, 10);
        sViewsWithIds.put(R.id.ostvNotifyPersonTips, 11);
        sViewsWithIds.put(R.id.tvHowToSealing, 12);
        sViewsWithIds.put(R.id.rlNextBox, 13);
        sViewsWithIds.put(R.id.btNext, 14);
        sViewsWithIds.put(R.id.btRetry, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCheckEnvAndSealingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCheckEnvAndSealingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameters, so slots are read out
        // of sequence: btNext is slot 14, btRetry 15, clBackContent 1, and so on. A wrong index
        // here would either fail the cast or wire a field to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (com.ralteto.personifi2.newui.custview.LoadingView) bindings[5]
            , (com.ralteto.personifi2.newui.custview.LoadingView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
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
        // No variables are declared, so every id is reported as set.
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
    /**
     * Begins with every bit set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

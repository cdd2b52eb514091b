/*
 * Binds fragment_check_env_no_sealing by collecting its nine id-bearing views into slots 1 to 9,
 * with the ConstraintLayout root in slot 0. It then passes them, cast to their types, to the base
 * constructor. Nothing is observed and no variables exist, so after the constructor's
 * invalidateAll the only work a rebind does is clearing the dirty flag.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentCheckEnvNoSealingBindingImpl extends FragmentCheckEnvNoSealingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The 10 handed to mapBindings is one past the top slot, 9, which holds loadingView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_back_content, 1);
        sViewsWithIds.put(R.id.rlEnvCheckContainer, 2);
        sViewsWithIds.put(R.id.ivDevice, 3);
        sViewsWithIds.put(R.id.tvMolecular, 4);
        sViewsWithIds.put(R.id.vpFragment, 5);
        sViewsWithIds.put(R.id.rlNextBox, 6);
        sViewsWithIds.put(R.id.btNext, 7);
        sViewsWithIds.put(R.id.btRetry, 8);
        sViewsWithIds.put(R.id.loadingView, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCheckEnvNoSealingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCheckEnvNoSealingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the base constructor's parameter order, for example btNext from 7,
        // btRetry from 8 and loadingView from 9; changing the map means changing these indices to
        // match.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.ralteto.personifi2.newui.custview.LoadingView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding as pending; requestRebind then schedules
                // executeBindings.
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
        // Returning false reports that a field change needs no rebind; no fields are observed here
        // anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins as all ones once super returns; invalidateAll lowers it to 1 and executeBindings to
     * 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

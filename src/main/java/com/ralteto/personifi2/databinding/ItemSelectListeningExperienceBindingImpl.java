/*
 * Concrete subclass for the listening experience layout. A mapBindings pass fills thirteen slots
 * from the view ids, and the constructor hands twelve of them to
 * ItemSelectListeningExperienceBinding in that class's parameter order. No variables are declared,
 * so the binding cycle only sets and clears a dirty flag.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class ItemSelectListeningExperienceBindingImpl extends ItemSelectListeningExperienceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indices run level by level from beginner to professional, each as row, text, select
        // mark; slot 0 is the root.
        sViewsWithIds.put(R.id.rl_beginner, 1);
        sViewsWithIds.put(R.id.tv_beginner, 2);
        sViewsWithIds.put(R.id.iv_beginner_select, 3);
        sViewsWithIds.put(R.id.rl_average, 4);
        sViewsWithIds.put(R.id.tv_average, 5);
        sViewsWithIds.put(R.id.iv_average_select, 6);
        sViewsWithIds.put(R.id.rl_advanced, 7);
        sViewsWithIds.put(R.id.tv_advanced, 8);
        sViewsWithIds.put(R.id.iv_advanced_select, 9);
        sViewsWithIds.put(R.id.rl_professional, 10);
        sViewsWithIds.put(R.id.tv_professional, 11);
        sViewsWithIds.put(R.id.iv_professional_select, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSelectListeningExperienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSelectListeningExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, which is grouped by type and alphabetical, so
        // the indices look scrambled: ivAdvancedSelect is slot 9, ivBeginnerSelect slot 3 and
        // rlBeginner slot 1. An index swapped within one type still compiles but binds the wrong
        // level.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it marks the whole binding stale.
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
        // No observable fields exist, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Binding consists only of clearing the flags, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll lowers it to 0x1; all shown
     * accesses hold the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

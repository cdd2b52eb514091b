/*
 * Concrete binding for the ASC tips dialog. One pass over the inflated tree fills a slot array
 * with the root and six id-bearing views, and the parent constructor takes them as fields. No
 * variables or observed fields exist, so binding reduces to a dirty flag that invalidateAll sets
 * and executeBindings clears.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogAscTipsBindingImpl extends DialogAscTipsBinding {

    /**
     * Null: this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot indexes per view id, with 0 reserved for the root. For example, R.id.viewpager maps
        // to 5, and bindings[5] is cast to MyViewPager for viewpager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_layout, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.pager_dots, 6);
    }

    public DialogAscTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above. Count and table must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAscTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes clRootView directly. The arguments follow
        // parent-constructor order, so pagerDots takes slot 6 ahead of the text views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.custheme.view.ButtonClose) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            , (com.ralteto.cardui.ui.welcome.MyViewPager) bindings[5]
            );
        // Clears the root's tag so that setRootTag can record this binding on it.
        this.clRootView.setTag(null);
        setRootTag(root);
        // Requested only after every field is assigned, so the pending rebind acts on a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit; nonzero means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing it, since no view reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing here ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags is all a rebind does, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for base_layout2 that has no variables or expressions, so it only locates
 * views. mapBindings walks the inflated tree into 14 slots: slot 0 for the root and slots 1 to 13
 * for the views listed by id. The private constructor casts each slot into the matching superclass
 * field. Rebind state is a single dirty-flag word: invalidateAll marks it dirty and requests a
 * rebind, and executeBindings just clears it.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.AppImageView;
import com.ralteto.personifi2.newui.custview.CollapsibleToolbar;
import com.ralteto.personifi2.newui.custview.ReboundScrollView;

public class BaseLayout2BindingImpl extends BaseLayout2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.rightImgView, 5);
        sViewsWithIds.put(R.id.rightTextView, 6);
        sViewsWithIds.put(R.id.titleTextView, 7);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 8);
        sViewsWithIds.put(R.id.baseLayoutScrollView, 9);
        sViewsWithIds.put(R.id.baseLayoutRelativelayoutInScroll, 10);
        sViewsWithIds.put(R.id.layoutPadding, 11);
        sViewsWithIds.put(R.id.baseLayoutLinearLayout, 12);
        sViewsWithIds.put(R.id.baseLayoutWithoutScroll, 13);
    }

    public BaseLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the largest index in sViewsWithIds, to leave room
        // for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BaseLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[12]
            , (CoordinatorLayout) bindings[0]
            , (RelativeLayout) bindings[10]
            , (ReboundScrollView) bindings[9]
            , (RelativeLayout) bindings[13]
            , (CollapsibleToolbar) bindings[2]
            , (RelativeLayout) bindings[11]
            , (AppBarLayout) bindings[1]
            , (AppImageView) bindings[4]
            , (AppImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.baseLayoutRelativelayout.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules a rebind, which here only resets the flags.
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
        // With no observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs after the superclass constructor returns but before the constructor
     * body, so invalidateAll then replaces the all-ones value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

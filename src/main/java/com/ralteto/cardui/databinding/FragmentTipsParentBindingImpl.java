/*
 * Implements the tips parent binding: mapBindings gathers the root and twelve id-tagged views into
 * a thirteen-slot array, and the constructor casts each slot into the parent's typed fields. A
 * dirty flag guarded by this object's lock is the only state; invalidateAll sets it and schedules
 * a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.IndicatorList;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.ui.welcome.MyViewPager;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public class FragmentTipsParentBindingImpl extends FragmentTipsParentBinding {

    // 布局部分id
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view的id，包括TextView，ImageView等
    private static final SparseIntArray sViewsWithIds;
    //  当前mask
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1; e.g. R.id.viewpager fills bindings[3], cast to
        // MyViewPager.
        sViewsWithIds.put(R.id.ivView, 1);
        sViewsWithIds.put(R.id.reboundScrollView, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.indicatorList, 4);
        sViewsWithIds.put(R.id.layoutTitleBar, 5);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(R.id.titleToolBar, 7);
        sViewsWithIds.put(R.id.rl_leftImgView, 8);
        sViewsWithIds.put(R.id.leftImgView, 9);
        sViewsWithIds.put(R.id.rightTextView, 10);
        sViewsWithIds.put(R.id.titleTextView, 11);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 12);
    }
    // Binding绑定创建
    public FragmentTipsParentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 = the root plus twelve mapped ids; change both if the table changes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentTipsParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so an index that disagrees with the table
        // fails with a ClassCastException at inflation.
        super(bindingComponent, root, 0, (CoordinatorLayout)bindings[0], (CollapsibleToolbar)bindings[6], (IndicatorList)bindings[4], (View)bindings[1], (AppBarLayout)bindings[5], (AppImageView)bindings[9], (ReboundScrollView)bindings[2], (OpenSansTextView)bindings[10], (RelativeLayout)bindings[8], (OpenSansTextView)bindings[12], (OpenSansTextView)bindings[11], (RelativeLayout)bindings[7], (MyViewPager)bindings[3]);
        // Clears the mapping tag on the root view.
        baseCoordinatorLayout.setTag(null);

        // Registers this binding as the root's tag so it can be looked up from the view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    // 通知UI控件重绘
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Scheduled after the lock is released.
        this.requestRebind();
    }

    @Override
    // 是否还存在未处理的绑定
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so the binding is pending from construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    // 进行变量设置
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // True for any id, though nothing is stored.
        return variableSet;
    }

    @Override
    // 将绑定值进行重置
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    // field有变化返回true否则返回false
    protected boolean onFieldChange(int localFieldId, Object object, int flag) {
        // No observed fields, so no change requests a rebind.
        return false;
    }
}

/*
 * Implements the tips page binding: mapBindings fills seven slots (the root plus six ids), the
 * constructor passes them cast to the parent, and a lock-guarded dirty flag reports pending
 * bindings. No variables or observed fields exist, so executeBindings only clears the flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public class FragmentTipsPageBindingImpl extends FragmentTipsPageBinding {

    // 布局部分id
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view的id，包括TextView，ImageView等
    private static final SparseIntArray sViewsWithIds;
    //  当前mask
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root (rootLayout); e.g. R.id.cl_bottom fills bindings[3], cast to
        // ConstraintLayout as clBottom.
        sViewsWithIds.put(R.id.tipsImageLayout, 1);
        sViewsWithIds.put(R.id.ivTipImage, 2);
        sViewsWithIds.put(R.id.cl_bottom, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvHint, 5);
        sViewsWithIds.put(R.id.tvHint2, 6);
    }
    // Binding绑定创建
    public FragmentTipsPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 = the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTipsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[3], (ImageView)bindings[2], (ConstraintLayout)bindings[0], (RelativeLayout)bindings[1], (OpenSansTextView)bindings[5], (OpenSansTextView)bindings[6], (OpenSansTextView)bindings[4]);
        // Clears the mapping tag on the root.
        rootLayout.setTag(null);

        this.setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    // 通知UI控件重绘
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    // 是否还存在未处理的绑定
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this stays true until the first executeBindings.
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
        // Reports true for any id though nothing is stored.
        return variableSet;
    }

    @Override
    // 将绑定值进行重置
    protected void executeBindings() {
        synchronized(this) {
            // Only ends the pending state; views are left as inflated.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    // field有变化返回true否则返回false
    protected boolean onFieldChange(int localFieldId, Object object, int flag) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}

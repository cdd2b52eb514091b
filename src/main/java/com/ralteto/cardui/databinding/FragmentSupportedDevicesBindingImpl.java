/*
 * Implements the supported-devices binding: mapBindings collects the root and nine id-tagged views
 * into a ten-slot array, and the constructor hands the typed views to the parent while keeping the
 * root ConstraintLayout privately. No variables are stored and no fields observed, so the
 * lock-guarded dirty flag is the only state, set by invalidateAll and cleared by executeBindings.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.supportdevicelist.OuterVerticalRecyclerView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public class FragmentSupportedDevicesBindingImpl extends FragmentSupportedDevicesBinding {

    // 布局部分id
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view的id，包括TextView，ImageView等
    private static final SparseIntArray sViewsWithIds;
    //  当前mask
    private long mDirtyFlags = -1L;
    /**
     * The root is kept here rather than in a public field, since the parent class has no field for
     * it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slot 0 is reserved for the root; e.g. R.id.recyclerView fills bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ivSupportDevicesMenu, 2);
        sViewsWithIds.put(R.id.image_view_close, 3);
        sViewsWithIds.put(R.id.baseLayoutScrollView, 4);
        sViewsWithIds.put(R.id.layout_desc, 5);
        sViewsWithIds.put(R.id.text_view_product_tips_zero, 6);
        sViewsWithIds.put(R.id.opstvSupportDesc, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.shadowButtonCant, 9);
    }
    // Binding绑定创建
    public FragmentSupportedDevicesBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 10 = the root plus nine mapped ids; must track the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSupportedDevicesBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // Casts follow the parent constructor's parameter order, so the indices are not
        // sequential.
        super(bindingComponent, root, 0, (NestedScrollView)bindings[4], (AppImageView)bindings[3], (AppImageView)bindings[2], (LinearLayout)bindings[5], (OpenSansTextView)bindings[7], (OuterVerticalRecyclerView)bindings[8], (ShadowButton)bindings[9], (OpenSansTextView)bindings[6], (RelativeLayout)bindings[1]);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Clears the mapping tag on the root.
        this.mboundView0.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    // 通知UI控件重绘
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Requested after the lock is released.
        this.requestRebind();
    }

    @Override
    // 是否还存在未处理的绑定
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so the binding reads as pending from construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    // 将绑定值进行重置
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; this only ends the pending state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    // field有变化返回true否则返回false
    protected boolean onFieldChange(int localFieldId, Object object, int flag) {
        return false;
    }

    @Override
    // 进行变量设置
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // True is returned for any id although nothing is stored.
        return variableSet;
    }
}

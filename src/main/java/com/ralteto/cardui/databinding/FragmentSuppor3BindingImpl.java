/*
 * Binds the support screen: the static table tells mapBindings which array slot each view id
 * fills, the private constructor casts those slots into the typed fields of the parent binding,
 * and a dirty flag guarded by this object's lock tells the runtime whether a rebind is pending.
 * invalidateAll sets the flag and schedules a rebind, executeBindings only clears it, and the one
 * accepted variable is stored without touching the flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.support.DongleAvailableCard;
import com.ralteto.cardui.ui.fragment.support.HelpCard;
import com.ralteto.cardui.ui.fragment.support.SNCard;
import com.ralteto.cardui.ui.fragment.support.SoftwareCard;
import com.ralteto.cardui.ui.fragment.support.Support3ViewModel;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public class FragmentSuppor3BindingImpl extends FragmentSuppor3Binding {

    // 布局部分id
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view的id，包括TextView，ImageView等
    private static final SparseIntArray sViewsWithIds;
    //  当前mask
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view id to slot index; slot 0 is the root, so entries start at 1, e.g.
        // R.id.helpCard fills bindings[8] and is cast to HelpCard below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
        sViewsWithIds.put(R.id.baseLayoutScrollView, 6);
        sViewsWithIds.put(R.id.textViewProductHelp, 7);
        sViewsWithIds.put(R.id.helpCard, 8);
        sViewsWithIds.put(R.id.textViewAbout, 9);
        sViewsWithIds.put(R.id.softwareCard, 10);
        sViewsWithIds.put(R.id.dongleAvailableCard, 11);
        sViewsWithIds.put(R.id.snCard, 12);
    }
    // Binding绑定创建
    public FragmentSuppor3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus the twelve ids above; this count must change with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSuppor3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the table, or inflation fails with a ClassCastException.
        super(bindingComponent, root, 0, (ReboundScrollView)bindings[6], (CollapsibleToolbar)bindings[2], (DongleAvailableCard)bindings[11], (HelpCard)bindings[8], (AppBarLayout)bindings[1], (AppImageView)bindings[4], (SNCard)bindings[12], (SoftwareCard)bindings[10], (CoordinatorLayout)bindings[0], (OpenSansTextView)bindings[9], (OpenSansTextView)bindings[7], (OpenSansTextView)bindings[5], (RelativeLayout)bindings[3]);
        // Clears the tag left on the root during mapping.
        supportRelativeLayout.setTag(null);

        // Stores this binding as the root's tag so it can be found from the view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    // 通知UI控件重绘
    public void invalidateAll() {
        synchronized(this) {
            // Replaces, rather than ORs into, any earlier bits.
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    // 是否还存在未处理的绑定
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this is true even before invalidateAll runs; any
            // non-zero value counts as pending.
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
        // Unknown ids return false so the caller can tell this layout has no such variable.
        if (BR.support3ViewModel == variableId) {
            setSupport3ViewModel((Support3ViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSupport3ViewModel(@Nullable Support3ViewModel Support3ViewModel) {
        // Only stores the reference; no dirty bit is set, so this alone schedules no rebind.
        this.mSupport3ViewModel = Support3ViewModel;
    }

    @Override
    // 将绑定值进行重置
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    // field有变化返回true否则返回false
    protected boolean onFieldChange(int localFieldId, Object object, int flag) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }
}

/*
 * Fills FragmentSetup3Binding from a fragment_setup3 view tree. Nine view IDs get slots 1 through
 * 9, and mapBindings collects them with the root in a 10-slot array. The private constructor casts
 * each slot into its base field; the root MotionLayout in slot 0 becomes rootConstraintLayout.
 * With no variables or observed fields, the dirty-flag methods only mark and clear a pending
 * rebind.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class FragmentSetup3BindingImpl extends FragmentSetup3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // For example, btn_one maps to slot 9, which the constructor below casts to ShadowButton
        // as the first base argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rightTextView, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.tv_hint_one, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.indicatorList, 8);
        sViewsWithIds.put(R.id.btn_one, 9);
    }

    public FragmentSetup3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the top slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetup3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A 0 field count leaves onFieldChange nothing to handle. A cast fails with
        // ClassCastException if the layout holds a different view type at that ID.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[9]
            , (com.ralteto.cardui.custheme.view.IndicatorList) bindings[8]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.ui.welcome.MyViewPager) bindings[7]
            );
        // Clearing the root's own tag and then calling setRootTag stores this binding on the root,
        // so it can be looked up from that view later.
        this.rootConstraintLayout.setTag(null);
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
        // Nothing is stored, and every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only the flag is cleared, because no expressions bind values into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

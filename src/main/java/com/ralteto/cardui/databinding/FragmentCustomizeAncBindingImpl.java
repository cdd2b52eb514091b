/*
 * Builds the concrete binding for fragment_customize_anc. The public constructor runs mapBindings
 * over the view tree to fill a seven-slot array, and the private constructor casts each slot into
 * the parent's fields in the parent's parameter order. No variables or observed fields exist, so
 * the only state is mDirtyFlags. invalidateAll sets it, requestRebind schedules a pass, and
 * executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentCustomizeAncBindingImpl extends FragmentCustomizeAncBinding  {

    /**
     * Null because the layout table has no included layouts for mapBindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1; for example, the view with R.id.adaptiveNCCard lands in bindings[5] and
        // becomes adaptiveNCCard.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.adaptiveNCCard, 5);
        sViewsWithIds.put(R.id.autoCompensationCard, 6);
    }

    public FragmentCustomizeAncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six ids mapped above. Any id added to
        // sViewsWithIds needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCustomizeAncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. The casts follow the parent's parameter
        // order, not slot order, so slot 5 comes first.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.ui.fragment.anccustomize.AdaptiveAncCard) bindings[5]
            , (com.ralteto.cardui.ui.fragment.anccustomize.AutoCompensationCard) bindings[6]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, so a later bind
        // of the same view finds this instance.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // Leaves a nonzero flag, so hasPendingBindings reports true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under the instance lock, so a write on one thread is
        // visible to a check on another.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the base class a field change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because no binding expressions need evaluating.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the view fields of FragmentUpdateWithoutDongleBinding from an inflated tree. The
 * constructor maps seven ids plus the root into eight slots and passes them on in the superclass's
 * parameter order. There are no variables or observed fields, so the only state is a dirty-flag
 * word: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, all
 * under this object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentUpdateWithoutDongleBindingImpl extends FragmentUpdateWithoutDongleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 must match the indexes read in the private constructor. For example,
     * R.id.btnParing goes to 7, and bindings[7] becomes btnParing. Slot 0 holds the root, which
     * gives mapBindings a size of 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_cl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.tvDongleWarning, 5);
        sViewsWithIds.put(R.id.ivDongleWarning, 6);
        sViewsWithIds.put(R.id.btnParing, 7);
    }

    public FragmentUpdateWithoutDongleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root and is cast to MotionLayout for rootConstraintLayout. A view of any
     * other class at a slot fails with ClassCastException.
     */
    private FragmentUpdateWithoutDongleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[7]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        // Clears the root's lookup tag after mapping, links the binding to the root, then
        // schedules a first pass.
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
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Nothing is bound to any view, so a pass only resets the flags to zero, and
     * hasPendingBindings stops returning true.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The initial all-ones value is replaced by 0x1 from the constructor's invalidateAll, because
     * field initializers run right after super returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the dialog_find_my_buds_tips hierarchy, including the nested CloseButtonLayoutBinding for
 * the included close layout. mapBindings fills a 7-slot array: the root in slot 0, the included
 * binding in slot 1, and identified views in slots 2 to 6. The included binding is registered as a
 * contained child. Every operation on this binding then also reaches it: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings. Dirty bit 0 records a whole-object
 * change in close reported through onFieldChange, and bit 1 records a full invalidation.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class DialogFindMyBudsTipsBindingImpl extends DialogFindMyBudsTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 7 matches the bindings array. setIncludes(0, ...) says the include sits inside
        // the slot-0 root and that its binding goes in slot 1, built from close_button_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"close_button_layout"},
            new int[] {1},
            new int[] {R.layout.close_button_layout});
        // Identified views start at slot 2 because slot 1 holds the included binding; the highest
        // slot is 6, so the array size is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notify, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.ivImageBox, 5);
        sViewsWithIds.put(R.id.btn1, 6);
    }

    public DialogFindMyBudsTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogFindMyBudsTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, because close is tracked as local field 0 (see onFieldChange).
        super(bindingComponent, root, 1
                , (com.ralteto.cardui.view.ShadowButton) bindings[6]
                , (com.ralteto.cardui.databinding.CloseButtonLayoutBinding) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                );
        // Marks close as contained in this binding, so the included layout is managed as part of
        // this one.
        setContainedBinding(close);
        viewBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 1 is the full-invalidation marker; bit 0 is set only by onChangeClose.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so both it and this binding need a pass.
        close.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        if (close.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this binding.
        close.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is close; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeClose((com.ralteto.cardui.databinding.CloseButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClose(com.ralteto.cardui.databinding.CloseButtonLayoutBinding Close, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true. Notifications for
        // specific properties of close return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding after clearing this binding's flags, so its views are updated
        // in the same pass.
        executeBindingsOn(close);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): close
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills the DialogConnectAudioSourceBinding fields and tracks when they need a rebind. The static
 * tables tell mapBindings where each view belongs in an eight-slot array: slot 0 is the root, slot
 * 1 the included close-button layout, and slots 2 to 7 the views found by id. The only observed
 * source is the included binding ivClose. Its changes arrive through onFieldChange and set a dirty
 * bit, and executeBindings forwards each pass to it.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class DialogConnectAudioSourceBindingImpl extends DialogConnectAudioSourceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight slots. The include entry says the root in slot 0 contains
        // close_button_layout, whose binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"close_button_layout"},
            new int[] {1},
            new int[] {com.ralteto.cardui.R.layout.close_button_layout});
        // These indices must match the casts in the private constructor; changing one without the
        // other hands a field the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.etPwd, 4);
        sViewsWithIds.put(R.id.ivEye, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
        sViewsWithIds.put(R.id.lvLoadingView, 7);
    }

    public DialogConnectAudioSourceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and returns the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogConnectAudioSourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, used by ivClose as local field 0.
        super(bindingComponent, root, 1
            , (com.ralteto.cardui.view.ShadowButton) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.ralteto.cardui.databinding.CloseButtonLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.ralteto.cardui.view.LoadingView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
            );
        // Registers ivClose as nested in this binding, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.ivClose);
        // The root is slot 0 and already mapped, so its tag is cleared before setRootTag records
        // this binding on it.
        this.popUpConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Bit 0x2 stands for everything, so any pending 0x1 bit
                // is dropped because a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The included views are bound by their own binding, so it must be invalidated separately.
        ivClose.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the close-button layout counts as pending here too.
        if (ivClose.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes on the same lifecycle.
        ivClose.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvClose((com.ralteto.cardui.databinding.CloseButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvClose(com.ralteto.cardui.databinding.CloseButtonLayoutBinding IvClose, int fieldId) {
        // Only a whole-object change sets bit 0x1; any other field id is ignored and returns
        // false.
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
        synchronized(this) {
            // Flags are cleared before the pass, so a change that arrives during it leaves a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of ivClose now, within this same pass.
        executeBindingsOn(ivClose);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

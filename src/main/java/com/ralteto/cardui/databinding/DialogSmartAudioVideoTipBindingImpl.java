/*
 * Concrete binding for dialog_smart_audio_video_tip that also owns the binding of an included
 * close_button_layout. The constructor maps the tree once, registers close as a contained binding
 * and marks everything dirty. Invalidation, pending checks, lifecycle owner and execution are all
 * passed on to close, and a change reported by close sets bit 0x1 so that the next executeBindings
 * runs close's own bindings through executeBindingsOn.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class DialogSmartAudioVideoTipBindingImpl extends DialogSmartAudioVideoTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the title layout that holds the include, 2 the included
        // binding, 3 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view in slot 1, and its binding is stored in slot 2 under
        // close_button_layout.
        sIncludes.setIncludes(1
                , new String[] {"close_button_layout"}
                , new int[] {2}
                , new int[] {R.layout.close_button_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.pager_dots, 6);
    }

    public DialogSmartAudioVideoTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogSmartAudioVideoTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: close is the only observed object and uses local field
        // id 0, the case checked in onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.ralteto.cardui.databinding.CloseButtonLayoutBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
                , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
                , (com.ralteto.personifi2.newui.custview.MyViewPager) bindings[5]
        );
        this.clRootView.setTag(null);
        this.clTitleLayout.setTag(null);
        // Registers close as a child so its changes reach onFieldChange with local field id 0.
        setContainedBinding(this.close);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is this binding's own flag; close is invalidated too, so both rebind on the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        close.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in close counts as pending here even when this binding's own flags are 0.
        if (close.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; the call answers true for every id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to close so both bindings follow the same lifecycle.
        close.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClose((com.ralteto.cardui.databinding.CloseButtonLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClose(com.ralteto.cardui.databinding.CloseButtonLayoutBinding Close, int fieldId) {
        // Only a change to all of close's fields marks this binding; for example flags 0x0 become
        // 0x1 and the call returns true, which requests a rebind; any other fieldId returns false.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared before close runs, so a change close reports during this call leaves a
        // new bit set for the next pass.
        executeBindingsOn(close);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
    /* flag mapping
        flag 0 (0x1L): close
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Fills in the FragmentUi3ToneSelectBinding fields for one view tree and handles its single
 * variable, updateVoicePromptsViewModel. The public constructor has mapBindings collect the views
 * into a three-slot array, and the private constructor casts the slots into fields. setVariable
 * sends the matching BR id to the typed setter. mDirtyFlags, guarded by synchronized(this), tracks
 * pending work between invalidateAll and executeBindings.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectViewModel;

public class FragmentUi3ToneSelectBindingImpl extends FragmentUi3ToneSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are given to ids here; slot 0 is not listed and becomes linearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toneCardView, 1);
        sViewsWithIds.put(R.id.listView, 2);
    }

    public FragmentUi3ToneSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 plus the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUi3ToneSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.listView was put at 2, so listView comes from bindings[2].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ListView) bindings[2]
            , (CardView) bindings[1]
            );
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, leaving bit 0x1 unset.
                mDirtyFlags = 0x2L;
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
        // Only the BR id of the view model is accepted; for any other id this returns false and
        // stores nothing.
        if (BR.updateVoicePromptsViewModel == variableId) {
            // A value that is not null and not a ToneSelectViewModel fails this cast with
            // ClassCastException.
            setUpdateVoicePromptsViewModel((ToneSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateVoicePromptsViewModel(@Nullable ToneSelectViewModel UpdateVoicePromptsViewModel) {
        // Only stores the reference: it sets no dirty flag and requests no rebind, so no view
        // changes as a result.
        this.mUpdateVoicePromptsViewModel = UpdateVoicePromptsViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads the model while binding, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

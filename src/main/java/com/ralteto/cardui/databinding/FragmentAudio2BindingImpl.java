/*
 * Concrete binding for fragment_audio2 in which the RecyclerView itself is the root, so
 * mapBindings needs no id table and only a one-slot array. It accepts an Audio2ViewModel through
 * setVariable or the typed setter, but the setter only stores the reference and binds nothing to
 * the views. Construction calls invalidateAll, and the later executeBindings only clears the dirty
 * flags.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;

public class FragmentAudio2BindingImpl extends FragmentAudio2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentAudio2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 1, holding only slot 0, the root RecyclerView. sViewsWithIds is null
        // because no other view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentAudio2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // recyclerView is the root, so clearing its tag removes the marker mapBindings used before
        // setRootTag attaches this binding.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Routes the BR.audioViewModel id to the typed setter. The cast throws ClassCastException
        // if variable is a non-null object of another type.
        if (BR.audioViewModel == variableId) {
            setAudioViewModel((com.ralteto.cardui.ui.fragment.dashboard2.fragment.Audio2ViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this binding does not hold
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioViewModel(@Nullable com.ralteto.cardui.ui.fragment.dashboard2.fragment.Audio2ViewModel AudioViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so setting
        // the view model changes no views.
        this.mAudioViewModel = AudioViewModel;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag. Nothing from mAudioViewModel is read or applied to recyclerView.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for smart_audio_video_ctr_layout built from an array of root views rather than
 * a single one. mapBindings scans the roots into nine slots, and the first root is handed to the
 * parent as the binding root. Slot 0, a LinearLayout with no public field, is kept privately. No
 * variables exist, so the dirty bit only marks that executeBindings has yet to run.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class SmartAudioVideoCtrLayoutBindingImpl extends SmartAudioVideoCtrLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rgLayout, 1);
        sViewsWithIds.put(R.id.abItemOne, 2);
        sViewsWithIds.put(R.id.abItemTwo, 3);
        sViewsWithIds.put(R.id.abItemThree, 4);
        sViewsWithIds.put(R.id.itemOneLayout, 5);
        sViewsWithIds.put(R.id.tvItemOne, 6);
        sViewsWithIds.put(R.id.tvItemTwo, 7);
        sViewsWithIds.put(R.id.tvItemThree, 8);
    }
    /**
     * The view in slot 0, held here so its tag can be cleared. The parent class has no field for
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SmartAudioVideoCtrLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Nine slots: slot 0 plus eight mapped ids. roots must be non-empty, since roots[0]
        // becomes the binding root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private SmartAudioVideoCtrLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] reaches the parent, while setRootTag below receives the whole array.
        super(bindingComponent, roots[0], 0
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on each root in the array, not just roots[0].
        setRootTag(roots);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. invalidateAll narrows it to 1, and executeBindings clears it to
     * 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

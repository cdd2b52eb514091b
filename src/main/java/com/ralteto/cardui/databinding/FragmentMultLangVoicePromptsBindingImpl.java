/*
 * Implements the multi-language prompts binding by mapping six views into slots, storing the root
 * LinearLayout privately, and tracking pending work in one dirty-flag word. setVariable routes the
 * LangViewModel id to the setter and rejects every other id. invalidateAll sets the flag and
 * requests a rebind. executeBindings clears the flag without reading the model.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentMultLangVoicePromptsBindingImpl extends FragmentMultLangVoicePromptsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and ids map to slots 1 to 5 in the order the constructor reads them
        // back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.image_view_back, 2);
        sViewsWithIds.put(R.id.text_view_title, 3);
        sViewsWithIds.put(R.id.image_view_close, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }
    /**
     * The root LinearLayout. It is kept here because the parent class declares no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMultLangVoicePromptsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, one for the root and one for each of the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMultLangVoicePromptsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            );
        // Slot 0 is always the root, cast here to the LinearLayout the layout declares.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 as the pending marker. hasPendingBindings tests the word for
                // non-zero, so which bit is set does not change its answer.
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
        // For example, setVariable(BR.LangViewModel, model) stores model and returns true, while
        // any other id stores nothing and returns false so the caller knows it was not recognised.
        if (BR.LangViewModel == variableId) {
            setLangViewModel((com.ralteto.cardui.ui.fragment.simpletone.LangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLangViewModel(@Nullable com.ralteto.cardui.ui.fragment.simpletone.LangViewModel LangViewModel) {
        // Only stores the reference. It sets no flag and requests no rebind, and executeBindings
        // reads nothing from the model.
        this.mLangViewModel = LangViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the voice-prompts layout: ten view IDs map to slots 1 to 10, mapBindings
 * fills an eleven-entry array with the LinearLayout root in slot 0, and the private constructor
 * hands the slots to the superclass in its parameter order. The VoicePromptsViewModel variable is
 * accepted and stored but read by no expression, so a rebind only clears the dirty flags.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentVoicePromptsViewsBindingImpl extends FragmentVoicePromptsViewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must equal the index cast in the private constructor, e.g. switchVoicePrompt
        // is slot 5, which becomes the Switch argument.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.voice_prompt_layout, 2);
        sViewsWithIds.put(R.id.textViewSettingsVoicePrompt, 3);
        sViewsWithIds.put(R.id.tvVoicePromptsDescription, 4);
        sViewsWithIds.put(R.id.switchVoicePrompt, 5);
        sViewsWithIds.put(R.id.relativeLayoutLang, 6);
        sViewsWithIds.put(R.id.tvLanguage, 7);
        sViewsWithIds.put(R.id.tvLangValue, 8);
        sViewsWithIds.put(R.id.imageViewUpHint, 9);
        sViewsWithIds.put(R.id.ivGoNext, 10);
    }

    public FragmentVoicePromptsViewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 covers the root in slot 0 plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVoicePromptsViewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters: slot 1 (content) comes first, and slot
        // 0, the root, fills linearLayout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Switch) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // linearLayout is the root, so its layout tag is cleared before setRootTag links this
        // binding to it.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag keeps hasPendingBindings true until executeBindings clears it.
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
        // Any id other than BR.voicePromptsViewModel returns false and changes nothing.
        if (BR.voicePromptsViewModel == variableId) {
            // A value of another type throws ClassCastException here; null clears the stored
            // model.
            setVoicePromptsViewModel((com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoicePromptsViewModel(@Nullable com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel VoicePromptsViewModel) {
        // Only stores the reference; no dirty flag is set and no rebind is requested.
        this.mVoicePromptsViewModel = VoicePromptsViewModel;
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

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects an inflated voice assistant card layout to typed view fields. The static id table gives
 * each view its slot in the array that mapBindings fills. The private constructor then casts those
 * slots into the order the superclass constructor expects. A single dirty-flag word, guarded by
 * the object lock, records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without writing to any view.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class VoiceAssistantUi3CtrViewBindingImpl extends VoiceAssistantUi3CtrViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged, so mapBindings receives null here.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is absent from this table
        // and holds the root CardView cast last in the constructor's list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutVA, 1);
        sViewsWithIds.put(R.id.voice_prompt_layout, 2);
        sViewsWithIds.put(R.id.ivGoogleAssistant, 3);
        sViewsWithIds.put(R.id.tvTitleOne, 4);
        sViewsWithIds.put(R.id.tvVaSubMsg, 5);
        sViewsWithIds.put(R.id.tapHoldLayout, 6);
        sViewsWithIds.put(R.id.gestureLeftIcon, 7);
        sViewsWithIds.put(R.id.gestureRightIcon, 8);
        sViewsWithIds.put(R.id.tvTapHold, 9);
        sViewsWithIds.put(R.id.ivRightArrow, 10);
        sViewsWithIds.put(R.id.layoutHotwordMoreSetting, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.tvHotwordTitle, 13);
        sViewsWithIds.put(R.id.tvHotwordSub, 14);
        sViewsWithIds.put(R.id.switchHotWord, 15);
        sViewsWithIds.put(R.id.tvVaMoreSetting, 16);
        sViewsWithIds.put(R.id.tvMoreSettingSub1, 17);
        sViewsWithIds.put(R.id.tvMoreSettingLink, 18);
        sViewsWithIds.put(R.id.tvMoreSettingSub3, 19);
    }

    public VoiceAssistantUi3CtrViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, and it must exceed the highest mapped slot, 19, so every view
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private VoiceAssistantUi3CtrViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast must match the view type at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.Switch) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[16]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tag the root card carried during mapping; setRootTag then stores this binding
        // on the root view.
        this.vaCardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with just 0x2, so hasPendingBindings reports true until
                // executeBindings resets the word to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers take, so a flag set on another thread is seen.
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
        // Only the view model id is accepted; any other id returns false and changes nothing.
        if (BR.voiceAssistantViewModel == variableId) {
            setVoiceAssistantViewModel((com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceAssistantViewModel(@Nullable com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantViewModel VoiceAssistantViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mVoiceAssistantViewModel = VoiceAssistantViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, since no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the ui2 voice assistant card. The static block assigns each view id a slot, and the public
 * constructor has mapBindings fill a 21-slot array from the root. The private constructor casts
 * the slots into the base fields, clears the root card's tag, records the binding on the root and
 * schedules a first pass. setVariable routes the voiceAssistantViewModel id to the setter.
 * executeBindings only clears the dirty flags, so no view is updated from the model.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantViewModel;

public class VoiceAssistantUi2CtrViewBindingImpl extends VoiceAssistantUi2CtrViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Twenty ids fill slots 1 to 20 and slot 0 is the root card, so mapBindings is given 21
        // slots. For example, R.id.switchHotWord maps to slot 16, which the constructor casts to
        // Switch and passes as switchHotWord.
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
        sViewsWithIds.put(R.id.switchVoiceAssistant, 11);
        sViewsWithIds.put(R.id.layoutHotwordMoreSetting, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.tvHotwordTitle, 14);
        sViewsWithIds.put(R.id.tvHotwordSub, 15);
        sViewsWithIds.put(R.id.switchHotWord, 16);
        sViewsWithIds.put(R.id.tvVaMoreSetting, 17);
        sViewsWithIds.put(R.id.tvMoreSettingSub1, 18);
        sViewsWithIds.put(R.id.tvMoreSettingLink, 19);
        sViewsWithIds.put(R.id.tvMoreSettingSub3, 20);
    }

    public VoiceAssistantUi2CtrViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VoiceAssistantUi2CtrViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, consistent with onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.Switch) bindings[16]
            , (android.widget.Switch) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[14]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[19]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[20]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[17]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Slot 0 is the root card; its plain tag is cleared before setRootTag records this binding
        // on the root.
        this.vaCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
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
        // Only the voiceAssistantViewModel id is accepted. A value of another non-null type makes
        // the cast throw ClassCastException, and any other id returns false without storing
        // anything.
        if (BR.voiceAssistantViewModel == variableId) {
            setVoiceAssistantViewModel((VoiceAssistantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceAssistantViewModel(@Nullable VoiceAssistantViewModel VoiceAssistantViewModel) {
        // Stores the reference that getVoiceAssistantViewModel returns; it sets no dirty flag and
        // requests no rebind.
        this.mVoiceAssistantViewModel = VoiceAssistantViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state; nothing is read from
            // mVoiceAssistantViewModel here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Read and written only inside synchronized(this) in the methods above; the all-ones start
     * value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the club-one card layout. The static block fixes which slot of the found-views array each
 * view id lands in. The public constructor asks mapBindings to fill a 13-slot array from the root,
 * and the private one casts the slots into the base class fields. The class has no variable or
 * observed fields, so the dirty-flag methods only track whether a pass is still due, and
 * executeBindings just clears that state.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralteto.cardui.R;

public class VoiceAssistantCtrViewClubOneBindingImpl extends VoiceAssistantCtrViewClubOneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids fill slots 1 to 12 and slot 0 holds the root card, which gives the 13 slots
        // passed to mapBindings. For example, R.id.tvTitleOne lands in slot 4, which the private
        // constructor casts and passes as tvTitleOne.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutVA, 1);
        sViewsWithIds.put(R.id.voice_prompt_layout, 2);
        sViewsWithIds.put(R.id.ivGoogleAssistant, 3);
        sViewsWithIds.put(R.id.tvTitleOne, 4);
        sViewsWithIds.put(R.id.tvVaSubMsg, 5);
        sViewsWithIds.put(R.id.tvTapHold, 6);
        sViewsWithIds.put(R.id.layoutHotwordMoreSetting, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.tvVaMoreSetting, 9);
        sViewsWithIds.put(R.id.tvMoreSettingSub1, 10);
        sViewsWithIds.put(R.id.tvMoreSettingLink, 11);
        sViewsWithIds.put(R.id.tvMoreSettingSub3, 12);
    }

    public VoiceAssistantCtrViewClubOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VoiceAssistantCtrViewClubOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, consistent with onFieldChange returning false for every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields here, so nothing is stored and true is returned for every
        // id.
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
     * Read and written only inside synchronized(this) in the methods above; the all-ones start
     * value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

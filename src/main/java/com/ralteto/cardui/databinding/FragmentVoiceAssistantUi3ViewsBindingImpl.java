/*
 * Concrete binding for the voice-assistant layout: a static table maps fourteen view IDs to slots,
 * mapBindings fills a fifteen-entry array whose slot 0 is the CoordinatorLayout root, and the
 * private constructor passes the slots to the superclass in its parameter order. The one variable,
 * a VoicePromptsViewModel, arrives through setVariable or the typed setter and is only stored. No
 * layout expression reads it, so executeBindings just clears the dirty flags.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentVoiceAssistantUi3ViewsBindingImpl extends FragmentVoiceAssistantUi3ViewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root; each number must equal the index cast in
        // the private constructor, e.g. btn_one maps to 14, which becomes the btnOne argument.
        sViewsWithIds.put(R.id.layoutTitleBar, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.titleToolBar, 3);
        sViewsWithIds.put(R.id.leftImgView, 4);
        sViewsWithIds.put(R.id.rightImgView, 5);
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.titleBelowSubSecTextView, 7);
        sViewsWithIds.put(R.id.vaReboundScrollView, 8);
        sViewsWithIds.put(R.id.xiaoweiUi3View, 9);
        sViewsWithIds.put(R.id.gvaUi3View, 10);
        sViewsWithIds.put(R.id.amaUi3View, 11);
        sViewsWithIds.put(R.id.nativeVaView, 12);
        sViewsWithIds.put(R.id.textViewTips, 13);
        sViewsWithIds.put(R.id.btn_one, 14);
    }

    public FragmentVoiceAssistantUi3ViewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 is the root plus the fourteen ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceAssistantUi3ViewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 11 (amaUi3View)
        // comes first, and slot 0, the root, fills coordinatorLayout.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.VoiceAssistantUi3CtrView) bindings[11]
            , (com.ralteto.cardui.view.ShadowButton) bindings[14]
            , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralteto.cardui.view.VoiceAssistantUi3CtrView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.ralteto.cardui.view.AppImageView) bindings[4]
            , (com.ralteto.cardui.view.NativeVoiceAssistantUi3CtrView) bindings[12]
            , (com.ralteto.cardui.view.AppImageView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralteto.cardui.ui.views.ReboundScrollView) bindings[8]
            , (com.ralteto.cardui.view.VoiceAssistantUi3CtrView) bindings[9]
            );
        // coordinatorLayout is the root view, so this clears the root's layout tag before
        // setRootTag links the binding to it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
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
        // Only BR.voicePromptsViewModel is recognized; any other id returns false and leaves state
        // unchanged, so callers can detect a variable this layout lacks.
        if (BR.voicePromptsViewModel == variableId) {
            // A value of the wrong type fails this cast with ClassCastException, while null passes
            // through and clears the stored model.
            setVoicePromptsViewModel((com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoicePromptsViewModel(@Nullable com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel VoicePromptsViewModel) {
        // Stores the reference only; it neither sets a dirty flag nor requests a rebind.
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

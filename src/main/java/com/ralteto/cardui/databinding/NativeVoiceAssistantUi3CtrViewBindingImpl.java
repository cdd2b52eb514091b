/*
 * Connects the voice assistant card layout to its NativeVoiceAssistantUi3CtrViewBinding fields and
 * to a VoiceAssistantViewModel variable. The static ID table gives each named view a slot in the
 * array that mapBindings fills. The private constructor casts those slots into the superclass
 * fields. mDirtyFlags, guarded by this object's lock, records a pending rebind until
 * executeBindings clears it. The view model is stored when set, but no view property is written
 * from it here.
 */
package com.ralteto.cardui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class NativeVoiceAssistantUi3CtrViewBindingImpl extends NativeVoiceAssistantUi3CtrViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 11 follow the view IDs below, and slot 0 is left for the root view,
        // which is why mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutNativeVA, 1);
        sViewsWithIds.put(R.id.nativeVoiceLayout, 2);
        sViewsWithIds.put(R.id.ivNativeVAssistant, 3);
        sViewsWithIds.put(R.id.tvNativeTitleOne, 4);
        sViewsWithIds.put(R.id.tvNativeVaSubMsg, 5);
        sViewsWithIds.put(R.id.tapHoldLayoutNative, 6);
        sViewsWithIds.put(R.id.gestureLeftIconNa, 7);
        sViewsWithIds.put(R.id.gestureRightIconNa, 8);
        sViewsWithIds.put(R.id.tvTapHoldNative, 9);
        sViewsWithIds.put(R.id.ivRightArrow1, 10);
        sViewsWithIds.put(R.id.tvVaSubMsgNative, 11);
    }

    public NativeVoiceAssistantUi3CtrViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled slot array, which the
        // private constructor then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NativeVoiceAssistantUi3CtrViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change. Each slot is cast to the type its superclass field expects: for example, slot
        // 7 feeds gestureLeftIconNa, and slot 0, the root, feeds nativeVaCardView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            );
        // Clears the root card's tag before setRootTag stores this binding on the root view.
        this.nativeVaCardView.setTag(null);

        setRootTag(root);
        // This runs after the field initializers, so the all-ones initial dirty value is replaced
        // before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag write visible to hasPendingBindings and executeBindings on other
        // threads, while requestRebind is called outside it.
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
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
        // Only the voiceAssistantViewModel id is accepted, and any other id returns false. A
        // non-null object of another type fails the cast with ClassCastException, while null
        // passes and clears the stored model.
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
        // Stores the reference only, without touching mDirtyFlags or calling requestRebind.
        this.mVoiceAssistantViewModel = VoiceAssistantViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view properties are written: clearing the flags under the lock is all a rebind
            // does, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

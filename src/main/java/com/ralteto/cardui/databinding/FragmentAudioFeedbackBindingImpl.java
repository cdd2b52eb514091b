/*
 * Concrete binding for fragment_audio_feedback that maps the root LinearLayout and three cards
 * into a four-slot array, passes them to the parent, and accepts a view model under
 * BR.voicePromptsViewModel. The typed setter only keeps the reference, and executeBindings only
 * clears the dirty flags, so neither the cards nor the container receive values from the view
 * model here. Construction ends with invalidateAll, which sets a pending flag and schedules that
 * empty rebind.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;

public class FragmentAudioFeedbackBindingImpl extends FragmentAudioFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the cards, found by id. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audioFeedbackLangCard, 1);
        sViewsWithIds.put(R.id.audioFeedbackToneCard, 2);
        sViewsWithIds.put(R.id.audioFeedbackOffCard, 3);
    }

    public FragmentAudioFeedbackBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id-mapped cards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAudioFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], the Off card, is passed before bindings[2], the Tone card. This matches the
        // parent constructor's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackLangCard) bindings[1]
            , (com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackOffCard) bindings[3]
            , (com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackToneCard) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // linearLayout is the root, so its tag is cleared before setRootTag records this binding
        // on it.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
        // Matches only the voicePromptsViewModel id. A non-null variable of another type fails the
        // cast with ClassCastException.
        if (BR.voicePromptsViewModel == variableId) {
            setVoicePromptsViewModel((com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackViewModel) variable);
        }
        else {
            // Unknown ids return false and leave the stored view model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoicePromptsViewModel(@Nullable com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackViewModel VoicePromptsViewModel) {
        // Stores the reference without marking the binding dirty or calling requestRebind, so no
        // views update when the view model changes.
        this.mVoicePromptsViewModel = VoicePromptsViewModel;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags go to 0 and no view is touched, so the pass does nothing else.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the club-one voice assistant layout that finds its eight views through
 * mapBindings and keeps the view model reference. Slot 0 holds the root card, and slots 1 to 7
 * come from the id table. No view shows model data, so setting the model only stores it, and a
 * rebind pass only clears the dirty flags.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantViewModel;

public class NativeVoiceAssistantCtrViewClubOneBindingImpl extends NativeVoiceAssistantCtrViewClubOneBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutNativeVA, 1);
    sViewsWithIds.put(R.id.nativeVoiceLayout, 2);
    sViewsWithIds.put(R.id.ivNativeVAssistant, 3);
    sViewsWithIds.put(R.id.tvNativeTitleOne, 4);
    sViewsWithIds.put(R.id.tvNativeVaSubMsg, 5);
    sViewsWithIds.put(R.id.tvTapHoldNative, 6);
    sViewsWithIds.put(R.id.tvVaSubMsgNative, 7);
  }

  public NativeVoiceAssistantCtrViewClubOneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 8 covers the root slot plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private NativeVoiceAssistantCtrViewClubOneBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
        );
    // Clears the layout tag used for mapping, then stores this binding on the root so that later
    // lookups from that view return it.
    this.nativeVaCardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind; any nonzero value keeps hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.voiceAssistantViewModel and reports every other id as not handled;
    // a value of the wrong type fails the cast with a ClassCastException.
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
    // Stores the reference without marking flags or requesting a rebind, because no expression
    // reads it.
    this.mVoiceAssistantViewModel = VoiceAssistantViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

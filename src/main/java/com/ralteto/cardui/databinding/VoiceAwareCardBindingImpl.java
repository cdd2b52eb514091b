/*
 * Fills the VoiceAwareCardBinding fields from an inflated card. The static table assigns slots 1
 * to 9 to the inner views, and mapBindings fills a ten-slot array from it. The private constructor
 * passes each slot, cast, to the superclass, with slot 0 as the root linear layout. A dirty flag
 * guarded by the object lock tracks pending rebinds: invalidateAll sets it and executeBindings
 * only clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class VoiceAwareCardBindingImpl extends VoiceAwareCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.itemImageViewInfo, 3);
    sViewsWithIds.put(R.id.itemSwitchCompat, 4);
    sViewsWithIds.put(R.id.root_layout, 5);
    sViewsWithIds.put(R.id.seekBarView, 6);
    sViewsWithIds.put(R.id.textLow, 7);
    sViewsWithIds.put(R.id.textMid, 8);
    sViewsWithIds.put(R.id.textHigh, 9);
  }

  public VoiceAwareCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 covers slot 0 for the root plus the nine mapped slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private VoiceAwareCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: textHigh takes slot 9
    // before textLow at 7 and textMid at 8.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Switch) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.ralteto.cardui.view.GradientProgressBar) bindings[6]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets just bit 0x1, so hasPendingBindings stays true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound to views, so resetting the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the smart-setting card that locates its views once, at construction, and
 * has no variables or observed fields to keep in sync. The public constructor has mapBindings walk
 * the root and fill an array indexed by the numbers in sViewsWithIds. The private constructor then
 * casts each slot into the parent's fields, tags the root and marks the binding dirty. Later
 * rebinds run executeBindings, which only clears the dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class SmartSettingCardBindingImpl extends SmartSettingCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each view id to its array slot; slot 0 is kept for the root, so these ids take slots 1
    // through 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.root_layout, 3);
    sViewsWithIds.put(R.id.seekBarView, 4);
    sViewsWithIds.put(R.id.textLow, 5);
    sViewsWithIds.put(R.id.textMid, 6);
    sViewsWithIds.put(R.id.textHigh, 7);
  }

  /**
   * Starts with every bit set. invalidateAll narrows it to 0x1 and executeBindings sets it to 0,
   * which hasPendingBindings reports as nothing pending.
   */
  private long mDirtyFlags = -1L;
  public SmartSettingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 8 covers the root slot plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SmartSettingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, not parameter order: textHigh is mapped to 7, so bindings[7]
    // fills the textHigh parameter, while textLow and textMid come from slots 5 and 6.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.ralteto.cardui.view.GradientProgressBar) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
        );
    // Clears the tag the root carried for mapping; setRootTag then records this binding on the
    // root so later bind calls find it.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since a local field count of 0 went to super, so a change never asks
    // for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set but stores nothing, so setting a variable leaves every view
    // unchanged.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole binding pass, because there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

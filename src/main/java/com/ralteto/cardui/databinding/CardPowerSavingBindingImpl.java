/*
 * Implements CardPowerSavingBinding by mapping the inflated power-saving card once. It keeps a
 * dirty flag for a binding pass that sets no view values. The constructor's invalidateAll sets the
 * flag to 1 and calls requestRebind; executeBindings later resets it to 0, after which
 * hasPendingBindings returns false.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralteto.cardui.R;

public class CardPowerSavingBindingImpl extends CardPowerSavingBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // With the root RelativeLayout in slot 0, these ids take slots 1 to 3, giving the 4-slot array
    // requested below.
    sViewsWithIds.put(R.id.earCanalTestRelativeLayout, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.itemImageViewArrow, 3);
  }

  public CardPowerSavingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CardPowerSavingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The ImageView from slot 3 precedes the text view from slot 2 to match the superclass
    // parameters.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        );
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

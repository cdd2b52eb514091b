/*
 * Concrete binding for dialog_common_1_btn_tips. mapBindings fills a four-slot array from the
 * root: the root ConstraintLayout goes to slot 0, and the title, content and OK button go to slots
 * 1 to 3 per sViewsWithIds. The layout has no variables or observable fields, so the binding only
 * tracks whether a pass is pending, and executeBindings simply clears that state.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogCommon1BtnTipsBindingImpl extends DialogCommon1BtnTipsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Example: R.id.btnOk maps to slot 3, which is cast to ShadowButton and passed as btnOk.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.btnOk, 3);
  }
  /**
   * Nonzero means a pass is pending. invalidateAll sets it to 0x1, and executeBindings resets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogCommon1BtnTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the array size: the root slot plus three id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogCommon1BtnTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralteto.cardui.view.ShadowButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[1]
        );
    // popUpConstraintLayout is the root here. This clears the tag mapBindings read from it, before
    // setRootTag stores this binding in its place.
    this.popUpConstraintLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass; until it runs, hasPendingBindings returns true.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

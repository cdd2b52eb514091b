/*
 * Concrete binding for layout_title_tool_bar that maps the root and two identified children into a
 * three-slot array. The superclass receives the two children, and the root is kept privately as an
 * AppBarLayout. It tracks a dirty flag for rebinds, but with no variables or expressions,
 * executeBindings only clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;

public class LayoutTitleToolBarBindingImpl extends LayoutTitleToolBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes collapsingToolbarLayout and slot 2 becomes titleToolBar; slot 0 is left for
    // the root.
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 1);
    sViewsWithIds.put(R.id.titleToolBar, 2);
  }
  /**
   * Root view from slot 0, kept here because the superclass declares no field for it.
   */
  @NonNull
  private final AppBarLayout mboundView0;

  public LayoutTitleToolBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTitleToolBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
    this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
    // Clears the root's tag after mapping, before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One dirty bit is enough to make hasPendingBindings true until executeBindings resets it to
      // 0.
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
  /**
   * Set to all ones after the superclass constructor returns; the constructor's invalidateAll then
   * replaces it with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

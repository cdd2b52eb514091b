/*
 * Concrete binding for layout_smart_talk_card that finds each view once and keeps a dirty flag,
 * but has no variables or expressions to evaluate. The static table gives each identified child a
 * slot. mapBindings fills a six-slot array from the view tree, with the root in slot 0, and the
 * private constructor casts each slot into the matching superclass field. A rebind request through
 * invalidateAll only clears the flag when executeBindings runs.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutSmartTalkCardBindingImpl extends LayoutSmartTalkCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the indexes read in the private constructor. For example,
    // R.id.itemTextView maps to slot 2, which is cast to OpenSansTextView and stored as
    // itemTextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.itemImageViewInfo, 3);
    sViewsWithIds.put(R.id.itemSwitchCompat, 4);
    sViewsWithIds.put(R.id.stsbBar, 5);
  }

  public LayoutSmartTalkCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root in slot 0 plus the five IDs in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutSmartTalkCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Switch) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (com.ralteto.cardui.ui.views.SmoothTextSelectBar) bindings[5]
        );
    // Clears the root's tag after mapping, before setRootTag records this binding on the root.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets one dirty bit so hasPendingBindings reports true until executeBindings runs.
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
    // Returning false means no field change ever triggers a rebind; the local field count passed
    // up is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * This initializer runs after the superclass constructor returns and sets every bit. The
   * constructor's invalidateAll then replaces it with 0x1, and executeBindings later resets it to
   * 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Implements the update-available binding for a layout with no variables. The constructor maps the
 * view tree into 5 slots, hands them to the base class, tags the root with this binding and marks
 * it dirty. executeBindings then only clears that dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class UpdateAvailableBindingImpl extends UpdateAvailableBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Four ids use slots 1 to 4; slot 0 is the root RelativeLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlUpdateAvailable, 1);
    sViewsWithIds.put(R.id.imageViewUpdateAvailable, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.relativeClose, 4);
  }

  public UpdateAvailableBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus the four ids; sIncludes is null since no binding layouts are
    // included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UpdateAvailableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow sViewsWithIds: R.id.relativeClose maps to 4, so bindings[4] becomes the
    // ButtonClose, while bindings[0] is the root itemRelativeLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.ralteto.cardui.custheme.view.ButtonClose) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
        );
    this.itemRelativeLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which only resets mDirtyFlags to 0.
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
        // True from construction until executeBindings runs, and again after each invalidateAll.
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

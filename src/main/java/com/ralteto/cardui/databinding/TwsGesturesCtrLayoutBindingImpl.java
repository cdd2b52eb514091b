/*
 * Implements the gestures binding for a layout with no variables. It maps the views under an array
 * of root views into 12 slots and passes them to the base constructor, using the first root as the
 * binding root. It keeps the ConstraintLayout from slot 0 in a private field. mDirtyFlags is set
 * by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, all under the
 * object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class TwsGesturesCtrLayoutBindingImpl extends TwsGesturesCtrLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Eleven ids take slots 1 to 11; slot 0 holds the ConstraintLayout root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLeftGestureIcon, 1);
    sViewsWithIds.put(R.id.ivRightGestureIcon, 2);
    sViewsWithIds.put(R.id.guidelineOne, 3);
    sViewsWithIds.put(R.id.tvLeftGesture, 4);
    sViewsWithIds.put(R.id.tvRightGesture, 5);
    sViewsWithIds.put(R.id.line, 6);
    sViewsWithIds.put(R.id.leftIv, 7);
    sViewsWithIds.put(R.id.rightIv, 8);
    sViewsWithIds.put(R.id.guidelineTwo, 9);
    sViewsWithIds.put(R.id.leftClickView, 10);
    sViewsWithIds.put(R.id.rightClickView, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Takes an array of root views rather than one; mapBindings searches all of them, and 12 is the
   * root slot plus the 11 ids.
   */
  public TwsGesturesCtrLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View[] root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private TwsGesturesCtrLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root,
      Object[] bindings) {
    // root[0] becomes the binding root, so the array needs at least one element. The casts follow
    // sViewsWithIds: R.id.guidelineOne maps to 3, so bindings[3] becomes guidelineOne.
    super(bindingComponent, root[0], 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        );
    // The root ConstraintLayout is held only here because the base class has no field for it. Its
    // plain tag is cleared before setRootTag marks the roots in the array with this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero means a rebind is pending; the lock orders this write against hasPendingBindings
        // and executeBindings.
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
    // Nothing is bound to the views, so a rebind only resets the flags to zero.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the spatial-3d card; all of its work happens in the constructor.
 * mapBindings fills a 12-slot array from the ids in sViewsWithIds, and the private constructor
 * casts the slots into the parent's fields, clears and sets the root tag, then calls
 * invalidateAll. No variables or observed fields exist, so each later rebind only resets
 * mDirtyFlags and hasPendingBindings turns false.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class Spatial3dCardBindingImpl extends Spatial3dCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // The eleven ids take slots 1 through 11 in this order; slot 0 is the root, found by
    // mapBindings without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemRelativeLayoutTitle, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.itemImageViewInfo, 3);
    sViewsWithIds.put(R.id.itemSwitchCompat, 4);
    sViewsWithIds.put(R.id.linearLayoutAsc, 5);
    sViewsWithIds.put(R.id.relativeLayoutAsc, 6);
    sViewsWithIds.put(R.id.ssbar, 7);
    sViewsWithIds.put(R.id.linearLayout1, 8);
    sViewsWithIds.put(R.id.textAmbient, 9);
    sViewsWithIds.put(R.id.textAnc, 10);
    sViewsWithIds.put(R.id.textTT, 11);
  }

  /**
   * Non-zero means a rebind is pending; the initial all-ones value is replaced by 0x1 in
   * invalidateAll before the first bind.
   */
  private long mDirtyFlags = -1L;
  public Spatial3dCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the root plus the eleven mapped ids; a smaller size would leave no slot for the
    // highest index, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private Spatial3dCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the slot map, not parameter order: itemImageViewInfo is the second parameter
    // but was mapped to 3, and linearLayout1 comes from slot 8.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.Switch) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.ralteto.cardui.ui.views.SmoothSelectBar) bindings[7]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
        );
    // Drops the root's mapping tag, after which setRootTag stores this binding on the root for
    // DataBindingUtil lookups.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass is scheduled through requestRebind.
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
    // With a local field count of 0, no observable is registered, so there is never a change to
    // react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value, so callers see success and no view
    // changes.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // No expressions to evaluate, so a binding pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

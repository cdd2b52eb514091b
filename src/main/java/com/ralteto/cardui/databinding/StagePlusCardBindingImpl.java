/*
 * Concrete binding for the stage-plus card; it maps its twelve identified views into the parent's
 * fields and keeps the root ConstraintLayout in a private field. The public constructor runs
 * mapBindings over the root into a 13-slot array. The private constructor casts each slot, clears
 * the root's tag, records this binding on the root, then marks it dirty. A rebind only resets
 * mDirtyFlags, because there are no variables or observed fields.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class StagePlusCardBindingImpl extends StagePlusCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots 1 through 12 go to the ids below; slot 0 is the root, which needs no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.itemTextView, 2);
    sViewsWithIds.put(R.id.itemImageViewArrow, 3);
    sViewsWithIds.put(R.id.stageAndEqLayout, 4);
    sViewsWithIds.put(R.id.stageImageView, 5);
    sViewsWithIds.put(R.id.eqFragmentLayout, 6);
    sViewsWithIds.put(R.id.equalizerView, 7);
    sViewsWithIds.put(R.id.relativeLayoutLeft, 8);
    sViewsWithIds.put(R.id.imageViewPolygonLeft, 9);
    sViewsWithIds.put(R.id.tvEqName, 10);
    sViewsWithIds.put(R.id.relativeLayoutRight, 11);
    sViewsWithIds.put(R.id.imageViewPolygonRight, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * An all-ones start means pending. invalidateAll sets it to 0x1 and executeBindings to 0, the
   * only value hasPendingBindings treats as clean.
   */
  private long mDirtyFlags = -1L;
  public StagePlusCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots cover the root plus the twelve mapped ids, the highest being 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private StagePlusCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks the slot mapped to that view, not the parameter position: eqFragmentLayout
    // comes first but was mapped to 6, and imageViewPolygonRight uses slot 12.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (com.ralteto.cardui.ui.fragment.eq.view.EqualizerNewView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[3]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.ralteto.cardui.view.MoveAbleTextView) bindings[10]
        );
    // The root is kept privately, since the parent class has no field for it; callers reach it
    // through getRoot().
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the mapping tag from the root before setRootTag stores this binding there.
    this.mboundView0.setTag(null);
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
    // With no observed fields, since super received a count of 0, nothing can change that needs a
    // rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id is reported as set even though nothing is stored, so setting a variable has no effect
    // on the views.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // The pass has no expressions to run; it only marks the binding clean so hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

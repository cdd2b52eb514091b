/*
 * Concrete binding for the layout declared by FragmentCheckMyBestFit3Binding. mapBindings fills a
 * 21-slot array from the static id table, and the private constructor casts the slots into the
 * superclass fields. A lock-guarded dirty flag records a pending rebind. No variables exist, so
 * setVariable stores nothing and executeBindings only clears the flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentCheckMyBestFit3BindingImpl extends FragmentCheckMyBestFit3Binding {

  /**
   * Null because the layout includes no sub-layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot table read by mapBindings. Slot 0 is the root, so the twenty ids fill slots 1 to
   * 20.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_cl, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.tv_hint_one, 5);
    sViewsWithIds.put(R.id.iv_device_image, 6);
    sViewsWithIds.put(R.id.cl_ear_buds_hint, 7);
    sViewsWithIds.put(R.id.leftIv, 8);
    sViewsWithIds.put(R.id.rightIv, 9);
    sViewsWithIds.put(R.id.tv_hint_left, 10);
    sViewsWithIds.put(R.id.tv_hint_right, 11);
    sViewsWithIds.put(R.id.tv_hint_two, 12);
    sViewsWithIds.put(R.id.cl_test_progress, 13);
    sViewsWithIds.put(R.id.pbTestProgress, 14);
    sViewsWithIds.put(R.id.tv_testing, 15);
    sViewsWithIds.put(R.id.cl_button, 16);
    sViewsWithIds.put(R.id.spaceLeft, 17);
    sViewsWithIds.put(R.id.btn_one, 18);
    sViewsWithIds.put(R.id.btn_two, 19);
    sViewsWithIds.put(R.id.spaceRight, 20);
  }

  /**
   * -1 sets every bit, so the binding reads as pending until the first executeBindings; the
   * constructor lowers it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentCheckMyBestFit3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots: the root plus the twenty mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentCheckMyBestFit3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order. btnOne comes first and takes
    // bindings[18] because btn_one maps to 18, while the MotionLayout root comes from bindings[0].
    super(bindingComponent, root, 0
            , (com.ralteto.cardui.view.ShadowButton) bindings[18]
            , (com.ralteto.cardui.view.ShadowButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.ralteto.cardui.view.AppImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.ralteto.cardui.ui.views.StretchScrollView) bindings[4]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
            , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
    );
    // Clears the inflater's tag on the root before setRootTag attaches this binding to it.
    this.rootConstraintLayout.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, so hasPendingBindings stays true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough here because no variables or observables are tracked.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True for the initial -1 and for 1 alike.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag under the lock lets hasPendingBindings report false afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so there is nothing to react to.
    return false;
  }
}

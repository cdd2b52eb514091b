/*
 * Implements the three-battery binding for a layout that has no variables or expressions. The
 * constructor maps the inflated view tree into a 20-slot array, passes each slot to the base
 * constructor, tags the root and marks the binding dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's own lock. executeBindings only clears that
 * flag because there is nothing to write to the views.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class ThreeBatteryLayoutBindingImpl extends ThreeBatteryLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the root,
   * so the 19 ids take slots 1 to 19.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayoutBattery, 1);
    sViewsWithIds.put(R.id.imageViewFlash, 2);
    sViewsWithIds.put(R.id.progressBarBatteryOne, 3);
    sViewsWithIds.put(R.id.textViewProgressPercentOne, 4);
    sViewsWithIds.put(R.id.layoutBatteryA, 5);
    sViewsWithIds.put(R.id.leftLayout, 6);
    sViewsWithIds.put(R.id.leftBatteryImage, 7);
    sViewsWithIds.put(R.id.leftBatteryText, 8);
    sViewsWithIds.put(R.id.leftProgressBar, 9);
    sViewsWithIds.put(R.id.layoutBatteryB, 10);
    sViewsWithIds.put(R.id.rightLayout, 11);
    sViewsWithIds.put(R.id.rightBatteryImage, 12);
    sViewsWithIds.put(R.id.rightBatteryText, 13);
    sViewsWithIds.put(R.id.rightProgressBar, 14);
    sViewsWithIds.put(R.id.layoutBatteryC, 15);
    sViewsWithIds.put(R.id.boxLayout, 16);
    sViewsWithIds.put(R.id.boxBatteryImage, 17);
    sViewsWithIds.put(R.id.boxBatteryText, 18);
    sViewsWithIds.put(R.id.boxProgressBar, 19);
  }

  public ThreeBatteryLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is one slot for the root plus the 19 ids above; sIncludes is null because this layout
    // includes no other binding layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ThreeBatteryLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 tells the base class there are no observable fields to track. Slot numbers must agree
    // with sViewsWithIds: R.id.boxBatteryImage maps to 17, so bindings[17] is cast to ImageView
    // and passed as boxBatteryImage.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[17]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ProgressBar) bindings[19]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[13]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ProgressBar) bindings[14]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the root's plain tag, then setRootTag stores this binding on the root view.
    this.threeBatteryLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set every bit; this narrows the flags to 1 and schedules
    // the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending; the lock keeps this write consistent with
        // reads and clears on other threads.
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
    // Clearing the flags is the whole rebind, since no expressions are bound; hasPendingBindings
    // then returns false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

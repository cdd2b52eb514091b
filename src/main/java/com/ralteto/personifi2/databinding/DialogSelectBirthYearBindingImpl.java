/*
 * Builds the birth-year dialog binding. It maps the title, picker and confirm-button ids to array
 * slots, lets mapBindings collect those views from the inflated tree, and passes them to the
 * abstract parent. A single dirty flag is set on invalidation and cleared when the pending pass
 * runs. No variables are bound, so no view values change during that pass.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.DataPicker;

public class DialogSelectBirthYearBindingImpl extends DialogSelectBirthYearBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 belongs to the root ConstraintLayout, so these ids use slots 1 to 3.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.picker, 2);
    sViewsWithIds.put(R.id.bt_confirm, 3);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSelectBirthYearBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 4 covers the root plus the three views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogSelectBirthYearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order: btConfirm is slot 3, picker is slot 2 and
    // tvTitle is slot 1, so the indices run backwards.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (DataPicker) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind; until executeBindings runs,
    // hasPendingBindings returns true.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // Accepts any variable id without storing anything, as this binding declares no variable
      // fields.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because there are no observable fields whose changes could trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the whole pass; afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}

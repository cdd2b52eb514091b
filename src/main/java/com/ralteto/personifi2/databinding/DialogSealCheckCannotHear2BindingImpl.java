/*
 * Builds the seal-check dialog binding. A static table maps view ids to slots in an array, and the
 * base class fills that array by walking the inflated tree. The constructor then hands the slotted
 * views to the abstract parent and tracks a single dirty flag. No variables or observable fields
 * are bound here, so a rebind pass only clears that flag.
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

public class DialogSealCheckCannotHear2BindingImpl extends DialogSealCheckCannotHear2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each number is an index into the array that mapBindings fills. Index 0 is reserved for the
    // root ConstraintLayout, so the ids take indices 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cannotHearDialogTitle, 1);
    sViewsWithIds.put(R.id.cannotHearDialogDesc, 2);
    sViewsWithIds.put(R.id.retryCheckSealButton, 3);
    sViewsWithIds.put(R.id.skipCheckSealButton, 4);
  }

  /**
   * Starts with all bits set, so the binding already counts as pending before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSealCheckCannotHear2BindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 5: the root plus the four views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogSealCheckCannotHear2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not the slot order. For example, the
    // description is slot 2 but is passed first, and the title is slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (Button) bindings[3]
        , (Button) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Sets the flag and schedules a pass, so hasPendingBindings returns true until executeBindings
    // runs.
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
      // Reports success for any id but stores nothing, since this class keeps no variable fields.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to push into views; clearing the flag is what makes
      // hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Resolves the views of fragment_advanced_test from an inflated tree and passes them to
 * FragmentAdvancedTestBinding, turning the included result layout into its own nested binding.
 * With no variables and no observed fields, the update cycle consists only of setting and clearing
 * one dirty flag.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedTestBindingImpl extends FragmentAdvancedTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets a slot in the bindings array; the root takes slot 0, so these nine ids fill
    // slots 1 to 9 and the array needs 10. Example: R.id.tryNowButton maps to 8, so bindings[8]
    // becomes tryNowButton.
    sViewsWithIds.put(R.id.eqControlView, 1);
    sViewsWithIds.put(R.id.cl_back, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tabButton, 4);
    sViewsWithIds.put(R.id.leftEarButton, 5);
    sViewsWithIds.put(R.id.rightEarButton, 6);
    sViewsWithIds.put(R.id.formalTestCompleteInfo, 7);
    sViewsWithIds.put(R.id.tryNowButton, 8);
    sViewsWithIds.put(R.id.retakeTestButton, 9);
  }

  public FragmentAdvancedTestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentAdvancedTestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , bindings[1] != null ? LayoutAdvancedTestResultBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.Button) bindings[8]
        );
    // Clears the root's tag, then setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because no variable or field can change separately.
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
      // Zeroing ends the pending state reported by hasPendingBindings; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

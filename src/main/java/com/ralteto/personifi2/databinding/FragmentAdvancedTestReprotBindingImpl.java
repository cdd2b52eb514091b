/*
 * Finds the views of a fragment_advanced_test_reprot tree by id and passes them, cast to their
 * types, to FragmentAdvancedTestReprotBinding. The binding has no variables and no observed
 * fields, so its only state is one dirty flag, raised by invalidateAll and cleared by
 * executeBindings.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedTestReprotBindingImpl extends FragmentAdvancedTestReprotBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, and these fifteen ids fill slots 1 to 15. Example: R.id.eqRadarView is
    // put at 6, so bindings[6] is cast to RadarView and becomes eqRadarView, the third view
    // argument.
    sViewsWithIds.put(R.id.cl_back, 1);
    sViewsWithIds.put(R.id.cl_back_content, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_right_text, 5);
    sViewsWithIds.put(R.id.eqRadarView, 6);
    sViewsWithIds.put(R.id.lLHearingAbility, 7);
    sViewsWithIds.put(R.id.ivHearingBility, 8);
    sViewsWithIds.put(R.id.tvHearingTitle, 9);
    sViewsWithIds.put(R.id.tvLeftEarHearingAbility, 10);
    sViewsWithIds.put(R.id.lLCompensationSolution, 11);
    sViewsWithIds.put(R.id.ivCompensationSolution, 12);
    sViewsWithIds.put(R.id.tvCompensationSolution, 13);
    sViewsWithIds.put(R.id.tvRightEarHearingAbility, 14);
    sViewsWithIds.put(R.id.tryNowButton, 15);
  }

  public FragmentAdvancedTestReprotBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 16 must be at least one more than the largest index in sViewsWithIds (15), or that
    // view would have no slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentAdvancedTestReprotBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match both its slot in sViewsWithIds and its parameter position; a mismatch
    // raises ClassCastException for different view types or silently swaps two views of the same
    // type.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.ralteto.personifi2.newui.views.RadarView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.Button) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Removes the root's existing tag so setRootTag can tie this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts in the pending state and requests the first rebind.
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
      // Any nonzero value, including the all-ones initial value, counts as pending.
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
      // Clears the flag only; no expression updates any view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

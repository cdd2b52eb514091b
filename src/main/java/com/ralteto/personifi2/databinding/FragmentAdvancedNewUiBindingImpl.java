/*
 * Finds the root ConstraintLayout and the RadarView in a fragment_advanced_new_ui tree and passes
 * them to FragmentAdvancedNewUiBinding. No variables or observed fields exist, so updating the
 * binding means only raising and clearing a single dirty bit.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class FragmentAdvancedNewUiBindingImpl extends FragmentAdvancedNewUiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 receives the view with id R.id.view, and slot 0 stays for the root.
    sViewsWithIds.put(R.id.view, 1);
  }

  public FragmentAdvancedNewUiBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A 2-slot array is enough: the root plus one id-mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentAdvancedNewUiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.ralteto.personifi2.newui.views.RadarView) bindings[1]
        );
    // Removes the root's existing tag; setRootTag then ties this binding to the root so it can be
    // found from that view.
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
      // Clearing the flag ends the pending state; there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

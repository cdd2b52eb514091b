/*
 * Concrete binding for the general2 layout, where the root RecyclerView is the only bound view and
 * General2ViewModel the only variable. The public constructor fills a one-slot array through
 * mapBindings. The private one passes slot 0 up as recyclerView, clears its tag, records the
 * binding on the root and schedules the first pass. setVariable routes BR.generalViewModel to
 * setGeneralViewModel.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;

public class FragmentGeneral2BindingImpl extends FragmentGeneral2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public FragmentGeneral2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot is enough: index 0 holds the root RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentGeneral2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
    );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value 0x2 is nonzero, so hasPendingBindings reports true until executeBindings clears
      // it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id leaves the binding untouched and returns false, telling the caller this layout
    // has no such variable.
    if (BR.generalViewModel == variableId) {
      setGeneralViewModel((com.ralteto.cardui.ui.fragment.dashboard2.fragment.General2ViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGeneralViewModel(
      @Nullable com.ralteto.cardui.ui.fragment.dashboard2.fragment.General2ViewModel GeneralViewModel) {
    // Stores the reference that getGeneralViewModel returns; executeBindings does not read it.
    this.mGeneralViewModel = GeneralViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass; no view is updated from the view model.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

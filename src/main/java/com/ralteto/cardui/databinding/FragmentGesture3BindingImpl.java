/*
 * Concrete binding for fragment_gesture3: the RelativeLayout root and one BlurringView come from a
 * two-slot array filled by mapBindings, and Gesture3ViewModel is the only variable. The private
 * constructor passes the slots up, clears the root tag, records the binding on the root and
 * schedules the first pass. setVariable accepts only BR.gesture3ViewModel. The dirty flag is
 * guarded by the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.BR;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel;

public class FragmentGesture3BindingImpl extends FragmentGesture3Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_blur, 1);
  }

  public FragmentGesture3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 2 covers slot 0 for the root and slot 1 for the blur view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentGesture3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] becomes relativeLayoutVaRoot and bindings[1] viewBlur, in the parent
    // constructor's order.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (com.ralteto.cardui.view.BlurringView) bindings[1]
    );
    this.relativeLayoutVaRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Nonzero, so hasPendingBindings reports true until executeBindings resets it.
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
    // Other ids return false and store nothing.
    if (BR.gesture3ViewModel == variableId) {
      setGesture3ViewModel((Gesture3ViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGesture3ViewModel(@Nullable Gesture3ViewModel Gesture3ViewModel) {
    // Keeps the reference for getGesture3ViewModel only; executeBindings does not read it.
    this.mGesture3ViewModel = Gesture3ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view depends on the variable, so the pass only clears the flags.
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

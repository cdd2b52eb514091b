/*
 * Binds the ear canal testing layout. The constructor walks the inflated tree once into a 14-slot
 * array, passes the root LinearLayout and thirteen id-bearing views to the parent as typed fields,
 * and schedules a first bind. setVariable sends the view-model id from BR to the typed setter,
 * which only stores the reference. executeBindings evaluates nothing and just clears the dirty
 * flags that hasPendingBindings reports.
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
import com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting.EarCanalTesting3ViewModel;

public class FragmentEarCanalTestingBindingImpl extends FragmentEarCanalTestingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivRippleLeft, 1);
    sViewsWithIds.put(R.id.ivEarBuds, 2);
    sViewsWithIds.put(R.id.ivRippleRight, 3);
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.llBeforeAfterBox, 5);
    sViewsWithIds.put(R.id.btBefore, 6);
    sViewsWithIds.put(R.id.btAfter, 7);
    sViewsWithIds.put(R.id.pbEarTestProgress, 8);
    sViewsWithIds.put(R.id.ostvTestResult, 9);
    sViewsWithIds.put(R.id.btSuccDone, 10);
    sViewsWithIds.put(R.id.llFailButtonBox, 11);
    sViewsWithIds.put(R.id.btFailDone, 12);
    sViewsWithIds.put(R.id.btRetry, 13);
  }

  public FragmentEarCanalTestingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is one more than the highest slot, 13, which holds btRetry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentEarCanalTestingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are read in the parent's parameter order: btAfter comes first from slot 7, then
    // btBefore from slot 6. The root llBox is slot 0.
    super(bindingComponent, root, 0
        , (com.ralteto.cardui.view.ShadowButton) bindings[7]
        , (com.ralteto.cardui.view.ShadowButton) bindings[6]
        , (com.ralteto.cardui.view.ShadowButton) bindings[12]
        , (com.ralteto.cardui.view.ShadowButton) bindings[13]
        , (com.ralteto.cardui.view.ShadowButton) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[11]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
        , (android.widget.ProgressBar) bindings[8]
        );
    this.llBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1, the only flag bit this class ever sets.
        mDirtyFlags = 0x2L;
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
    // An id that does not match returns false, so the caller learns the variable does not belong
    // to this layout.
    if (BR.earCanalTesting3ViewModel == variableId) {
      // The cast throws ClassCastException if a non-null value of another type is passed under
      // this id.
      setEarCanalTesting3ViewModel((EarCanalTesting3ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEarCanalTesting3ViewModel(
      @Nullable EarCanalTesting3ViewModel EarCanalTesting3ViewModel) {
    // Only the reference is stored. No dirty bit is set and no rebind is requested here.
    this.mEarCanalTesting3ViewModel = EarCanalTesting3ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

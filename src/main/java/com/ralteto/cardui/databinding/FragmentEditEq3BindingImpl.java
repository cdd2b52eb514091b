/*
 * Binds the EQ edit layout. The constructor walks the inflated tree once into a 16-slot array,
 * passes the root RelativeLayout and fifteen id-bearing views to the parent as typed fields, and
 * schedules a first bind. setVariable sends the EditEq3ViewModel id from BR to the typed setter,
 * which only stores the reference. executeBindings evaluates nothing and just clears the dirty
 * flags that hasPendingBindings checks.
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
import com.ralteto.cardui.ui.fragment.eq.edit.EditEq3ViewModel;

public class FragmentEditEq3BindingImpl extends FragmentEditEq3Binding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is left for the root rl, so ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutWholeTitleBar, 1);
    sViewsWithIds.put(R.id.layoutTitleBar, 2);
    sViewsWithIds.put(R.id.leftRelativeLayout, 3);
    sViewsWithIds.put(R.id.leftImgView, 4);
    sViewsWithIds.put(R.id.rightImgView, 5);
    sViewsWithIds.put(R.id.relativeLayoutSubTitle, 6);
    sViewsWithIds.put(R.id.relativeLayout, 7);
    sViewsWithIds.put(R.id.titleBelowSubTextView, 8);
    sViewsWithIds.put(R.id.subImgView, 9);
    sViewsWithIds.put(R.id.eqEditLayout, 10);
    sViewsWithIds.put(R.id.addEqOkImage, 11);
    sViewsWithIds.put(R.id.equalizerLayout, 12);
    sViewsWithIds.put(R.id.equalizerView, 13);
    sViewsWithIds.put(R.id.rLayout_firstTimeAddEqTip, 14);
    sViewsWithIds.put(R.id.firstTimeAddEqTipText, 15);
  }

  public FragmentEditEq3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is one more than the highest slot, 15, which holds firstTimeAddEqTipText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentEditEq3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are read in the parent's parameter order: addEqOkImage comes first from slot 11, and
    // rl, the ninth-from-last argument, is the root at slot 0.
    super(bindingComponent, root, 0
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.FrameLayout) bindings[12]
        , (com.ralteto.cardui.ui.fragment.eq.view.EqualizerEditView) bindings[13]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.ralteto.cardui.view.AppImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.ralteto.cardui.view.AppImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.ralteto.cardui.view.AppImageView) bindings[9]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
        );
    // Clears the root's tag once mapping is done; setRootTag then stores this binding on the root
    // so it can be found from the view.
    this.rl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag bit this class ever sets.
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
    // An id that does not match returns false, telling the caller this layout does not use that
    // variable.
    if (BR.editEq3ViewModel == variableId) {
      // A non-null value of another type under this id throws ClassCastException.
      setEditEq3ViewModel((EditEq3ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditEq3ViewModel(@Nullable EditEq3ViewModel EditEq3ViewModel) {
    // Only the reference is stored; no dirty bit is set and no rebind is requested.
    this.mEditEq3ViewModel = EditEq3ViewModel;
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

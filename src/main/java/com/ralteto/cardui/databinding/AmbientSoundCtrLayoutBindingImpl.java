/*
 * Concrete binding for ambient_sound_ctr_layout. A static table assigns each view with an id to
 * slots 1 to 10. mapBindings fills an eleven-entry array, and the constructor casts the slots into
 * the inherited fields, keeping slot 0, the root, in a private field. There are no includes,
 * variables or observed fields. A dirty mask is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AmbientSoundSubModeCtrView;
import com.ralteto.cardui.view.NavigationItem;
import com.ralteto.cardui.view.OpenSansTextView;

public class AmbientSoundCtrLayoutBindingImpl extends AmbientSoundCtrLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The casts in the private constructor index the bindings array by these slot numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBarView, 1);
    sViewsWithIds.put(R.id.rgAmbSondLayout, 2);
    sViewsWithIds.put(R.id.abItemOne, 3);
    sViewsWithIds.put(R.id.abItemTwo, 4);
    sViewsWithIds.put(R.id.abItemThree, 5);
    sViewsWithIds.put(R.id.itemOneLayout, 6);
    sViewsWithIds.put(R.id.tvItemOne, 7);
    sViewsWithIds.put(R.id.tvItemTwo, 8);
    sViewsWithIds.put(R.id.tvItemThree, 9);
    sViewsWithIds.put(R.id.sublabelCtrView, 10);
  }

  /**
   * All bits are set until invalidateAll in the constructor narrows the mask.
   */
  private long mDirtyFlags = -1L;

  /**
   * The root LinearLayout; the abstract base has no field for it, so this class keeps it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public AmbientSoundCtrLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots covers the root at slot 0 and the ids at slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AmbientSoundCtrLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order; for example,
    // abItemThree comes from slot 5 and abItemTwo from slot 4.
    super(bindingComponent, root, 0
        , (RadioButton) bindings[3]
        , (RadioButton) bindings[5]
        , (RadioButton) bindings[4]
        , (LinearLayout) bindings[6]
        , (RadioGroup) bindings[2]
        , (AmbientSoundSubModeCtrView) bindings[10]
        , (NavigationItem) bindings[1]
        , (OpenSansTextView) bindings[7]
        , (OpenSansTextView) bindings[9]
        , (OpenSansTextView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapping left on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true until executeBindings resets it.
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
    // No observable fields are tracked, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the mask; no view is updated here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

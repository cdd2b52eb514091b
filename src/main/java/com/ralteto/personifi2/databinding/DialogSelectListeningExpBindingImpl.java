/*
 * Builds the listening-experience dialog binding. A static table gives each of the 17 views with
 * ids a slot, and mapBindings fills an 18-slot array from the inflated tree. The constructor
 * reorders those slots into the parent's grouped parameter list. A single dirty flag drives
 * hasPendingBindings; it is set on invalidation and cleared by the rebind pass, which changes no
 * views.
 */
package com.ralteto.personifi2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public class DialogSelectListeningExpBindingImpl extends DialogSelectListeningExpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root. After the title in slot 1, each row takes four consecutive slots in the
    // order container, name, description, icon. For example, the average row uses slots 6 to 9,
    // with the container at 6 and the icon at 9.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.cl_beginner, 2);
    sViewsWithIds.put(R.id.tv_beginner, 3);
    sViewsWithIds.put(R.id.tv_beginner_desc, 4);
    sViewsWithIds.put(R.id.iv_beginner_icon, 5);
    sViewsWithIds.put(R.id.cl_average, 6);
    sViewsWithIds.put(R.id.tv_average, 7);
    sViewsWithIds.put(R.id.tv_average_desc, 8);
    sViewsWithIds.put(R.id.iv_average_icon, 9);
    sViewsWithIds.put(R.id.cl_advanced, 10);
    sViewsWithIds.put(R.id.tv_advanced, 11);
    sViewsWithIds.put(R.id.tv_advanced_desc, 12);
    sViewsWithIds.put(R.id.iv_advanced_icon, 13);
    sViewsWithIds.put(R.id.cl_professional, 14);
    sViewsWithIds.put(R.id.tv_professional, 15);
    sViewsWithIds.put(R.id.tv_professional_desc, 16);
    sViewsWithIds.put(R.id.iv_professional_icon, 17);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogSelectListeningExpBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is one slot for the root plus the 17 views that have ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private DialogSelectListeningExpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are picked to match the parent's order. The containers go advanced (10), average (6),
    // beginner (2), professional (14), and the icons follow the same row order with slots 13, 9, 5
    // and 17. Each name and description pair follows next, and the title (1) comes last.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[14]
        , (ImageView) bindings[13]
        , (ImageView) bindings[9]
        , (ImageView) bindings[5]
        , (ImageView) bindings[17]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a pass, so hasPendingBindings is true until
    // executeBindings clears it.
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
      // Any id is accepted and nothing is kept, since no variable fields exist in this binding.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, because no expressions map to views.
      mDirtyFlags = 0;
    }
  }
}

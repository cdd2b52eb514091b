/*
 * Concrete binding for adaptive_anc. Its static table gives each view with an id a slot, and
 * mapBindings fills an eleven-entry array from the root. The constructor casts the slots into
 * fields. The layout has no includes, variables or observed fields, so the dirty mask is the only
 * state: invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public class AdaptiveAncBindingImpl extends AdaptiveAncBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids take slots 1 to 10, and slot 0 is the root LinearLayout; the constructor's casts
    // rely on this numbering.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adaptiveANCRelativeLayout, 1);
    sViewsWithIds.put(R.id.adaptiveANCTextView, 2);
    sViewsWithIds.put(R.id.adaptiveANCTextViewSub, 3);
    sViewsWithIds.put(R.id.adaptiveANCSwitch, 4);
    sViewsWithIds.put(R.id.relativeLayout, 5);
    sViewsWithIds.put(R.id.itemViewLine, 6);
    sViewsWithIds.put(R.id.textView, 7);
    sViewsWithIds.put(R.id.llSLABox, 8);
    sViewsWithIds.put(R.id.ivAARipple, 9);
    sViewsWithIds.put(R.id.seekBar, 10);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the mask to one bit.
   */
  private long mDirtyFlags = -1L;

  public AdaptiveAncBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots is the highest index, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private AdaptiveAncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (Switch) bindings[4]
        , (OpenSansTextView) bindings[2]
        , (OpenSansTextView) bindings[3]
        , (LinearLayout) bindings[0]
        , (View) bindings[6]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[8]
        , (RelativeLayout) bindings[5]
        , (GradientProgressBar) bindings[10]
        , (OpenSansTextView) bindings[7]
        );
    // Clears the tag that mapping left on the root layout.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Sets the mask and schedules a pass, so hasPendingBindings reports true until executeBindings
    // runs.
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
    // Only clears the mask; there are no expressions to apply to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

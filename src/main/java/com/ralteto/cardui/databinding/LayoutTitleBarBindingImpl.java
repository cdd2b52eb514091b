/*
 * Concrete binding for layout_title_bar. It maps twelve identified child views plus the root into
 * a thirteen-slot array and hands them to the superclass constructor. It keeps a dirty flag for
 * rebinds, but has no variables or expressions, so executeBindings only clears that flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class LayoutTitleBarBindingImpl extends LayoutTitleBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot here must agree with the index cast in the private constructor. For example,
    // R.id.itemSwitchCompat maps to slot 12, which becomes the first constructor argument and the
    // itemSwitchCompat field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTitleBar, 1);
    sViewsWithIds.put(R.id.leftRelativeLayout, 2);
    sViewsWithIds.put(R.id.leftImgView, 3);
    sViewsWithIds.put(R.id.titleTextView, 4);
    sViewsWithIds.put(R.id.rightTextView, 5);
    sViewsWithIds.put(R.id.rightImgView, 6);
    sViewsWithIds.put(R.id.relativeLayoutSubTitle, 7);
    sViewsWithIds.put(R.id.relativeLayout, 8);
    sViewsWithIds.put(R.id.titleBelowSubTextView, 9);
    sViewsWithIds.put(R.id.titleBelowSubSecTextView, 10);
    sViewsWithIds.put(R.id.subImgView, 11);
    sViewsWithIds.put(R.id.itemSwitchCompat, 12);
  }

  public LayoutTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root in slot 0 plus the twelve table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private LayoutTitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass's alphabetical parameter order, so slot indexes appear out
    // of sequence. layoutWholeTitleBar takes slot 0, the root, as the third argument.
    super(bindingComponent, root, 0
        , (android.widget.Switch) bindings[12]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.ralteto.cardui.view.AppImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.ralteto.cardui.view.AppImageView) bindings[6]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        , (com.ralteto.cardui.view.AppImageView) bindings[11]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[10]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[4]
        );
    // Clears the root's tag after mapping, then the next line stores this binding on the root.
    this.layoutWholeTitleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one bit dirty and schedules a rebind; hasPendingBindings stays true until
      // executeBindings runs.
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
    // No observable fields are tracked, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set after the superclass constructor returns; invalidateAll in the
   * constructor then narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

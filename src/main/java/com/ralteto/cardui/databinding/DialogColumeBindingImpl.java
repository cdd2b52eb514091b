/*
 * Concrete binding for dialog_colume that finds the root and the fourteen id-bearing views and
 * hands them to the base class. The public constructor runs mapBindings over the root with a
 * fifteen-slot array, using sViewsWithIds to decide which slot each view fills. The private
 * constructor then casts each slot to its field type. The layout has no variables or observable
 * fields, so mDirtyFlags only records whether a pass is pending, and executeBindings just clears
 * it.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogColumeBindingImpl extends DialogColumeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots. For example, R.id.btnCancel goes to slot 14, which the private
   * constructor casts to ShadowButton and passes as btnCancel. Slot 0 is taken by the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because the layout includes no other bound layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.popUpConstraintLayout, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.relativeLayout1, 4);
    sViewsWithIds.put(R.id.imageView1, 5);
    sViewsWithIds.put(R.id.textView1, 6);
    sViewsWithIds.put(R.id.relativeLayout2, 7);
    sViewsWithIds.put(R.id.imageView2, 8);
    sViewsWithIds.put(R.id.textView2, 9);
    sViewsWithIds.put(R.id.relativeLayout3, 10);
    sViewsWithIds.put(R.id.imageView3, 11);
    sViewsWithIds.put(R.id.textView3, 12);
    sViewsWithIds.put(R.id.btnOk, 13);
    sViewsWithIds.put(R.id.btnCancel, 14);
  }
  /**
   * Pending-change bits. The field starts as all ones, and invalidateAll narrows it to 0x1; any
   * nonzero value means a pass is pending.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root LinearLayout taken from slot 0. The base class has no public field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public DialogColumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size: the root at slot 0 plus slots 1 to 14 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private DialogColumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 because no observable fields exist. Arguments follow the base constructor's
    // parameter order, not slot order: bindings[14] comes first as btnCancel.
    super(bindingComponent, root, 0
        , (com.ralteto.cardui.view.ShadowButton) bindings[14]
        , (com.ralteto.cardui.view.ShadowButton) bindings[13]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[6]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[9]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[12]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings read on the root view.
    this.mboundView0.setTag(null);
    // Stores this binding as the root's tag, so a later bind on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock on this is shared with hasPendingBindings and executeBindings, which also read or
    // write mDirtyFlags under it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings to run later rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings resets the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing bound from variables, clearing the flags is the whole pass; after it,
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}

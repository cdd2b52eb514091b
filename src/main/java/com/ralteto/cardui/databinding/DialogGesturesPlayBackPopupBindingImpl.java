/*
 * Builds the play-back popup binding by walking the root's view tree once, collecting the views
 * into a slot array and passing the slots to the parent's fields. A single flag word, read and
 * written under this object's lock, records whether a rebind is pending. This binding has no
 * variables and watches no fields, so a rebind does nothing except clear that word.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogGesturesPlayBackPopupBindingImpl extends DialogGesturesPlayBackPopupBinding {

  /**
   * Null because no other layouts are included, so mapBindings has no included bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is left free for
    // the root, so the slots here start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlSelection, 1);
    sViewsWithIds.put(R.id.rlPlayBackControl, 2);
    sViewsWithIds.put(R.id.optvPaybackVAC, 3);
    sViewsWithIds.put(R.id.ivPlayBackControl, 4);
    sViewsWithIds.put(R.id.vPlayBackControl, 5);
    sViewsWithIds.put(R.id.rlAmbientSoundContol, 6);
    sViewsWithIds.put(R.id.tvAmbientSoundContol, 7);
    sViewsWithIds.put(R.id.ivAmbientSoundContol, 8);
    sViewsWithIds.put(R.id.vAmbientSoundContol, 9);
    sViewsWithIds.put(R.id.rlNone, 10);
    sViewsWithIds.put(R.id.ivNone, 11);
    sViewsWithIds.put(R.id.rl, 12);
  }

  /**
   * Starts with every bit set, so hasPendingBindings returns true even before the constructor
   * calls invalidateAll; executeBindings later sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogGesturesPlayBackPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 13 slots: slot 0 for the root plus the twelve ids above, in slots 1 to 12. A new
    // id needs both a map entry and a larger count here, otherwise its slot falls outside the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogGesturesPlayBackPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[5]
        );
    // Clears the tag that the layout left on the root; setRootTag then stores this binding on the
    // root so the library can later find the binding from the view.
    this.relativeLayoutControlsPopRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses. requestRebind is called after the lock is
        // released, so the scheduled rebind does not run while the lock is held.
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
    // The binding stores no variables, so every id is reported as handled and the value is
    // dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no change can require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flags is the whole rebind, and
        // after it hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}

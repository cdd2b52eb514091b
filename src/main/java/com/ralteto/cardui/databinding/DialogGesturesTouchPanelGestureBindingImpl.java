/*
 * Builds the touch-panel gesture binding in two steps: the public constructor maps the views of
 * the root into a slot array, and the private constructor hands those slots to the parent fields
 * and then schedules the first rebind. State is one flag word guarded by this object's lock.
 * Because there are no variables or observed fields, a rebind only resets that word.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class DialogGesturesTouchPanelGestureBindingImpl extends DialogGesturesTouchPanelGestureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings creates no nested bindings.
    sIncludes = null;
    // Ids map to slots 1 to 14, and slot 0 is reserved for the root; for example, rlNoiseAA lands
    // in slot 6 and is passed as the parent's rlNoiseAA argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlSelection, 1);
    sViewsWithIds.put(R.id.rlNativeVoiceAssistant, 2);
    sViewsWithIds.put(R.id.tvNativeVAssistant, 3);
    sViewsWithIds.put(R.id.ivNativeVAssistant, 4);
    sViewsWithIds.put(R.id.rlNativeVoiceAssistantLine, 5);
    sViewsWithIds.put(R.id.rlNoiseAA, 6);
    sViewsWithIds.put(R.id.tvNoiseAA, 7);
    sViewsWithIds.put(R.id.ivNoiseAA, 8);
    sViewsWithIds.put(R.id.vNoiseAALine, 9);
    sViewsWithIds.put(R.id.rlTalkthru, 10);
    sViewsWithIds.put(R.id.tvTalkthru, 11);
    sViewsWithIds.put(R.id.ivTalkthru, 12);
    sViewsWithIds.put(R.id.rlTalkthruLine, 13);
    sViewsWithIds.put(R.id.rl, 14);
  }

  /**
   * Starts at -1, with all bits set, so a pending rebind is reported from the moment the object
   * exists.
   */
  private long mDirtyFlags = -1L;

  public DialogGesturesTouchPanelGestureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots means the root plus the fourteen ids above. A new id needs both a map entry and a
    // larger count, otherwise its slot would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private DialogGesturesTouchPanelGestureBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.view.View) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.view.View) bindings[13]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[3]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[7]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
        , (android.view.View) bindings[9]
        );
    // Drops the layout's tag from the root before setRootTag stores this binding on it, letting
    // the library return this binding when asked about the root view.
    this.relativeLayoutControlsPopRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one flag in use; requestRebind then schedules executeBindings outside the lock.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are kept, so any id is accepted and its value ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields means there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing to write into the views; resetting the flags is the whole rebind, and afterwards
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}

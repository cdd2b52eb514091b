/*
 * Builds CardProductHelpBinding from an inflated product-help card by mapping its views into a
 * 13-slot array and handing them to the superclass. A dirty flag guarded by the object lock
 * records whether a rebind is owed. invalidateAll sets it and schedules executeBindings, which
 * clears it without touching any view.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralteto.cardui.R;

public class CardProductHelpBindingImpl extends CardProductHelpBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Twelve ids take slots 1 to 12 and the root takes slot 0, which is why mapBindings below is
    // asked for 13 slots.
    sViewsWithIds.put(R.id.relativeLayout1, 1);
    sViewsWithIds.put(R.id.testTextView1, 2);
    sViewsWithIds.put(R.id.imageView1, 3);
    sViewsWithIds.put(R.id.relativeLayoutQSG, 4);
    sViewsWithIds.put(R.id.testTextViewQSG, 5);
    sViewsWithIds.put(R.id.imageViewQSG, 6);
    sViewsWithIds.put(R.id.relativeLayout2, 7);
    sViewsWithIds.put(R.id.testTextView2, 8);
    sViewsWithIds.put(R.id.imageView2, 9);
    sViewsWithIds.put(R.id.relativeLayout3, 10);
    sViewsWithIds.put(R.id.testTextView3, 11);
    sViewsWithIds.put(R.id.imageView3, 12);
  }

  public CardProductHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CardProductHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to fit the superclass. For example, imageView1 is slot 3, imageView2
    // slot 9, imageView3 slot 12 and imageViewQSG slot 6. The relative layouts then come from
    // slots 1, 7, 10 and 4, and the text views from 2, 8, 11 and 5.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[2]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[8]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[11]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        );
    // Clears the root's plain tag, then setRootTag records this binding on the root view.
    this.baseCardLayoutLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending in hasPendingBindings; 1 is the only bit this
        // binding uses.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // The lock keeps this reset from interleaving with a concurrent invalidateAll on another
    // thread.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

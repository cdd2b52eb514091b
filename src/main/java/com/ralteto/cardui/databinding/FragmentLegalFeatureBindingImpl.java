/*
 * Concrete binding for fragment_legal_feature. mapBindings fills a 17-slot array: the
 * RelativeLayout root at slot 0 and sixteen views at the slots set in sViewsWithIds. The private
 * constructor passes those sixteen to the parent in its parameter order. The root stays here in
 * mboundView0, because the parent has no field for it. With no variables, binding passes only
 * clear the dirty flag, which is shared under the object's lock.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class FragmentLegalFeatureBindingImpl extends FragmentLegalFeatureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutTitleBar, 1);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
    sViewsWithIds.put(R.id.titleToolBar, 3);
    sViewsWithIds.put(R.id.leftImgView, 4);
    sViewsWithIds.put(R.id.titleBelowSubSecTextView, 5);
    sViewsWithIds.put(R.id.linearLayout, 6);
    sViewsWithIds.put(R.id.eulaRelativeLayout, 7);
    sViewsWithIds.put(R.id.tvEula, 8);
    sViewsWithIds.put(R.id.arrowEnter1, 9);
    sViewsWithIds.put(R.id.privacyRelativeLayout, 10);
    sViewsWithIds.put(R.id.tvPrivacy, 11);
    sViewsWithIds.put(R.id.arrowEnter2, 12);
    sViewsWithIds.put(R.id.openSourceRelativeLayout, 13);
    sViewsWithIds.put(R.id.tvopenSource, 14);
    sViewsWithIds.put(R.id.arrowEnter3, 15);
    sViewsWithIds.put(R.id.icpLayout, 16);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentLegalFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 is the root plus the 16 id entries, so the array reaches every index used above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentLegalFeatureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot from the table: bindings[9] holds R.id.arrowEnter1 and becomes
    // arrowEnter1, bindings[1] holds R.id.layoutTitleBar and becomes layoutTitleBar.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (com.ralteto.cardui.ui.views.CollapsibleToolbar) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.ralteto.cardui.view.AppImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[10]
        , (com.ralteto.cardui.view.OpenSansTextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
    );
    // The root is kept only in this private field, so its tag can be cleared below.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Nonzero, so hasPendingBindings reports true until the scheduled executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored; true is returned for any variableId and any variable, null included.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass updates no view; resetting the flags to 0 is all it does.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so false is returned for any change.
    return false;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for my_product_pager2 that locates every view once, at construction, and hands
 * them to the parent's final fields. The static id table maps each view id to a slot in the array
 * that mapBindings fills while walking the view tree, with slot 0 holding the root container. The
 * layout has no variables or observed fields, so a rebind pass only clears the dirty flag.
 */
package com.ralteto.cardui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public class MyProductPager2BindingImpl extends MyProductPager2Binding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are slots in the bindings array. The 25 entries plus the root
   * account for the size 26 passed to mapBindings, so a newly added view with an id needs an entry
   * here and a larger size.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.relative_layout_dashboard_title, 1);
    sViewsWithIds.put(R.id.textViewMyProduct, 2);
    sViewsWithIds.put(R.id.tvPreference1, 3);
    sViewsWithIds.put(R.id.languageCardView, 4);
    sViewsWithIds.put(R.id.languageRelativeLayout, 5);
    sViewsWithIds.put(R.id.tvLanguage, 6);
    sViewsWithIds.put(R.id.arrowBack1, 7);
    sViewsWithIds.put(R.id.tvPreference2, 8);
    sViewsWithIds.put(R.id.linearLayout, 9);
    sViewsWithIds.put(R.id.jblComRelativeLayout, 10);
    sViewsWithIds.put(R.id.textView1, 11);
    sViewsWithIds.put(R.id.arrowEnter1, 12);
    sViewsWithIds.put(R.id.appFeatureRelativeLayout, 13);
    sViewsWithIds.put(R.id.tvAppFeature, 14);
    sViewsWithIds.put(R.id.arrowEnter2, 15);
    sViewsWithIds.put(R.id.faqRelativeLayout, 16);
    sViewsWithIds.put(R.id.tvAppFAQ, 17);
    sViewsWithIds.put(R.id.arrowEnter3, 18);
    sViewsWithIds.put(R.id.productSupportRelativeLayout, 19);
    sViewsWithIds.put(R.id.tvProductSupport, 20);
    sViewsWithIds.put(R.id.arrowEnter4, 21);
    sViewsWithIds.put(R.id.legalRelativeLayout, 22);
    sViewsWithIds.put(R.id.tvLegal, 23);
    sViewsWithIds.put(R.id.arrowEnter5, 24);
    sViewsWithIds.put(R.id.appVersionTextView, 25);
  }

  public MyProductPager2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private MyProductPager2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot chosen in the id table. For example, R.id.appFeatureRelativeLayout
    // was put at 13, so bindings[13] becomes the first view argument, and bindings[0], the root,
    // becomes containerLayoutRoot.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[13]
        , (TextView) bindings[25]
        , (ImageView) bindings[7]
        , (ImageView) bindings[12]
        , (ImageView) bindings[15]
        , (ImageView) bindings[18]
        , (ImageView) bindings[21]
        , (ImageView) bindings[24]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[10]
        , (CardView) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[22]
        , (LinearLayout) bindings[9]
        , (RelativeLayout) bindings[19]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[17]
        , (TextView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[23]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[20]
        );
    // The root carries a layout tag that is used while mapping. Clearing it afterwards frees the
    // view's tag, and setRootTag then records this binding on the root so it can be found again
    // from that view.
    this.containerLayoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks a full rebind; requestRebind then schedules executeBindings rather than
        // running it immediately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No view is bound to an expression, so executing only clears the flags, which makes
        // hasPendingBindings false again.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

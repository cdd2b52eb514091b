/*
 * Holds final references to the thirteen views of the product-help card: a root LinearLayout, four
 * RelativeLayouts, four OpenSansTextViews and four ImageViews. Static factories inflate
 * R.layout.card_product_help or bind to a view built from it. Each overload without a component
 * argument adds DataBindingUtil's default component before delegating. Callers use the fields
 * directly, for example relativeLayoutQSG, testTextViewQSG and imageViewQSG.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardProductHelpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewQSG;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayoutQSG;

  @NonNull
  public final OpenSansTextView testTextView1;

  @NonNull
  public final OpenSansTextView testTextView2;

  @NonNull
  public final OpenSansTextView testTextView3;

  @NonNull
  public final OpenSansTextView testTextViewQSG;

  /**
   * Parameters come grouped by type rather than by name suffix, so a caller passes the four
   * images, then the four relative layouts, then the four text views, each group in the order 1,
   * 2, 3, QSG.
   */
  protected CardProductHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView imageViewQSG, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayoutQSG, OpenSansTextView testTextView1,
      OpenSansTextView testTextView2, OpenSansTextView testTextView3,
      OpenSansTextView testTextViewQSG) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewQSG = imageViewQSG;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayoutQSG = relativeLayoutQSG;
    this.testTextView1 = testTextView1;
    this.testTextView2 = testTextView2;
    this.testTextView3 = testTextView3;
    this.testTextViewQSG = testTextViewQSG;
  }

  @NonNull
  public static CardProductHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; passing attachToRoot true also adds the new root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardProductHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardProductHelpBinding>inflateInternal(inflater, R.layout.card_product_help, root, attachToRoot, component);
  }

  @NonNull
  public static CardProductHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less overload; the returned binding's root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardProductHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardProductHelpBinding>inflateInternal(inflater, R.layout.card_product_help, null, false, component);
  }

  public static CardProductHelpBinding bind(@NonNull View view) {
    // The cast in the overload below holds only for a view inflated from card_product_help.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardProductHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardProductHelpBinding)bind(component, view, R.layout.card_product_help);
  }
}

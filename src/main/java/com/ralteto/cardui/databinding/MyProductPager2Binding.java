/*
 * Holds typed references to the views of the my_product_pager2 layout and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Every factory
 * passes R.layout.my_product_pager2 into ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * and the library picks the concrete subclass whose constructor fills the final view fields. The
 * class declares no layout variables, so callers use it only to reach views: they call inflate or
 * bind, then read the fields or getRoot. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and are the ones to prefer over the deprecated ones.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

/**
 * Each public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life; inflating the layout again needs a new binding.
 */
public abstract class MyProductPager2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appFeatureRelativeLayout;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final ImageView arrowBack1;

  @NonNull
  public final ImageView arrowEnter1;

  @NonNull
  public final ImageView arrowEnter2;

  @NonNull
  public final ImageView arrowEnter3;

  @NonNull
  public final ImageView arrowEnter4;

  @NonNull
  public final ImageView arrowEnter5;

  @NonNull
  public final RelativeLayout containerLayoutRoot;

  @NonNull
  public final RelativeLayout faqRelativeLayout;

  @NonNull
  public final RelativeLayout jblComRelativeLayout;

  @NonNull
  public final CardView languageCardView;

  @NonNull
  public final RelativeLayout languageRelativeLayout;

  @NonNull
  public final RelativeLayout legalRelativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout productSupportRelativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutDashboardTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewMyProduct;

  @NonNull
  public final TextView tvAppFAQ;

  @NonNull
  public final TextView tvAppFeature;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvPreference1;

  @NonNull
  public final TextView tvPreference2;

  @NonNull
  public final TextView tvProductSupport;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable fields it
   * must track. The view arguments arrive in the same order as the fields are declared, so
   * reordering parameters would silently swap views of the same type, such as the five arrowEnter
   * images.
   */
  protected MyProductPager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appFeatureRelativeLayout, TextView appVersionTextView, ImageView arrowBack1,
      ImageView arrowEnter1, ImageView arrowEnter2, ImageView arrowEnter3, ImageView arrowEnter4,
      ImageView arrowEnter5, RelativeLayout containerLayoutRoot, RelativeLayout faqRelativeLayout,
      RelativeLayout jblComRelativeLayout, CardView languageCardView,
      RelativeLayout languageRelativeLayout, RelativeLayout legalRelativeLayout,
      LinearLayout linearLayout, RelativeLayout productSupportRelativeLayout,
      RelativeLayout relativeLayoutDashboardTitle, TextView textView1, TextView textViewMyProduct,
      TextView tvAppFAQ, TextView tvAppFeature, TextView tvLanguage, TextView tvLegal,
      TextView tvPreference1, TextView tvPreference2, TextView tvProductSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appFeatureRelativeLayout = appFeatureRelativeLayout;
    this.appVersionTextView = appVersionTextView;
    this.arrowBack1 = arrowBack1;
    this.arrowEnter1 = arrowEnter1;
    this.arrowEnter2 = arrowEnter2;
    this.arrowEnter3 = arrowEnter3;
    this.arrowEnter4 = arrowEnter4;
    this.arrowEnter5 = arrowEnter5;
    this.containerLayoutRoot = containerLayoutRoot;
    this.faqRelativeLayout = faqRelativeLayout;
    this.jblComRelativeLayout = jblComRelativeLayout;
    this.languageCardView = languageCardView;
    this.languageRelativeLayout = languageRelativeLayout;
    this.legalRelativeLayout = legalRelativeLayout;
    this.linearLayout = linearLayout;
    this.productSupportRelativeLayout = productSupportRelativeLayout;
    this.relativeLayoutDashboardTitle = relativeLayoutDashboardTitle;
    this.textView1 = textView1;
    this.textViewMyProduct = textViewMyProduct;
    this.tvAppFAQ = tvAppFAQ;
    this.tvAppFeature = tvAppFeature;
    this.tvLanguage = tvLanguage;
    this.tvLegal = tvLegal;
    this.tvPreference1 = tvPreference1;
    this.tvPreference2 = tvPreference2;
    this.tvProductSupport = tvProductSupport;
  }

  /**
   * Inflates a fresh copy of the layout. When attachToRoot is true the new view is added to root;
   * when it is false, root only supplies layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static MyProductPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyProductPager2Binding>inflateInternal(inflater, R.layout.my_product_pager2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout parameters apply until the caller adds the root
   * view to a container.
   */
  @NonNull
  public static MyProductPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyProductPager2Binding>inflateInternal(inflater, R.layout.my_product_pager2, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_product_pager2 instead of creating new views; the cast
   * assumes the library returned a binding for this layout.
   */
  public static MyProductPager2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProductPager2Binding bind(@NonNull View view, @Nullable Object component) {
    return (MyProductPager2Binding)bind(component, view, R.layout.my_product_pager2);
  }
}

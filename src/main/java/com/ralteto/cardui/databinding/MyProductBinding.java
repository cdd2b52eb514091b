/*
 * Declares the typed view fields for the my_product layout (card, image, name and status views)
 * and the static factories that build a binding for it. Both inflate forms and both bind overloads
 * go to ViewDataBinding helpers keyed by R.layout.my_product. When the caller supplies no
 * component, they pass DataBindingUtil's default component. The protected constructor sets each
 * final field once from views that a subclass has already located.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class MyProductBinding extends ViewDataBinding {

  @NonNull
  public final CardView productCardView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final ImageView productNameImageView;

  @NonNull
  public final RelativeLayout productNameRelativeLayout;

  @NonNull
  public final OpenSansTextView productNameTextView;

  @NonNull
  public final LinearLayout productStatusLinearLayout;

  @NonNull
  public final OpenSansTextView statusButton;

  @NonNull
  public final ImageView statusImageView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; views
   * must be passed in this parameter order, which is not the layout's order.
   */
  protected MyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView productCardView, ImageView productImageView, ImageView productNameImageView,
      RelativeLayout productNameRelativeLayout, OpenSansTextView productNameTextView,
      LinearLayout productStatusLinearLayout, OpenSansTextView statusButton,
      ImageView statusImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCardView = productCardView;
    this.productImageView = productImageView;
    this.productNameImageView = productNameImageView;
    this.productNameRelativeLayout = productNameRelativeLayout;
    this.productNameTextView = productNameTextView;
    this.productStatusLinearLayout = productStatusLinearLayout;
    this.statusButton = statusButton;
    this.statusImageView = statusImageView;
  }

  @NonNull
  public static MyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_product and returns its binding; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<MyProductBinding>inflateInternal(inflater, R.layout.my_product, root, attachToRoot, component);
  }

  @NonNull
  public static MyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyProductBinding>inflateInternal(inflater, R.layout.my_product, null, false, component);
  }

  public static MyProductBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.my_product.
    return (MyProductBinding)bind(component, view, R.layout.my_product);
  }
}

/*
 * Declares the typed view fields for the my_product_pager1 layout and the static factories that
 * build a binding for it. The fields form a title area with an add-new control, a product-list
 * RelativeLayout with a GridView, and a circle view area with a discover text. Three rows, grant,
 * turnOnGps and turnOnBT, each give a LinearLayout, an image, a text and a Button. Every factory
 * resolves R.layout.my_product_pager1 and uses DataBindingUtil's default component unless one is
 * passed. The protected constructor stores each view once in a final field.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.JblCircleView3;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class MyProductPager1Binding extends ViewDataBinding {

  @NonNull
  public final AppImageView addNewImageView;

  @NonNull
  public final RelativeLayout addNewRelativeLayout;

  /**
   * Typed as RelativeLayout despite its name.
   */
  @NonNull
  public final RelativeLayout circleLinearLayout;

  @NonNull
  public final RelativeLayout circleRelativeLayout;

  @NonNull
  public final JblCircleView3 circleView;

  /**
   * The layout's root view; the implementation passes slot 0 here.
   */
  @NonNull
  public final RelativeLayout containerLayoutRoot;

  @NonNull
  public final Button grantButton;

  @NonNull
  public final ImageView grantImageView;

  /**
   * A LinearLayout despite the RelativeLayout name; the same holds for turnOnGpsRelativeLayout and
   * turnOnBTRelativeLayout.
   */
  @NonNull
  public final LinearLayout grantRelativeLayout;

  @NonNull
  public final OpenSansTextView grantTextView;

  /**
   * Nothing in this class sets an adapter on this GridView.
   */
  @NonNull
  public final GridView gridViewDashboard;

  @NonNull
  public final RelativeLayout relativeLayoutDashboardTitle;

  @NonNull
  public final RelativeLayout relativeLayoutProductList;

  @NonNull
  public final TextView textViewMyProduct;

  @NonNull
  public final Button turnOnBTButton;

  @NonNull
  public final ImageView turnOnBTImageView;

  @NonNull
  public final LinearLayout turnOnBTRelativeLayout;

  @NonNull
  public final OpenSansTextView turnOnBTTextView;

  @NonNull
  public final Button turnOnGpsButton;

  @NonNull
  public final ImageView turnOnGpsImageView;

  @NonNull
  public final LinearLayout turnOnGpsRelativeLayout;

  @NonNull
  public final OpenSansTextView turnOnGpsTextView;

  @NonNull
  public final OpenSansTextView tvDiscoverProduct;

  /**
   * Takes 23 views in the alphabetical order of the field names, not the layout's order.
   * Neighbouring parameters share types, such as addNewRelativeLayout, circleLinearLayout and
   * circleRelativeLayout, so passing two of them in the wrong order still compiles.
   */
  protected MyProductPager1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppImageView addNewImageView, RelativeLayout addNewRelativeLayout,
      RelativeLayout circleLinearLayout, RelativeLayout circleRelativeLayout,
      JblCircleView3 circleView, RelativeLayout containerLayoutRoot, Button grantButton,
      ImageView grantImageView, LinearLayout grantRelativeLayout, OpenSansTextView grantTextView,
      GridView gridViewDashboard, RelativeLayout relativeLayoutDashboardTitle,
      RelativeLayout relativeLayoutProductList, TextView textViewMyProduct, Button turnOnBTButton,
      ImageView turnOnBTImageView, LinearLayout turnOnBTRelativeLayout,
      OpenSansTextView turnOnBTTextView, Button turnOnGpsButton, ImageView turnOnGpsImageView,
      LinearLayout turnOnGpsRelativeLayout, OpenSansTextView turnOnGpsTextView,
      OpenSansTextView tvDiscoverProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewImageView = addNewImageView;
    this.addNewRelativeLayout = addNewRelativeLayout;
    this.circleLinearLayout = circleLinearLayout;
    this.circleRelativeLayout = circleRelativeLayout;
    this.circleView = circleView;
    this.containerLayoutRoot = containerLayoutRoot;
    this.grantButton = grantButton;
    this.grantImageView = grantImageView;
    this.grantRelativeLayout = grantRelativeLayout;
    this.grantTextView = grantTextView;
    this.gridViewDashboard = gridViewDashboard;
    this.relativeLayoutDashboardTitle = relativeLayoutDashboardTitle;
    this.relativeLayoutProductList = relativeLayoutProductList;
    this.textViewMyProduct = textViewMyProduct;
    this.turnOnBTButton = turnOnBTButton;
    this.turnOnBTImageView = turnOnBTImageView;
    this.turnOnBTRelativeLayout = turnOnBTRelativeLayout;
    this.turnOnBTTextView = turnOnBTTextView;
    this.turnOnGpsButton = turnOnGpsButton;
    this.turnOnGpsImageView = turnOnGpsImageView;
    this.turnOnGpsRelativeLayout = turnOnGpsRelativeLayout;
    this.turnOnGpsTextView = turnOnGpsTextView;
    this.tvDiscoverProduct = tvDiscoverProduct;
  }

  @NonNull
  public static MyProductPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_product_pager1; the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<MyProductPager1Binding>inflateInternal(inflater, R.layout.my_product_pager1, root, attachToRoot, component);
  }

  @NonNull
  public static MyProductPager1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProductPager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new view detached.
    return ViewDataBinding.<MyProductPager1Binding>inflateInternal(inflater, R.layout.my_product_pager1, null, false, component);
  }

  public static MyProductPager1Binding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProductPager1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.my_product_pager1.
    return (MyProductPager1Binding)bind(component, view, R.layout.my_product_pager1);
  }
}

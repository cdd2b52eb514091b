/*
 * Gives typed, non-null access to seven views of layout_set_up_check_my_best_fit_body: three
 * ImageViews, two OpenSansTextViews, a LinearLayout and a RelativeLayout. Static factories either
 * inflate that layout or attach to an existing hierarchy from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones. Those hand
 * R.layout.layout_set_up_check_my_best_fit_body to inflateInternal or to the base bind. A concrete
 * subclass supplies the views through the protected constructor.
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

public abstract class LayoutSetUpCheckMyBestFitBodyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  @NonNull
  public final ImageView ivComplete;

  /**
   * A LinearLayout, unlike relativeLayout, which is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout lllativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The views arrive by position, so a subclass must pass them in this exact order. imageView,
   * itemImageViewArrow and ivComplete share a type, so a swap among them would compile and bind
   * the wrong views. The same holds for the two text views.
   */
  protected LayoutSetUpCheckMyBestFitBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView itemImageViewArrow,
      OpenSansTextView itemTextView, OpenSansTextView itemTextView1, ImageView ivComplete,
      LinearLayout lllativeLayout, RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
    this.ivComplete = ivComplete;
    this.lllativeLayout = lllativeLayout;
    this.relativeLayout = relativeLayout;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root only provides layout
   * params.
   */
  @NonNull
  public static LayoutSetUpCheckMyBestFitBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSetUpCheckMyBestFitBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSetUpCheckMyBestFitBodyBinding>inflateInternal(inflater, R.layout.layout_set_up_check_my_best_fit_body, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the result is detached and the XML root's layout
   * params are not applied.
   */
  @NonNull
  public static LayoutSetUpCheckMyBestFitBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutSetUpCheckMyBestFitBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSetUpCheckMyBestFitBodyBinding>inflateInternal(inflater, R.layout.layout_set_up_check_my_best_fit_body, null, false, component);
  }

  /**
   * view must be the root of a layout_set_up_check_my_best_fit_body hierarchy; the binding
   * obtained is cast to this type.
   */
  public static LayoutSetUpCheckMyBestFitBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutSetUpCheckMyBestFitBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSetUpCheckMyBestFitBodyBinding)bind(component, view, R.layout.layout_set_up_check_my_best_fit_body);
  }
}

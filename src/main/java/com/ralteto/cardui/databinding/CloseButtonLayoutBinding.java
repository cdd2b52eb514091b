/*
 * Provides typed access to three views of the close_button_layout layout: two ImageViews and a
 * RelativeLayout. Its static factories inflate that layout or bind a view already inflated from
 * it. Each overload without a component argument uses DataBindingUtil's default component and
 * delegates to the overload that takes one. That overload calls ViewDataBinding's inflateInternal
 * or bind with R.layout.close_button_layout. The three fields are final and are set only in the
 * protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class CloseButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBackImage;

  @NonNull
  public final RelativeLayout closeButtonRelativeLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * ViewDataBinding takes the component, root and local field count, and the three views are then
   * stored in the fields with matching names.
   */
  protected CloseButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBackImage, RelativeLayout closeButtonRelativeLayout, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBackImage = closeBackImage;
    this.closeButtonRelativeLayout = closeButtonRelativeLayout;
    this.closeImage = closeImage;
  }

  @NonNull
  public static CloseButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CloseButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies layout params; the inflated view joins root only if
    // attachToRoot is true.
    return ViewDataBinding.<CloseButtonLayoutBinding>inflateInternal(inflater, R.layout.close_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CloseButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CloseButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller places the returned view.
    return ViewDataBinding.<CloseButtonLayoutBinding>inflateInternal(inflater, R.layout.close_button_layout, null, false, component);
  }

  @NonNull
  public static CloseButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CloseButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from close_button_layout and casts the binding to this type.
    return (CloseButtonLayoutBinding)bind(component, view, R.layout.close_button_layout);
  }
}

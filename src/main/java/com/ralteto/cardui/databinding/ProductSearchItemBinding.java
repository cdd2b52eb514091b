/*
 * Declares the data-binding holder for the product search item layout, with four typed view
 * references. The static inflate and bind methods delegate to ViewDataBinding, which returns the
 * binding object for R.layout.product_search_item. The overloads without a component use
 * DataBindingUtil's default component. The deprecated overloads let a caller pass its own
 * component.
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
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class ProductSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivGoNextP;

  @NonNull
  public final RelativeLayout productSearchRelativeLayout;

  @NonNull
  public final OpenSansTextView tvDeviceNameMatch;

  /**
   * The first three arguments go straight to the ViewDataBinding constructor. The four views are
   * stored as given.
   */
  protected ProductSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceIcon, ImageView ivGoNextP, RelativeLayout productSearchRelativeLayout,
      OpenSansTextView tvDeviceNameMatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivGoNextP = ivGoNextP;
    this.productSearchRelativeLayout = productSearchRelativeLayout;
    this.tvDeviceNameMatch = tvDeviceNameMatch;
  }

  /**
   * Supplies DataBindingUtil's default component and then takes the same path as the four-argument
   * overload.
   */
  @NonNull
  public static ProductSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true.
    // It returns the binding for that layout, and the type argument fixes the static return type.
    return ViewDataBinding.<ProductSearchItemBinding>inflateInternal(inflater, R.layout.product_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is not attached and gets no layout parameters from
    // any parent.
    return ViewDataBinding.<ProductSearchItemBinding>inflateInternal(inflater, R.layout.product_search_item, null, false, component);
  }

  public static ProductSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for the given layout ID, and the cast narrows
    // it to this type.
    return (ProductSearchItemBinding)bind(component, view, R.layout.product_search_item);
  }
}

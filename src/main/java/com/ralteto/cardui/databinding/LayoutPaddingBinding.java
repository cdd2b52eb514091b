/*
 * Gives typed access to the one View in layout_padding and creates bindings for it, either by
 * inflating the layout or by attaching to a view inflated earlier. The shorter inflate and bind
 * overloads add DataBindingUtil's default component and delegate to the deprecated ones. Those
 * pass R.layout.layout_padding to the base class.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class LayoutPaddingBinding extends ViewDataBinding {
  @NonNull
  public final View paddingView;

  /**
   * Stores the view handed in by the subclass; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LayoutPaddingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View paddingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paddingView = paddingView;
  }

  /**
   * attachToRoot decides whether the new tree becomes a child of root or only takes its layout
   * params.
   */
  @NonNull
  public static LayoutPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaddingBinding>inflateInternal(inflater, R.layout.layout_padding, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the result, and the XML root's layout params
   * are not applied.
   */
  @NonNull
  public static LayoutPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPaddingBinding>inflateInternal(inflater, R.layout.layout_padding, null, false, component);
  }

  /**
   * view has to be the root of a layout_padding hierarchy; the binding returned for it is cast to
   * this type.
   */
  public static LayoutPaddingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPaddingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPaddingBinding)bind(component, view, R.layout.layout_padding);
  }
}

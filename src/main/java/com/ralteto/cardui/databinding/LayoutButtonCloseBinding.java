/*
 * Gives typed access to the views of the layout_button_close resource: a background ImageView, a
 * close ImageView and a RelativeLayout. The abstract class stores the three references, and a
 * concrete subclass produced by ViewDataBinding fills them from the inflated hierarchy. The static
 * inflate and bind overloads all resolve the same layout id, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutButtonCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout relativeLayoutClose;

  /**
   * The superclass stores the root and the observed field count; the three views are set once here
   * and stay fixed for the binding's life.
   */
  protected LayoutButtonCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewBg, ImageView imageViewClose, RelativeLayout relativeLayoutClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBg = imageViewBg;
    this.imageViewClose = imageViewClose;
    this.relativeLayoutClose = relativeLayoutClose;
  }

  @NonNull
  public static LayoutButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the inflated hierarchy a child of root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding type always wraps a layout_button_close hierarchy.
    return ViewDataBinding.<LayoutButtonCloseBinding>inflateInternal(inflater, R.layout.layout_button_close, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutButtonCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller adds getRoot() to a parent itself.
    return ViewDataBinding.<LayoutButtonCloseBinding>inflateInternal(inflater, R.layout.layout_button_close, null, false, component);
  }

  @NonNull
  public static LayoutButtonCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_button_close hierarchy, or the cast throws
    // ClassCastException.
    return (LayoutButtonCloseBinding)bind(component, view, R.layout.layout_button_close);
  }
}

/*
 * Gives typed references to five views of the connecting_window_ui3 layout: a RelativeLayout, a
 * ConstraintLayout, an ImageView, an OpenSansTextView and a WaitingTextView. Its static factories
 * inflate that layout or bind a view already inflated from it. Overloads without a component
 * argument fill in DataBindingUtil's default component and call the overload that accepts one.
 * That overload ends in ViewDataBinding's inflateInternal or bind for
 * R.layout.connecting_window_ui3. The fields are final and are assigned only by the protected
 * constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class ConnectingWindowUi3Binding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView connecting;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout relativeLayoutPage;

  @NonNull
  public final ConstraintLayout rlLoadingView;

  /**
   * Holds the view whose id is wait_text.
   */
  @NonNull
  public final WaitingTextView waitText;

  /**
   * After ViewDataBinding receives the component, root and local field count, each view argument
   * is saved in the field of the same name.
   */
  protected ConnectingWindowUi3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView connecting, ImageView ivLoading, RelativeLayout relativeLayoutPage,
      ConstraintLayout rlLoadingView, WaitingTextView waitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connecting = connecting;
    this.ivLoading = ivLoading;
    this.relativeLayoutPage = relativeLayoutPage;
    this.rlLoadingView = rlLoadingView;
    this.waitText = waitText;
  }

  @NonNull
  public static ConnectingWindowUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConnectingWindowUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout params, and the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ConnectingWindowUi3Binding>inflateInternal(inflater, R.layout.connecting_window_ui3, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectingWindowUi3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ConnectingWindowUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ConnectingWindowUi3Binding>inflateInternal(inflater, R.layout.connecting_window_ui3, null, false, component);
  }

  @NonNull
  public static ConnectingWindowUi3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ConnectingWindowUi3Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from connecting_window_ui3 and returns the binding as this type.
    return (ConnectingWindowUi3Binding)bind(component, view, R.layout.connecting_window_ui3);
  }
}

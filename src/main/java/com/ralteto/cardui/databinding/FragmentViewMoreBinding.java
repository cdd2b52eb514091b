/*
 * Exposes six typed view handles for fragment_view_more, among them a collapsible toolbar, an app
 * bar and a grid view. It also offers static factories that inflate that layout or bind a view
 * already built from it. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_view_more, and the short forms add DataBindingUtil's default component. The
 * fields are final and are set once in the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentViewMoreBinding extends ViewDataBinding {
  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final GridView gvDeviceBox;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  /**
   * Stores each view once. Every parameter here has a different type, so passing the views in the
   * wrong order fails to compile.
   */
  protected FragmentViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsibleToolbar collapsingToolbarLayout, GridView gvDeviceBox, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, OpenSansTextView titleBelowSubSecTextView,
      RelativeLayout titleToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.gvDeviceBox = gvDeviceBox;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
  }

  /**
   * Default-component form. attachToRoot decides whether the inflated layout is added to root.
   */
  @NonNull
  public static FragmentViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that passes the given component and this layout's id straight to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentViewMoreBinding>inflateInternal(inflater, R.layout.fragment_view_more, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add the returned root to a view group.
   */
  @NonNull
  public static FragmentViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentViewMoreBinding>inflateInternal(inflater, R.layout.fragment_view_more, null, false, component);
  }

  /**
   * Binds to an existing view instead of inflating. The view must have come from
   * fragment_view_more for the cast in the overload to hold.
   */
  public static FragmentViewMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentViewMoreBinding)bind(component, view, R.layout.fragment_view_more);
  }
}

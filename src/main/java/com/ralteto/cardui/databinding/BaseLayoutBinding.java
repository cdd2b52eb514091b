/*
 * Declares the abstract binding for base_layout, a screen frame whose views are exposed as public
 * final fields. These include a CoordinatorLayout, an AppBarLayout, a CollapsibleToolbar, left and
 * right AppImageViews, three OpenSansTextViews, a ReboundScrollView and several RelativeLayouts.
 * The constructor sets each field once from views a subclass resolves. The static inflate and bind
 * overloads route through ViewDataBinding with either a caller-supplied component or the default
 * one, and every overload that takes a component is marked deprecated.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.CollapsibleToolbar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class BaseLayoutBinding extends ViewDataBinding {
  /**
   * Declared as a RelativeLayout; the field name notwithstanding, this is the type callers get.
   */
  @NonNull
  public final RelativeLayout baseLayoutLinearLayout;

  /**
   * In BaseLayoutBindingImpl this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final CoordinatorLayout baseLayoutRelativelayout;

  @NonNull
  public final RelativeLayout baseLayoutRelativelayoutInScroll;

  /**
   * Typed as the project's own ReboundScrollView, so callers can use its members without a cast.
   */
  @NonNull
  public final ReboundScrollView baseLayoutScrollView;

  @NonNull
  public final RelativeLayout baseLayoutWithoutScroll;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout layoutPadding;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  /**
   * One of three OpenSansTextView fields; the type alone does not tell them apart, so use the
   * field name.
   */
  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  /**
   * Parameters follow the field names in alphabetical order, from baseLayoutLinearLayout to
   * titleToolBar. Subclasses must keep that order exactly: there are five RelativeLayouts, three
   * OpenSansTextViews and two AppImageViews, so swapping two views of one type still compiles but
   * binds the wrong view.
   */
  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayoutLinearLayout, CoordinatorLayout baseLayoutRelativelayout,
      RelativeLayout baseLayoutRelativelayoutInScroll, ReboundScrollView baseLayoutScrollView,
      RelativeLayout baseLayoutWithoutScroll, CollapsibleToolbar collapsingToolbarLayout,
      RelativeLayout layoutPadding, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      AppImageView rightImgView, OpenSansTextView rightTextView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar) {
    // The superclass must be built before the fields are assigned; _localFieldCount goes to it
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutLinearLayout = baseLayoutLinearLayout;
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.baseLayoutRelativelayoutInScroll = baseLayoutRelativelayoutInScroll;
    this.baseLayoutScrollView = baseLayoutScrollView;
    this.baseLayoutWithoutScroll = baseLayoutWithoutScroll;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.layoutPadding = layoutPadding;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which saves the caller from supplying one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.base_layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<BaseLayoutBinding>inflateInternal(inflater, R.layout.base_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and stays detached, so it has no parent layout params.
    return ViewDataBinding.<BaseLayoutBinding>inflateInternal(inflater, R.layout.base_layout, null, false, component);
  }

  public static BaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from base_layout, whose id picks the binding class.
    return (BaseLayoutBinding)bind(component, view, R.layout.base_layout);
  }
}

/*
 * Abstract binding for the fragment_add_support2 layout that exposes thirteen of its views as
 * final fields and offers static factories to inflate the layout or attach to an existing view.
 * Each inflate or bind overload either supplies DataBindingUtil's default component or passes the
 * caller's component, then hands the fragment_add_support2 resource to ViewDataBinding, which
 * creates the binding instance. The view fields are set once in the constructor, so callers read
 * views straight from the binding instead of looking them up by id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentAddSupport2Binding extends ViewDataBinding {
  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final ImageView discoverStatusImageView;

  @NonNull
  public final LinearLayout discoverStatusLinearLayout;

  @NonNull
  public final OpenSansTextView discoverStatusTextView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final LinearLayout llFeatureBox;

  @NonNull
  public final TabLayout tbTabLayout;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final OpenSansTextView tvFeature;

  @NonNull
  public final ViewPager2 vpViewPager;

  /**
   * Receives each view already resolved from the inflated hierarchy, in exactly this parameter
   * order. The subclass supplies them by position, so swapping two arguments of the same type,
   * such as the two LinearLayouts or the three OpenSansTextViews, would attach fields to the wrong
   * views without any error.
   */
  protected FragmentAddSupport2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsibleToolbar collapsingToolbarLayout, ImageView discoverStatusImageView,
      LinearLayout discoverStatusLinearLayout, OpenSansTextView discoverStatusTextView,
      ImageView ivSearch, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      LinearLayout llFeatureBox, TabLayout tbTabLayout, OpenSansTextView titleBelowSubSecTextView,
      RelativeLayout titleToolBar, OpenSansTextView tvFeature, ViewPager2 vpViewPager) {
    // _localFieldCount is the number of observable fields the binding tracks. The subclass in this
    // package passes 0, so no change listeners are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.discoverStatusImageView = discoverStatusImageView;
    this.discoverStatusLinearLayout = discoverStatusLinearLayout;
    this.discoverStatusTextView = discoverStatusTextView;
    this.ivSearch = ivSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.llFeatureBox = llFeatureBox;
    this.tbTabLayout = tbTabLayout;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
    this.tvFeature = tvFeature;
    this.vpViewPager = vpViewPager;
  }

  /**
   * Delegates with the default component, which is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentAddSupport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_support2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddSupport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view later. When it is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentAddSupport2Binding>inflateInternal(inflater, R.layout.fragment_add_support2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentAddSupport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_add_support2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddSupport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddSupport2Binding>inflateInternal(inflater, R.layout.fragment_add_support2, null, false, component);
  }

  @NonNull
  public static FragmentAddSupport2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAddSupport2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fragment_add_support2. A view from another layout
    // produces a different binding or an error from the data binding library.
    return (FragmentAddSupport2Binding)bind(component, view, R.layout.fragment_add_support2);
  }
}

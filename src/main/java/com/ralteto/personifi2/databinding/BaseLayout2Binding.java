/*
 * Declares the view fields of the base_layout2 layout for data binding, leaving variable handling
 * and binding execution to a subclass. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete binding. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent, and those that take one are deprecated. Callers reach the
 * views through the public final fields, which the constructor sets once.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.AppImageView;
import com.ralteto.personifi2.newui.custview.CollapsibleToolbar;
import com.ralteto.personifi2.newui.custview.ReboundScrollView;

public abstract class BaseLayout2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseLayoutLinearLayout;

  /**
   * Despite its name this is a CoordinatorLayout; BaseLayout2BindingImpl fills it from slot 0, the
   * layout root.
   */
  @NonNull
  public final CoordinatorLayout baseLayoutRelativelayout;

  @NonNull
  public final RelativeLayout baseLayoutRelativelayoutInScroll;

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
  public final TextView rightTextView;

  @NonNull
  public final TextView titleBelowSubSecTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  /**
   * Receives views already looked up by the subclass and stores each one in its field.
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and
   * BaseLayout2BindingImpl passes 0.
   */
  protected BaseLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayoutLinearLayout, CoordinatorLayout baseLayoutRelativelayout,
      RelativeLayout baseLayoutRelativelayoutInScroll, ReboundScrollView baseLayoutScrollView,
      RelativeLayout baseLayoutWithoutScroll, CollapsibleToolbar collapsingToolbarLayout,
      RelativeLayout layoutPadding, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      AppImageView rightImgView, TextView rightTextView, TextView titleBelowSubSecTextView,
      TextView titleTextView, RelativeLayout titleToolBar) {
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
  public static BaseLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null, so this overload fits any caller
    // that needs no specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.base_layout2 and returns the binding ViewDataBinding builds for it; the
    // explicit type argument only fixes the return type.
    return ViewDataBinding.<BaseLayout2Binding>inflateInternal(inflater, R.layout.base_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument overload with no parent and no attaching, so no parent's layout
    // params are applied to the root.
    return ViewDataBinding.<BaseLayout2Binding>inflateInternal(inflater, R.layout.base_layout2, null, false, component);
  }

  @NonNull
  public static BaseLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from base_layout2, since ViewDataBinding.bind
    // picks the binding class from that layout id.
    return (BaseLayout2Binding) ViewDataBinding.bind(component, view, R.layout.base_layout2);
  }
}

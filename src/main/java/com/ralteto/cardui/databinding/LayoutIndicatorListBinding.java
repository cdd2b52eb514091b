/*
 * Exposes the single LinearLayout of layout_indicator_list and provides the usual inflate and bind
 * entry points for it. The overloads that take no component pass DataBindingUtil's default
 * component down to the deprecated ones. Those hand R.layout.layout_indicator_list to the base
 * class, which builds the concrete binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class LayoutIndicatorListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pagerDotsLinearLayout;

  /**
   * _localFieldCount is forwarded unchanged; pagerDotsLinearLayout is the view the subclass found
   * for this field.
   */
  protected LayoutIndicatorListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pagerDotsLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerDotsLinearLayout = pagerDotsLinearLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root is used only for
   * layout params.
   */
  @NonNull
  public static LayoutIndicatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutIndicatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndicatorListBinding>inflateInternal(inflater, R.layout.layout_indicator_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static LayoutIndicatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutIndicatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndicatorListBinding>inflateInternal(inflater, R.layout.layout_indicator_list, null, false, component);
  }

  /**
   * Expects the root view of a layout_indicator_list hierarchy and casts the returned binding to
   * this type.
   */
  public static LayoutIndicatorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutIndicatorListBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIndicatorListBinding)bind(component, view, R.layout.layout_indicator_list);
  }
}

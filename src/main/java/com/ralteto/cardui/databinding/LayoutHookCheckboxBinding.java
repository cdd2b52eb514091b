/*
 * Keeps typed references to the two views of layout_hook_checkbox and offers static factories that
 * either inflate that layout or attach a binding to a view already inflated from it. Every
 * overload funnels into inflateInternal or the inherited bind with R.layout.layout_hook_checkbox.
 * Overloads without a component argument supply DataBindingUtil's default component.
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

public abstract class LayoutHookCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewHook;

  @NonNull
  public final RelativeLayout relativeBackground;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The two views come from the subclass's id
   * lookup and are stored as given.
   */
  protected LayoutHookCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewHook, RelativeLayout relativeBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewHook = imageViewHook;
    this.relativeBackground = relativeBackground;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the new tree is added to root, when false root
   * only supplies layout params.
   */
  @NonNull
  public static LayoutHookCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutHookCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHookCheckboxBinding>inflateInternal(inflater, R.layout.layout_hook_checkbox, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is detached and the root layout
   * params in the XML are not applied.
   */
  @NonNull
  public static LayoutHookCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutHookCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHookCheckboxBinding>inflateInternal(inflater, R.layout.layout_hook_checkbox, null, false, component);
  }

  /**
   * view must be the root of a hierarchy inflated from layout_hook_checkbox; the result is cast to
   * this type.
   */
  public static LayoutHookCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutHookCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHookCheckboxBinding)bind(component, view, R.layout.layout_hook_checkbox);
  }
}

/*
 * Holds a typed reference to the single ImageView, imageViewHook, in the layout_circle_checkbox
 * resource. The abstract class stores that view, and a concrete subclass created by
 * ViewDataBinding fills it from the inflated hierarchy. Every static inflate and bind overload
 * resolves the same layout id, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class LayoutCircleCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewHook;

  /**
   * The superclass keeps the root and observed field count; imageViewHook is assigned once and
   * never replaced.
   */
  protected LayoutCircleCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewHook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewHook = imageViewHook;
  }

  @NonNull
  public static LayoutCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCircleCheckboxBinding>inflateInternal(inflater, R.layout.layout_circle_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<LayoutCircleCheckboxBinding>inflateInternal(inflater, R.layout.layout_circle_checkbox, null, false, component);
  }

  @NonNull
  public static LayoutCircleCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCircleCheckboxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs view to be the root of an inflated layout_circle_checkbox hierarchy; other
    // views yield a different binding and throw.
    return (LayoutCircleCheckboxBinding)bind(component, view, R.layout.layout_circle_checkbox);
  }
}

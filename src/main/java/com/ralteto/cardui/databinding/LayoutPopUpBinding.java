/*
 * Wraps layout_pop_up in a binding that exposes its single OpenSansTextView and supplies inflate
 * and bind factories. The overloads without a component use DataBindingUtil's default component
 * and call the deprecated forms. Those pass R.layout.layout_pop_up to inflateInternal or to the
 * base bind.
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
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutPopUpBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView firstTimeAddEqTipText;

  /**
   * _localFieldCount is passed through, and firstTimeAddEqTipText is kept exactly as the subclass
   * found it.
   */
  protected LayoutPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView firstTimeAddEqTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTimeAddEqTipText = firstTimeAddEqTipText;
  }

  /**
   * If attachToRoot is true the inflated tree joins root; otherwise root contributes only layout
   * params.
   */
  @NonNull
  public static LayoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopUpBinding>inflateInternal(inflater, R.layout.layout_pop_up, root, attachToRoot, component);
  }

  /**
   * Inflates detached with attachToRoot false, leaving placement of the returned root to the
   * caller.
   */
  @NonNull
  public static LayoutPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPopUpBinding>inflateInternal(inflater, R.layout.layout_pop_up, null, false, component);
  }

  /**
   * Works only on the root of a layout_pop_up hierarchy, and the binding obtained is cast to this
   * type.
   */
  public static LayoutPopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPopUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPopUpBinding)bind(component, view, R.layout.layout_pop_up);
  }
}

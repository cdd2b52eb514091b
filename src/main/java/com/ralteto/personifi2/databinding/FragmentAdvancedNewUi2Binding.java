/*
 * Exposes two views of the fragment_advanced_new_ui2 layout, its root ConstraintLayout and a
 * Radar2View, as final fields. Instances come either from inflating that layout or from binding an
 * already-inflated view. Every static method ends in a ViewDataBinding call keyed by
 * R.layout.fragment_advanced_new_ui2, which produces the binding object.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.views.Radar2View;

public abstract class FragmentAdvancedNewUi2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Radar2View view;

  /**
   * Receives views already located by the subclass; FragmentAdvancedNewUi2BindingImpl passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentAdvancedNewUi2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Radar2View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @NonNull
  public static FragmentAdvancedNewUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedNewUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree is
    // returned unattached.
    return ViewDataBinding.<FragmentAdvancedNewUi2Binding>inflateInternal(inflater, R.layout.fragment_advanced_new_ui2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedNewUi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedNewUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentAdvancedNewUi2Binding>inflateInternal(inflater, R.layout.fragment_advanced_new_ui2, null, false, component);
  }

  public static FragmentAdvancedNewUi2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedNewUi2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated fragment_advanced_new_ui2 layout for the result to be
    // this type.
    return (FragmentAdvancedNewUi2Binding)bind(component, view, R.layout.fragment_advanced_new_ui2);
  }
}

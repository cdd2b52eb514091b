/*
 * Gives typed access to the root ConstraintLayout and the RadarView of the
 * fragment_advanced_new_ui layout. Callers either inflate a fresh tree or bind an existing one
 * through the static methods, and each path reaches ViewDataBinding with
 * R.layout.fragment_advanced_new_ui, which returns the binding object.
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
import com.ralteto.personifi2.newui.views.RadarView;

public abstract class FragmentAdvancedNewUiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RadarView view;

  /**
   * Views arrive already cast by FragmentAdvancedNewUiBindingImpl, which passes 0 observed fields.
   */
  protected FragmentAdvancedNewUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RadarView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @NonNull
  public static FragmentAdvancedNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters; the new tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentAdvancedNewUiBinding>inflateInternal(inflater, R.layout.fragment_advanced_new_ui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false.
    return ViewDataBinding.<FragmentAdvancedNewUiBinding>inflateInternal(inflater, R.layout.fragment_advanced_new_ui, null, false, component);
  }

  public static FragmentAdvancedNewUiBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_advanced_new_ui instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedNewUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs view to be the root of a fragment_advanced_new_ui layout.
    return (FragmentAdvancedNewUiBinding)bind(component, view, R.layout.fragment_advanced_new_ui);
  }
}

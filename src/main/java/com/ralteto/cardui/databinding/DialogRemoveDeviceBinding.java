/*
 * Gives typed access to the views of the dialog_remove_device layout: a ShadowButton btn1, an
 * OpenSansTextView btn2, an OpenSansTextView title and the root ConstraintLayout, all final and
 * set once in the constructor. The inflate methods build a new tree from the layout and return its
 * binding; the bind methods wrap an existing tree. Overloads without a component pass
 * DataBindingUtil's default component on to the overload that takes one, which ends in
 * inflateInternal or the superclass bind with R.layout.dialog_remove_device.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogRemoveDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btn1;

  @NonNull
  public final OpenSansTextView btn2;

  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Stores the views a subclass found in the tree; btn2 is typed as OpenSansTextView, not as a
   * button class, so callers get only that type's API through it.
   */
  protected DialogRemoveDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btn1, OpenSansTextView btn2, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one last set through DataBindingUtil, null when none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_remove_device, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static DialogRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_remove_device under parent and attaches the root only when
    // attachToParent is true.
    return ViewDataBinding.<DialogRemoveDeviceBinding>inflateInternal(inflater, R.layout.dialog_remove_device, parent, attachToParent, component);
  }

  @NonNull
  public static DialogRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_remove_device, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogRemoveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is left detached and gets no container layout params.
    return ViewDataBinding.<DialogRemoveDeviceBinding>inflateInternal(inflater, R.layout.dialog_remove_device, null, false, component);
  }

  public static DialogRemoveDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogRemoveDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class that the mapper creates for view, and the result is
    // cast to this type.
    return (DialogRemoveDeviceBinding)bind(component, view, R.layout.dialog_remove_device);
  }
}

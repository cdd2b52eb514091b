/*
 * Gives typed access to the views of the dialog_power_off layout: two ShadowButton fields, two
 * OpenSansTextView fields and the ConstraintLayout root, all final and set once in the
 * constructor. The static inflate methods build a new view tree from that layout and return a
 * binding over it, while the bind methods wrap a tree that already exists. Every overload without
 * a component argument passes DataBindingUtil's default component on to the overload that takes
 * one, so each path ends in inflateInternal or the superclass bind.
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

public abstract class DialogPowerOffBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnCancel;

  @NonNull
  public final ShadowButton btnPowerOff;

  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Receives views that a subclass has already found in the inflated tree and keeps them;
   * _localFieldCount tells the superclass how many observed objects this binding tracks.
   */
  protected DialogPowerOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnCancel, ShadowButton btnPowerOff, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPowerOff = btnPowerOff;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPowerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever was last set through DataBindingUtil and is null if none
    // was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_power_off, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static DialogPowerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_power_off under parent, attaches the root only when
    // attachToParent is true, and returns the binding for the new root.
    return ViewDataBinding.<DialogPowerOffBinding>inflateInternal(inflater, R.layout.dialog_power_off, parent, attachToParent, component);
  }

  @NonNull
  public static DialogPowerOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_power_off, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogPowerOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root gets no layout params from a container and
    // stays detached until the caller adds it somewhere.
    return ViewDataBinding.<DialogPowerOffBinding>inflateInternal(inflater, R.layout.dialog_power_off, null, false, component);
  }

  public static DialogPowerOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogPowerOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to create for view, and the
    // result is cast to this type.
    return (DialogPowerOffBinding)bind(component, view, R.layout.dialog_power_off);
  }
}

/*
 * Holds references to three views of the dialog_battery_low_tips layout: one ShadowButton and two
 * OpenSansTextView labels. Unlike the other dialogs here, it keeps no field for the root view. The
 * inflate methods create a new tree from the layout, and the bind methods wrap a tree that already
 * exists. Each overload without a component argument supplies DataBindingUtil's default component
 * and forwards to the deprecated overload that takes one. A subclass finds the three views and
 * passes them to the protected constructor.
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
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogBatteryLowTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * _localFieldCount is forwarded unchanged. The button and labels are stored as given and must
   * belong to the same inflated tree.
   */
  protected DialogBatteryLowTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOk, OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBatteryLowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate. If attachToRoot is false, root
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBatteryLowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBatteryLowTipsBinding>inflateInternal(inflater, R.layout.dialog_battery_low_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBatteryLowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, since the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBatteryLowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBatteryLowTipsBinding>inflateInternal(inflater, R.layout.dialog_battery_low_tips, null, false, component);
  }

  public static DialogBatteryLowTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBatteryLowTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a tree inflated from dialog_battery_low_tips, the
    // layout id passed here.
    return (DialogBatteryLowTipsBinding)bind(component, view, R.layout.dialog_battery_low_tips);
  }
}

/*
 * Holds references to the four views of the dialog_charging_case_battery_tips layout: a
 * ShadowButton, the root ConstraintLayout, called popUpConstraintLayout, and two OpenSansTextView
 * labels. Callers use these fields instead of looking the views up. The static inflate methods
 * create a new tree from that layout, and the bind methods wrap an existing tree. Each overload
 * without a component argument supplies DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. A subclass locates the views and passes them to the
 * protected constructor.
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

public abstract class DialogChargingCaseBatteryTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * _localFieldCount is forwarded unchanged. The button, root and labels are stored as passed and
   * must all come from one inflated tree.
   */
  protected DialogChargingCaseBatteryTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton btnOk, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChargingCaseBatteryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
    // only provides layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChargingCaseBatteryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChargingCaseBatteryTipsBinding>inflateInternal(inflater, R.layout.dialog_charging_case_battery_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChargingCaseBatteryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, because the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChargingCaseBatteryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChargingCaseBatteryTipsBinding>inflateInternal(inflater, R.layout.dialog_charging_case_battery_tips, null, false, component);
  }

  public static DialogChargingCaseBatteryTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChargingCaseBatteryTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of a tree inflated from
    // dialog_charging_case_battery_tips, the layout id passed here.
    return (DialogChargingCaseBatteryTipsBinding)bind(component, view, R.layout.dialog_charging_case_battery_tips);
  }
}

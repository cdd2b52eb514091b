/*
 * Declares the views of the popwindow_sensor_detector layout for data binding, but does not build
 * instances itself: it hands the layout ID to the data binding library, which returns an instance
 * of a concrete subclass. The overloads without a component argument forward to the deprecated
 * ones and pass DataBindingUtil.getDefaultComponent(). Every path therefore ends in
 * inflateInternal or the inherited static bind.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class PopwindowSensorDetectorBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonGotIt;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout relativeLayoutBlank;

  @NonNull
  public final RelativeLayout relativeLayoutSensor;

  @NonNull
  public final OpenSansTextView textPopupContent;

  /**
   * Arguments pass straight through; the subclass supplies the views it mapped and its count of
   * observed local fields for ViewDataBinding.
   */
  protected PopwindowSensorDetectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonGotIt, LinearLayout ll, RelativeLayout relativeLayoutBlank,
      RelativeLayout relativeLayoutSensor, OpenSansTextView textPopupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGotIt = buttonGotIt;
    this.ll = ll;
    this.relativeLayoutBlank = relativeLayoutBlank;
    this.relativeLayoutSensor = relativeLayoutSensor;
    this.textPopupContent = textPopupContent;
  }

  @NonNull
  public static PopwindowSensorDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowSensorDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root as attachToRoot says and binds the result; the
    // type argument only fixes the return type.
    return ViewDataBinding.<PopwindowSensorDetectorBinding>inflateInternal(inflater, R.layout.popwindow_sensor_detector, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowSensorDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowSensorDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching, so the result is a detached tree.
    return ViewDataBinding.<PopwindowSensorDetectorBinding>inflateInternal(inflater, R.layout.popwindow_sensor_detector, null, false, component);
  }

  @NonNull
  public static PopwindowSensorDetectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowSensorDetectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a general ViewDataBinding for the given layout ID, hence
    // the cast to this type.
    return (PopwindowSensorDetectorBinding)bind(component, view, R.layout.popwindow_sensor_detector);
  }
}

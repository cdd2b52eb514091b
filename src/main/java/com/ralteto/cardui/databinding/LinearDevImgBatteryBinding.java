/*
 * Exposes the views of the linear_dev_img_battery layout as public final fields. One field holds
 * the ThreeBatteryLayoutBinding of an included layout rather than a plain view. The protected
 * constructor stores views found by a subclass. The static inflate overloads build the hierarchy
 * from R.layout.linear_dev_img_battery and the bind overloads wrap an existing one. Each routes
 * through a ViewDataBinding helper, with DataBindingUtil.getDefaultComponent() supplied where no
 * component is given.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class LinearDevImgBatteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutHomeDeviceImage;

  @NonNull
  public final ImageView imageViewDeviceImage;

  @NonNull
  public final AppImageView imageViewOtaDownload;

  @NonNull
  public final ImageView imageViewQuery;

  /**
   * This field is a nested binding, not a View. Its own fields reach the views inside the included
   * layout, and its getRoot() returns that layout's root.
   */
  @NonNull
  public final ThreeBatteryLayoutBinding incThreeBatteryLayout;

  @NonNull
  public final RelativeLayout layoutChangingQuery;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final ImageView powerOffImage;

  @NonNull
  public final RelativeLayout relativeLayoutBatteryLayout;

  @NonNull
  public final RelativeLayout relativeLayoutGettingReady;

  @NonNull
  public final OpenSansTextView textViewConnecting;

  @NonNull
  public final WaitingTextView textViewGettingReady;

  @NonNull
  public final OpenSansTextView textViewHomeDeviceName;

  /**
   * The included binding takes its alphabetical position among the view parameters, so a subclass
   * must pass a ThreeBatteryLayoutBinding already built for the included layout.
   */
  protected LinearDevImgBatteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutHomeDeviceImage, ImageView imageViewDeviceImage,
      AppImageView imageViewOtaDownload, ImageView imageViewQuery,
      ThreeBatteryLayoutBinding incThreeBatteryLayout, RelativeLayout layoutChangingQuery,
      LinearLayout layoutDevice, ImageView powerOffImage, RelativeLayout relativeLayoutBatteryLayout,
      RelativeLayout relativeLayoutGettingReady, OpenSansTextView textViewConnecting,
      WaitingTextView textViewGettingReady, OpenSansTextView textViewHomeDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutHomeDeviceImage = frameLayoutHomeDeviceImage;
    this.imageViewDeviceImage = imageViewDeviceImage;
    this.imageViewOtaDownload = imageViewOtaDownload;
    this.imageViewQuery = imageViewQuery;
    this.incThreeBatteryLayout = incThreeBatteryLayout;
    this.layoutChangingQuery = layoutChangingQuery;
    this.layoutDevice = layoutDevice;
    this.powerOffImage = powerOffImage;
    this.relativeLayoutBatteryLayout = relativeLayoutBatteryLayout;
    this.relativeLayoutGettingReady = relativeLayoutGettingReady;
    this.textViewConnecting = textViewConnecting;
    this.textViewGettingReady = textViewGettingReady;
    this.textViewHomeDeviceName = textViewHomeDeviceName;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static LinearDevImgBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinearDevImgBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands R.layout.linear_dev_img_battery to inflateInternal, which returns the binding for the
    // new hierarchy.
    return ViewDataBinding.<LinearDevImgBatteryBinding>inflateInternal(inflater, R.layout.linear_dev_img_battery, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must add the root to a container.
   */
  @NonNull
  public static LinearDevImgBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinearDevImgBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LinearDevImgBatteryBinding>inflateInternal(inflater, R.layout.linear_dev_img_battery, null, false, component);
  }

  /**
   * Expects the root of a hierarchy already inflated from linear_dev_img_battery.
   */
  public static LinearDevImgBatteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinearDevImgBatteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base helper's ViewDataBinding result to this type.
    return (LinearDevImgBatteryBinding)bind(component, view, R.layout.linear_dev_img_battery);
  }
}

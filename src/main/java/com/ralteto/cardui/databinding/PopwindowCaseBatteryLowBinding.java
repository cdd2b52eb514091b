/*
 * Declares the data-binding type for the popwindow_case_battery_low layout: twenty final view
 * fields that subclasses fill through the protected constructor. The static inflate and bind
 * methods do no lookups themselves. They hand the layout id to ViewDataBinding, which selects and
 * builds the concrete subclass, such as the Impl class that maps these fields from the tree. The
 * overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated ones, so both paths end in the same library call.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

/**
 * Callers program against this abstract type; the object they receive is a subclass instance made
 * by the library.
 */
public abstract class PopwindowCaseBatteryLowBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonGotIt;

  @NonNull
  public final ImageView leftBatteryImage;

  @NonNull
  public final RelativeLayout leftBatteryLayout;

  @NonNull
  public final OpenSansTextView leftBatteryText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ProgressBar leftProgressBar;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressBarBattery;

  /**
   * The implementation fills this with slot 0 of its binding array, which is the layout's root
   * view rather than a child.
   */
  @NonNull
  public final RelativeLayout relativeLayoutSensor;

  @NonNull
  public final ImageView rightBatteryImage;

  @NonNull
  public final RelativeLayout rightBatteryLayout;

  @NonNull
  public final OpenSansTextView rightBatteryText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ProgressBar rightProgressBar;

  @NonNull
  public final View rl;

  @NonNull
  public final LinearLayout singleBatteryLayout;

  @NonNull
  public final OpenSansTextView subMsgTextView;

  @NonNull
  public final OpenSansTextView textViewBatteryLevel;

  @NonNull
  public final LinearLayout threeBatteryLayout;

  @NonNull
  public final View viewBg;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the implementation
   * passes 0. Parameters follow field order, so subclasses must pass views in exactly this
   * sequence.
   */
  protected PopwindowCaseBatteryLowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonGotIt, ImageView leftBatteryImage, RelativeLayout leftBatteryLayout,
      OpenSansTextView leftBatteryText, LinearLayout leftLayout, ProgressBar leftProgressBar,
      LinearLayout ll, ProgressBar progressBarBattery, RelativeLayout relativeLayoutSensor,
      ImageView rightBatteryImage, RelativeLayout rightBatteryLayout,
      OpenSansTextView rightBatteryText, LinearLayout rightLayout, ProgressBar rightProgressBar,
      View rl, LinearLayout singleBatteryLayout, OpenSansTextView subMsgTextView,
      OpenSansTextView textViewBatteryLevel, LinearLayout threeBatteryLayout, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGotIt = buttonGotIt;
    this.leftBatteryImage = leftBatteryImage;
    this.leftBatteryLayout = leftBatteryLayout;
    this.leftBatteryText = leftBatteryText;
    this.leftLayout = leftLayout;
    this.leftProgressBar = leftProgressBar;
    this.ll = ll;
    this.progressBarBattery = progressBarBattery;
    this.relativeLayoutSensor = relativeLayoutSensor;
    this.rightBatteryImage = rightBatteryImage;
    this.rightBatteryLayout = rightBatteryLayout;
    this.rightBatteryText = rightBatteryText;
    this.rightLayout = rightLayout;
    this.rightProgressBar = rightProgressBar;
    this.rl = rl;
    this.singleBatteryLayout = singleBatteryLayout;
    this.subMsgTextView = subMsgTextView;
    this.textViewBatteryLevel = textViewBatteryLevel;
    this.threeBatteryLayout = threeBatteryLayout;
    this.viewBg = viewBg;
  }

  @NonNull
  public static PopwindowCaseBatteryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCaseBatteryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment to root is left to the library call, unlike the view-binding classes, which
    // inflate detached and call addView themselves.
    return ViewDataBinding.<PopwindowCaseBatteryLowBinding>inflateInternal(inflater, R.layout.popwindow_case_battery_low, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowCaseBatteryLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopwindowCaseBatteryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent, so the caller must attach getRoot.
    return ViewDataBinding.<PopwindowCaseBatteryLowBinding>inflateInternal(inflater, R.layout.popwindow_case_battery_low, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component as the other
   * parameter-less overloads do.
   */
  public static PopwindowCaseBatteryLowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowCaseBatteryLowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library can pick the subclass for this layout; the cast
    // relies on that choice.
    return (PopwindowCaseBatteryLowBinding)bind(component, view, R.layout.popwindow_case_battery_low);
  }
}

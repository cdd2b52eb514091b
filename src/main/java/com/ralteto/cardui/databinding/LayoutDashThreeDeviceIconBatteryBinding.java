/*
 * Holds typed references to the views of the layout_dash_three_device_icon_battery layout,
 * together with inflate and bind factories that route through ViewDataBinding. Each field is final
 * and set once by the protected constructor from views that a subclass extracts. The inflate
 * overloads that omit a component substitute DataBindingUtil.getDefaultComponent(), then call
 * inflateInternal with the layout resource ID; bind does the same for an existing view. Among the
 * views are three parallel groups named left, right and box, each made of an image, a text view, a
 * progress bar and a ConstraintLayout container.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutDashThreeDeviceIconBatteryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowResControl;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout baseLayoutLinearLayout;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ImageView boxBatteryImage;

  @NonNull
  public final OpenSansTextView boxBatteryText;

  @NonNull
  public final ConstraintLayout boxLayout;

  @NonNull
  public final ProgressBar boxProgressBar;

  @NonNull
  public final RelativeLayout cantCardView;

  @NonNull
  public final ImageView cantImageView;

  @NonNull
  public final OpenSansTextView cantTextView;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView ivBatteryQuestion;

  @NonNull
  public final ImageView ivResControl;

  /**
   * leftBatteryImage, leftBatteryText, leftLayout and leftProgressBar form one group. The right
   * and box fields repeat the same four view types.
   */
  @NonNull
  public final ImageView leftBatteryImage;

  @NonNull
  public final OpenSansTextView leftBatteryText;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ProgressBar leftProgressBar;

  @NonNull
  public final ConstraintLayout linearLayoutBattery;

  @NonNull
  public final ConstraintLayout llToggleBox;

  @NonNull
  public final OpenSansTextView opTvResControl;

  @NonNull
  public final OpenSansTextView otvNotConnected;

  @NonNull
  public final ProgressBar progressBarBatteryOne;

  @NonNull
  public final ImageView rightBatteryImage;

  @NonNull
  public final OpenSansTextView rightBatteryText;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ProgressBar rightProgressBar;

  @NonNull
  public final RelativeLayout rlBatteryQuestion;

  /**
   * A Space view draws nothing, so only its size and visibility affect the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final OpenSansTextView textViewProgressPercentOne;

  @NonNull
  public final ConstraintLayout threeBatteryLayout;

  /**
   * _localFieldCount is the number of observable fields the binding watches, forwarded unchanged
   * to ViewDataBinding. Parameters are sorted by field name, and a subclass must pass views in
   * exactly this order. Nine of them are ImageView and several are ConstraintLayout, so a swapped
   * argument would compile and assign the wrong view.
   */
  protected LayoutDashThreeDeviceIconBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowResControl, ImageView backImageView,
      ConstraintLayout baseLayoutLinearLayout, ConstraintLayout batteryLayout,
      ImageView boxBatteryImage, OpenSansTextView boxBatteryText, ConstraintLayout boxLayout,
      ProgressBar boxProgressBar, RelativeLayout cantCardView, ImageView cantImageView,
      OpenSansTextView cantTextView, ImageView deviceImage, ImageView ivBatteryQuestion,
      ImageView ivResControl, ImageView leftBatteryImage, OpenSansTextView leftBatteryText,
      ConstraintLayout leftLayout, ProgressBar leftProgressBar,
      ConstraintLayout linearLayoutBattery, ConstraintLayout llToggleBox,
      OpenSansTextView opTvResControl, OpenSansTextView otvNotConnected,
      ProgressBar progressBarBatteryOne, ImageView rightBatteryImage,
      OpenSansTextView rightBatteryText, ConstraintLayout rightLayout,
      ProgressBar rightProgressBar, RelativeLayout rlBatteryQuestion, Space space,
      OpenSansTextView textViewProgressPercentOne, ConstraintLayout threeBatteryLayout) {
    // The superclass must be initialised before any field is assigned. The fields are final, so
    // each is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowResControl = arrowResControl;
    this.backImageView = backImageView;
    this.baseLayoutLinearLayout = baseLayoutLinearLayout;
    this.batteryLayout = batteryLayout;
    this.boxBatteryImage = boxBatteryImage;
    this.boxBatteryText = boxBatteryText;
    this.boxLayout = boxLayout;
    this.boxProgressBar = boxProgressBar;
    this.cantCardView = cantCardView;
    this.cantImageView = cantImageView;
    this.cantTextView = cantTextView;
    this.deviceImage = deviceImage;
    this.ivBatteryQuestion = ivBatteryQuestion;
    this.ivResControl = ivResControl;
    this.leftBatteryImage = leftBatteryImage;
    this.leftBatteryText = leftBatteryText;
    this.leftLayout = leftLayout;
    this.leftProgressBar = leftProgressBar;
    this.linearLayoutBattery = linearLayoutBattery;
    this.llToggleBox = llToggleBox;
    this.opTvResControl = opTvResControl;
    this.otvNotConnected = otvNotConnected;
    this.progressBarBatteryOne = progressBarBatteryOne;
    this.rightBatteryImage = rightBatteryImage;
    this.rightBatteryText = rightBatteryText;
    this.rightLayout = rightLayout;
    this.rightProgressBar = rightProgressBar;
    this.rlBatteryQuestion = rlBatteryQuestion;
    this.space = space;
    this.textViewProgressPercentOne = textViewProgressPercentOne;
    this.threeBatteryLayout = threeBatteryLayout;
  }

  /**
   * Uses the default component and lets the caller decide whether the inflated view is attached to
   * root.
   */
  @NonNull
  public static LayoutDashThreeDeviceIconBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dash_three_device_icon_battery, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDashThreeDeviceIconBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDashThreeDeviceIconBatteryBinding>inflateInternal(inflater, R.layout.layout_dash_three_device_icon_battery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not apply
   * the root element's layout_ attributes, and the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static LayoutDashThreeDeviceIconBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_dash_three_device_icon_battery, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDashThreeDeviceIconBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDashThreeDeviceIconBatteryBinding>inflateInternal(inflater, R.layout.layout_dash_three_device_icon_battery, null, false, component);
  }

  /**
   * For a view inflated from this layout by other means. Returns its binding through the default
   * component.
   */
  public static LayoutDashThreeDeviceIconBatteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutDashThreeDeviceIconBatteryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's resource ID so that ViewDataBinding knows which layout the view belongs
    // to, then casts the result to this class.
    return (LayoutDashThreeDeviceIconBatteryBinding)bind(component, view, R.layout.layout_dash_three_device_icon_battery);
  }
}

/*
 * Exposes the views of the three_battery_layout resource as typed final fields, so callers can
 * reach each battery indicator without looking views up by id. The static inflate and bind methods
 * pass that layout id to ViewDataBinding, which creates the concrete subclass and hands the views
 * it found to the protected constructor. The left, right and box groups each hold an image, an
 * OpenSansTextView, a ProgressBar and a LinearLayout container. A further row holds
 * imageViewFlash, progressBarBatteryOne and textViewProgressPercentOne inside linearLayoutBattery.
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

public abstract class ThreeBatteryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView boxBatteryImage;

  @NonNull
  public final OpenSansTextView boxBatteryText;

  @NonNull
  public final LinearLayout boxLayout;

  @NonNull
  public final ProgressBar boxProgressBar;

  @NonNull
  public final ImageView imageViewFlash;

  @NonNull
  public final RelativeLayout layoutBatteryA;

  @NonNull
  public final RelativeLayout layoutBatteryB;

  @NonNull
  public final RelativeLayout layoutBatteryC;

  @NonNull
  public final ImageView leftBatteryImage;

  @NonNull
  public final OpenSansTextView leftBatteryText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ProgressBar leftProgressBar;

  @NonNull
  public final LinearLayout linearLayoutBattery;

  @NonNull
  public final ProgressBar progressBarBatteryOne;

  @NonNull
  public final ImageView rightBatteryImage;

  @NonNull
  public final OpenSansTextView rightBatteryText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ProgressBar rightProgressBar;

  @NonNull
  public final OpenSansTextView textViewProgressPercentOne;

  /**
   * Root view of the layout; the implementing binding fills it from slot 0 of its mapped view
   * array, not from an id lookup.
   */
  @NonNull
  public final LinearLayout threeBatteryLayout;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the implementing
   * class passes 0. Each view argument is stored unchanged, so the parameter order must match the
   * order of casts in the subclass call or views land in the wrong fields.
   */
  protected ThreeBatteryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView boxBatteryImage, OpenSansTextView boxBatteryText, LinearLayout boxLayout,
      ProgressBar boxProgressBar, ImageView imageViewFlash, RelativeLayout layoutBatteryA,
      RelativeLayout layoutBatteryB, RelativeLayout layoutBatteryC, ImageView leftBatteryImage,
      OpenSansTextView leftBatteryText, LinearLayout leftLayout, ProgressBar leftProgressBar,
      LinearLayout linearLayoutBattery, ProgressBar progressBarBatteryOne,
      ImageView rightBatteryImage, OpenSansTextView rightBatteryText, LinearLayout rightLayout,
      ProgressBar rightProgressBar, OpenSansTextView textViewProgressPercentOne,
      LinearLayout threeBatteryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxBatteryImage = boxBatteryImage;
    this.boxBatteryText = boxBatteryText;
    this.boxLayout = boxLayout;
    this.boxProgressBar = boxProgressBar;
    this.imageViewFlash = imageViewFlash;
    this.layoutBatteryA = layoutBatteryA;
    this.layoutBatteryB = layoutBatteryB;
    this.layoutBatteryC = layoutBatteryC;
    this.leftBatteryImage = leftBatteryImage;
    this.leftBatteryText = leftBatteryText;
    this.leftLayout = leftLayout;
    this.leftProgressBar = leftProgressBar;
    this.linearLayoutBattery = linearLayoutBattery;
    this.progressBarBatteryOne = progressBarBatteryOne;
    this.rightBatteryImage = rightBatteryImage;
    this.rightBatteryText = rightBatteryText;
    this.rightLayout = rightLayout;
    this.rightProgressBar = rightProgressBar;
    this.textViewProgressPercentOne = textViewProgressPercentOne;
    this.threeBatteryLayout = threeBatteryLayout;
  }

  /**
   * Uses the default component set on DataBindingUtil. With attachToRoot true the inflated layout
   * is added to root; root also supplies layout parameters when it is non-null.
   */
  @NonNull
  public static ThreeBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // through the explicit type argument.
    return ViewDataBinding.<ThreeBatteryLayoutBinding>inflateInternal(inflater, R.layout.three_battery_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ThreeBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThreeBatteryLayoutBinding>inflateInternal(inflater, R.layout.three_battery_layout, null, false, component);
  }

  /**
   * Binds a view tree of this layout that is already inflated; the view passed should be that
   * layout's root.
   */
  public static ThreeBatteryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeBatteryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the binding for this layout id and view; the cast assumes
    // the layout maps to this class.
    return (ThreeBatteryLayoutBinding)bind(component, view, R.layout.three_battery_layout);
  }
}

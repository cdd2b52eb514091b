/*
 * Declares the typed binding for the fragment_dongle_ota layout: thirty-one view references plus
 * one bindable DongleOtaViewModel variable. A subclass locates the views and passes them to the
 * protected constructor, which assigns each to a final field exactly once. The view model lives in
 * mOViewModel, is written through the abstract setOViewModel and is read back through
 * getOViewModel. The static inflate overloads all end in ViewDataBinding.inflateInternal with the
 * fragment_dongle_ota layout id, and bind wraps a hierarchy that is already inflated. Overloads
 * lacking a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.dongleota.DongleOtaViewModel;
import com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View;
import com.ralteto.cardui.view.CircularProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class FragmentDongleOtaBinding extends ViewDataBinding {
  /**
   * Every view field here is marked non-null and final, so after construction callers can reach a
   * view through its field without a findViewById lookup or a null check.
   */
  @NonNull
  public final ShadowButton buttonFunction;

  @NonNull
  public final LinearLayout contaLayout;

  @NonNull
  public final RelativeLayout ivBackground;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout lLayoutProgress;

  @NonNull
  public final LinearLayout lLayoutWhatsNew;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RelativeLayout llFirmwareUpdating;

  @NonNull
  public final ConstraintLayout llGVAUpdating;

  @NonNull
  public final CircularProgressBar progressBarCircle;

  @NonNull
  public final CircleProgressUi3View rdProgressView;

  @NonNull
  public final RelativeLayout reLayoutBatteryWarning;

  @NonNull
  public final RelativeLayout reLayoutNewVersion;

  @NonNull
  public final RelativeLayout relativeLayoutOta;

  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  @NonNull
  public final RelativeLayout rlTitleBarBg;

  @NonNull
  public final AppCompatTextView textLocalOTA;

  @NonNull
  public final WaitingTextView textViewGettingReady;

  @NonNull
  public final OpenSansTextView tvLlFirmwareUpdatingMsg;

  @NonNull
  public final OpenSansTextView tvLlFirmwareUpdatingStatus;

  @NonNull
  public final OpenSansTextView tvLlGVAUpdating;

  @NonNull
  public final OpenSansTextView tvLlGVAUpdatingTwo;

  @NonNull
  public final OpenSansTextView tvLlGoogleAssistant;

  @NonNull
  public final OpenSansTextView tvNewVersion;

  @NonNull
  public final OpenSansTextView tvNewVersionNum;

  @NonNull
  public final OpenSansTextView tvProgress;

  @NonNull
  public final OpenSansTextView tvProgressState;

  @NonNull
  public final OpenSansTextView tvWarnBatteryLevel;

  @NonNull
  public final OpenSansTextView tvWhatsNew;

  @NonNull
  public final OpenSansTextView tvWhatsNewContent;

  /**
   * Protected so the implementing subclass's setter can write it directly; it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected DongleOtaViewModel mOViewModel;

  /**
   * Parameters follow the field order. Many share a type, with thirteen OpenSansTextViews and
   * eight RelativeLayouts, so a misordered call still compiles but wires fields to the wrong
   * views.
   */
  protected FragmentDongleOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonFunction, LinearLayout contaLayout, RelativeLayout ivBackground,
      ImageView ivInfoIcon, ImageView ivWarning, LinearLayout lLayoutProgress,
      LinearLayout lLayoutWhatsNew, LinearLayout layoutProgress, RelativeLayout llFirmwareUpdating,
      ConstraintLayout llGVAUpdating, CircularProgressBar progressBarCircle,
      CircleProgressUi3View rdProgressView, RelativeLayout reLayoutBatteryWarning,
      RelativeLayout reLayoutNewVersion, RelativeLayout relativeLayoutOta,
      RelativeLayout relativeLayoutRoot, RelativeLayout rlTitleBarBg,
      AppCompatTextView textLocalOTA, WaitingTextView textViewGettingReady,
      OpenSansTextView tvLlFirmwareUpdatingMsg, OpenSansTextView tvLlFirmwareUpdatingStatus,
      OpenSansTextView tvLlGVAUpdating, OpenSansTextView tvLlGVAUpdatingTwo,
      OpenSansTextView tvLlGoogleAssistant, OpenSansTextView tvNewVersion,
      OpenSansTextView tvNewVersionNum, OpenSansTextView tvProgress,
      OpenSansTextView tvProgressState, OpenSansTextView tvWarnBatteryLevel,
      OpenSansTextView tvWhatsNew, OpenSansTextView tvWhatsNewContent) {
    // The base class receives the root view and the number of observable local fields it should
    // track for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFunction = buttonFunction;
    this.contaLayout = contaLayout;
    this.ivBackground = ivBackground;
    this.ivInfoIcon = ivInfoIcon;
    this.ivWarning = ivWarning;
    this.lLayoutProgress = lLayoutProgress;
    this.lLayoutWhatsNew = lLayoutWhatsNew;
    this.layoutProgress = layoutProgress;
    this.llFirmwareUpdating = llFirmwareUpdating;
    this.llGVAUpdating = llGVAUpdating;
    this.progressBarCircle = progressBarCircle;
    this.rdProgressView = rdProgressView;
    this.reLayoutBatteryWarning = reLayoutBatteryWarning;
    this.reLayoutNewVersion = reLayoutNewVersion;
    this.relativeLayoutOta = relativeLayoutOta;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.rlTitleBarBg = rlTitleBarBg;
    this.textLocalOTA = textLocalOTA;
    this.textViewGettingReady = textViewGettingReady;
    this.tvLlFirmwareUpdatingMsg = tvLlFirmwareUpdatingMsg;
    this.tvLlFirmwareUpdatingStatus = tvLlFirmwareUpdatingStatus;
    this.tvLlGVAUpdating = tvLlGVAUpdating;
    this.tvLlGVAUpdatingTwo = tvLlGVAUpdatingTwo;
    this.tvLlGoogleAssistant = tvLlGoogleAssistant;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionNum = tvNewVersionNum;
    this.tvProgress = tvProgress;
    this.tvProgressState = tvProgressState;
    this.tvWarnBatteryLevel = tvWarnBatteryLevel;
    this.tvWhatsNew = tvWhatsNew;
    this.tvWhatsNewContent = tvWhatsNewContent;
  }

  /**
   * Abstract, so the implementing class decides what setting a view model does; getOViewModel only
   * reports what that setter stored.
   */
  public abstract void setOViewModel(@Nullable DongleOtaViewModel oViewModel);

  @Nullable
  public DongleOtaViewModel getOViewModel() {
    // Returns null until a view model has been set, so callers must handle that case.
    return mOViewModel;
  }

  @NonNull
  public static FragmentDongleOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDongleOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDongleOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument casts the binding that inflateInternal builds for
    // R.layout.fragment_dongle_ota; the component variants are marked @Deprecated.
    return ViewDataBinding.<FragmentDongleOtaBinding>inflateInternal(inflater, R.layout.fragment_dongle_ota, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDongleOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot mean the root view gets no parent layout parameters at
    // inflation time.
    return ViewDataBinding.<FragmentDongleOtaBinding>inflateInternal(inflater, R.layout.fragment_dongle_ota, null, false, component);
  }

  public static FragmentDongleOtaBinding bind(@NonNull View view) {
    // Binding is looked up by the fragment_dongle_ota layout id, so the view is expected to be the
    // root of that hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDongleOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDongleOtaBinding)bind(component, view, R.layout.fragment_dongle_ota);
  }
}

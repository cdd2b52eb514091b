/*
 * Gives typed access to the views of the fragment_update_ui3 layout and holds an OTAUi3ViewModel
 * variable for it. Its inflate and bind entry points pass that layout resource to ViewDataBinding,
 * which builds the concrete subclass. The subclass finds each view and passes it through the
 * protected constructor, which stores it in a final field. Callers use these fields instead of
 * looking views up by id and supply the model through setOViewModel, which the subclass
 * implements. Its view set differs from FragmentUpdateCaseBinding: ivBackground is a
 * RelativeLayout, tvNewVersion is added, and there is no progressBarCircle.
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
import com.ralteto.cardui.ui.fragment.ota.CircleProgressUi3View;
import com.ralteto.cardui.ui.fragment.ota.OTAUi3ViewModel;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

/**
 * Abstract because view lookup and setOViewModel live in the subclass; callers here obtain
 * instances through inflate or bind.
 */
public abstract class FragmentUpdateUi3Binding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonFunction;

  @NonNull
  public final LinearLayout contaLayout;

  /**
   * Typed as RelativeLayout in this layout, so code that treats the case binding's ivBackground as
   * an ImageView cannot be reused here unchanged.
   */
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

  /**
   * Present only in this binding, alongside tvNewVersionNum.
   */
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

  @Bindable
  protected OTAUi3ViewModel mOViewModel;

  /**
   * Fields are filled purely by parameter position, so the subclass must pass its views in exactly
   * this order; swapping two views of the same type would compile but bind each field to the wrong
   * view.
   */
  protected FragmentUpdateUi3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonFunction, LinearLayout contaLayout, RelativeLayout ivBackground,
      ImageView ivInfoIcon, ImageView ivWarning, LinearLayout lLayoutProgress,
      LinearLayout lLayoutWhatsNew, LinearLayout layoutProgress, RelativeLayout llFirmwareUpdating,
      ConstraintLayout llGVAUpdating, CircleProgressUi3View rdProgressView,
      RelativeLayout reLayoutBatteryWarning, RelativeLayout reLayoutNewVersion,
      RelativeLayout relativeLayoutOta, RelativeLayout relativeLayoutRoot,
      RelativeLayout rlTitleBarBg, AppCompatTextView textLocalOTA,
      WaitingTextView textViewGettingReady, OpenSansTextView tvLlFirmwareUpdatingMsg,
      OpenSansTextView tvLlFirmwareUpdatingStatus, OpenSansTextView tvLlGVAUpdating,
      OpenSansTextView tvLlGVAUpdatingTwo, OpenSansTextView tvLlGoogleAssistant,
      OpenSansTextView tvNewVersion, OpenSansTextView tvNewVersionNum,
      OpenSansTextView tvProgress, OpenSansTextView tvProgressState,
      OpenSansTextView tvWarnBatteryLevel, OpenSansTextView tvWhatsNew,
      OpenSansTextView tvWhatsNewContent) {
    // _localFieldCount is how many observable fields the base class tracks for this binding.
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

  public abstract void setOViewModel(@Nullable OTAUi3ViewModel oViewModel);

  /**
   * Returns whatever mOViewModel holds; it is null until a model has been assigned.
   */
  @Nullable
  public OTAUi3ViewModel getOViewModel() {
    return mOViewModel;
  }

  /**
   * Supplies the default component; with attachToRoot false, root only provides layout parameters
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentUpdateUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_update_ui3 and returns the binding built for its
    // root view, typed as this class.
    return ViewDataBinding.<FragmentUpdateUi3Binding>inflateInternal(inflater, R.layout.fragment_update_ui3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until it is added to one.
   */
  @NonNull
  public static FragmentUpdateUi3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateUi3Binding>inflateInternal(inflater, R.layout.fragment_update_ui3, null, false, component);
  }

  /**
   * The view passed should be the root of an already inflated fragment_update_ui3 layout.
   */
  public static FragmentUpdateUi3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateUi3Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static bind of ViewDataBinding with this layout id and casts the result to
    // this type.
    return (FragmentUpdateUi3Binding)bind(component, view, R.layout.fragment_update_ui3);
  }
}

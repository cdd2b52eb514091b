/*
 * Gives typed access to the views of the fragment_update_case layout and holds the CaseViewModel
 * variable for it. The static inflate and bind entry points hand the layout resource to
 * ViewDataBinding, which creates the concrete subclass. That subclass finds each view and passes
 * it through the protected constructor, which stores it in a final field. Callers then reach views
 * directly through these fields instead of searching by id. They attach the model with
 * setOViewModel, whose storage is left to the subclass.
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
import com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel;
import com.ralteto.cardui.view.CircularProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

/**
 * Abstract so that view lookup and setOViewModel live in the subclass; callers here obtain
 * instances through inflate or bind.
 */
public abstract class FragmentUpdateCaseBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonFunction;

  @NonNull
  public final LinearLayout contaLayout;

  @NonNull
  public final ImageView ivBackground;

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
  protected CaseViewModel mOViewModel;

  /**
   * Fields are filled purely by parameter position, so this order must match the order in which
   * the subclass passes its cast views; swapping two views of the same type would still compile
   * but bind each field to the wrong view.
   */
  protected FragmentUpdateCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonFunction, LinearLayout contaLayout, ImageView ivBackground,
      ImageView ivInfoIcon, ImageView ivWarning, LinearLayout lLayoutProgress,
      LinearLayout lLayoutWhatsNew, LinearLayout layoutProgress, RelativeLayout llFirmwareUpdating,
      ConstraintLayout llGVAUpdating, CircularProgressBar progressBarCircle,
      CircleProgressUi3View rdProgressView, RelativeLayout reLayoutBatteryWarning,
      RelativeLayout reLayoutNewVersion, RelativeLayout relativeLayoutOta,
      RelativeLayout relativeLayoutRoot, RelativeLayout rlTitleBarBg, AppCompatTextView textLocalOTA,
      WaitingTextView textViewGettingReady, OpenSansTextView tvLlFirmwareUpdatingMsg,
      OpenSansTextView tvLlFirmwareUpdatingStatus, OpenSansTextView tvLlGVAUpdating,
      OpenSansTextView tvLlGVAUpdatingTwo, OpenSansTextView tvLlGoogleAssistant,
      OpenSansTextView tvNewVersionNum, OpenSansTextView tvProgress,
      OpenSansTextView tvProgressState, OpenSansTextView tvWarnBatteryLevel,
      OpenSansTextView tvWhatsNew, OpenSansTextView tvWhatsNewContent) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // binding; the subclass passes 0.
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
    this.tvNewVersionNum = tvNewVersionNum;
    this.tvProgress = tvProgress;
    this.tvProgressState = tvProgressState;
    this.tvWarnBatteryLevel = tvWarnBatteryLevel;
    this.tvWhatsNew = tvWhatsNew;
    this.tvWhatsNewContent = tvWhatsNewContent;
  }

  public abstract void setOViewModel(@Nullable CaseViewModel oViewModel);

  /**
   * Returns whatever mOViewModel holds, so it is null until a model is set and again after
   * setOViewModel(null).
   */
  @Nullable
  public CaseViewModel getOViewModel() {
    return mOViewModel;
  }

  /**
   * Supplies the default component, so callers of this form never pass one; with attachToRoot
   * false, root only provides layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentUpdateCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_update_case and returns the binding built for its
    // root view, typed as this class.
    return ViewDataBinding.<FragmentUpdateCaseBinding>inflateInternal(inflater, R.layout.fragment_update_case, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container until it is added to one.
   */
  @NonNull
  public static FragmentUpdateCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateCaseBinding>inflateInternal(inflater, R.layout.fragment_update_case, null, false, component);
  }

  /**
   * For a view already inflated from fragment_update_case; the view passed should be that layout's
   * root.
   */
  public static FragmentUpdateCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the static bind of ViewDataBinding with this layout id and casts the result to
    // this type.
    return (FragmentUpdateCaseBinding)bind(component, view, R.layout.fragment_update_case);
  }
}

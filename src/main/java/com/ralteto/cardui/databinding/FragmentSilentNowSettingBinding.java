/*
 * Declares the binding for the silent-now settings layout: final typed fields for its views plus
 * one bindable property holding a SilentNowSettingViewModel. A concrete subclass supplies the
 * views through the protected constructor and implements the setter for the view model, while the
 * getter reads the protected field back. The inflate and bind factories create or attach the
 * binding for fragment_silent_now_setting. The overloads without a component delegate to the
 * deprecated ones with the library's default component.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowSettingViewModel;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.AppRelativeLayout;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.Ui3Button;

public abstract class FragmentSilentNowSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final AppImageView ivHelp;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final AppImageView ivWarning;

  @NonNull
  public final Ui3Button rLayoutButton;

  @NonNull
  public final RelativeLayout relativeLayoutAutoPlayPause;

  @NonNull
  public final AppRelativeLayout relativeLayoutDuration;

  @NonNull
  public final AppRelativeLayout relativeLayoutStartsIn;

  @NonNull
  public final RelativeLayout rlAlarmRinging;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final LinearLayout rlSilent;

  @NonNull
  public final RelativeLayout rlStartIn;

  @NonNull
  public final LinearLayout rlStatusSilent;

  @NonNull
  public final Switch switchAlarmRinging;

  @NonNull
  public final OpenSansTextView textViewSettingsPlayPauseAutomation;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final OpenSansTextView tvAlarmRingingHint;

  @NonNull
  public final OpenSansTextView tvDesc1Id;

  @NonNull
  public final OpenSansTextView tvDuration;

  @NonNull
  public final OpenSansTextView tvDurationValue;

  @NonNull
  public final OpenSansTextView tvDurationValues;

  @NonNull
  public final OpenSansTextView tvHintThree;

  @NonNull
  public final OpenSansTextView tvStartInValue;

  @NonNull
  public final OpenSansTextView tvStartsIn;

  @NonNull
  public final OpenSansTextView tvStartsInValue;

  @Bindable
  protected SilentNowSettingViewModel mSilentNowSettingViewModel;

  /**
   * Each view argument is stored in the final field of the same name, and the concrete subclass
   * must pass its mapped views in exactly this order, since fields of the same type, such as the
   * many OpenSansTextView ones, would not catch a swap at compile time.
   */
  protected FragmentSilentNowSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppImageView ivBack, AppImageView ivHelp, ImageView ivInfo,
      AppImageView ivWarning, Ui3Button rLayoutButton, RelativeLayout relativeLayoutAutoPlayPause,
      AppRelativeLayout relativeLayoutDuration, AppRelativeLayout relativeLayoutStartsIn,
      RelativeLayout rlAlarmRinging, RelativeLayout rlDuration, LinearLayout rlSilent,
      RelativeLayout rlStartIn, LinearLayout rlStatusSilent, Switch switchAlarmRinging,
      OpenSansTextView textViewSettingsPlayPauseAutomation, ConstraintLayout titleCl,
      OpenSansTextView titleTextView, OpenSansTextView tvAlarmRingingHint,
      OpenSansTextView tvDesc1Id, OpenSansTextView tvDuration, OpenSansTextView tvDurationValue,
      OpenSansTextView tvDurationValues, OpenSansTextView tvHintThree,
      OpenSansTextView tvStartInValue, OpenSansTextView tvStartsIn, OpenSansTextView tvStartsInValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivInfo = ivInfo;
    this.ivWarning = ivWarning;
    this.rLayoutButton = rLayoutButton;
    this.relativeLayoutAutoPlayPause = relativeLayoutAutoPlayPause;
    this.relativeLayoutDuration = relativeLayoutDuration;
    this.relativeLayoutStartsIn = relativeLayoutStartsIn;
    this.rlAlarmRinging = rlAlarmRinging;
    this.rlDuration = rlDuration;
    this.rlSilent = rlSilent;
    this.rlStartIn = rlStartIn;
    this.rlStatusSilent = rlStatusSilent;
    this.switchAlarmRinging = switchAlarmRinging;
    this.textViewSettingsPlayPauseAutomation = textViewSettingsPlayPauseAutomation;
    this.titleCl = titleCl;
    this.titleTextView = titleTextView;
    this.tvAlarmRingingHint = tvAlarmRingingHint;
    this.tvDesc1Id = tvDesc1Id;
    this.tvDuration = tvDuration;
    this.tvDurationValue = tvDurationValue;
    this.tvDurationValues = tvDurationValues;
    this.tvHintThree = tvHintThree;
    this.tvStartInValue = tvStartInValue;
    this.tvStartsIn = tvStartsIn;
    this.tvStartsInValue = tvStartsInValue;
  }

  /**
   * The concrete subclass decides how a new model is stored and whether a rebind follows; the
   * annotation allows null.
   */
  public abstract void setSilentNowSettingViewModel(@Nullable SilentNowSettingViewModel silentNowSettingViewModel);

  @Nullable
  public SilentNowSettingViewModel getSilentNowSettingViewModel() {
    // Returns the field as last assigned, or null if nothing has been stored yet.
    return mSilentNowSettingViewModel;
  }

  @NonNull
  public static FragmentSilentNowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; with attachToRoot false, root only provides layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSilentNowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_silent_now_setting and returns the binding the library
    // creates for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentSilentNowSettingBinding>inflateInternal(inflater, R.layout.fragment_silent_now_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSilentNowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSilentNowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach give a detached view with no layout params from a parent.
    return ViewDataBinding.<FragmentSilentNowSettingBinding>inflateInternal(inflater, R.layout.fragment_silent_now_setting, null, false, component);
  }

  public static FragmentSilentNowSettingBinding bind(@NonNull View view) {
    // Delegates with the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSilentNowSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library builds for the view; the cast assumes the
    // view came from fragment_silent_now_setting.
    return (FragmentSilentNowSettingBinding)bind(component, view, R.layout.fragment_silent_now_setting);
  }
}

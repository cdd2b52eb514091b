/*
 * Declares the typed view holder for the layout shown after enabling is done. Each view is a final
 * field: basic and advanced test containers with their icons and descriptions, back arrows, a
 * Switch, a picture and an audition image. The protected constructor only stores the views that
 * the concrete subclass finds in the inflated tree. The static inflate and bind methods all reach
 * the library with this layout's resource id, and the short overloads supply DataBindingUtil's
 * default component.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentAdvancedEnableAfterDoneBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout rather than Button, as is baseButton, so the field name does not
   * reflect the widget type.
   */
  @NonNull
  public final ConstraintLayout advancedButton;

  @NonNull
  public final TextView advancedTestDesTv;

  @NonNull
  public final ImageView advancedTextIv;

  @NonNull
  public final ImageView backAdv;

  @NonNull
  public final ImageView backBasic;

  @NonNull
  public final RelativeLayout backRelativeAdv;

  @NonNull
  public final RelativeLayout backRelativeBasic;

  @NonNull
  public final ConstraintLayout baseButton;

  @NonNull
  public final TextView baseTestDesTv;

  @NonNull
  public final ImageView baseTestIv;

  @NonNull
  public final TextView baseTestTv;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPic;

  /**
   * Held as a framework Switch, whose isChecked and setOnCheckedChangeListener expose its on/off
   * state.
   */
  @NonNull
  public final Switch personifiSiwtch;

  @NonNull
  public final ImageView plAuditionBt;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvDesc1;

  /**
   * Views arrive as positional arguments sorted by field name. The subclass must pass them in
   * exactly this order, since several share a type and a swap would still compile.
   */
  protected FragmentAdvancedEnableAfterDoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout advancedButton, TextView advancedTestDesTv,
      ImageView advancedTextIv, ImageView backAdv, ImageView backBasic,
      RelativeLayout backRelativeAdv, RelativeLayout backRelativeBasic,
      ConstraintLayout baseButton, TextView baseTestDesTv, ImageView baseTestIv,
      TextView baseTestTv, ConstraintLayout clBack, ImageView ivBack, ImageView ivPic,
      Switch personifiSiwtch, ImageView plAuditionBt, ConstraintLayout rootLayout,
      TextView tvAdvanced, TextView tvDesc1) {
    // _localFieldCount is the number of observed fields the library tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedButton = advancedButton;
    this.advancedTestDesTv = advancedTestDesTv;
    this.advancedTextIv = advancedTextIv;
    this.backAdv = backAdv;
    this.backBasic = backBasic;
    this.backRelativeAdv = backRelativeAdv;
    this.backRelativeBasic = backRelativeBasic;
    this.baseButton = baseButton;
    this.baseTestDesTv = baseTestDesTv;
    this.baseTestIv = baseTestIv;
    this.baseTestTv = baseTestTv;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.ivPic = ivPic;
    this.personifiSiwtch = personifiSiwtch;
    this.plAuditionBt = plAuditionBt;
    this.rootLayout = rootLayout;
    this.tvAdvanced = tvAdvanced;
    this.tvDesc1 = tvDesc1;
  }

  @NonNull
  public static FragmentAdvancedEnableAfterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedEnableAfterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params, and the view joins root only if attachToRoot
    // is true.
    return ViewDataBinding.<FragmentAdvancedEnableAfterDoneBinding>inflateInternal(inflater, R.layout.fragment_advanced_enable_after_done, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedEnableAfterDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedEnableAfterDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the root layout params from the XML are not applied.
    return ViewDataBinding.<FragmentAdvancedEnableAfterDoneBinding>inflateInternal(inflater, R.layout.fragment_advanced_enable_after_done, null, false, component);
  }

  public static FragmentAdvancedEnableAfterDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedEnableAfterDoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating one; the cast relies on the
    // library returning this layout's binding.
    return (FragmentAdvancedEnableAfterDoneBinding)bind(component, view, R.layout.fragment_advanced_enable_after_done);
  }
}

/*
 * Declares the data-binding base type for the fragment_advanced_3_ear_test_ver2 layout and exposes
 * nineteen of its views as public final fields. Among them are a Button, a circular progress bar,
 * two Lottie animation views, a RelativeLayout, reset and how-to-use areas and several texts. A
 * generated subclass locates the views and hands them to the protected constructor. All static
 * inflate and bind overloads end in the data binding library with this layout's id. The shorter
 * ones fill in the default binding component, and the deprecated ones let a caller pass one.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.CircularProgressBar;
import com.ralteto.personifi2.newui.custview.EllipseButton;

public abstract class FragmentAdvanced3EarTestVer2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final CircularProgressBar cpLeft;

  @NonNull
  public final Button getResultButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCircleBg;

  @NonNull
  public final EllipseButton ivEllipseBt;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout lLProcessNumb;

  @NonNull
  public final LinearLayout llHowToUseBox;

  /**
   * Typed as a ConstraintLayout here, unlike the LinearLayout field of the same name in the
   * fragment_advanced_3_ear_test binding, so code shared between the two must not assume one type.
   */
  @NonNull
  public final ConstraintLayout llResetBox;

  /**
   * LottieAnimationView comes from the Lottie library, so the layout needs that dependency at
   * runtime.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationViewLeft;

  @NonNull
  public final LottieAnimationView lottieAnimationViewRight;

  @NonNull
  public final RelativeLayout rlLoadingView;

  @NonNull
  public final TextView tvCurrentPro;

  @NonNull
  public final TextView tvEarType;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in field-name order and are stored unchanged; _localFieldCount is handed to
   * ViewDataBinding as the number of observed fields.
   */
  @SuppressWarnings("unchecked")
  protected FragmentAdvanced3EarTestVer2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBack, ConstraintLayout clBackContent,
      CircularProgressBar cpLeft, Button getResultButton, ImageView ivBack, ImageView ivCircleBg,
      EllipseButton ivEllipseBt, ImageView ivReset, LinearLayout lLProcessNumb,
      LinearLayout llHowToUseBox, ConstraintLayout llResetBox,
      LottieAnimationView lottieAnimationViewLeft, LottieAnimationView lottieAnimationViewRight,
      RelativeLayout rlLoadingView, TextView tvCurrentPro, TextView tvEarType, TextView tvReset,
      TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.clBackContent = clBackContent;
    this.cpLeft = cpLeft;
    this.getResultButton = getResultButton;
    this.ivBack = ivBack;
    this.ivCircleBg = ivCircleBg;
    this.ivEllipseBt = ivEllipseBt;
    this.ivReset = ivReset;
    this.lLProcessNumb = lLProcessNumb;
    this.llHowToUseBox = llHowToUseBox;
    this.llResetBox = llResetBox;
    this.lottieAnimationViewLeft = lottieAnimationViewLeft;
    this.lottieAnimationViewRight = lottieAnimationViewRight;
    this.rlLoadingView = rlLoadingView;
    this.tvCurrentPro = tvCurrentPro;
    this.tvEarType = tvEarType;
    this.tvReset = tvReset;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAdvanced3EarTestVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3EarTestVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, and the returned binding still wraps the layout's
    // own root view.
    return ViewDataBinding.<FragmentAdvanced3EarTestVer2Binding>inflateInternal(inflater, R.layout.fragment_advanced_3_ear_test_ver2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvanced3EarTestVer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3EarTestVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so container layout params are not applied.
    return ViewDataBinding.<FragmentAdvanced3EarTestVer2Binding>inflateInternal(inflater, R.layout.fragment_advanced_3_ear_test_ver2, null, false, component);
  }

  public static FragmentAdvanced3EarTestVer2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanced3EarTestVer2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (FragmentAdvanced3EarTestVer2Binding)bind(component, view, R.layout.fragment_advanced_3_ear_test_ver2);
  }
}

/*
 * Declares the data-binding base type for the fragment_advanced_3_ear_test layout and exposes
 * thirteen of its views as public final fields. These are a back area and icon, left and right ear
 * images each with a circular progress bar and a second image, a description text, reset and
 * how-to-use boxes with a reset text, and an ellipse button. A generated subclass finds these
 * views and passes them to the protected constructor. The static inflate and bind overloads all
 * reach the data binding library with this layout's id, and the shorter ones supply the default
 * binding component.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.CircularProgressBar;
import com.ralteto.personifi2.newui.custview.EllipseButton;

public abstract class FragmentAdvanced3EarTestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final CircularProgressBar cpLeft;

  @NonNull
  public final CircularProgressBar cpRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EllipseButton ivEllipseBt;

  @NonNull
  public final ImageView ivLeftEar;

  @NonNull
  public final ImageView ivLeftSucc;

  @NonNull
  public final ImageView ivRightEar;

  @NonNull
  public final ImageView ivRightSucc;

  @NonNull
  public final LinearLayout llHowToUseBox;

  @NonNull
  public final LinearLayout llResetBox;

  @NonNull
  public final TextView tvFunDescription;

  @NonNull
  public final TextView tvReset;

  /**
   * Views arrive sorted by field name; _localFieldCount goes unchanged to ViewDataBinding as the
   * count of observed fields.
   */
  @SuppressWarnings("unchecked")
  protected FragmentAdvanced3EarTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBack, CircularProgressBar cpLeft,
      CircularProgressBar cpRight, ImageView ivBack, EllipseButton ivEllipseBt, ImageView ivLeftEar,
      ImageView ivLeftSucc, ImageView ivRightEar, ImageView ivRightSucc,
      LinearLayout llHowToUseBox, LinearLayout llResetBox, TextView tvFunDescription,
      TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.cpLeft = cpLeft;
    this.cpRight = cpRight;
    this.ivBack = ivBack;
    this.ivEllipseBt = ivEllipseBt;
    this.ivLeftEar = ivLeftEar;
    this.ivLeftSucc = ivLeftSucc;
    this.ivRightEar = ivRightEar;
    this.ivRightSucc = ivRightSucc;
    this.llHowToUseBox = llHowToUseBox;
    this.llResetBox = llResetBox;
    this.tvFunDescription = tvFunDescription;
    this.tvReset = tvReset;
  }

  @NonNull
  public static FragmentAdvanced3EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; either way the returned binding wraps the
    // layout's own root.
    return ViewDataBinding.<FragmentAdvanced3EarTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_3_ear_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvanced3EarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3EarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and container layout params are not applied.
    return ViewDataBinding.<FragmentAdvanced3EarTestBinding>inflateInternal(inflater, R.layout.fragment_advanced_3_ear_test, null, false, component);
  }

  public static FragmentAdvanced3EarTestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanced3EarTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FragmentAdvanced3EarTestBinding)bind(component, view, R.layout.fragment_advanced_3_ear_test);
  }
}

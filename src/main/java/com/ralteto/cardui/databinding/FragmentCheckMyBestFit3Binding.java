/*
 * Declares typed, non-null references to the id-bearing views of one layout resource, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * That twin hands the layout id to inflateInternal or to the base bind method. The concrete
 * subclass that comes back supplies the views through the protected constructor, which only stores
 * them.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

/**
 * Abstract, so instances come only from the factories below, which return a concrete subclass.
 */
public abstract class FragmentCheckMyBestFit3Binding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOne;

  @NonNull
  public final ShadowButton btnTwo;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clEarBudsHint;

  @NonNull
  public final ConstraintLayout clTestProgress;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ProgressBar pbTestProgress;

  @NonNull
  public final ImageView rightIv;

  /**
   * Despite its name, this field holds the layout root, which is a MotionLayout.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvHintLeft;

  @NonNull
  public final OpenSansTextView tvHintOne;

  @NonNull
  public final OpenSansTextView tvHintRight;

  @NonNull
  public final OpenSansTextView tvHintTwo;

  @NonNull
  public final OpenSansTextView tvTesting;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Arguments are stored one to one in declaration order, and _localFieldCount is the number of
   * observable fields the base class tracks. Six parameters are OpenSansTextView and three are
   * ImageView, so a caller that swaps two of the same type compiles and runs but wires the wrong
   * views.
   */
  protected FragmentCheckMyBestFit3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOne, ShadowButton btnTwo, ConstraintLayout clButton,
      ConstraintLayout clEarBudsHint, ConstraintLayout clTestProgress, AppImageView ivBack,
      ImageView ivDeviceImage, ImageView leftIv, ProgressBar pbTestProgress, ImageView rightIv,
      MotionLayout rootConstraintLayout, StretchScrollView scrollView, Space spaceLeft,
      Space spaceRight, ConstraintLayout titleCl, OpenSansTextView tvHintLeft,
      OpenSansTextView tvHintOne, OpenSansTextView tvHintRight, OpenSansTextView tvHintTwo,
      OpenSansTextView tvTesting, OpenSansTextView tvTitle) {
    // Java requires the superclass constructor to run first, and it receives the component and
    // root before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.clButton = clButton;
    this.clEarBudsHint = clEarBudsHint;
    this.clTestProgress = clTestProgress;
    this.ivBack = ivBack;
    this.ivDeviceImage = ivDeviceImage;
    this.leftIv = leftIv;
    this.pbTestProgress = pbTestProgress;
    this.rightIv = rightIv;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.titleCl = titleCl;
    this.tvHintLeft = tvHintLeft;
    this.tvHintOne = tvHintOne;
    this.tvHintRight = tvHintRight;
    this.tvHintTwo = tvHintTwo;
    this.tvTesting = tvTesting;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentCheckMyBestFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated hierarchy is added to root; when it is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckMyBestFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_check_my_best_fit3 and returns the binding built
    // for it, typed through the explicit type argument.
    return ViewDataBinding.<FragmentCheckMyBestFit3Binding>inflateInternal(inflater, R.layout.fragment_check_my_best_fit3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckMyBestFit3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached and its root layout_ attributes are
    // not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckMyBestFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentCheckMyBestFit3Binding>inflateInternal(inflater, R.layout.fragment_check_my_best_fit3, null, false, component);
  }

  public static FragmentCheckMyBestFit3Binding bind(@NonNull View view) {
    // Used for a view that was already inflated from this layout somewhere else.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckMyBestFit3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to create for the view, and the result is
    // cast to this type.
    return (FragmentCheckMyBestFit3Binding)bind(component, view, R.layout.fragment_check_my_best_fit3);
  }
}

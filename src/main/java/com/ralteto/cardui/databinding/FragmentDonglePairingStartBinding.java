/*
 * Exposes typed references to twenty-two views of the fragment_dongle_pairing_start layout, which
 * has no bound variables, along with the static factories that create the binding. A subclass
 * finds the views and hands them to the protected constructor, which stores each in a final field;
 * callers then use these fields instead of searching by id. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, while bind wraps a hierarchy that is
 * already inflated. Variants without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class FragmentDonglePairingStartBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout baseLayoutRelativelayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckMy;

  @NonNull
  public final ImageView ivDongle;

  @NonNull
  public final ImageView ivDongleFinger;

  @NonNull
  public final ImageView ivDongleWifi;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View ivView;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final ShadowButton rLayoutButton;

  @NonNull
  public final ReboundScrollView reboundScrollView;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final RelativeLayout rlLeftImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final OpenSansTextView tvHintPaire;

  @NonNull
  public final OpenSansTextView tvHintPaire2;

  @NonNull
  public final OpenSansTextView tvHintTwo;

  @NonNull
  public final WaitingTextView wtvDot;

  /**
   * Arguments follow field order. Several share a type, with six OpenSansTextViews, three
   * ImageViews and two AppImageViews, so a misordered call compiles but wires fields to the wrong
   * views.
   */
  protected FragmentDonglePairingStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout baseLayoutRelativelayout, ConstraintLayout clBottom,
      CollapsibleToolbar collapsingToolbarLayout, ConstraintLayout constraintLayoutCheckMy,
      ImageView ivDongle, ImageView ivDongleFinger, ImageView ivDongleWifi, View ivView,
      AppBarLayout layoutTitleBar, AppImageView leftImgView, ShadowButton rLayoutButton,
      ReboundScrollView reboundScrollView, AppImageView rightImgView, OpenSansTextView rightTextView,
      RelativeLayout rlLeftImgView, OpenSansTextView titleBelowSubSecTextView,
      OpenSansTextView titleTextView, RelativeLayout titleToolBar, OpenSansTextView tvHintPaire,
      OpenSansTextView tvHintPaire2, OpenSansTextView tvHintTwo, WaitingTextView wtvDot) {
    // The base class receives the root and the count of observable local fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.clBottom = clBottom;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayoutCheckMy = constraintLayoutCheckMy;
    this.ivDongle = ivDongle;
    this.ivDongleFinger = ivDongleFinger;
    this.ivDongleWifi = ivDongleWifi;
    this.ivView = ivView;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.rLayoutButton = rLayoutButton;
    this.reboundScrollView = reboundScrollView;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.rlLeftImgView = rlLeftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.tvHintPaire = tvHintPaire;
    this.tvHintPaire2 = tvHintPaire2;
    this.tvHintTwo = tvHintTwo;
    this.wtvDot = wtvDot;
  }

  @NonNull
  public static FragmentDonglePairingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDonglePairingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDonglePairingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument casts the binding that inflateInternal creates for
    // R.layout.fragment_dongle_pairing_start; the component variants are marked @Deprecated.
    return ViewDataBinding.<FragmentDonglePairingStartBinding>inflateInternal(inflater, R.layout.fragment_dongle_pairing_start, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDonglePairingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDonglePairingStartBinding>inflateInternal(inflater, R.layout.fragment_dongle_pairing_start, null, false, component);
  }

  public static FragmentDonglePairingStartBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDonglePairingStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by the fragment_dongle_pairing_start layout id, so the view is
    // expected to be the root of that hierarchy.
    return (FragmentDonglePairingStartBinding)bind(component, view, R.layout.fragment_dongle_pairing_start);
  }
}

/*
 * Gives typed, final access to the 19 views of the stand-alone mic fragment layout. These include
 * app bar and collapsible toolbar pieces, a rebound scroll area with a device image, hint texts
 * and a warning icon, and a shadow button. The protected constructor takes views already resolved
 * by a subclass. The static inflate and bind methods create or look up that subclass for
 * R.layout.fragment_stand_alone_mic, and the overloads without a component supply
 * DataBindingUtil's default one to the deprecated overloads.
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

public abstract class FragmentStandAloneMicBinding extends ViewDataBinding {
  /**
   * This is the layout root, held in slot 0 of the mapped bindings, and it is a CoordinatorLayout
   * despite the field name.
   */
  @NonNull
  public final CoordinatorLayout baseLayoutRelativelayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckMy;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivView;

  @NonNull
  public final AppImageView ivWarning;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  /**
   * A ShadowButton, so its own methods are reachable directly through this field.
   */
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
  public final OpenSansTextView tvHintThree;

  @NonNull
  public final OpenSansTextView tvHintTwo;

  /**
   * Parameters come in field-name order, and a subclass must pass each view in the matching
   * position. The types alone would not catch swapped ConstraintLayouts, AppImageViews,
   * OpenSansTextViews or RelativeLayouts, because a swap would still compile.
   */
  protected FragmentStandAloneMicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout baseLayoutRelativelayout, ConstraintLayout clBottom,
      CollapsibleToolbar collapsingToolbarLayout, ConstraintLayout constraintLayoutCheckMy,
      ImageView ivDeviceImage, View ivView, AppImageView ivWarning, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, ShadowButton rLayoutButton, ReboundScrollView reboundScrollView,
      AppImageView rightImgView, OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, OpenSansTextView tvHintThree, OpenSansTextView tvHintTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.clBottom = clBottom;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.constraintLayoutCheckMy = constraintLayoutCheckMy;
    this.ivDeviceImage = ivDeviceImage;
    this.ivView = ivView;
    this.ivWarning = ivWarning;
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
    this.tvHintThree = tvHintThree;
    this.tvHintTwo = tvHintTwo;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root, which may be
   * null, only provides layout parameters.
   */
  @NonNull
  public static FragmentStandAloneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is untyped here and is passed through unchanged to inflateInternal with the
   * layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentStandAloneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStandAloneMicBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_mic, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent view, so the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentStandAloneMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStandAloneMicBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_mic, null, false, component);
  }

  /**
   * The view has to be the root of a fragment_stand_alone_mic layout. The binding found is cast to
   * this type.
   */
  public static FragmentStandAloneMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStandAloneMicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStandAloneMicBinding)bind(component, view, R.layout.fragment_stand_alone_mic);
  }
}

/*
 * Abstract binding for the out-of-earbud check layout, holding one final reference per id'd view
 * plus the root, each set once by the constructor. The static inflate overloads inflate the layout
 * resource and return the concrete binding the library picks for that layout id. The bind
 * overloads attach a binding to a view tree that is already inflated. Overloads without a
 * component argument forward to the ones taking it, passing the default component from
 * DataBindingUtil.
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
import com.ralteto.cardui.view.ProgressHaveText;

/**
 * Callers obtain instances only through inflate or bind, because the constructor is protected and
 * a concrete subclass supplies every view.
 */
public abstract class FragmentStandAloneOutEarbudCheckBinding extends ViewDataBinding {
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
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivView;

  @NonNull
  public final AppImageView ivWarning;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final ProgressHaveText progressHaveText;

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
   * Parameters arrive in alphabetical field order, which helps when matching the subclass's casts.
   * _localFieldCount tells the base class how many observable fields to track, and the concrete
   * binding passes 0.
   */
  protected FragmentStandAloneOutEarbudCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout baseLayoutRelativelayout, ConstraintLayout clBottom,
      CollapsibleToolbar collapsingToolbarLayout, ConstraintLayout constraintLayoutCheckMy,
      ImageView ivDeviceImage, View ivView, AppImageView ivWarning, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, ProgressHaveText progressHaveText,
      ReboundScrollView reboundScrollView, AppImageView rightImgView,
      OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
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
    this.progressHaveText = progressHaveText;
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

  @NonNull
  public static FragmentStandAloneOutEarbudCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneOutEarbudCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params, and a null root supplies none.
    return ViewDataBinding.<FragmentStandAloneOutEarbudCheckBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_out_earbud_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStandAloneOutEarbudCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating with no parent, when the caller places the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneOutEarbudCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached, so no parent-based layout params are generated for the root.
    return ViewDataBinding.<FragmentStandAloneOutEarbudCheckBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_out_earbud_check, null, false, component);
  }

  @NonNull
  public static FragmentStandAloneOutEarbudCheckBinding bind(@NonNull View view) {
    // Binds a tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneOutEarbudCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns the base ViewDataBinding type. It looks up the binding by this
    // layout id, and the cast narrows the result to this class.
    return (FragmentStandAloneOutEarbudCheckBinding)bind(component, view, R.layout.fragment_stand_alone_out_earbud_check);
  }
}

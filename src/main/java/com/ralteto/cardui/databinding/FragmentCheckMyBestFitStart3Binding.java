/*
 * Exposes the id-bearing views of a single layout resource as public final fields, with static
 * entry points for inflating that layout or binding an existing view. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those forward the layout id to inflateInternal or to the base bind method. The concrete subclass
 * they produce passes the views into the protected constructor, which only assigns them.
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

/**
 * Abstract; the factories return a concrete subclass that passes in the mapped views.
 */
public abstract class FragmentCheckMyBestFitStart3Binding extends ViewDataBinding {
  /**
   * Despite its name, this field holds the root view, which is a CoordinatorLayout.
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
   * Typed as a plain View, so only View methods are available on it without a cast.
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
   * Arguments are assigned one to one in declaration order, and _localFieldCount is the number of
   * observable fields the base class tracks. Five parameters are OpenSansTextView, three are
   * AppImageView, two are RelativeLayout and two are ConstraintLayout, so swapping two of the same
   * type compiles and runs but binds the wrong views.
   */
  protected FragmentCheckMyBestFitStart3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout baseLayoutRelativelayout, ConstraintLayout clBottom,
      CollapsibleToolbar collapsingToolbarLayout, ConstraintLayout constraintLayoutCheckMy,
      ImageView ivDeviceImage, View ivView, AppImageView ivWarning, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, ShadowButton rLayoutButton, ReboundScrollView reboundScrollView,
      AppImageView rightImgView, OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, OpenSansTextView tvHintThree, OpenSansTextView tvHintTwo) {
    // Java requires the superclass constructor to run first, before any view field is set.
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

  @NonNull
  public static FragmentCheckMyBestFitStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckMyBestFitStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_check_my_best_fit_start3 and returns the binding
    // created for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentCheckMyBestFitStart3Binding>inflateInternal(inflater, R.layout.fragment_check_my_best_fit_start3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckMyBestFitStart3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckMyBestFitStart3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentCheckMyBestFitStart3Binding>inflateInternal(inflater, R.layout.fragment_check_my_best_fit_start3, null, false, component);
  }

  public static FragmentCheckMyBestFitStart3Binding bind(@NonNull View view) {
    // Used for a view that was already inflated from this layout somewhere else.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckMyBestFitStart3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the framework pick the binding for the view, and the result is
    // cast to this type.
    return (FragmentCheckMyBestFitStart3Binding)bind(component, view, R.layout.fragment_check_my_best_fit_start3);
  }
}

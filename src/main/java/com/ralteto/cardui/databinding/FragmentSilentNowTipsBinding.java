/*
 * Declares typed, final references to the views of the fragment_silent_now_tips layout and the
 * ways to obtain them. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * it; both paths end in a concrete subclass whose constructor passes each view in. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones, which do the work.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.ui.welcome.MyViewPager;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Subclasses must supply every view through the constructor; because the fields are final, each
 * reference stays fixed for the binding's life.
 */
public abstract class FragmentSilentNowTipsBinding extends ViewDataBinding {
  public final CoordinatorLayout baseCoordinatorLayout;

  public final CollapsibleToolbar collapsingToolbarLayout;

  /**
   * Typed as plain View, so widget-specific methods need a cast.
   */
  public final View ivView;

  public final AppBarLayout layoutTitleBar;

  public final AppImageView leftImgView;

  public final LinearLayout pagerDots;

  public final ReboundScrollView reboundScrollView;

  public final AppImageView rightImgView;

  public final OpenSansTextView rightTextView;

  public final RelativeLayout rlLeftImgView;

  public final OpenSansTextView titleBelowSubSecTextView;

  public final OpenSansTextView titleTextView;

  public final RelativeLayout titleToolBar;

  public final MyViewPager viewpager;

  /**
   * View arguments arrive in field declaration order, and a subclass must match it; several share
   * a type, such as the two AppImageView and two RelativeLayout ones, so a swap would still
   * compile. _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentSilentNowTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout baseCoordinatorLayout,
      CollapsibleToolbar collapsingToolbarLayout, View ivView, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, LinearLayout pagerDots, ReboundScrollView reboundScrollView,
      AppImageView rightImgView, OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, MyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCoordinatorLayout = baseCoordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivView = ivView;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.pagerDots = pagerDots;
    this.reboundScrollView = reboundScrollView;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.rlLeftImgView = rlLeftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentSilentNowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. The type argument casts the result,
    // so it assumes the layout yields a subclass of this class.
    return ViewDataBinding.<FragmentSilentNowTipsBinding>inflateInternal(inflater, R.layout.fragment_silent_now_tips, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSilentNowTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the new tree detached; the caller must add the
    // binding's root to a hierarchy.
    return ViewDataBinding.<FragmentSilentNowTipsBinding>inflateInternal(inflater, R.layout.fragment_silent_now_tips, null, false, component);
  }

  public static FragmentSilentNowTipsBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_silent_now_tips; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSilentNowTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_silent_now_tips tree; a view from another
    // layout does not yield this type.
    return (FragmentSilentNowTipsBinding)bind(component, view, R.layout.fragment_silent_now_tips);
  }
}

/*
 * Declares the typed handle for the fragment_setup3 layout. It holds ten final view fields, each
 * set once by the protected constructor that a subclass calls with views from the inflated tree,
 * plus static factories. Every inflate overload ends in inflateInternal with this layout resource,
 * using either the default binding component or a given one. bind attaches a binding to a view
 * tree that already exists.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.IndicatorList;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.ui.welcome.MyViewPager;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class FragmentSetup3Binding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOne;

  @NonNull
  public final IndicatorList indicatorList;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final OpenSansTextView rightTextView;

  /**
   * Although the name says ConstraintLayout, the field is typed MotionLayout. It is the root view,
   * which the subclass shown takes from slot 0.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvHintOne;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final MyViewPager viewpager;

  protected FragmentSetup3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOne, IndicatorList indicatorList, AppImageView ivBack,
      OpenSansTextView rightTextView, MotionLayout rootConstraintLayout,
      StretchScrollView scrollView, ConstraintLayout titleCl, OpenSansTextView tvHintOne,
      OpenSansTextView tvTitle, MyViewPager viewpager) {
    // The subclass shown passes 0 local fields. The view arguments follow field-name order, and
    // the subclass's casts must match it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.indicatorList = indicatorList;
    this.ivBack = ivBack;
    this.rightTextView = rightTextView;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvHintOne = tvHintOne;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentSetup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetup3Binding>inflateInternal(inflater, R.layout.fragment_setup3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetup3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root view has no parent layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetup3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetup3Binding>inflateInternal(inflater, R.layout.fragment_setup3, null, false, component);
  }

  public static FragmentSetup3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetup3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding class for fragment_setup3 by layout ID and returns it as
    // ViewDataBinding, hence the cast.
    return (FragmentSetup3Binding)bind(component, view, R.layout.fragment_setup3);
  }
}

/*
 * Holds typed references to the views of the fragment_customize_anc layout in seven final fields,
 * which the subclass constructor fills once. The static inflate overloads build a new view tree
 * from R.layout.fragment_customize_anc. The bind overloads wrap a view that is already inflated.
 * Each short overload adds DataBindingUtil.getDefaultComponent() and forwards to its longer twin,
 * so every path ends in inflateInternal or the base bind with this one layout id.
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
import com.ralteto.cardui.ui.fragment.anccustomize.AdaptiveAncCard;
import com.ralteto.cardui.ui.fragment.anccustomize.AutoCompensationCard;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentCustomizeAncBinding extends ViewDataBinding {
  @NonNull
  public final AdaptiveAncCard adaptiveNCCard;

  @NonNull
  public final AutoCompensationCard autoCompensationCard;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The subclass looks up the views and passes them in, and each one goes straight into its final
   * field. _localFieldCount goes to the base class, which sizes its tracking of observed fields by
   * it.
   */
  protected FragmentCustomizeAncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdaptiveAncCard adaptiveNCCard, AutoCompensationCard autoCompensationCard,
      AppImageView ivBack, MotionLayout rootConstraintLayout, StretchScrollView scrollView,
      ConstraintLayout titleCl, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adaptiveNCCard = adaptiveNCCard;
    this.autoCompensationCard = autoCompensationCard;
    this.ivBack = ivBack;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the new tree to root. false uses root only for layout parameters, and
   * the caller must add the view itself.
   */
  @NonNull
  public static FragmentCustomizeAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomizeAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four- and two-argument inflate paths end in inflateInternal with a fixed layout id, so
    // the binding returned always matches fragment_customize_anc.
    return ViewDataBinding.<FragmentCustomizeAncBinding>inflateInternal(inflater, R.layout.fragment_customize_anc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomizeAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomizeAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root with no parent and no
    // parent-derived layout parameters until the caller attaches it.
    return ViewDataBinding.<FragmentCustomizeAncBinding>inflateInternal(inflater, R.layout.fragment_customize_anc, null, false, component);
  }

  /**
   * Use this when the view already exists, for example one a fragment inflated without binding.
   */
  public static FragmentCustomizeAncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomizeAncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_customize_anc. A view from another layout
    // yields a binding of another class, and the cast then throws ClassCastException.
    return (FragmentCustomizeAncBinding)bind(component, view, R.layout.fragment_customize_anc);
  }
}

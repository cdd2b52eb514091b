/*
 * Declares the abstract binding for card_adaptive_anc and exposes its views as public final
 * fields. These are a LinearLayout root, two RelativeLayouts, a Switch, three OpenSansTextViews, a
 * plain View, an ImageView, a second LinearLayout and a GradientProgressBar. A subclass supplies
 * the views through the constructor. The static inflate and bind overloads go through
 * ViewDataBinding using either a given component or DataBindingUtil's default.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardAdaptiveAncBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adaptiveANCRelativeLayout;

  /**
   * A plain android.widget.Switch, so callers set its checked state and listeners directly.
   */
  @NonNull
  public final Switch adaptiveANCSwitch;

  @NonNull
  public final OpenSansTextView adaptiveANCTextView;

  @NonNull
  public final OpenSansTextView adaptiveANCTextViewSub;

  /**
   * In CardAdaptiveAncBindingImpl this field receives slot 0, the root of the inflated card.
   */
  @NonNull
  public final LinearLayout adaptiveNCCardLinearLayout;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View itemViewLine;

  @NonNull
  public final ImageView ivAARipple;

  @NonNull
  public final LinearLayout llSLABox;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed as GradientProgressBar, so callers get that class's members, not those of a SeekBar.
   */
  @NonNull
  public final GradientProgressBar seekBar;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * Parameters are in alphabetical order of field name, with adaptiveANC names before adaptiveNC
   * because 'A' sorts before 'N'. Callers must keep this order because several views share a type:
   * three OpenSansTextViews, two RelativeLayouts and two LinearLayouts could be swapped without a
   * compile error.
   */
  protected CardAdaptiveAncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adaptiveANCRelativeLayout, Switch adaptiveANCSwitch,
      OpenSansTextView adaptiveANCTextView, OpenSansTextView adaptiveANCTextViewSub,
      LinearLayout adaptiveNCCardLinearLayout, View itemViewLine, ImageView ivAARipple,
      LinearLayout llSLABox, RelativeLayout relativeLayout, GradientProgressBar seekBar,
      OpenSansTextView textView) {
    // The superclass is built first; the field assignments that follow run only once, because the
    // fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.adaptiveANCRelativeLayout = adaptiveANCRelativeLayout;
    this.adaptiveANCSwitch = adaptiveANCSwitch;
    this.adaptiveANCTextView = adaptiveANCTextView;
    this.adaptiveANCTextViewSub = adaptiveANCTextViewSub;
    this.adaptiveNCCardLinearLayout = adaptiveNCCardLinearLayout;
    this.itemViewLine = itemViewLine;
    this.ivAARipple = ivAARipple;
    this.llSLABox = llSLABox;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  @NonNull
  public static CardAdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_adaptive_anc and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<CardAdaptiveAncBinding>inflateInternal(inflater, R.layout.card_adaptive_anc, root, attachToRoot, component);
  }

  @NonNull
  public static CardAdaptiveAncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardAdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is detached and has no layout params from a container.
    return ViewDataBinding.<CardAdaptiveAncBinding>inflateInternal(inflater, R.layout.card_adaptive_anc, null, false, component);
  }

  public static CardAdaptiveAncBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardAdaptiveAncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from card_adaptive_anc, whose layout id selects the
    // binding class.
    return (CardAdaptiveAncBinding)bind(component, view, R.layout.card_adaptive_anc);
  }
}

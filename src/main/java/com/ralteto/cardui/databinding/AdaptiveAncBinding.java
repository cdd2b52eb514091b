/*
 * Abstract binding for the adaptive_anc layout. It exposes final, typed references to its views: a
 * switch, several OpenSans text views, a ripple image, a gradient progress bar and the enclosing
 * layouts. It declares no bindable variables. The static inflate and bind factories pass
 * R.layout.adaptive_anc to ViewDataBinding, which builds the concrete AdaptiveAncBindingImpl, and
 * that class's constructor fills each field exactly once.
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

public abstract class AdaptiveAncBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adaptiveANCRelativeLayout;

  @NonNull
  public final Switch adaptiveANCSwitch;

  @NonNull
  public final OpenSansTextView adaptiveANCTextView;

  @NonNull
  public final OpenSansTextView adaptiveANCTextViewSub;

  /**
   * The layout's root view; the concrete binding reads it from slot 0.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  /**
   * Typed as a plain View because only the base view type is exposed for this element.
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
   * A custom progress view; it is exposed here only as a typed reference.
   */
  @NonNull
  public final GradientProgressBar seekBar;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * Every argument is copied into a public final field, so these references never change for the
   * life of the binding.
   */
  protected AdaptiveAncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adaptiveANCRelativeLayout, Switch adaptiveANCSwitch,
      OpenSansTextView adaptiveANCTextView, OpenSansTextView adaptiveANCTextViewSub,
      LinearLayout baseCardLayoutLinearLayout, View itemViewLine, ImageView ivAARipple,
      LinearLayout llSLABox, RelativeLayout relativeLayout, GradientProgressBar seekBar,
      OpenSansTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adaptiveANCRelativeLayout = adaptiveANCRelativeLayout;
    this.adaptiveANCSwitch = adaptiveANCSwitch;
    this.adaptiveANCTextView = adaptiveANCTextView;
    this.adaptiveANCTextViewSub = adaptiveANCTextViewSub;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemViewLine = itemViewLine;
    this.ivAARipple = ivAARipple;
    this.llSLABox = llSLABox;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  @NonNull
  public static AdaptiveAncBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that takes a component and passes the default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree that the caller must attach.
    return ViewDataBinding.<AdaptiveAncBinding>inflateInternal(inflater, R.layout.adaptive_anc, null, false, component);
  }

  @NonNull
  public static AdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the layout is added to root as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdaptiveAncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdaptiveAncBinding>inflateInternal(inflater, R.layout.adaptive_anc, root, attachToRoot, component);
  }

  @NonNull
  public static AdaptiveAncBinding bind(@NonNull View view) {
    // For a view already inflated from adaptive_anc; the result is cast to this abstract type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdaptiveAncBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdaptiveAncBinding)bind(component, view, R.layout.adaptive_anc);
  }
}

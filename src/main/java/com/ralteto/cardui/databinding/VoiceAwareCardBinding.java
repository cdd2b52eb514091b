/*
 * Declares the typed view fields for the voice aware card layout and the static entry points that
 * create a binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.voice_aware_card. Every bind overload ends in the base class bind with that same
 * layout, so the library returns the generated subclass that fills these fields. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class VoiceAwareCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GradientProgressBar seekBarView;

  @NonNull
  public final OpenSansTextView textHigh;

  @NonNull
  public final OpenSansTextView textLow;

  @NonNull
  public final OpenSansTextView textMid;

  /**
   * Only subclasses call this; it hands the local field count to ViewDataBinding and stores the
   * ten views in final fields, so they cannot be reassigned afterwards.
   */
  protected VoiceAwareCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, ConstraintLayout rootLayout, GradientProgressBar seekBarView,
      OpenSansTextView textHigh, OpenSansTextView textLow, OpenSansTextView textMid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.rootLayout = rootLayout;
    this.seekBarView = seekBarView;
    this.textHigh = textHigh;
    this.textLow = textLow;
    this.textMid = textMid;
  }

  @NonNull
  public static VoiceAwareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceAwareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated card is added to root. The cast targets the binding
    // class the library builds for this layout id.
    return (VoiceAwareCardBinding)ViewDataBinding.<VoiceAwareCardBinding>inflateInternal(inflater, R.layout.voice_aware_card, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceAwareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoiceAwareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the card's root layout parameters are not resolved against any
    // container.
    return (VoiceAwareCardBinding)ViewDataBinding.<VoiceAwareCardBinding>inflateInternal(inflater, R.layout.voice_aware_card, null, false, component);
  }

  public static VoiceAwareCardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from voice_aware_card instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceAwareCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for the given view.
    return (VoiceAwareCardBinding)bind(component, view, R.layout.voice_aware_card);
  }
}

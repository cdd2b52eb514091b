/*
 * Typed handle on the card_sealing_ear_tips layout, exposing the root RelativeLayout, a
 * ConstraintLayout, an ImageView, a Switch and two OpenSansTextViews. Instances come only through
 * the static inflate and bind methods, each of which passes R.layout.card_sealing_ear_tips to
 * ViewDataBinding and casts the result to this abstract type. The fields are final and assigned
 * once, so a caller can cache them for as long as it holds the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardSealingEarTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView ostvSealEarTipsDesc;

  /**
   * Stores the views as given. _localFieldCount is handed to ViewDataBinding, which sizes its
   * tracking of observable fields from it.
   */
  protected CardSealingEarTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat, OpenSansTextView itemTextView,
      OpenSansTextView ostvSealEarTipsDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.ostvSealEarTipsDesc = ostvSealEarTipsDesc;
  }

  @NonNull
  public static CardSealingEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil; attachToRoot true adds the view to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSealingEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSealingEarTipsBinding>inflateInternal(inflater, R.layout.card_sealing_ear_tips, root, attachToRoot, component);
  }

  @NonNull
  public static CardSealingEarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSealingEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view.
    return ViewDataBinding.<CardSealingEarTipsBinding>inflateInternal(inflater, R.layout.card_sealing_ear_tips, null, false, component);
  }

  public static CardSealingEarTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSealingEarTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout rather than inflating a
    // new one.
    return (CardSealingEarTipsBinding)bind(component, view, R.layout.card_sealing_ear_tips);
  }
}

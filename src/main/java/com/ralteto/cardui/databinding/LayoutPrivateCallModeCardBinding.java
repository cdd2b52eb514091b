/*
 * Holds the eight views of layout_private_call_mode_card as typed, non-null fields and provides
 * static factories that inflate the card or bind to one already inflated.
 * LayoutPrivateCallModeCardBindingImpl finds the views and passes them to the protected
 * constructor in a fixed order. The factories without a component argument add DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those hand
 * R.layout.layout_private_call_mode_card to the base class.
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

public abstract class LayoutPrivateCallModeCardBinding extends ViewDataBinding {
  /**
   * Found through R.id.arrow_right, which LayoutPrivateCallModeCardBindingImpl maps to slot 7.
   */
  @NonNull
  public final ImageView arrowRight;

  /**
   * The card's root view. The Impl fills it from slot 0 rather than through an id entry and clears
   * its tag after construction.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  /**
   * Slot 1 in the Impl's table, the first id-mapped view of the card.
   */
  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * Slot 5 in the Impl's table, via R.id.relativeLayoutMoreSettings.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMoreSettings;

  @NonNull
  public final OpenSansTextView tvCustomizeMic;

  /**
   * The order of the view parameters must match the cast order in
   * LayoutPrivateCallModeCardBindingImpl, since both sides pass views by position. Swapping two of
   * the same type would silently bind the wrong views.
   */
  protected LayoutPrivateCallModeCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowRight, RelativeLayout baseCardLayoutLinearLayout,
      ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, RelativeLayout relativeLayoutMoreSettings,
      OpenSansTextView tvCustomizeMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.relativeLayoutMoreSettings = relativeLayoutMoreSettings;
    this.tvCustomizeMic = tvCustomizeMic;
  }

  /**
   * With attachToRoot true the card is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutPrivateCallModeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPrivateCallModeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivateCallModeCardBinding>inflateInternal(inflater, R.layout.layout_private_call_mode_card, root, attachToRoot, component);
  }

  /**
   * Inflates the card with no parent and attachToRoot false, so the caller must add the returned
   * root to a container.
   */
  @NonNull
  public static LayoutPrivateCallModeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutPrivateCallModeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPrivateCallModeCardBinding>inflateInternal(inflater, R.layout.layout_private_call_mode_card, null, false, component);
  }

  /**
   * view must be the root of a layout_private_call_mode_card hierarchy; the result is cast to this
   * type.
   */
  public static LayoutPrivateCallModeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutPrivateCallModeCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPrivateCallModeCardBinding)bind(component, view, R.layout.layout_private_call_mode_card);
  }
}

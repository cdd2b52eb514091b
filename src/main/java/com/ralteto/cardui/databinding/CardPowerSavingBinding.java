/*
 * Exposes the four views of the power-saving card as public final fields. Static factories either
 * inflate R.layout.card_power_saving or bind to a view already built from it. The non-deprecated
 * overloads supply DataBindingUtil's default component and delegate to the deprecated ones, so
 * every path ends in inflateInternal or ViewDataBinding.bind with the same layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardPowerSavingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ConstraintLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * The root RelativeLayout, the inner ConstraintLayout, the arrow image and the text view arrive
   * already found; the constructor only stores them.
   */
  protected CardPowerSavingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ConstraintLayout earCanalTestRelativeLayout,
      ImageView itemImageViewArrow, OpenSansTextView itemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
  }

  @NonNull
  public static CardPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent passed here lets the inflater build layout params for the root even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardPowerSavingBinding>inflateInternal(inflater, R.layout.card_power_saving, root, attachToRoot, component);
  }

  @NonNull
  public static CardPowerSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardPowerSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the returned root detached; the caller must add getRoot() to
    // a view group itself.
    return ViewDataBinding.<CardPowerSavingBinding>inflateInternal(inflater, R.layout.card_power_saving, null, false, component);
  }

  public static CardPowerSavingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPowerSavingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class the library builds, so the cast holds
    // only for views inflated from card_power_saving.
    return (CardPowerSavingBinding)bind(component, view, R.layout.card_power_saving);
  }
}

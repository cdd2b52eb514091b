/*
 * Typed handle on the card_safe_sound layout, exposing six of its views: the root RelativeLayout,
 * a ConstraintLayout, an ImageView, a Switch and two OpenSansTextViews. Instances come only from
 * the static inflate and bind methods, which pass R.layout.card_safe_sound to ViewDataBinding and
 * cast what it returns. The fields are final and assigned once in the constructor, so they keep
 * pointing at the same views for the binding's lifetime.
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

public abstract class CardSafeSoundBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * Each argument is stored in the field of the same name. A subclass that passes the two
   * OpenSansTextView arguments in swapped order would still compile but bind the wrong text views.
   */
  protected CardSafeSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ConstraintLayout clRootView,
      ImageView itemImageViewInfo, Switch itemSwitchCompat, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.clRootView = clRootView;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardSafeSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated four-argument form with the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSafeSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSafeSoundBinding>inflateInternal(inflater, R.layout.card_safe_sound, root, attachToRoot, component);
  }

  @NonNull
  public static CardSafeSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSafeSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view comes back detached.
    return ViewDataBinding.<CardSafeSoundBinding>inflateInternal(inflater, R.layout.card_safe_sound, null, false, component);
  }

  public static CardSafeSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSafeSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than inflating a new one.
    return (CardSafeSoundBinding)bind(component, view, R.layout.card_safe_sound);
  }
}

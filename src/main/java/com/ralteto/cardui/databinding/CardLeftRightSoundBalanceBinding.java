/*
 * Declares the typed view fields of the left/right sound balance card and the static factories
 * that build a binding for layout card_left_right_sound_balance. Every inflate and bind overload
 * ends in either inflateInternal or ViewDataBinding.bind with that one layout id. When the caller
 * gives no component, DataBindingUtil's default component is supplied. The concrete subclass sets
 * the final fields once through the protected constructor, so they are filled before any caller
 * receives the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardLeftRightSoundBalanceBinding extends ViewDataBinding {
  /**
   * This is the layout's root view; the Impl passes binding slot 0 here, and despite the name it
   * is a RelativeLayout.
   */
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
  public final LinearLayout llPsapLevelBox;

  @NonNull
  public final SeekBar sbvLeftRightLevel;

  @NonNull
  public final OpenSansTextView tvL;

  @NonNull
  public final OpenSansTextView tvLRLevel;

  @NonNull
  public final OpenSansTextView tvR;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the subclass
   * tracks, and the Impl passes 0.
   */
  protected CardLeftRightSoundBalanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, LinearLayout llPsapLevelBox, SeekBar sbvLeftRightLevel,
      OpenSansTextView tvL, OpenSansTextView tvLRLevel, OpenSansTextView tvR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.llPsapLevelBox = llPsapLevelBox;
    this.sbvLeftRightLevel = sbvLeftRightLevel;
    this.tvL = tvL;
    this.tvLRLevel = tvLRLevel;
    this.tvR = tvR;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the view
   * itself.
   */
  @NonNull
  public static CardLeftRightSoundBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardLeftRightSoundBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so the result needs no cast at the call site.
    return ViewDataBinding.<CardLeftRightSoundBalanceBinding>inflateInternal(inflater, R.layout.card_left_right_sound_balance, root, attachToRoot, component);
  }

  /**
   * This passes a null parent with attachToRoot false, so the root element's layout attributes
   * have no parent to apply them.
   */
  @NonNull
  public static CardLeftRightSoundBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardLeftRightSoundBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardLeftRightSoundBalanceBinding>inflateInternal(inflater, R.layout.card_left_right_sound_balance, null, false, component);
  }

  /**
   * This wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static CardLeftRightSoundBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardLeftRightSoundBalanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from card_left_right_sound_balance, so that the runtime
    // builds this binding type for it.
    return (CardLeftRightSoundBalanceBinding)bind(component, view, R.layout.card_left_right_sound_balance);
  }
}

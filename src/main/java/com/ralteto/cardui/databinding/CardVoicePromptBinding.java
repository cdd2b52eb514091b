/*
 * Exposes the six views of the card_voice_prompt layout, among them two ImageViews and two
 * OpenSansTextViews. Its static factories either inflate that layout into a new binding or bind a
 * view already inflated from it. Overloads without a component argument take DataBindingUtil's
 * default component and forward to the overload that accepts one. That overload calls
 * ViewDataBinding's inflateInternal or bind with R.layout.card_voice_prompt. All view fields are
 * final and are filled in only by the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardVoicePromptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView imageViewOtaHint;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * A subclass passes in the views it located; ViewDataBinding receives the first three arguments,
   * and each view is kept in its same-named field.
   */
  protected CardVoicePromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, RelativeLayout earCanalTestRelativeLayout,
      ImageView imageViewOtaHint, ImageView itemImageViewArrow, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.imageViewOtaHint = imageViewOtaHint;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CardVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the
    // returned view; a null root gives neither.
    return ViewDataBinding.<CardVoicePromptBinding>inflateInternal(inflater, R.layout.card_voice_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static CardVoicePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CardVoicePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like inflating with a null root and attachToRoot false.
    return ViewDataBinding.<CardVoicePromptBinding>inflateInternal(inflater, R.layout.card_voice_prompt, null, false, component);
  }

  @NonNull
  public static CardVoicePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CardVoicePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from card_voice_prompt and returns the binding as this type.
    return (CardVoicePromptBinding)bind(component, view, R.layout.card_voice_prompt);
  }
}

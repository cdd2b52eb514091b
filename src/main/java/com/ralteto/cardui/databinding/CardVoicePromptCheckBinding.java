/*
 * Holds the six views of the card_voice_prompt_check layout, including a platform Switch and an
 * ImageView. Its static factories build a binding by inflating that layout or by binding a view
 * already inflated from it. Overloads lacking a component argument pass DataBindingUtil's default
 * component to the matching overload. Each call therefore ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.card_voice_prompt_check. The view fields are set once, by
 * the protected constructor, and stay fixed.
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
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardVoicePromptCheckBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView imageViewOtaHint;

  /**
   * Typed as the platform android.widget.Switch; its checked state is not bound by this binding,
   * so callers read and set it directly.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * ViewDataBinding takes the component, root and local field count, and each view argument then
   * lands in the field of the same name.
   */
  protected CardVoicePromptCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, RelativeLayout earCanalTestRelativeLayout,
      ImageView imageViewOtaHint, Switch itemSwitchCompat, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.imageViewOtaHint = imageViewOtaHint;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardVoicePromptCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CardVoicePromptCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params, and the view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<CardVoicePromptCheckBinding>inflateInternal(inflater, R.layout.card_voice_prompt_check, root, attachToRoot, component);
  }

  @NonNull
  public static CardVoicePromptCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CardVoicePromptCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and has no parent layout params until
    // the caller adds it.
    return ViewDataBinding.<CardVoicePromptCheckBinding>inflateInternal(inflater, R.layout.card_voice_prompt_check, null, false, component);
  }

  @NonNull
  public static CardVoicePromptCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CardVoicePromptCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from card_voice_prompt_check and casts the binding to this type.
    return (CardVoicePromptCheckBinding)bind(component, view, R.layout.card_voice_prompt_check);
  }
}

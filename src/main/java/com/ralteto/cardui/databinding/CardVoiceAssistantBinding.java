/*
 * Gives typed references to the five views of the card_voice_assistant layout. Its static
 * factories create a binding either by inflating that layout or by binding a view already inflated
 * from it. Each overload without a component argument supplies DataBindingUtil's default component
 * and forwards to its counterpart, so every path ends in ViewDataBinding's inflateInternal or bind
 * helper for R.layout.card_voice_assistant. The view fields are final and are assigned once, in
 * the constructor.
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

public abstract class CardVoiceAssistantBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * A concrete subclass calls this with views it has already located; the first three arguments go
   * straight to ViewDataBinding and each view is stored in the field of the same name.
   */
  protected CardVoiceAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, RelativeLayout earCanalTestRelativeLayout,
      ImageView itemImageViewArrow, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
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
  public static CardVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, the layout is inflated with root's layout params, and the result is
    // added to root only if attachToRoot is true.
    return ViewDataBinding.<CardVoiceAssistantBinding>inflateInternal(inflater, R.layout.card_voice_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static CardVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CardVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view gets no layout params from a container and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<CardVoiceAssistantBinding>inflateInternal(inflater, R.layout.card_voice_assistant, null, false, component);
  }

  @NonNull
  public static CardVoiceAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CardVoiceAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view inflated from card_voice_assistant and narrows the result to this
    // type.
    return (CardVoiceAssistantBinding)bind(component, view, R.layout.card_voice_assistant);
  }
}

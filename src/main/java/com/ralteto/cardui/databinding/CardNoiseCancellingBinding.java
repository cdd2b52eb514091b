/*
 * Gives typed, final references to the four views of the noise-cancelling card. Static factories
 * either inflate that layout or wrap a view already inflated from it. Every factory funnels into
 * one layout id, R.layout.card_noise_cancelling, and the data-binding library returns the binding
 * it registers for that id, so callers read these fields instead of searching by view id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardNoiseCancellingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * Run by the concrete subclass after the view tree has been mapped; since the fields are final,
   * each keeps pointing at the same view for the life of the binding.
   */
  protected CardNoiseCancellingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, ImageView itemImageViewInfo, Switch itemSwitchCompat,
      OpenSansTextView itemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
  }

  @NonNull
  public static CardNoiseCancellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's process-wide default component, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardNoiseCancellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardNoiseCancellingBinding>inflateInternal(inflater, R.layout.card_noise_cancelling, root, attachToRoot, component);
  }

  @NonNull
  public static CardNoiseCancellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardNoiseCancellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root is neither added to a view group
    // nor given a parent's layout params.
    return ViewDataBinding.<CardNoiseCancellingBinding>inflateInternal(inflater, R.layout.card_noise_cancelling, null, false, component);
  }

  public static CardNoiseCancellingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardNoiseCancellingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from card_noise_cancelling.
    return (CardNoiseCancellingBinding)bind(component, view, R.layout.card_noise_cancelling);
  }
}

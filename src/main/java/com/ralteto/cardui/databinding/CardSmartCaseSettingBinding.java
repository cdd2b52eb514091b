/*
 * Abstract binding type for the card_smart_case_setting layout that exposes an arrow image, a
 * title text view, a device image and the ConstraintLayout root as final fields. Its static
 * factories either inflate the layout through ViewDataBinding.inflateInternal or attach to an
 * existing view through bind, always with R.layout.card_smart_case_setting. The overloads without
 * a component use DataBindingUtil's default component. A subclass supplies all four views through
 * the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardSmartCaseSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root view is the last parameter here, after the three child views. _localFieldCount is
   * forwarded to ViewDataBinding without change.
   */
  protected CardSmartCaseSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemImageViewArrow, OpenSansTextView itemTextView, ImageView ivDeviceImage,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.ivDeviceImage = ivDeviceImage;
    this.rootView = rootView;
  }

  @NonNull
  public static CardSmartCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSmartCaseSettingBinding>inflateInternal(inflater, R.layout.card_smart_case_setting, root, attachToRoot, component);
  }

  @NonNull
  public static CardSmartCaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartCaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<CardSmartCaseSettingBinding>inflateInternal(inflater, R.layout.card_smart_case_setting, null, false, component);
  }

  public static CardSmartCaseSettingBinding bind(@NonNull View view) {
    // Delegates with the default component, and the overload it calls casts the result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSmartCaseSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from card_smart_case_setting.
    return (CardSmartCaseSettingBinding)bind(component, view, R.layout.card_smart_case_setting);
  }
}

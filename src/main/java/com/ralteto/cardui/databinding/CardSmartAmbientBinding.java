/*
 * Abstract binding type for the card_smart_ambient layout, whose root is a ConstraintLayout
 * holding three images and two OpenSansTextView labels. The static inflate and bind factories
 * resolve bindings for R.layout.card_smart_ambient through ViewDataBinding. The overloads without
 * a component fill in DataBindingUtil's default component and forward to the deprecated overloads
 * that take one. View references reach the final fields only through the protected constructor, in
 * its parameter order.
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

public abstract class CardSmartAmbientBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ImageView ivSmartAmbient;

  @NonNull
  public final OpenSansTextView tvSmartAmbientType;

  protected CardSmartAmbientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, ImageView itemImageViewArrow, ImageView itemImageViewInfo,
      OpenSansTextView itemTextView, ImageView ivSmartAmbient, OpenSansTextView tvSmartAmbientType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemTextView = itemTextView;
    this.ivSmartAmbient = ivSmartAmbient;
    this.tvSmartAmbientType = tvSmartAmbientType;
  }

  @NonNull
  public static CardSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag go to the four-argument overload unchanged; only the component is
    // defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSmartAmbientBinding>inflateInternal(inflater, R.layout.card_smart_ambient, root, attachToRoot, component);
  }

  @NonNull
  public static CardSmartAmbientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the two-argument overload inflates detached, with attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardSmartAmbientBinding>inflateInternal(inflater, R.layout.card_smart_ambient, null, false, component);
  }

  public static CardSmartAmbientBinding bind(@NonNull View view) {
    // Use this for a view already inflated from card_smart_ambient; for any other layout the cast
    // in the overload below does not hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSmartAmbientBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardSmartAmbientBinding)bind(component, view, R.layout.card_smart_ambient);
  }
}

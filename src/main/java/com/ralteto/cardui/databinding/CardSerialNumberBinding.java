/*
 * Typed handle on the card_serial_number layout, exposing a RelativeLayout and two
 * OpenSansTextViews as final fields. The static inflate and bind methods route to ViewDataBinding
 * with R.layout.card_serial_number and cast the result. The concrete subclass that fills the
 * fields therefore comes from the data binding library's lookup for that layout.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardSerialNumberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemCardViewRelativeLayout;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * The subclass must pass the views in this order. itemTextView and itemTextView1 share a type,
   * so swapping them would compile but bind the wrong views.
   */
  protected CardSerialNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemCardViewRelativeLayout, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCardViewRelativeLayout = itemCardViewRelativeLayout;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardSerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the deprecated overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardSerialNumberBinding>inflateInternal(inflater, R.layout.card_serial_number, root, attachToRoot, component);
  }

  @NonNull
  public static CardSerialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardSerialNumberBinding>inflateInternal(inflater, R.layout.card_serial_number, null, false, component);
  }

  public static CardSerialNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSerialNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating a new one.
    return (CardSerialNumberBinding)bind(component, view, R.layout.card_serial_number);
  }
}

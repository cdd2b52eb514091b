/*
 * Declares the data-binding holder for the gesture card layout: six child views exposed as final
 * fields, plus static factories that inflate or bind that layout. Each non-deprecated factory
 * fills in DataBindingUtil's default component and forwards to its deprecated twin. That twin
 * hands the layout ID to ViewDataBinding, so callers get back whatever concrete subclass the
 * runtime maps to the layout.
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
import com.ralteto.cardui.view.GesturesCtrView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class GestureCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseCardBodyRelativeLayout;

  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout gestureRelativeLayout;

  @NonNull
  public final GesturesCtrView gesturesCtrView;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  /**
   * Subclasses pass the views they resolved; _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected GestureCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardBodyRelativeLayout, LinearLayout baseCardLayoutLinearLayout,
      RelativeLayout gestureRelativeLayout, GesturesCtrView gesturesCtrView,
      ImageView itemImageViewArrow, OpenSansTextView itemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardBodyRelativeLayout = baseCardBodyRelativeLayout;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.gestureRelativeLayout = gestureRelativeLayout;
    this.gesturesCtrView = gesturesCtrView;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
  }

  @NonNull
  public static GestureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read on each call, so one set later through DataBindingUtil still
    // applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GestureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.gesture_card into root, attaching when attachToRoot is
    // true, and returns the binding the runtime maps to that layout.
    return ViewDataBinding.<GestureCardBinding>inflateInternal(inflater, R.layout.gesture_card, root, attachToRoot, component);
  }

  @NonNull
  public static GestureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GestureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays detached and gets no parent layout params.
    return ViewDataBinding.<GestureCardBinding>inflateInternal(inflater, R.layout.gesture_card, null, false, component);
  }

  public static GestureCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GestureCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime matches view against R.layout.gesture_card; the cast relies on that match
    // yielding a GestureCardBinding.
    return (GestureCardBinding)bind(component, view, R.layout.gesture_card);
  }
}

/*
 * Exposes the views of the spatial_3d_card layout as public final fields: a title row with a text,
 * an info image and a switch, a SmoothSelectBar, and three text labels. Instances come from the
 * inflate overloads, which build a fresh view tree, or from bind, which wraps an existing one.
 * Every path delegates to ViewDataBinding with R.layout.spatial_3d_card, and ViewDataBinding
 * creates the concrete subclass that fills these fields. Overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.SmoothSelectBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class Spatial3dCardBinding extends ViewDataBinding {
  /**
   * Root of the card, taken from mapping slot 0 by the subclass, even though the layout's other
   * containers have their own fields.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  /**
   * Platform Switch, so listeners and checked state use the android.widget.Switch API.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout linearLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayoutAsc;

  /**
   * Selection bar of the card; its own behaviour lives in SmoothSelectBar, not in this binding.
   */
  @NonNull
  public final SmoothSelectBar ssbar;

  @NonNull
  public final OpenSansTextView textAmbient;

  @NonNull
  public final OpenSansTextView textAnc;

  @NonNull
  public final OpenSansTextView textTT;

  /**
   * Assigns each view once; the fields are final, so a binding never points at another view tree.
   * Arguments must arrive in this alphabetical order, whatever slot each view had during mapping.
   */
  protected Spatial3dCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, LinearLayout linearLayout1,
      RelativeLayout linearLayoutAsc, RelativeLayout relativeLayoutAsc, SmoothSelectBar ssbar,
      OpenSansTextView textAmbient, OpenSansTextView textAnc, OpenSansTextView textTT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.relativeLayoutAsc = relativeLayoutAsc;
    this.ssbar = ssbar;
    this.textAmbient = textAmbient;
    this.textAnc = textAnc;
    this.textTT = textTT;
  }

  @NonNull
  public static Spatial3dCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that inflation happens only in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static Spatial3dCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root only gives layout parameters unless attachToRoot is true, in which case the
    // card also joins that parent.
    return ViewDataBinding.<Spatial3dCardBinding>inflateInternal(inflater, R.layout.spatial_3d_card, root, attachToRoot, component);
  }

  @NonNull
  public static Spatial3dCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static Spatial3dCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and attachToRoot false leave adding getRoot() to the
    // hierarchy to the caller.
    return ViewDataBinding.<Spatial3dCardBinding>inflateInternal(inflater, R.layout.spatial_3d_card, null, false, component);
  }

  public static Spatial3dCardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from spatial_3d_card instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static Spatial3dCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for R.layout.spatial_3d_card on this view and narrows it to this
    // type.
    return (Spatial3dCardBinding)bind(component, view, R.layout.spatial_3d_card);
  }
}

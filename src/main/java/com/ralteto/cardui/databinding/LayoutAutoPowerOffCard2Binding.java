/*
 * Exposes the views of the layout_auto_power_off_card2 resource as typed final fields: a root
 * RelativeLayout, a title ConstraintLayout, an info ImageView, a Switch, an OpenSansTextView and a
 * SmoothTextSelectBar. The abstract class holds the references, while
 * LayoutAutoPowerOffCard2BindingImpl finds the views and passes them to the constructor. Callers
 * obtain an instance only through the static inflate or bind methods, and the overloads without a
 * component delegate to the deprecated ones with DataBindingUtil.getDefaultComponent(). The
 * binding declares no variables, so after creation callers read the fields and attach listeners or
 * change state on the views themselves.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.SmoothTextSelectBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutAutoPowerOffCard2Binding extends ViewDataBinding {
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
  public final SmoothTextSelectBar stsbBar;

  /**
   * Parameter order is the contract with the subclass, which casts each slot of its bindings array
   * to the type expected at that position; reordering either side swaps fields or throws
   * ClassCastException.
   */
  protected LayoutAutoPowerOffCard2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, SmoothTextSelectBar stsbBar) {
    // _localFieldCount tells the superclass how many observable fields to track; the subclass
    // passes 0 because this layout has none.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.stsbBar = stsbBar;
  }

  @NonNull
  public static LayoutAutoPowerOffCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; attachToRoot true adds the new
    // hierarchy to root and needs a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so every inflate path builds this same layout whatever
    // the caller passes for root.
    return ViewDataBinding.<LayoutAutoPowerOffCard2Binding>inflateInternal(inflater, R.layout.layout_auto_power_off_card2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoPowerOffCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned root
    // view.
    return ViewDataBinding.<LayoutAutoPowerOffCard2Binding>inflateInternal(inflater, R.layout.layout_auto_power_off_card2, null, false, component);
  }

  @NonNull
  public static LayoutAutoPowerOffCard2Binding bind(@NonNull View view) {
    // Looks up the binding for an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCard2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated layout_auto_power_off_card2 hierarchy; otherwise the
    // binding lookup does not yield this type and the cast fails.
    return (LayoutAutoPowerOffCard2Binding)bind(component, view, R.layout.layout_auto_power_off_card2);
  }
}

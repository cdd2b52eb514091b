/*
 * Holds typed references to the views of the fragment_cant_find_device layout: a title bar with a
 * back image and device name, a device icon, six LinearLayout rows and six detail text views.
 * Static factories inflate that layout or bind a view already inflated from it. Overloads without
 * a component argument forward DataBindingUtil's default component to those that take one. Those
 * pass R.layout.fragment_cant_find_device to ViewDataBinding and cast the result. The protected
 * constructor assigns each final field once, so a subclass must supply the views in its exact
 * parameter order.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.ImageViewLR;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Abstract, so an instance comes only from a subclass that maps the views, reached through inflate
 * or bind.
 */
public abstract class FragmentCantFindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView imageViewBack;

  @NonNull
  public final ImageViewLR imageViewDeviceIcon;

  @NonNull
  public final LinearLayout linearLayoutNo1;

  @NonNull
  public final LinearLayout linearLayoutNo2;

  @NonNull
  public final LinearLayout linearLayoutNo3;

  @NonNull
  public final LinearLayout linearLayoutNo4;

  @NonNull
  public final LinearLayout linearLayoutNo5;

  @NonNull
  public final LinearLayout linearLayoutNo6;

  /**
   * This field receives the view whose id is textViewDetail1_2, so the field name and the id
   * differ.
   */
  @NonNull
  public final OpenSansTextView textViewDetail12;

  @NonNull
  public final OpenSansTextView textViewDetail2;

  @NonNull
  public final OpenSansTextView textViewDetail3;

  @NonNull
  public final OpenSansTextView textViewDetail4;

  @NonNull
  public final OpenSansTextView textViewDetail5;

  @NonNull
  public final OpenSansTextView textViewDetail6;

  @NonNull
  public final OpenSansTextView textViewDeviceName;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * All six linear layouts come before the text views here; a subclass that passed them in their
   * id-table order would hand wrong views to fields of the same type.
   */
  protected FragmentCantFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppImageView imageViewBack, ImageViewLR imageViewDeviceIcon, LinearLayout linearLayoutNo1,
      LinearLayout linearLayoutNo2, LinearLayout linearLayoutNo3, LinearLayout linearLayoutNo4,
      LinearLayout linearLayoutNo5, LinearLayout linearLayoutNo6,
      OpenSansTextView textViewDetail12, OpenSansTextView textViewDetail2,
      OpenSansTextView textViewDetail3, OpenSansTextView textViewDetail4,
      OpenSansTextView textViewDetail5, OpenSansTextView textViewDetail6,
      OpenSansTextView textViewDeviceName, RelativeLayout titleBar) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.imageViewDeviceIcon = imageViewDeviceIcon;
    this.linearLayoutNo1 = linearLayoutNo1;
    this.linearLayoutNo2 = linearLayoutNo2;
    this.linearLayoutNo3 = linearLayoutNo3;
    this.linearLayoutNo4 = linearLayoutNo4;
    this.linearLayoutNo5 = linearLayoutNo5;
    this.linearLayoutNo6 = linearLayoutNo6;
    this.textViewDetail12 = textViewDetail12;
    this.textViewDetail2 = textViewDetail2;
    this.textViewDetail3 = textViewDetail3;
    this.textViewDetail4 = textViewDetail4;
    this.textViewDetail5 = textViewDetail5;
    this.textViewDetail6 = textViewDetail6;
    this.textViewDeviceName = textViewDeviceName;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCantFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root gives layout parameters and, if attachToRoot is true, also the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCantFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCantFindDeviceBinding>inflateInternal(inflater, R.layout.fragment_cant_find_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCantFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCantFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCantFindDeviceBinding>inflateInternal(inflater, R.layout.fragment_cant_find_device, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout without creating any views.
   */
  public static FragmentCantFindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCantFindDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from fragment_cant_find_device, since the lookup is by that
    // layout id.
    return (FragmentCantFindDeviceBinding)bind(component, view, R.layout.fragment_cant_find_device);
  }
}

/*
 * Holds typed references to every view of the fragment_cant_find_device2 layout and creates them
 * through static factories. The factories either inflate that layout or bind a view already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to the matching overload that takes one. That overload hands
 * the layout id to ViewDataBinding and casts the result to this type. A subclass must call the
 * protected constructor with the views in its exact parameter order, because the fields are final
 * and assigned only there.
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

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.ImageViewLR;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.RelativeLayoutImage;

/**
 * Abstract, so an instance comes only from a subclass that maps the inflated views; callers reach
 * it through the static inflate and bind methods.
 */
public abstract class FragmentCantFindDevice2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clDisconnect;

  @NonNull
  public final LinearLayout clEnterPairingModeBox;

  @NonNull
  public final LinearLayout clRestartBox;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final RelativeLayoutImage imageViewBox;

  @NonNull
  public final ImageViewLR imageViewDeviceIcon;

  @NonNull
  public final ImageView ivDisconnect;

  @NonNull
  public final ImageView ivEnterPairing;

  @NonNull
  public final ImageView ivRestart;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final OpenSansTextView tvDisconnect1;

  @NonNull
  public final OpenSansTextView tvDisconnect2;

  @NonNull
  public final OpenSansTextView tvEnterPairing1;

  @NonNull
  public final OpenSansTextView tvEnterPairing2;

  @NonNull
  public final OpenSansTextView tvEnterPairing3;

  @NonNull
  public final OpenSansTextView tvRestart1;

  @NonNull
  public final OpenSansTextView tvRestart2;

  @NonNull
  public final OpenSansTextView tvRestart3;

  /**
   * The parameter order is the contract with the subclass: swapping two views of the same type,
   * such as tvRestart1 and tvRestart2, still compiles but wires the wrong view to each field.
   */
  protected FragmentCantFindDevice2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clDisconnect, LinearLayout clEnterPairingModeBox, LinearLayout clRestartBox,
      CollapsibleToolbar collapsingToolbarLayout, RelativeLayoutImage imageViewBox,
      ImageViewLR imageViewDeviceIcon, ImageView ivDisconnect, ImageView ivEnterPairing,
      ImageView ivRestart, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      OpenSansTextView titleBelowSubSecTextView, RelativeLayout titleToolBar,
      OpenSansTextView tvDisconnect1, OpenSansTextView tvDisconnect2,
      OpenSansTextView tvEnterPairing1, OpenSansTextView tvEnterPairing2,
      OpenSansTextView tvEnterPairing3, OpenSansTextView tvRestart1, OpenSansTextView tvRestart2,
      OpenSansTextView tvRestart3) {
    // _localFieldCount goes to ViewDataBinding unchanged, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDisconnect = clDisconnect;
    this.clEnterPairingModeBox = clEnterPairingModeBox;
    this.clRestartBox = clRestartBox;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageViewBox = imageViewBox;
    this.imageViewDeviceIcon = imageViewDeviceIcon;
    this.ivDisconnect = ivDisconnect;
    this.ivEnterPairing = ivEnterPairing;
    this.ivRestart = ivRestart;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
    this.tvDisconnect1 = tvDisconnect1;
    this.tvDisconnect2 = tvDisconnect2;
    this.tvEnterPairing1 = tvEnterPairing1;
    this.tvEnterPairing2 = tvEnterPairing2;
    this.tvEnterPairing3 = tvEnterPairing3;
    this.tvRestart1 = tvRestart1;
    this.tvRestart2 = tvRestart2;
    this.tvRestart3 = tvRestart3;
  }

  /**
   * Inflates with the default component; root supplies layout parameters and, when attachToRoot is
   * true, becomes the parent the new view is added to.
   */
  @NonNull
  public static FragmentCantFindDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCantFindDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, cast to this type through
    // the type argument.
    return ViewDataBinding.<FragmentCantFindDevice2Binding>inflateInternal(inflater, R.layout.fragment_cant_find_device2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCantFindDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCantFindDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag here are what make the one-argument inflate return a
    // detached view.
    return ViewDataBinding.<FragmentCantFindDevice2Binding>inflateInternal(inflater, R.layout.fragment_cant_find_device2, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  public static FragmentCantFindDevice2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCantFindDevice2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_cant_find_device2, since
    // ViewDataBinding.bind looks the binding up by that layout id.
    return (FragmentCantFindDevice2Binding)bind(component, view, R.layout.fragment_cant_find_device2);
  }
}

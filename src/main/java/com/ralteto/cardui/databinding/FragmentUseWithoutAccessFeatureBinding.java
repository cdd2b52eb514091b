/*
 * Holds nineteen typed view handles for fragment_use_without_access_feature, five of them divider
 * views kept as plain View. It also offers static factories that inflate that layout or attach to
 * a view already inflated from it. Every inflate overload reaches inflateInternal with the same
 * layout id, and the overloads without a component pass DataBindingUtil's default one.
 * FragmentUseWithoutAccessFeatureBindingImpl assigns every field once in the constructor, so each
 * handle keeps the same view for the life of the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentUseWithoutAccessFeatureBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout frameLayoutDeviceImage;

  @NonNull
  public final AppImageView ivClose;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final AppImageView ivGoBack;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final RelativeLayout relativeDeviceImgName;

  /**
   * The outermost view: the implementing class passes slot 0, the root, cast to ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final OpenSansTextView tvAmaAssistantGuide;

  @NonNull
  public final OpenSansTextView tvDeviceImage;

  @NonNull
  public final OpenSansTextView tvDeviceName;

  @NonNull
  public final OpenSansTextView tvGoogleAssistantGuide;

  @NonNull
  public final OpenSansTextView tvProductSupport;

  @NonNull
  public final OpenSansTextView tvQuickStartGuide;

  /**
   * The dividers are typed as plain View, so callers get only View methods on them.
   */
  @NonNull
  public final View viewDividerFive;

  @NonNull
  public final View viewDividerFour;

  @NonNull
  public final View viewDividerOne;

  @NonNull
  public final View viewDividerThree;

  @NonNull
  public final View viewDividerTwo;

  /**
   * Takes the views in the alphabetical order of the field names. Callers must keep exactly this
   * order, because six parameters share OpenSansTextView and five share View, so a swap would
   * compile and pass every cast while binding the wrong view.
   */
  protected FragmentUseWithoutAccessFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerLayout, FrameLayout frameLayoutDeviceImage,
      AppImageView ivClose, ImageView ivDeviceImage, AppImageView ivGoBack,
      LinearLayout layoutDevice, RelativeLayout relativeDeviceImgName, ScrollView scrollView,
      OpenSansTextView tvAmaAssistantGuide, OpenSansTextView tvDeviceImage,
      OpenSansTextView tvDeviceName, OpenSansTextView tvGoogleAssistantGuide,
      OpenSansTextView tvProductSupport, OpenSansTextView tvQuickStartGuide, View viewDividerFive,
      View viewDividerFour, View viewDividerOne, View viewDividerThree, View viewDividerTwo) {
    // Hands the observed-field count to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.frameLayoutDeviceImage = frameLayoutDeviceImage;
    this.ivClose = ivClose;
    this.ivDeviceImage = ivDeviceImage;
    this.ivGoBack = ivGoBack;
    this.layoutDevice = layoutDevice;
    this.relativeDeviceImgName = relativeDeviceImgName;
    this.scrollView = scrollView;
    this.tvAmaAssistantGuide = tvAmaAssistantGuide;
    this.tvDeviceImage = tvDeviceImage;
    this.tvDeviceName = tvDeviceName;
    this.tvGoogleAssistantGuide = tvGoogleAssistantGuide;
    this.tvProductSupport = tvProductSupport;
    this.tvQuickStartGuide = tvQuickStartGuide;
    this.viewDividerFive = viewDividerFive;
    this.viewDividerFour = viewDividerFour;
    this.viewDividerOne = viewDividerOne;
    this.viewDividerThree = viewDividerThree;
    this.viewDividerTwo = viewDividerTwo;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentUseWithoutAccessFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that forwards the given component unchanged to inflateInternal together with
   * this layout's id.
   */
  @Deprecated
  @NonNull
  public static FragmentUseWithoutAccessFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUseWithoutAccessFeatureBinding>inflateInternal(inflater, R.layout.fragment_use_without_access_feature, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  public static FragmentUseWithoutAccessFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUseWithoutAccessFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUseWithoutAccessFeatureBinding>inflateInternal(inflater, R.layout.fragment_use_without_access_feature, null, false, component);
  }

  /**
   * Creates a binding for a view already inflated from this layout rather than inflating a new
   * one.
   */
  public static FragmentUseWithoutAccessFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUseWithoutAccessFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view came from fragment_use_without_access_feature.
    return (FragmentUseWithoutAccessFeatureBinding)bind(component, view, R.layout.fragment_use_without_access_feature);
  }
}

/*
 * Exposes typed, final references to the thirty-one views of the asc_card layout: a Switch,
 * several icon and background ImageViews, a GradientProgressBar, linear and relative containers,
 * and OpenSansTextView labels. Static methods create a binding either by inflating asc_card or by
 * attaching to an already inflated view. The convenience overloads take DataBindingUtil's default
 * component and forward to the deprecated component overloads. Those overloads pass
 * R.layout.asc_card to ViewDataBinding. The protected constructor sets the fields once, from a
 * subclass that maps the inflated views.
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
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class AscCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ancLinearLayout;

  @NonNull
  public final ImageView arrowRight;

  /**
   * In this layout the field is a LinearLayout, while the no-AA-level card declares a field of the
   * same name as a RelativeLayout. Code shared by both cards cannot assume one type.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ImageView ivAARipple;

  @NonNull
  public final ImageView ivAaBg;

  @NonNull
  public final ImageView ivAncBg;

  @NonNull
  public final ImageView ivTtBg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutAsc;

  @NonNull
  public final LinearLayout linearLayoutSlider;

  @NonNull
  public final LinearLayout llAABox;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayoutMoreSettings;

  @NonNull
  public final RelativeLayout relativeLayoutText1;

  @NonNull
  public final RelativeLayout relativeLayoutText2;

  @NonNull
  public final RelativeLayout relativeLayoutText3;

  /**
   * Despite its name, this is a GradientProgressBar, so handling it relies on that class's own
   * methods.
   */
  @NonNull
  public final GradientProgressBar seekBar;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final OpenSansTextView textAmbient;

  @NonNull
  public final OpenSansTextView textAnc;

  @NonNull
  public final OpenSansTextView textTT;

  @NonNull
  public final OpenSansTextView textViewCustomizeAnc;

  /**
   * The thirty-one views are taken in alphabetical field order. A subclass that slips one position
   * can swap same-typed neighbours without any error, for example imageView1 to imageView3 or
   * ivAaBg and ivAncBg.
   */
  protected AscCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ancLinearLayout, ImageView arrowRight,
      LinearLayout baseCardLayoutLinearLayout, ImageView imageView1, ImageView imageView2,
      ImageView imageView3, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, ImageView ivAARipple, ImageView ivAaBg, ImageView ivAncBg,
      ImageView ivTtBg, LinearLayout linearLayout, LinearLayout linearLayout1,
      LinearLayout linearLayoutAsc, LinearLayout linearLayoutSlider, LinearLayout llAABox,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayoutAsc,
      RelativeLayout relativeLayoutMoreSettings, RelativeLayout relativeLayoutText1,
      RelativeLayout relativeLayoutText2, RelativeLayout relativeLayoutText3,
      GradientProgressBar seekBar, ImageView settingImageView, OpenSansTextView textAmbient,
      OpenSansTextView textAnc, OpenSansTextView textTT, OpenSansTextView textViewCustomizeAnc) {
    // The local field count is forwarded unchanged to ViewDataBinding, which sizes its observer
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ancLinearLayout = ancLinearLayout;
    this.arrowRight = arrowRight;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.ivAARipple = ivAARipple;
    this.ivAaBg = ivAaBg;
    this.ivAncBg = ivAncBg;
    this.ivTtBg = ivTtBg;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.linearLayoutSlider = linearLayoutSlider;
    this.llAABox = llAABox;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayoutAsc = relativeLayoutAsc;
    this.relativeLayoutMoreSettings = relativeLayoutMoreSettings;
    this.relativeLayoutText1 = relativeLayoutText1;
    this.relativeLayoutText2 = relativeLayoutText2;
    this.relativeLayoutText3 = relativeLayoutText3;
    this.seekBar = seekBar;
    this.settingImageView = settingImageView;
    this.textAmbient = textAmbient;
    this.textAnc = textAnc;
    this.textTT = textTT;
    this.textViewCustomizeAnc = textViewCustomizeAnc;
  }

  @NonNull
  public static AscCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, so a later DataBindingUtil.setDefaultComponent
    // call affects only bindings created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot controls whether the inflated card
    // is also added to that root.
    return ViewDataBinding.<AscCardBinding>inflateInternal(inflater, R.layout.asc_card, root, attachToRoot, component);
  }

  @NonNull
  public static AscCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag leave the returned card detached, for the caller to insert
    // where it needs.
    return ViewDataBinding.<AscCardBinding>inflateInternal(inflater, R.layout.asc_card, null, false, component);
  }

  public static AscCardBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AscCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an inflated asc_card layout, because the
    // library resolves the binding class from this layout id.
    return (AscCardBinding)bind(component, view, R.layout.asc_card);
  }
}

/*
 * Holds typed references to the views of the asc_card_for_anc_mode layout and provides the ways to
 * obtain a binding for it. The protected constructor receives each view from a subclass that has
 * already located them and stores it in a public final field that callers read directly. Callers
 * get an instance either through inflate, which inflates the layout resource via
 * ViewDataBinding.inflateInternal, or through bind on a view that already holds this layout. Each
 * overload without a component argument forwards to a deprecated one using
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.ralteto.cardui.view.BlurImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Abstract, so inflate and bind always return an instance of a concrete subclass.
 */
public abstract class AscCardForAncModeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox adaptiveCheckBox;

  @NonNull
  public final LinearLayout ancModeLayout;

  /**
   * Root view of this layout, typed here as LinearLayout.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final CheckBox everydayCheckBox;

  @NonNull
  public final OpenSansTextView everydayModeDescTv;

  @NonNull
  public final OpenSansTextView everydayModeTv;

  @NonNull
  public final BlurImageView imageView;

  @NonNull
  public final ImageView itemImageViewInfo;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayoutText1;

  @NonNull
  public final RelativeLayout relativeLayoutText2;

  @NonNull
  public final RelativeLayout relativeLayoutText3;

  /**
   * text1 to text3 are typed as ImageView in this layout, so TextView methods cannot be called on
   * them.
   */
  @NonNull
  public final ImageView text1;

  @NonNull
  public final ImageView text2;

  @NonNull
  public final ImageView text3;

  @NonNull
  public final OpenSansTextView textAmbient;

  @NonNull
  public final OpenSansTextView textAnc;

  @NonNull
  public final OpenSansTextView textTT;

  @NonNull
  public final OpenSansTextView trueAdaptiveNcDescTv;

  @NonNull
  public final OpenSansTextView trueAdaptiveNcTv;

  /**
   * Parameters are in alphabetical order of field name, and the caller must match that order
   * exactly. Neighbouring parameters of the same type, such as the two CheckBoxes or the
   * OpenSansTextViews, would be swapped without a compile error.
   */
  protected AscCardForAncModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox adaptiveCheckBox, LinearLayout ancModeLayout, LinearLayout baseCardLayoutLinearLayout,
      CheckBox everydayCheckBox, OpenSansTextView everydayModeDescTv,
      OpenSansTextView everydayModeTv, BlurImageView imageView, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, LinearLayout linearLayout, LinearLayout linearLayout1,
      LinearLayout linearLayoutAsc, RelativeLayout relativeLayout1,
      RelativeLayout relativeLayoutAsc, RelativeLayout relativeLayoutText1,
      RelativeLayout relativeLayoutText2, RelativeLayout relativeLayoutText3, ImageView text1,
      ImageView text2, ImageView text3, OpenSansTextView textAmbient, OpenSansTextView textAnc,
      OpenSansTextView textTT, OpenSansTextView trueAdaptiveNcDescTv,
      OpenSansTextView trueAdaptiveNcTv) {
    // _localFieldCount sets how many observable fields the superclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adaptiveCheckBox = adaptiveCheckBox;
    this.ancModeLayout = ancModeLayout;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.everydayCheckBox = everydayCheckBox;
    this.everydayModeDescTv = everydayModeDescTv;
    this.everydayModeTv = everydayModeTv;
    this.imageView = imageView;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayoutAsc = relativeLayoutAsc;
    this.relativeLayoutText1 = relativeLayoutText1;
    this.relativeLayoutText2 = relativeLayoutText2;
    this.relativeLayoutText3 = relativeLayoutText3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textAmbient = textAmbient;
    this.textAnc = textAnc;
    this.textTT = textTT;
    this.trueAdaptiveNcDescTv = trueAdaptiveNcDescTv;
    this.trueAdaptiveNcTv = trueAdaptiveNcTv;
  }

  /**
   * root, when given, supplies layout params, and attachToRoot true also adds the inflated views
   * to it, as with LayoutInflater.
   */
  @NonNull
  public static AscCardForAncModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardForAncModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding built with the given
    // component, which may be null.
    return ViewDataBinding.<AscCardForAncModeBinding>inflateInternal(inflater, R.layout.asc_card_for_anc_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static AscCardForAncModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardForAncModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the views without parent layout params until they are added
    // somewhere.
    return ViewDataBinding.<AscCardForAncModeBinding>inflateInternal(inflater, R.layout.asc_card_for_anc_mode, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again.
   */
  @NonNull
  public static AscCardForAncModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardForAncModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the returned binding belongs to asc_card_for_anc_mode; the cast
    // relies on that.
    return (AscCardForAncModeBinding)bind(component, view, R.layout.asc_card_for_anc_mode);
  }
}

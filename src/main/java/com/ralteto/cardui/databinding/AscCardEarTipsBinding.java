/*
 * Declares typed handles for the views of the asc_card_ear_tips layout and the static entry points
 * that create a binding for it. Each public final field holds one view. The protected constructor
 * fills these fields once, when a subclass calls it with views already found in the inflated tree.
 * The inflate overloads inflate the layout resource through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that already holds this layout. Each overload without a component
 * argument forwards to its deprecated counterpart with DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.BlurImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Abstract, so inflate and bind can only return an instance of a concrete subclass.
 */
public abstract class AscCardEarTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ancLinearLayout;

  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RadioButton btCircle1;

  @NonNull
  public final RadioButton btCircle2;

  @NonNull
  public final RadioButton btCircle3;

  @NonNull
  public final RadioButton btCircle4;

  @NonNull
  public final RadioButton btCircle5;

  @NonNull
  public final RadioButton btCircle6;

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
  public final LinearLayout llAABox;

  @NonNull
  public final OpenSansTextView ostvNcp;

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

  @NonNull
  public final RadioGroup rgBox;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final OpenSansTextView textAmbient;

  @NonNull
  public final OpenSansTextView textAnc;

  @NonNull
  public final OpenSansTextView textTT;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout. A
   * caller must pass views in exactly this order: neighbouring parameters of one type, such as the
   * six RadioButtons, would be swapped without any compile error.
   */
  protected AscCardEarTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ancLinearLayout, RelativeLayout baseCardLayoutLinearLayout,
      RadioButton btCircle1, RadioButton btCircle2, RadioButton btCircle3, RadioButton btCircle4,
      RadioButton btCircle5, RadioButton btCircle6, BlurImageView imageView,
      ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle,
      Switch itemSwitchCompat, OpenSansTextView itemTextView, LinearLayout linearLayout,
      LinearLayout linearLayout1, LinearLayout linearLayoutAsc, LinearLayout llAABox,
      OpenSansTextView ostvNcp, RelativeLayout relativeLayout1, RelativeLayout relativeLayoutAsc,
      RelativeLayout relativeLayoutText1, RelativeLayout relativeLayoutText2,
      RelativeLayout relativeLayoutText3, RadioGroup rgBox, TextView text1, TextView text2,
      TextView text3, OpenSansTextView textAmbient, OpenSansTextView textAnc,
      OpenSansTextView textTT) {
    // _localFieldCount tells the superclass how many observable fields to watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ancLinearLayout = ancLinearLayout;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.btCircle1 = btCircle1;
    this.btCircle2 = btCircle2;
    this.btCircle3 = btCircle3;
    this.btCircle4 = btCircle4;
    this.btCircle5 = btCircle5;
    this.btCircle6 = btCircle6;
    this.imageView = imageView;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.llAABox = llAABox;
    this.ostvNcp = ostvNcp;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayoutAsc = relativeLayoutAsc;
    this.relativeLayoutText1 = relativeLayoutText1;
    this.relativeLayoutText2 = relativeLayoutText2;
    this.relativeLayoutText3 = relativeLayoutText3;
    this.rgBox = rgBox;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textAmbient = textAmbient;
    this.textAnc = textAnc;
    this.textTT = textTT;
  }

  /**
   * root, when given, supplies layout params, and attachToRoot true also adds the inflated views
   * to it, as with LayoutInflater.
   */
  @NonNull
  public static AscCardEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for the new view
    // tree with the given component, which may be null.
    return ViewDataBinding.<AscCardEarTipsBinding>inflateInternal(inflater, R.layout.asc_card_ear_tips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static AscCardEarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardEarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the views get no parent layout params until they are added
    // somewhere.
    return ViewDataBinding.<AscCardEarTipsBinding>inflateInternal(inflater, R.layout.asc_card_ear_tips, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating it again.
   */
  @NonNull
  public static AscCardEarTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardEarTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the returned binding belongs to asc_card_ear_tips; the cast relies
    // on that.
    return (AscCardEarTipsBinding)bind(component, view, R.layout.asc_card_ear_tips);
  }
}

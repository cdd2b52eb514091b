/*
 * Declares typed references to the twenty-four views of the asc_card_anc_level_no_aa_level layout,
 * among them a Switch, a BlurImageView, a GradientProgressBar and an OpenStyleEditText. It also
 * offers static factories that inflate this layout or bind an existing view. Each overload without
 * a component argument fetches DataBindingUtil's default component and forwards to the deprecated
 * overload. That overload hands the layout id to ViewDataBinding.inflateInternal or bind. The
 * subclass must supply the views in the exact order of the protected constructor's parameters.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.OpenStyleEditText;

public abstract class AscCardAncLevelNoAaLevelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ancLinearLayout;

  /**
   * Despite the name, this field is a RelativeLayout. The concrete subclass fills it from slot 0
   * of its bindings array, which is the layout's root view.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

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
  public final OpenStyleEditText ostvNcp;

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
   * The field named seekBar is typed as the custom GradientProgressBar, so code that drives it
   * depends on that class's API rather than on android.widget.SeekBar.
   */
  @NonNull
  public final GradientProgressBar seekBar;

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
   * Parameters follow the field names alphabetically, not the layout order. A caller passing views
   * in the wrong order fails with a ClassCastException where the types differ. It silently swaps
   * views where they match, as with text1, text2 and text3.
   */
  protected AscCardAncLevelNoAaLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout ancLinearLayout,
      RelativeLayout baseCardLayoutLinearLayout, BlurImageView imageView,
      ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle,
      Switch itemSwitchCompat, OpenSansTextView itemTextView, LinearLayout linearLayout,
      LinearLayout linearLayout1, LinearLayout linearLayoutAsc, LinearLayout llAABox,
      OpenStyleEditText ostvNcp, RelativeLayout relativeLayout1, RelativeLayout relativeLayoutAsc,
      RelativeLayout relativeLayoutText1, RelativeLayout relativeLayoutText2,
      RelativeLayout relativeLayoutText3, GradientProgressBar seekBar, TextView text1, TextView text2,
      TextView text3, OpenSansTextView textAmbient, OpenSansTextView textAnc, OpenSansTextView textTT) {
    // Forwards the local field count. The concrete subclass passes 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ancLinearLayout = ancLinearLayout;
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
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
    this.seekBar = seekBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textAmbient = textAmbient;
    this.textAnc = textAnc;
    this.textTT = textTT;
  }

  @NonNull
  public static AscCardAncLevelNoAaLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. The deprecated overload accepts that, since its component
    // parameter is nullable.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardAncLevelNoAaLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the new view, and attachToRoot decides whether
    // the view is also added under that root.
    return ViewDataBinding.<AscCardAncLevelNoAaLevelBinding>inflateInternal(inflater, R.layout.asc_card_anc_level_no_aa_level, root, attachToRoot, component);
  }

  @NonNull
  public static AscCardAncLevelNoAaLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AscCardAncLevelNoAaLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller owns placing the returned root
    // view.
    return ViewDataBinding.<AscCardAncLevelNoAaLevelBinding>inflateInternal(inflater, R.layout.asc_card_anc_level_no_aa_level, null, false, component);
  }

  public static AscCardAncLevelNoAaLevelBinding bind(@NonNull View view) {
    // Attaches to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AscCardAncLevelNoAaLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of an inflated
    // asc_card_anc_level_no_aa_level layout.
    return (AscCardAncLevelNoAaLevelBinding)bind(component, view, R.layout.asc_card_anc_level_no_aa_level);
  }
}

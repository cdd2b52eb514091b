/*
 * Exposes the sixteen views of the layout_auto_power_off_card resource as final fields, among them
 * a BlurImageView, a Switch, three OpenSansTextView fields named text1 to text3 and the layouts
 * around them. The abstract class only stores references; LayoutAutoPowerOffCardBindingImpl
 * locates each view and hands them to the constructor in a fixed order. Instances come from the
 * static inflate and bind methods, and the overloads that take no component delegate to the
 * deprecated overloads with DataBindingUtil.getDefaultComponent(). Because there are no layout
 * variables, code that uses this binding sets text, images and listeners directly on the fields.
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
import com.ralteto.cardui.view.BlurImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutAutoPowerOffCardBinding extends ViewDataBinding {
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

  @NonNull
  public final OpenSansTextView text1;

  @NonNull
  public final OpenSansTextView text2;

  @NonNull
  public final OpenSansTextView text3;

  /**
   * The sixteen view parameters follow the order of the field declarations, and the subclass
   * passes array slots cast to exactly these types in this order, so adding or reordering a
   * parameter must be matched there or the wrong view lands in a field.
   */
  protected LayoutAutoPowerOffCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout baseCardLayoutLinearLayout, BlurImageView imageView,
      ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, LinearLayout linearLayout, LinearLayout linearLayoutAsc,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayoutAsc,
      RelativeLayout relativeLayoutText1, RelativeLayout relativeLayoutText2,
      RelativeLayout relativeLayoutText3, OpenSansTextView text1, OpenSansTextView text2,
      OpenSansTextView text3) {
    // The superclass holds the root view and the number of observed local fields, which the
    // subclass sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.imageView = imageView;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout = linearLayout;
    this.linearLayoutAsc = linearLayoutAsc;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayoutAsc = relativeLayoutAsc;
    this.relativeLayoutText1 = relativeLayoutText1;
    this.relativeLayoutText2 = relativeLayoutText2;
    this.relativeLayoutText3 = relativeLayoutText3;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @NonNull
  public static LayoutAutoPowerOffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated root to root, so a
    // non-null root is needed in that case, while false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so whichever overload is used, the same layout is
    // inflated and the same binding type is returned.
    return ViewDataBinding.<LayoutAutoPowerOffCardBinding>inflateInternal(inflater, R.layout.layout_auto_power_off_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoPowerOffCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent and no attachment, with the default component supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root without parent layout parameters; the caller
    // must add getRoot() to a container before it is shown.
    return ViewDataBinding.<LayoutAutoPowerOffCardBinding>inflateInternal(inflater, R.layout.layout_auto_power_off_card, null, false, component);
  }

  @NonNull
  public static LayoutAutoPowerOffCardBinding bind(@NonNull View view) {
    // Retrieves the binding for an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoPowerOffCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view is the root of a layout_auto_power_off_card hierarchy; for
    // a view from another layout the lookup yields a different binding type and the cast throws.
    return (LayoutAutoPowerOffCardBinding)bind(component, view, R.layout.layout_auto_power_off_card);
  }
}

/*
 * Gives typed, final access to the views of the layout_customzie_peak3_gesture layout, using the
 * same construction and entry-point pattern as the other gesture binding but with its own set of
 * views. It uses plain CheckBox instead of CheckBoxHook and types relativeOneTapSubContext as a
 * ConstraintLayout. It adds conLayoutTapHold, four tap icons, textViewTapHoldSubOne and
 * tvTapSubContext2, and has no imageViewDot, imageViewDotF1 or imageViewRoundRec. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. The two binding classes share only ViewDataBinding, so code written against one
 * cannot take the other.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Abstract because instances come only through inflate or bind, which supply a concrete subclass
 * with the views. Each field is final and set once in the constructor.
 */
public abstract class LayoutCustomziePeak3GestureBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxAmbientAware;

  @NonNull
  public final CheckBox checkBoxNoiseCancel;

  @NonNull
  public final CheckBox checkBoxOff;

  /**
   * Only in this layout, next to relativeLayoutTapAndHold. Both are ConstraintLayouts, so
   * constraint changes apply to either.
   */
  @NonNull
  public final ConstraintLayout conLayoutTapHold;

  @NonNull
  public final RelativeLayout customizeGesRelativeLayout;

  @NonNull
  public final ImageView imageViewDotF;

  @NonNull
  public final ImageView imageViewDotOne;

  @NonNull
  public final ImageView imageViewDotThree;

  @NonNull
  public final ImageView imageViewDotTwo;

  @NonNull
  public final ImageView ivGestureDownIcon;

  /**
   * The four ivTap icons exist only in this layout; the other gesture binding has no fields with
   * these names.
   */
  @NonNull
  public final ImageView ivTapHoldOne;

  @NonNull
  public final ImageView ivTapHoldTwo;

  @NonNull
  public final ImageView ivTapOne;

  @NonNull
  public final ImageView ivTapTwo;

  @NonNull
  public final OpenSansTextView ostvAaOff;

  @NonNull
  public final RelativeLayout relativeLayoutDot;

  @NonNull
  public final ConstraintLayout relativeLayoutDoubleTap;

  @NonNull
  public final RelativeLayout relativeLayoutItemOne;

  @NonNull
  public final RelativeLayout relativeLayoutTap;

  @NonNull
  public final ConstraintLayout relativeLayoutTapAndHold;

  @NonNull
  public final RelativeLayout relativeLayoutThree;

  @NonNull
  public final RelativeLayout relativeLayoutThreeDot;

  @NonNull
  public final ConstraintLayout relativeLayoutTripleTap;

  @NonNull
  public final RelativeLayout relativeLayoutTwoDot;

  @NonNull
  public final ConstraintLayout relativeOneTapSubContext;

  @NonNull
  public final ConstraintLayout relativeOneTapSubContextCheckBox;

  @NonNull
  public final OpenSansTextView textViewAmbientAware;

  @NonNull
  public final OpenSansTextView textViewCustomize;

  @NonNull
  public final OpenSansTextView textViewDoubleTap;

  @NonNull
  public final OpenSansTextView textViewDoubleTapSubDes;

  @NonNull
  public final OpenSansTextView textViewNoiseCancel;

  @NonNull
  public final OpenSansTextView textViewOff;

  @NonNull
  public final OpenSansTextView textViewTap;

  @NonNull
  public final OpenSansTextView textViewTapHold;

  @NonNull
  public final OpenSansTextView textViewTapHoldSub;

  /**
   * An extra tap-and-hold text between textViewTapHoldSub and textViewTapHoldSubTwo that the other
   * layout does not have.
   */
  @NonNull
  public final OpenSansTextView textViewTapHoldSubOne;

  @NonNull
  public final OpenSansTextView textViewTapHoldSubTwo;

  @NonNull
  public final OpenSansTextView textViewTriTapSub;

  @NonNull
  public final OpenSansTextView textViewTripleTap;

  @NonNull
  public final OpenSansTextView tvGestureTitle;

  @NonNull
  public final OpenSansTextView tvSetupVa;

  @NonNull
  public final OpenSansTextView tvTapSubContext1;

  /**
   * A second tap sub-context text; the other layout has only tvTapSubContext1.
   */
  @NonNull
  public final OpenSansTextView tvTapSubContext2;

  /**
   * Parameters come in field declaration order, and the subclass must pass the views in exactly
   * this order. Inserting a view means updating the field, this list and that call together, or
   * later views shift into the wrong fields.
   */
  protected LayoutCustomziePeak3GestureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxAmbientAware, CheckBox checkBoxNoiseCancel,
      CheckBox checkBoxOff, ConstraintLayout conLayoutTapHold,
      RelativeLayout customizeGesRelativeLayout, ImageView imageViewDotF, ImageView imageViewDotOne,
      ImageView imageViewDotThree, ImageView imageViewDotTwo, ImageView ivGestureDownIcon,
      ImageView ivTapHoldOne, ImageView ivTapHoldTwo, ImageView ivTapOne, ImageView ivTapTwo,
      OpenSansTextView ostvAaOff, RelativeLayout relativeLayoutDot,
      ConstraintLayout relativeLayoutDoubleTap, RelativeLayout relativeLayoutItemOne,
      RelativeLayout relativeLayoutTap, ConstraintLayout relativeLayoutTapAndHold,
      RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutThreeDot,
      ConstraintLayout relativeLayoutTripleTap, RelativeLayout relativeLayoutTwoDot,
      ConstraintLayout relativeOneTapSubContext, ConstraintLayout relativeOneTapSubContextCheckBox,
      OpenSansTextView textViewAmbientAware, OpenSansTextView textViewCustomize,
      OpenSansTextView textViewDoubleTap, OpenSansTextView textViewDoubleTapSubDes,
      OpenSansTextView textViewNoiseCancel, OpenSansTextView textViewOff,
      OpenSansTextView textViewTap, OpenSansTextView textViewTapHold,
      OpenSansTextView textViewTapHoldSub, OpenSansTextView textViewTapHoldSubOne,
      OpenSansTextView textViewTapHoldSubTwo, OpenSansTextView textViewTriTapSub,
      OpenSansTextView textViewTripleTap, OpenSansTextView tvGestureTitle,
      OpenSansTextView tvSetupVa, OpenSansTextView tvTapSubContext1, OpenSansTextView tvTapSubContext2) {
    // Passes the component, root and count of observed fields straight to ViewDataBinding before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxAmbientAware = checkBoxAmbientAware;
    this.checkBoxNoiseCancel = checkBoxNoiseCancel;
    this.checkBoxOff = checkBoxOff;
    this.conLayoutTapHold = conLayoutTapHold;
    this.customizeGesRelativeLayout = customizeGesRelativeLayout;
    this.imageViewDotF = imageViewDotF;
    this.imageViewDotOne = imageViewDotOne;
    this.imageViewDotThree = imageViewDotThree;
    this.imageViewDotTwo = imageViewDotTwo;
    this.ivGestureDownIcon = ivGestureDownIcon;
    this.ivTapHoldOne = ivTapHoldOne;
    this.ivTapHoldTwo = ivTapHoldTwo;
    this.ivTapOne = ivTapOne;
    this.ivTapTwo = ivTapTwo;
    this.ostvAaOff = ostvAaOff;
    this.relativeLayoutDot = relativeLayoutDot;
    this.relativeLayoutDoubleTap = relativeLayoutDoubleTap;
    this.relativeLayoutItemOne = relativeLayoutItemOne;
    this.relativeLayoutTap = relativeLayoutTap;
    this.relativeLayoutTapAndHold = relativeLayoutTapAndHold;
    this.relativeLayoutThree = relativeLayoutThree;
    this.relativeLayoutThreeDot = relativeLayoutThreeDot;
    this.relativeLayoutTripleTap = relativeLayoutTripleTap;
    this.relativeLayoutTwoDot = relativeLayoutTwoDot;
    this.relativeOneTapSubContext = relativeOneTapSubContext;
    this.relativeOneTapSubContextCheckBox = relativeOneTapSubContextCheckBox;
    this.textViewAmbientAware = textViewAmbientAware;
    this.textViewCustomize = textViewCustomize;
    this.textViewDoubleTap = textViewDoubleTap;
    this.textViewDoubleTapSubDes = textViewDoubleTapSubDes;
    this.textViewNoiseCancel = textViewNoiseCancel;
    this.textViewOff = textViewOff;
    this.textViewTap = textViewTap;
    this.textViewTapHold = textViewTapHold;
    this.textViewTapHoldSub = textViewTapHoldSub;
    this.textViewTapHoldSubOne = textViewTapHoldSubOne;
    this.textViewTapHoldSubTwo = textViewTapHoldSubTwo;
    this.textViewTriTapSub = textViewTriTapSub;
    this.textViewTripleTap = textViewTripleTap;
    this.tvGestureTitle = tvGestureTitle;
    this.tvSetupVa = tvSetupVa;
    this.tvTapSubContext1 = tvTapSubContext1;
    this.tvTapSubContext2 = tvTapSubContext2;
  }

  @NonNull
  public static LayoutCustomziePeak3GestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // DataBindingUtil.getDefaultComponent()). That inflates layout_customzie_peak3_gesture with
    // parent's layout params, without adding it to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomziePeak3GestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what makes this binding differ from the other gesture binding; passing
    // the wrong id would yield a binding of the other class.
    return ViewDataBinding.<LayoutCustomziePeak3GestureBinding>inflateInternal(inflater, R.layout.layout_customzie_peak3_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomziePeak3GestureBinding inflate(@NonNull LayoutInflater inflater) {
    // For views that will get a parent later; it uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomziePeak3GestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view without a parent or parent-derived layout
    // params until the caller attaches it.
    return ViewDataBinding.<LayoutCustomziePeak3GestureBinding>inflateInternal(inflater, R.layout.layout_customzie_peak3_gesture, null, false, component);
  }

  public static LayoutCustomziePeak3GestureBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomziePeak3GestureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class. The cast assumes view came from
    // layout_customzie_peak3_gesture.
    return (LayoutCustomziePeak3GestureBinding)bind(component, view, R.layout.layout_customzie_peak3_gesture);
  }
}

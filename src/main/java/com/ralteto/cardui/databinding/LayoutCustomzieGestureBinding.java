/*
 * Gives typed, final access to the views of the layout_customzie_gesture layout, so callers can
 * reach its check boxes, containers, dot images and text views without looking each one up by id.
 * A concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one once. The static inflate and bind methods are the entry points, and every one of them
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id.
 * The three-argument inflate, the one-argument inflate and the one-argument bind fill in
 * DataBindingUtil's default component and then call the overload that takes a component, so both
 * paths build the same kind of object.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.CheckBoxHook;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Abstract because instances come only from the inflate and bind paths, which produce a concrete
 * subclass that supplies the views. The fields are final and set only in the constructor, so a
 * binding never swaps one view for another.
 */
public abstract class LayoutCustomzieGestureBinding extends ViewDataBinding {
  @NonNull
  public final CheckBoxHook checkBoxAmbientAware;

  @NonNull
  public final CheckBoxHook checkBoxNoiseCancel;

  @NonNull
  public final CheckBoxHook checkBoxOff;

  @NonNull
  public final RelativeLayout customizeGesRelativeLayout;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final ImageView imageViewDotF;

  @NonNull
  public final ImageView imageViewDotF1;

  @NonNull
  public final ImageView imageViewDotOne;

  @NonNull
  public final ImageView imageViewDotThree;

  @NonNull
  public final ImageView imageViewDotTwo;

  @NonNull
  public final ImageView imageViewRoundRec;

  @NonNull
  public final ImageView ivGestureDownIcon;

  @NonNull
  public final OpenSansTextView ostvAaOff;

  @NonNull
  public final RelativeLayout relativeLayoutDot;

  /**
   * Typed as ConstraintLayout despite the relativeLayout prefix, like relativeLayoutTapAndHold,
   * relativeLayoutTripleTap and relativeOneTapSubContextCheckBox. Code that builds or casts layout
   * params for these must use the ConstraintLayout types.
   */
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
  public final RelativeLayout relativeOneTapSubContext;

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
   * Parameters arrive in field declaration order, and each is stored unchanged. Adding a view
   * means adding a field, a parameter at the matching position, and the matching argument in the
   * subclass's super call, or views end up in the wrong fields.
   */
  protected LayoutCustomzieGestureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBoxHook checkBoxAmbientAware, CheckBoxHook checkBoxNoiseCancel, CheckBoxHook checkBoxOff,
      RelativeLayout customizeGesRelativeLayout, ImageView imageViewDot, ImageView imageViewDotF,
      ImageView imageViewDotF1, ImageView imageViewDotOne, ImageView imageViewDotThree,
      ImageView imageViewDotTwo, ImageView imageViewRoundRec, ImageView ivGestureDownIcon,
      OpenSansTextView ostvAaOff, RelativeLayout relativeLayoutDot,
      ConstraintLayout relativeLayoutDoubleTap, RelativeLayout relativeLayoutItemOne,
      RelativeLayout relativeLayoutTap, ConstraintLayout relativeLayoutTapAndHold,
      RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutThreeDot,
      ConstraintLayout relativeLayoutTripleTap, RelativeLayout relativeLayoutTwoDot,
      RelativeLayout relativeOneTapSubContext, ConstraintLayout relativeOneTapSubContextCheckBox,
      OpenSansTextView textViewAmbientAware, OpenSansTextView textViewCustomize,
      OpenSansTextView textViewDoubleTap, OpenSansTextView textViewDoubleTapSubDes,
      OpenSansTextView textViewNoiseCancel, OpenSansTextView textViewOff, OpenSansTextView textViewTap,
      OpenSansTextView textViewTapHold, OpenSansTextView textViewTapHoldSub,
      OpenSansTextView textViewTapHoldSubTwo, OpenSansTextView textViewTriTapSub,
      OpenSansTextView textViewTripleTap, OpenSansTextView tvGestureTitle, OpenSansTextView tvSetupVa,
      OpenSansTextView tvTapSubContext1) {
    // Hands the component, root and the count of observed fields to ViewDataBinding. The subclass
    // passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxAmbientAware = checkBoxAmbientAware;
    this.checkBoxNoiseCancel = checkBoxNoiseCancel;
    this.checkBoxOff = checkBoxOff;
    this.customizeGesRelativeLayout = customizeGesRelativeLayout;
    this.imageViewDot = imageViewDot;
    this.imageViewDotF = imageViewDotF;
    this.imageViewDotF1 = imageViewDotF1;
    this.imageViewDotOne = imageViewDotOne;
    this.imageViewDotThree = imageViewDotThree;
    this.imageViewDotTwo = imageViewDotTwo;
    this.imageViewRoundRec = imageViewRoundRec;
    this.ivGestureDownIcon = ivGestureDownIcon;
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
    this.textViewTapHoldSubTwo = textViewTapHoldSubTwo;
    this.textViewTriTapSub = textViewTriTapSub;
    this.textViewTripleTap = textViewTripleTap;
    this.tvGestureTitle = tvGestureTitle;
    this.tvSetupVa = tvSetupVa;
    this.tvTapSubContext1 = tvTapSubContext1;
  }

  @NonNull
  public static LayoutCustomzieGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // DataBindingUtil.getDefaultComponent()). That inflates R.layout.layout_customzie_gesture with
    // layout params from parent, without adding it to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomzieGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and the returned binding still
    // covers the inflated layout rather than root itself.
    return ViewDataBinding.<LayoutCustomzieGestureBinding>inflateInternal(inflater, R.layout.layout_customzie_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomzieGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // For views that have no parent yet and are attached later by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomzieGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the inflated view has no parent and no parent-derived layout
    // params until the caller attaches it.
    return ViewDataBinding.<LayoutCustomzieGestureBinding>inflateInternal(inflater, R.layout.layout_customzie_gesture, null, false, component);
  }

  public static LayoutCustomzieGestureBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomzieGestureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build. The cast assumes view was
    // inflated from layout_customzie_gesture.
    return (LayoutCustomzieGestureBinding)bind(component, view, R.layout.layout_customzie_gesture);
  }
}

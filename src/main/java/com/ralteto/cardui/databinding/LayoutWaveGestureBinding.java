/*
 * Exposes the views of the layout_wave_gesture layout as public final fields, so callers reach
 * each view without searching the tree. A subclass's constructor receives the views it has already
 * located and passes them to the protected constructor, which stores them once. The static inflate
 * overloads create the hierarchy from R.layout.layout_wave_gesture, and the bind overloads wrap a
 * hierarchy that already exists. Every factory ends in a ViewDataBinding helper given that same
 * layout id, and the overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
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
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * The class is abstract, so instances come from a concrete subclass obtained through the inflate
 * or bind helpers. Every field is final and is assigned only in the constructor, so a binding
 * points at the same view objects for its whole lifetime.
 */
public abstract class LayoutWaveGestureBinding extends ViewDataBinding {
  /**
   * This is the root of the inflated layout: the concrete subclass passes slot 0 of its mapped
   * array here. It is therefore the view to add to a parent after inflating without attaching.
   */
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

  @NonNull
  public final OpenSansTextView ostvAaOff;

  @NonNull
  public final OpenSansTextView ostvAaOffSubInfo;

  @NonNull
  public final RelativeLayout relativeLayoutDot;

  /**
   * This field is typed as ConstraintLayout rather than RelativeLayout, as are
   * relativeLayoutTapAndHold and relativeLayoutTripleTap. If the container type changes in the
   * layout, it must also change here and in the subclass's cast.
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
  public final OpenSansTextView textViewCustomize;

  @NonNull
  public final OpenSansTextView textViewDoubleTap;

  @NonNull
  public final OpenSansTextView textViewDoubleTapSubDes;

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
  public final OpenSansTextView tvDoubleTapSubInfo;

  @NonNull
  public final OpenSansTextView tvGestureTitle;

  @NonNull
  public final OpenSansTextView tvTapSubContext1;

  /**
   * The parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout, so a subclass must pass each view in exactly this position. _localFieldCount is the
   * number of observable slots the base class reserves, and the subclass shown passes 0.
   */
  protected LayoutWaveGestureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout customizeGesRelativeLayout, ImageView imageViewDotF, ImageView imageViewDotOne,
      ImageView imageViewDotThree, ImageView imageViewDotTwo, ImageView ivGestureDownIcon,
      OpenSansTextView ostvAaOff, OpenSansTextView ostvAaOffSubInfo, RelativeLayout relativeLayoutDot,
      ConstraintLayout relativeLayoutDoubleTap, RelativeLayout relativeLayoutItemOne,
      RelativeLayout relativeLayoutTap, ConstraintLayout relativeLayoutTapAndHold,
      RelativeLayout relativeLayoutThree, RelativeLayout relativeLayoutThreeDot,
      ConstraintLayout relativeLayoutTripleTap, RelativeLayout relativeLayoutTwoDot,
      RelativeLayout relativeOneTapSubContext, OpenSansTextView textViewCustomize,
      OpenSansTextView textViewDoubleTap, OpenSansTextView textViewDoubleTapSubDes,
      OpenSansTextView textViewTap, OpenSansTextView textViewTapHold, OpenSansTextView textViewTapHoldSub,
      OpenSansTextView textViewTapHoldSubTwo, OpenSansTextView textViewTriTapSub,
      OpenSansTextView textViewTripleTap, OpenSansTextView tvDoubleTapSubInfo,
      OpenSansTextView tvGestureTitle, OpenSansTextView tvTapSubContext1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizeGesRelativeLayout = customizeGesRelativeLayout;
    this.imageViewDotF = imageViewDotF;
    this.imageViewDotOne = imageViewDotOne;
    this.imageViewDotThree = imageViewDotThree;
    this.imageViewDotTwo = imageViewDotTwo;
    this.ivGestureDownIcon = ivGestureDownIcon;
    this.ostvAaOff = ostvAaOff;
    this.ostvAaOffSubInfo = ostvAaOffSubInfo;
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
    this.textViewCustomize = textViewCustomize;
    this.textViewDoubleTap = textViewDoubleTap;
    this.textViewDoubleTapSubDes = textViewDoubleTapSubDes;
    this.textViewTap = textViewTap;
    this.textViewTapHold = textViewTapHold;
    this.textViewTapHoldSub = textViewTapHoldSub;
    this.textViewTapHoldSubTwo = textViewTapHoldSubTwo;
    this.textViewTriTapSub = textViewTriTapSub;
    this.textViewTripleTap = textViewTripleTap;
    this.tvDoubleTapSubInfo = tvDoubleTapSubInfo;
    this.tvGestureTitle = tvGestureTitle;
    this.tvTapSubContext1 = tvTapSubContext1;
  }

  /**
   * Inflates with the default component. With attachToRoot true the new hierarchy is also added to
   * root; otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static LayoutWaveGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaveGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_wave_gesture and returns the binding for the new
    // hierarchy, typed by the explicit generic argument.
    return ViewDataBinding.<LayoutWaveGestureBinding>inflateInternal(inflater, R.layout.layout_wave_gesture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LayoutWaveGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWaveGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWaveGestureBinding>inflateInternal(inflater, R.layout.layout_wave_gesture, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was inflated earlier from this layout; the view passed in should
   * be that hierarchy's root.
   */
  public static LayoutWaveGestureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaveGestureBinding bind(@NonNull View view, @Nullable Object component) {
    // The base helper returns a ViewDataBinding, so the cast narrows it to this type.
    return (LayoutWaveGestureBinding)bind(component, view, R.layout.layout_wave_gesture);
  }
}

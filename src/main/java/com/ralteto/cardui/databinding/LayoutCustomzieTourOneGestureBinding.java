/*
 * Declares typed view references for the layout_customzie_tour_one_gesture layout, plus static
 * entry points that either inflate the layout or attach to an existing view. Each public field is
 * final and filled once by the constructor, which the Impl subclass calls with views pulled from
 * its slot array. The inflate overloads without a component forward to their counterparts with
 * DataBindingUtil.getDefaultComponent(), and those call ViewDataBinding.inflateInternal with this
 * layout's resource ID. bind does the same lookup for a view that was already inflated.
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

public abstract class LayoutCustomzieTourOneGestureBinding extends ViewDataBinding {
  /**
   * Root view of the layout. The Impl passes slot 0, the entry mapBindings reserves for the root,
   * and clears this view's tag.
   */
  @NonNull
  public final RelativeLayout customizeGesRelativeLayout;

  @NonNull
  public final ImageView imageViewDotF;

  @NonNull
  public final ImageView imageViewDotOne;

  @NonNull
  public final ImageView imageViewDotTwo;

  @NonNull
  public final ImageView ivGestureDownIcon;

  @NonNull
  public final RelativeLayout relativeLayoutDoubleDot;

  /**
   * Typed as ConstraintLayout despite its name. The Impl casts slot 10 to that class, so the view
   * in the layout must be one.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutDoublePress;

  @NonNull
  public final RelativeLayout relativeLayoutItemOne;

  @NonNull
  public final ConstraintLayout relativeLayoutPressAndHold;

  @NonNull
  public final ConstraintLayout relativeLayoutShortPress;

  /**
   * A RelativeLayout; the Impl fills it from slot 6.
   */
  @NonNull
  public final RelativeLayout relativeLayoutSingalDot;

  @NonNull
  public final RelativeLayout relativeLayoutThree;

  @NonNull
  public final OpenSansTextView textViewCustomize;

  @NonNull
  public final OpenSansTextView textViewDoubleTapSubDes;

  @NonNull
  public final OpenSansTextView textViewPressHold;

  @NonNull
  public final OpenSansTextView textViewShortPress;

  @NonNull
  public final OpenSansTextView textViewTriTapSub;

  @NonNull
  public final OpenSansTextView textViewTripleTap;

  @NonNull
  public final OpenSansTextView tvGestureTitle;

  @NonNull
  public final OpenSansTextView tvPressHoldDes;

  @NonNull
  public final OpenSansTextView tvSetupVa;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the Impl passes 0.
   * Callers must supply views in exactly this parameter order. Several parameters share a type, so
   * swapped arguments would compile and silently assign the wrong view.
   */
  protected LayoutCustomzieTourOneGestureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout customizeGesRelativeLayout, ImageView imageViewDotF,
      ImageView imageViewDotOne, ImageView imageViewDotTwo, ImageView ivGestureDownIcon,
      RelativeLayout relativeLayoutDoubleDot, ConstraintLayout relativeLayoutDoublePress,
      RelativeLayout relativeLayoutItemOne, ConstraintLayout relativeLayoutPressAndHold,
      ConstraintLayout relativeLayoutShortPress, RelativeLayout relativeLayoutSingalDot,
      RelativeLayout relativeLayoutThree, OpenSansTextView textViewCustomize,
      OpenSansTextView textViewDoubleTapSubDes, OpenSansTextView textViewPressHold,
      OpenSansTextView textViewShortPress, OpenSansTextView textViewTriTapSub,
      OpenSansTextView textViewTripleTap, OpenSansTextView tvGestureTitle,
      OpenSansTextView tvPressHoldDes, OpenSansTextView tvSetupVa) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizeGesRelativeLayout = customizeGesRelativeLayout;
    this.imageViewDotF = imageViewDotF;
    this.imageViewDotOne = imageViewDotOne;
    this.imageViewDotTwo = imageViewDotTwo;
    this.ivGestureDownIcon = ivGestureDownIcon;
    this.relativeLayoutDoubleDot = relativeLayoutDoubleDot;
    this.relativeLayoutDoublePress = relativeLayoutDoublePress;
    this.relativeLayoutItemOne = relativeLayoutItemOne;
    this.relativeLayoutPressAndHold = relativeLayoutPressAndHold;
    this.relativeLayoutShortPress = relativeLayoutShortPress;
    this.relativeLayoutSingalDot = relativeLayoutSingalDot;
    this.relativeLayoutThree = relativeLayoutThree;
    this.textViewCustomize = textViewCustomize;
    this.textViewDoubleTapSubDes = textViewDoubleTapSubDes;
    this.textViewPressHold = textViewPressHold;
    this.textViewShortPress = textViewShortPress;
    this.textViewTriTapSub = textViewTriTapSub;
    this.textViewTripleTap = textViewTripleTap;
    this.tvGestureTitle = tvGestureTitle;
    this.tvPressHoldDes = tvPressHoldDes;
    this.tvSetupVa = tvSetupVa;
  }

  /**
   * Inflates against the given parent using the default binding component. With attachToRoot
   * false, the parent only supplies layout parameters for the inflated root.
   */
  @NonNull
  public static LayoutCustomzieTourOneGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_customzie_tour_one_gesture, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCustomzieTourOneGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomzieTourOneGestureBinding>inflateInternal(inflater, R.layout.layout_customzie_tour_one_gesture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static LayoutCustomzieTourOneGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_customzie_tour_one_gesture, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutCustomzieTourOneGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCustomzieTourOneGestureBinding>inflateInternal(inflater, R.layout.layout_customzie_tour_one_gesture, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one. The
   * result is cast to this class on the assumption that the view came from
   * layout_customzie_tour_one_gesture.
   */
  public static LayoutCustomzieTourOneGestureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutCustomzieTourOneGestureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutCustomzieTourOneGestureBinding)bind(component, view, R.layout.layout_customzie_tour_one_gesture);
  }
}

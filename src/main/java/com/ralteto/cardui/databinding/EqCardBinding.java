/*
 * Holds typed references to the twelve named views of the equalizer card layout, R.layout.eq_card,
 * and offers static factories that create the binding by inflating that layout or by attaching to
 * a view that already shows it. Factories without a component argument fetch DataBindingUtil's
 * default component and forward it to the overload that takes one. Those overloads call
 * ViewDataBinding and cast its result to this class. The fields are final and assigned only in the
 * protected constructor, which EqCardBindingImpl calls once with views taken from a slot array, so
 * the parameter order here and that subclass's cast order must agree.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.view.EqualizerNewView;
import com.ralteto.cardui.view.MoveAbleTextView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * This class provides access to all of the child views by name within the
 * layout.  A root view {@code android.view.View} is saved as a field as well.
 * You can get the root from the {@link #getRoot()} method. This is useful
 * when inflating a layout and attaching it to a {@link android.view.ViewGroup}.
 * It is also useful when the root of the layout has a merge tag.
 */
@SuppressWarnings("unchecked")
public abstract class EqCardBinding extends ViewDataBinding {

  /**
   * This is the root of the layout, the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final FrameLayout equBaseCardalizerFragmentLayout;

  @NonNull
  public final EqualizerNewView equalizerView;

  @NonNull
  public final ImageView imageViewPolygonLeft;

  @NonNull
  public final ImageView imageViewPolygonRight;

  @NonNull
  public final RelativeLayout itemCardViewRelativeLayout;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final RelativeLayout layoutBodyEqRelativeLayout;

  @NonNull
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final MoveAbleTextView tvEqName;

  protected EqCardBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final LinearLayout baseCardLayoutLinearLayout,
      @NonNull final FrameLayout equBaseCardalizerFragmentLayout, @NonNull final EqualizerNewView equalizerView,
      @NonNull final ImageView imageViewPolygonLeft, @NonNull final ImageView imageViewPolygonRight,
      @NonNull final RelativeLayout itemCardViewRelativeLayout,
      @NonNull final ImageView itemImageViewArrow, @NonNull final OpenSansTextView itemTextView,
      @NonNull final RelativeLayout layoutBodyEqRelativeLayout,
      @NonNull final RelativeLayout relativeLayoutLeft, @NonNull final RelativeLayout relativeLayoutRight,
      @NonNull final MoveAbleTextView tvEqName) {
    // The local field count tells ViewDataBinding how many observable fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.equBaseCardalizerFragmentLayout = equBaseCardalizerFragmentLayout;
    this.equalizerView = equalizerView;
    this.imageViewPolygonLeft = imageViewPolygonLeft;
    this.imageViewPolygonRight = imageViewPolygonRight;
    this.itemCardViewRelativeLayout = itemCardViewRelativeLayout;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.layoutBodyEqRelativeLayout = layoutBodyEqRelativeLayout;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.tvEqName = tvEqName;
  }

  @NonNull
  public static EqCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets root supply layout parameters for the
    // inflated card without adding the card to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (EqCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.eq_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EqCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates without a parent, so the card has no parent layout parameters until the caller adds
    // it to a container.
    return (EqCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.eq_card, null, false, bindingComponent);
  }

  @NonNull
  public static EqCardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding's bind uses the layout id to choose the binding class for the view. The cast
    // assumes the view holds this layout.
    return (EqCardBinding)bind(bindingComponent, view, R.layout.eq_card);
  }
}

/*
 * Holds typed references to the views of the stage_plus_card layout: a title row with a text and
 * an arrow image, a stage image, and an equalizer area with left and right controls around an
 * equalizer name. Callers get an instance through inflate, which builds the views, or bind, which
 * wraps views already built from this layout. ViewDataBinding does the lookup and creates the
 * concrete subclass, which passes the located views to the protected constructor. Overloads
 * without a component add DataBindingUtil's default one and delegate to the deprecated
 * Object-typed forms.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.view.EqualizerNewView;
import com.ralteto.cardui.view.MoveAbleTextView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class StagePlusCardBinding extends ViewDataBinding {
  /**
   * Container inside the stage-and-equalizer area; this binding keeps only a reference and puts
   * nothing into it.
   */
  @NonNull
  public final FrameLayout eqFragmentLayout;

  /**
   * The equalizer drawing itself; drawing and state belong to EqualizerNewView.
   */
  @NonNull
  public final EqualizerNewView equalizerView;

  @NonNull
  public final ImageView imageViewPolygonLeft;

  @NonNull
  public final ImageView imageViewPolygonRight;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final RelativeLayout relativeLayoutLeft;

  @NonNull
  public final RelativeLayout relativeLayoutRight;

  @NonNull
  public final ConstraintLayout stageAndEqLayout;

  @NonNull
  public final ImageView stageImageView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Equalizer name shown between the left and right controls, typed as MoveAbleTextView rather
   * than the OpenSansTextView used for the title.
   */
  @NonNull
  public final MoveAbleTextView tvEqName;

  /**
   * Unlike the other card bindings here, no parameter is the layout root; the root stays private
   * to the subclass. Parameters run alphabetically by field name, so each subclass must cast its
   * slots into these positions.
   */
  protected StagePlusCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout eqFragmentLayout, EqualizerNewView equalizerView, ImageView imageViewPolygonLeft,
      ImageView imageViewPolygonRight, ImageView itemImageViewArrow, OpenSansTextView itemTextView,
      RelativeLayout relativeLayoutLeft, RelativeLayout relativeLayoutRight,
      ConstraintLayout stageAndEqLayout, ImageView stageImageView, ConstraintLayout titleLayout,
      MoveAbleTextView tvEqName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqFragmentLayout = eqFragmentLayout;
    this.equalizerView = equalizerView;
    this.imageViewPolygonLeft = imageViewPolygonLeft;
    this.imageViewPolygonRight = imageViewPolygonRight;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.relativeLayoutLeft = relativeLayoutLeft;
    this.relativeLayoutRight = relativeLayoutRight;
    this.stageAndEqLayout = stageAndEqLayout;
    this.stageImageView = stageImageView;
    this.titleLayout = titleLayout;
    this.tvEqName = tvEqName;
  }

  @NonNull
  public static StagePlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so inflation is done in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static StagePlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card joins root or only takes its layout
    // parameters.
    return ViewDataBinding.<StagePlusCardBinding>inflateInternal(inflater, R.layout.stage_plus_card, root, attachToRoot, component);
  }

  @NonNull
  public static StagePlusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which creates the views without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static StagePlusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the card detached, with a null parent and attachToRoot false, leaving the caller to
    // attach getRoot().
    return ViewDataBinding.<StagePlusCardBinding>inflateInternal(inflater, R.layout.stage_plus_card, null, false, component);
  }

  public static StagePlusCardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from stage_plus_card instead of inflating another.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static StagePlusCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or builds the binding for R.layout.stage_plus_card on this view and narrows it to
    // this type.
    return (StagePlusCardBinding)bind(component, view, R.layout.stage_plus_card);
  }
}

/*
 * Gives typed access to the views of the dialog_sound_fit_tips layout: three ConstraintLayouts,
 * three ImageViews and four OpenSansTextViews, ten final fields in all, each set once in the
 * constructor. Here close is a plain ImageView, not an included binding. The static inflate
 * methods build a new tree from R.layout.dialog_sound_fit_tips and return its binding, and the
 * bind methods wrap a tree that already exists. Each overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one, ending in inflateInternal or
 * the superclass bind.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogSoundFitTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSoundFitLayout;

  @NonNull
  public final ConstraintLayout clSoundFitSealingLayout;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivSoundFit;

  @NonNull
  public final ImageView ivSoundFitSealing;

  @NonNull
  public final OpenSansTextView ostvSoundFitDesciption;

  @NonNull
  public final OpenSansTextView tvSoundFitDesc;

  @NonNull
  public final OpenSansTextView tvSoundFitSealingDesc;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Receives the ten views a subclass found in the inflated tree, in the order of the parameters
   * below, and keeps them; _localFieldCount is the number of observed objects the superclass
   * tracks. The field ostvSoundFitDesciption keeps its spelling, so code that refers to it must
   * match it exactly.
   */
  protected DialogSoundFitTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSoundFitLayout, ConstraintLayout clSoundFitSealingLayout,
      ConstraintLayout clTitleLayout, ImageView close, ImageView ivSoundFit,
      ImageView ivSoundFitSealing, OpenSansTextView ostvSoundFitDesciption,
      OpenSansTextView tvSoundFitDesc, OpenSansTextView tvSoundFitSealingDesc,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSoundFitLayout = clSoundFitLayout;
    this.clSoundFitSealingLayout = clSoundFitSealingLayout;
    this.clTitleLayout = clTitleLayout;
    this.close = close;
    this.ivSoundFit = ivSoundFit;
    this.ivSoundFitSealing = ivSoundFitSealing;
    this.ostvSoundFitDesciption = ostvSoundFitDesciption;
    this.tvSoundFitDesc = tvSoundFitDesc;
    this.tvSoundFitSealingDesc = tvSoundFitSealingDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSoundFitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one last set through DataBindingUtil, null if none was set; the
    // binding is then built without a component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_sound_fit_tips, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static DialogSoundFitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_sound_fit_tips under parent, attaches the new root only when
    // attachToParent is true, and returns the binding for that root.
    return ViewDataBinding.<DialogSoundFitTipsBinding>inflateInternal(inflater, R.layout.dialog_sound_fit_tips, parent, attachToParent, component);
  }

  @NonNull
  public static DialogSoundFitTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_sound_fit_tips, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSoundFitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root is created detached, without container layout
    // params, and the caller has to add it somewhere before it is shown.
    return ViewDataBinding.<DialogSoundFitTipsBinding>inflateInternal(inflater, R.layout.dialog_sound_fit_tips, null, false, component);
  }

  public static DialogSoundFitTipsBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so a binding made here matches one
    // made by inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSoundFitTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper creates for view, and that result is
    // cast to this type before it is returned.
    return (DialogSoundFitTipsBinding)bind(component, view, R.layout.dialog_sound_fit_tips);
  }
}

/*
 * Declares the typed handle for the fragment_psap layout. It holds fourteen final view fields,
 * each set once by the protected constructor that a subclass calls, plus static factories. Every
 * inflate overload ends in inflateInternal with R.layout.fragment_psap, using either
 * DataBindingUtil's default component or a passed one. bind wraps a view tree that already exists,
 * while inflate builds a new one.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentPsapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final LinearLayout llPsapLevelBox;

  @NonNull
  public final SeekBar sbvPsapLevel;

  @NonNull
  public final GradientProgressBar seekBarView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvGain;

  @NonNull
  public final OpenSansTextView tvL;

  @NonNull
  public final OpenSansTextView tvPsapLevel;

  @NonNull
  public final OpenSansTextView tvR;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final View vSpliteLine;

  protected FragmentPsapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat, OpenSansTextView itemTextView,
      AppImageView ivBack, LinearLayout llPsapLevelBox, SeekBar sbvPsapLevel,
      GradientProgressBar seekBarView, ConstraintLayout titleCl, OpenSansTextView tvGain,
      OpenSansTextView tvL, OpenSansTextView tvPsapLevel, OpenSansTextView tvR,
      OpenSansTextView tvTitle, View vSpliteLine) {
    // _localFieldCount sizes the base class's table of observed fields, and the subclass shown
    // passes 0. The view arguments come in field-name order, so a subclass must match that order
    // exactly or views land in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.ivBack = ivBack;
    this.llPsapLevelBox = llPsapLevelBox;
    this.sbvPsapLevel = sbvPsapLevel;
    this.seekBarView = seekBarView;
    this.titleCl = titleCl;
    this.tvGain = tvGain;
    this.tvL = tvL;
    this.tvPsapLevel = tvPsapLevel;
    this.tvR = tvR;
    this.tvTitle = tvTitle;
    this.vSpliteLine = vSpliteLine;
  }

  @NonNull
  public static FragmentPsapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params, following the usual LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPsapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_psap through the data binding library and returns the
    // binding for its root. The type parameter relies on that layout producing a
    // FragmentPsapBinding subclass.
    return ViewDataBinding.<FragmentPsapBinding>inflateInternal(inflater, R.layout.fragment_psap, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPsapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPsapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no parent layout params until
    // it is added to a container.
    return ViewDataBinding.<FragmentPsapBinding>inflateInternal(inflater, R.layout.fragment_psap, null, false, component);
  }

  /**
   * Use this when the view tree already exists, so no second inflation happens.
   */
  public static FragmentPsapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPsapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding chosen by the
    // layout ID.
    return (FragmentPsapBinding)bind(component, view, R.layout.fragment_psap);
  }
}

/*
 * Declares the typed views of the feature settings screen for data binding: a MotionLayout root, a
 * title bar with a back button and title, and a stretch scroll view holding a hint text and a card
 * with a RecyclerView. The static inflate and bind methods all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_feature_settings, which return the concrete
 * binding the library builds for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses pass the found views to the constructor, which
 * stores them in final fields.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentFeatureSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CardView featureSettingsCard;

  @NonNull
  public final RecyclerView featureSettingsRecyclerView;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvHintOne;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding can
   * watch; the view arguments are stored as given.
   */
  protected FragmentFeatureSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView featureSettingsCard, RecyclerView featureSettingsRecyclerView, AppImageView ivBack,
      MotionLayout rootConstraintLayout, StretchScrollView scrollView, ConstraintLayout titleCl,
      OpenSansTextView tvHintOne, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureSettingsCard = featureSettingsCard;
    this.featureSettingsRecyclerView = featureSettingsRecyclerView;
    this.ivBack = ivBack;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvHintOne = tvHintOne;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFeatureSettingsBinding>inflateInternal(inflater, R.layout.fragment_feature_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeatureSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view is returned detached.
    return ViewDataBinding.<FragmentFeatureSettingsBinding>inflateInternal(inflater, R.layout.fragment_feature_settings, null, false, component);
  }

  public static FragmentFeatureSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeatureSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as this layout; the cast relies on that layout mapping to a
    // FragmentFeatureSettingsBinding subclass.
    return (FragmentFeatureSettingsBinding)bind(component, view, R.layout.fragment_feature_settings);
  }
}

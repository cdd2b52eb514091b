/*
 * Holds typed references to the views of the how-to-exit layout and offers the static factories
 * that build or attach its binding. The inflate overloads create the view tree from
 * fragment_silent_now_how_to_exit and return its binding, and the bind overloads wrap a view
 * already inflated from that layout. Each view field is final and set once through the protected
 * constructor by a concrete subclass. Overloads without a component pass the library's default
 * component on to the deprecated forms, which call the base class.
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
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Lets this class call its own deprecated overloads without warnings.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentSilentNowHowToExitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseLayoutRelativelayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final OpenSansTextView tvHintTwo;

  /**
   * The concrete subclass matches this parameter order when it casts its mapped views, so fields
   * and arguments must stay aligned.
   */
  protected FragmentSilentNowHowToExitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseLayoutRelativelayout,
      ConstraintLayout clBottom, AppImageView ivBack, ImageView ivDeviceImage, ImageView ivInfo,
      ConstraintLayout titleCl, OpenSansTextView titleTextView, OpenSansTextView tvHintTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.ivDeviceImage = ivDeviceImage;
    this.ivInfo = ivInfo;
    this.titleCl = titleCl;
    this.titleTextView = titleTextView;
    this.tvHintTwo = tvHintTwo;
  }

  @NonNull
  public static FragmentSilentNowHowToExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSilentNowHowToExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSilentNowHowToExitBinding>inflateInternal(inflater, R.layout.fragment_silent_now_how_to_exit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSilentNowHowToExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSilentNowHowToExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached.
    return ViewDataBinding.<FragmentSilentNowHowToExitBinding>inflateInternal(inflater, R.layout.fragment_silent_now_how_to_exit, null, false, component);
  }

  public static FragmentSilentNowHowToExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSilentNowHowToExitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_silent_now_how_to_exit, the layout id
    // the library uses to choose the binding.
    return (FragmentSilentNowHowToExitBinding)bind(component, view, R.layout.fragment_silent_now_how_to_exit);
  }
}

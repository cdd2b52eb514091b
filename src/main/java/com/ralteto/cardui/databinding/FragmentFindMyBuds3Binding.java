/*
 * Declares the typed views of the find-my-buds layout for data binding: a MotionLayout root, a
 * title bar, a scroll area with two hint texts, a warning row, and left and right groups. Each
 * group has image views, an icon, a text and a Lottie wave animation. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_find_my_buds3,
 * and the library returns the concrete binding, whose constructor fills these final fields.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentFindMyBuds3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWarningLayout;

  /**
   * ivBack is an AppCompatImageView, while ivWarning uses AppImageView.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivLeftFind;

  @NonNull
  public final ImageView ivLeftFind1;

  @NonNull
  public final ImageView ivLeftIcon;

  /**
   * This field is typed as TextView despite its icon-style name, so ImageView methods are not
   * available on it; ivRightIcon1 is the same.
   */
  @NonNull
  public final TextView ivLeftIcon1;

  @NonNull
  public final ImageView ivRightFind;

  @NonNull
  public final ImageView ivRightFind1;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView ivRightIcon1;

  @NonNull
  public final AppImageView ivWarning;

  @NonNull
  public final ConstraintLayout leftConstraintLayout;

  @NonNull
  public final ConstraintLayout rightConstraintLayout;

  /**
   * The root is a MotionLayout, so its transitions are reachable through this field.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvHintOne;

  @NonNull
  public final OpenSansTextView tvHintTwo;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * waveLeft and waveRight are the only LottieAnimationView fields declared here.
   */
  @NonNull
  public final LottieAnimationView waveLeft;

  @NonNull
  public final LottieAnimationView waveRight;

  /**
   * Subclasses pass views in this parameter order, which is alphabetical by field name; swapping
   * two arguments of the same type, such as ivLeftFind and ivLeftFind1, would still compile but
   * bind the wrong views.
   */
  protected FragmentFindMyBuds3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWarningLayout, AppCompatImageView ivBack, ImageView ivDeviceImage,
      ImageView ivLeftFind, ImageView ivLeftFind1, ImageView ivLeftIcon, TextView ivLeftIcon1,
      ImageView ivRightFind, ImageView ivRightFind1, ImageView ivRightIcon, TextView ivRightIcon1,
      AppImageView ivWarning, ConstraintLayout leftConstraintLayout,
      ConstraintLayout rightConstraintLayout, MotionLayout rootConstraintLayout,
      StretchScrollView scrollView, ConstraintLayout titleCl, OpenSansTextView tvHintOne,
      OpenSansTextView tvHintTwo, OpenSansTextView tvTitle, LottieAnimationView waveLeft,
      LottieAnimationView waveRight) {
    // _localFieldCount sizes the observable field slots that ViewDataBinding keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.clWarningLayout = clWarningLayout;
    this.ivBack = ivBack;
    this.ivDeviceImage = ivDeviceImage;
    this.ivLeftFind = ivLeftFind;
    this.ivLeftFind1 = ivLeftFind1;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLeftIcon1 = ivLeftIcon1;
    this.ivRightFind = ivRightFind;
    this.ivRightFind1 = ivRightFind1;
    this.ivRightIcon = ivRightIcon;
    this.ivRightIcon1 = ivRightIcon1;
    this.ivWarning = ivWarning;
    this.leftConstraintLayout = leftConstraintLayout;
    this.rightConstraintLayout = rightConstraintLayout;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvHintOne = tvHintOne;
    this.tvHintTwo = tvHintTwo;
    this.tvTitle = tvTitle;
    this.waveLeft = waveLeft;
    this.waveRight = waveRight;
  }

  @NonNull
  public static FragmentFindMyBuds3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindMyBuds3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindMyBuds3Binding>inflateInternal(inflater, R.layout.fragment_find_my_buds3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindMyBuds3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindMyBuds3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned binding's root is detached.
    return ViewDataBinding.<FragmentFindMyBuds3Binding>inflateInternal(inflater, R.layout.fragment_find_my_buds3, null, false, component);
  }

  public static FragmentFindMyBuds3Binding bind(@NonNull View view) {
    // Binds an already inflated fragment_find_my_buds3 root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindMyBuds3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for this layout id is a FragmentFindMyBuds3Binding.
    return (FragmentFindMyBuds3Binding)bind(component, view, R.layout.fragment_find_my_buds3);
  }
}

/*
 * Declares typed handles for the views of fragment_update_without_dongle and static factories that
 * create a binding for that layout or attach one to an existing view. Every inflate overload ends
 * in inflateInternal with the same layout id, and bind casts the result of the base bind.
 * FragmentUpdateWithoutDongleBindingImpl fills the eight final fields once in this constructor, so
 * they never point elsewhere afterwards.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class FragmentUpdateWithoutDongleBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnParing;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivDongleWarning;

  /**
   * The outermost view: FragmentUpdateWithoutDongleBindingImpl passes bindings[0], the root, cast
   * to MotionLayout.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvDongleWarning;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Stores each view reference handed in by the implementing class. The parameters follow the
   * alphabetical order of the field names, not the order of the views in the layout.
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected FragmentUpdateWithoutDongleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton btnParing, AppImageView ivBack, ImageView ivDongleWarning,
      MotionLayout rootConstraintLayout, StretchScrollView scrollView, ConstraintLayout titleCl,
      OpenSansTextView tvDongleWarning, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnParing = btnParing;
    this.ivBack = ivBack;
    this.ivDongleWarning = ivDongleWarning;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvDongleWarning = tvDongleWarning;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the app-wide default DataBindingComponent. With attachToRoot true, the inflated layout is
   * added to root.
   */
  @NonNull
  public static FragmentUpdateWithoutDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component and passes it straight to inflateInternal with
   * R.layout.fragment_update_without_dongle, the only layout these factories ever inflate.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateWithoutDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateWithoutDongleBinding>inflateInternal(inflater, R.layout.fragment_update_without_dongle, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view to a container
   * itself.
   */
  @NonNull
  public static FragmentUpdateWithoutDongleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateWithoutDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateWithoutDongleBinding>inflateInternal(inflater, R.layout.fragment_update_without_dongle, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentUpdateWithoutDongleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateWithoutDongleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from fragment_update_without_dongle, since that
    // layout id is what selects the binding class in the base bind.
    return (FragmentUpdateWithoutDongleBinding)bind(component, view, R.layout.fragment_update_without_dongle);
  }
}

/*
 * Exposes the views of the fragment_audio_source layout as typed, final fields. The layout has a
 * collapsing title bar with left and right image and text actions, and a scrolling body with two
 * grouped entries, each holding an image view and two text views. Instances come from either an
 * inflate overload, which creates a new view tree, or bind, which wraps an existing one. Both go
 * through ViewDataBinding, which creates the matching concrete class, and that class fills every
 * field once in its constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * Only the concrete subclass constructs it, supplying the views taken from its slot table.
 */
public abstract class FragmentAudioSourceBinding extends ViewDataBinding {
  /**
   * The top-level CoordinatorLayout of the layout, which the subclass takes from the root slot,
   * index 0.
   */
  @NonNull
  public final CoordinatorLayout baseCoordinatorLayout;

  @NonNull
  public final ConstraintLayout clBluetooth;

  @NonNull
  public final ConstraintLayout clDongle;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBt;

  @NonNull
  public final ImageView ivDongle;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final ReboundScrollView reboundScrollView;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final RelativeLayout rlLeftImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final OpenSansTextView tvBtName;

  @NonNull
  public final OpenSansTextView tvBtStatus;

  @NonNull
  public final OpenSansTextView tvDongleName;

  @NonNull
  public final OpenSansTextView tvDongleStatus;

  /**
   * Assigns the fields in parameter order. The subclass's cast list must follow that same order,
   * so changing a field here means changing both places together. _localFieldCount sets how many
   * observable fields the base class tracks.
   */
  protected FragmentAudioSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout baseCoordinatorLayout, ConstraintLayout clBluetooth,
      ConstraintLayout clDongle, CollapsibleToolbar collapsingToolbarLayout, ImageView ivBt,
      ImageView ivDongle, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      ReboundScrollView reboundScrollView, AppImageView rightImgView,
      OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, OpenSansTextView tvBtName, OpenSansTextView tvBtStatus,
      OpenSansTextView tvDongleName, OpenSansTextView tvDongleStatus) {
    // Must run first, as Java requires. It gives the base class the component, the root view and
    // the observer slot count.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCoordinatorLayout = baseCoordinatorLayout;
    this.clBluetooth = clBluetooth;
    this.clDongle = clDongle;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBt = ivBt;
    this.ivDongle = ivDongle;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.reboundScrollView = reboundScrollView;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.rlLeftImgView = rlLeftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.tvBtName = tvBtName;
    this.tvBtStatus = tvBtStatus;
    this.tvDongleName = tvDongleName;
    this.tvDongleStatus = tvDongleStatus;
  }

  @NonNull
  public static FragmentAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one has been set. Inflates
    // with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSourceBinding>inflateInternal(inflater, R.layout.fragment_audio_source, null, false, component);
  }

  @NonNull
  public static FragmentAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // fragment_audio_source here decides which concrete binding ViewDataBinding builds, so the
    // cast implied by the return type depends on it.
    return ViewDataBinding.<FragmentAudioSourceBinding>inflateInternal(inflater, R.layout.fragment_audio_source, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_audio_source, without inflating anything
   * again.
   */
  @NonNull
  public static FragmentAudioSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns.
    return (FragmentAudioSourceBinding)bind(component, view, R.layout.fragment_audio_source);
  }
}

/*
 * Holds final references to the five views of the fragment_enter_manual_bt_pair_mode layout and
 * provides static factories for it. Each inflate overload fills in the defaults it lacks
 * (component, parent, attach flag) and calls the next, ending in inflateInternal with the layout
 * resource. The bind overloads wrap an existing view through the base-class bind. The constructor
 * stores the views unchanged; the calling subclass decides which view fills each parameter.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentEnterManualBtPairModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppImageView imageViewBack;

  @NonNull
  public final OpenSansTextView textView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final OpenSansTextView titleTextView;

  protected FragmentEnterManualBtPairModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, AppImageView imageViewBack, OpenSansTextView textView,
      RelativeLayout titleBar, OpenSansTextView titleTextView) {
    // The base class is initialised first; _localFieldCount sets how many observable fields it can
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.textView = textView;
    this.titleBar = titleBar;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentEnterManualBtPairModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated overload, passing the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterManualBtPairModeBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With no parent and no attach, the returned root has no parent layout params and must be
    // added by the caller.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentEnterManualBtPairModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterManualBtPairModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate path ends here, so this is where the layout resource is fixed for inflation.
    return ViewDataBinding.<FragmentEnterManualBtPairModeBinding>inflateInternal(inflater, R.layout.fragment_enter_manual_bt_pair_mode, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEnterManualBtPairModeBinding bind(@NonNull View view) {
    // The view must have been inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterManualBtPairModeBinding bind(View view, Object component) {
    // The base-class bind result is cast to this type.
    return (FragmentEnterManualBtPairModeBinding)bind(component, view, R.layout.fragment_enter_manual_bt_pair_mode);
  }
}

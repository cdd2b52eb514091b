/*
 * Gives typed access to the four views of the fragment_mic_settings layout, and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * without a component argument fetches the default binding component and forwards it to the
 * overload that takes one. That overload passes the layout id to the ViewDataBinding helpers. A
 * subclass resolves the views and hands them in through the protected constructor, so every field
 * is set once and stays fixed for the life of the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentMicSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView ivBack;

  /**
   * The root view of the layout, held as a MotionLayout whatever its field name suggests.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The subclass has already cast each view before this runs. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected FragmentMicSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppImageView ivBack, MotionLayout rootConstraintLayout, ConstraintLayout titleCl,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rootConstraintLayout = rootConstraintLayout;
    this.titleCl = titleCl;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentMicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. The component is passed straight to inflateInternal together with this
    // layout's id.
    return ViewDataBinding.<FragmentMicSettingsBinding>inflateInternal(inflater, R.layout.fragment_mic_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentMicSettingsBinding>inflateInternal(inflater, R.layout.fragment_mic_settings, null, false, component);
  }

  public static FragmentMicSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMicSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a fragment_mic_settings
    // inflation or the cast fails.
    return (FragmentMicSettingsBinding)bind(component, view, R.layout.fragment_mic_settings);
  }
}

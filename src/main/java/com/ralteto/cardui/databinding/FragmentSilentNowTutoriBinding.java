/*
 * Declares typed, final references to seven views of the fragment_silent_now_tutori layout, along
 * with inflate and bind entry points. Inflate calls create a new tree through
 * ViewDataBinding.inflateInternal, and bind calls wrap an existing one; either way a concrete
 * subclass supplies the views through the constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that do the work.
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
import com.ralteto.cardui.view.Ui3Button;

public abstract class FragmentSilentNowTutoriBinding extends ViewDataBinding {
  public final AppImageView ivBack;

  public final ImageView ivDeviceImage;

  public final Ui3Button rLayoutButton;

  public final OpenSansTextView subTitleTextView;

  public final ConstraintLayout titleCl;

  public final OpenSansTextView titleTextView;

  public final OpenSansTextView tvHintTwo;

  /**
   * Arguments follow field declaration order; passing them in another order would swap same-typed
   * views, such as the three OpenSansTextView ones, without a compile error.
   */
  protected FragmentSilentNowTutoriBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppImageView ivBack, ImageView ivDeviceImage, Ui3Button rLayoutButton,
      OpenSansTextView subTitleTextView, ConstraintLayout titleCl, OpenSansTextView titleTextView,
      OpenSansTextView tvHintTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDeviceImage = ivDeviceImage;
    this.rLayoutButton = rLayoutButton;
    this.subTitleTextView = subTitleTextView;
    this.titleCl = titleCl;
    this.titleTextView = titleTextView;
    this.tvHintTwo = tvHintTwo;
  }

  @NonNull
  public static FragmentSilentNowTutoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowTutoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true and returns the binding for its
    // root.
    return ViewDataBinding.<FragmentSilentNowTutoriBinding>inflateInternal(inflater, R.layout.fragment_silent_now_tutori, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSilentNowTutoriBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowTutoriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the tree detached; the caller places the binding's root view.
    return ViewDataBinding.<FragmentSilentNowTutoriBinding>inflateInternal(inflater, R.layout.fragment_silent_now_tutori, null, false, component);
  }

  public static FragmentSilentNowTutoriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSilentNowTutoriBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of a fragment_silent_now_tutori tree; the cast ties the result to
    // this type.
    return (FragmentSilentNowTutoriBinding)bind(component, view, R.layout.fragment_silent_now_tutori);
  }
}

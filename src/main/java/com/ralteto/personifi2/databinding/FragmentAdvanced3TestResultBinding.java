/*
 * Declares the typed view holder for the test-result layout, exposing its logo image and text view
 * as final fields. Static factories either inflate the layout or attach to a view that is already
 * inflated. Each factory funnels into the library's inflateInternal or bind with this layout's
 * resource id, and the concrete subclass is what fills the fields.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentAdvanced3TestResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogoLoading;

  @NonNull
  public final TextView tvShowToPerson;

  /**
   * Stores the views that the subclass found; _localFieldCount is the number of observed fields
   * the library should track.
   */
  protected FragmentAdvanced3TestResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLogoLoading, TextView tvShowToPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogoLoading = ivLogoLoading;
    this.tvShowToPerson = tvShowToPerson;
  }

  @NonNull
  public static FragmentAdvanced3TestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3TestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; root also supplies layout params
    // for the inflated root view.
    return ViewDataBinding.<FragmentAdvanced3TestResultBinding>inflateInternal(inflater, R.layout.fragment_advanced_3_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvanced3TestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvanced3TestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached and its root layout params from XML are
    // not applied.
    return ViewDataBinding.<FragmentAdvanced3TestResultBinding>inflateInternal(inflater, R.layout.fragment_advanced_3_test_result, null, false, component);
  }

  public static FragmentAdvanced3TestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanced3TestResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the library returning this layout's binding.
    return (FragmentAdvanced3TestResultBinding)bind(component, view, R.layout.fragment_advanced_3_test_result);
  }
}

/*
 * Declares nine views of fragment_check_env_no_sealing as public final fields, among them a
 * ViewPager2, a LoadingView, a device image, a text view, and next and retry buttons. It also
 * provides inflate and bind factories for R.layout.fragment_check_env_no_sealing. The overloads
 * without a component fetch DataBindingUtil's default component and forward to deprecated
 * overloads that reach ViewDataBinding. The protected constructor stores the views a subclass
 * supplies.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.LoadingView;

/**
 * Binding for fragment_check_env_no_sealing: the noise check and the per-ear tone pages in a pager, with the step count and next/retry buttons.
 */
public abstract class FragmentCheckEnvNoSealingBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRetry;

  /**
   * Bound from the view id cl_back_content, whose camel-case form gives the field name.
   */
  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEnvCheckContainer;

  @NonNull
  public final RelativeLayout rlNextBox;

  @NonNull
  public final TextView tvMolecular;

  /**
   * Nothing here sets its adapter, so pages appear only once a caller supplies one.
   */
  @NonNull
  public final ViewPager2 vpFragment;

  /**
   * Views are passed in this alphabetical order, together with the subclass's count of observed
   * fields.
   */
  protected FragmentCheckEnvNoSealingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext,
      Button btRetry,
      ConstraintLayout clBackContent,
      ImageView ivDevice,
      LoadingView loadingView,
      RelativeLayout rlEnvCheckContainer,
      RelativeLayout rlNextBox,
      TextView tvMolecular,
      ViewPager2 vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btRetry = btRetry;
    this.clBackContent = clBackContent;
    this.ivDevice = ivDevice;
    this.loadingView = loadingView;
    this.rlEnvCheckContainer = rlEnvCheckContainer;
    this.rlNextBox = rlNextBox;
    this.tvMolecular = tvMolecular;
    this.vpFragment = vpFragment;
  }

  @NonNull
  public static FragmentCheckEnvNoSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvNoSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given, attachToRoot controls whether the new view is added to it or only takes
    // layout parameters from it.
    return ViewDataBinding.<FragmentCheckEnvNoSealingBinding>inflateInternal(inflater, R.layout.fragment_check_env_no_sealing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckEnvNoSealingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvNoSealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with neither a parent nor attaching.
    return ViewDataBinding.<FragmentCheckEnvNoSealingBinding>inflateInternal(inflater, R.layout.fragment_check_env_no_sealing, null, false, component);
  }

  @NonNull
  public static FragmentCheckEnvNoSealingBinding bind(@NonNull View view) {
    // Use on a view already inflated from this layout; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckEnvNoSealingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckEnvNoSealingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_check_env_no_sealing);
  }
}

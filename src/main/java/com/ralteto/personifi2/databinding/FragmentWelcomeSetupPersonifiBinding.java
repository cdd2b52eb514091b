/*
 * Gives typed access to a Button, a ConstraintLayout and a Lottie animation view in
 * fragment_welcome_setup_personifi. It also offers static factories that inflate that layout or
 * bind to an existing view inflated from it. All paths end in a ViewDataBinding helper keyed on
 * R.layout.fragment_welcome_setup_personifi, and the overloads without a component use
 * DataBindingUtil's default component. The final fields are set once, by the constructor that the
 * concrete subclass calls.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.ralteto.personifi2.R;

/**
 * Binding for fragment_welcome_setup_personifi: the welcome animation, back and the set-up button.
 */
public abstract class FragmentWelcomeSetupPersonifiBinding extends ViewDataBinding {
  @NonNull
  public final Button btSetupPersoniFi;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * A LottieAnimationView from the Lottie library; the layout must use that class, or the
   * subclass's cast fails.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the three
   * views.
   */
  protected FragmentWelcomeSetupPersonifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSetupPersoniFi,
      ConstraintLayout clBack,
      LottieAnimationView lottieAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSetupPersoniFi = btSetupPersoniFi;
    this.clBack = clBack;
    this.lottieAnimationView = lottieAnimationView;
  }

  @NonNull
  public static FragmentWelcomeSetupPersonifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeSetupPersonifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new view is added to root; a null root
    // leaves the layout's root parameters unapplied.
    return ViewDataBinding.<FragmentWelcomeSetupPersonifiBinding>inflateInternal(inflater, R.layout.fragment_welcome_setup_personifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeSetupPersonifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeSetupPersonifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view.
    return ViewDataBinding.<FragmentWelcomeSetupPersonifiBinding>inflateInternal(inflater, R.layout.fragment_welcome_setup_personifi, null, false, component);
  }

  @NonNull
  public static FragmentWelcomeSetupPersonifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeSetupPersonifiBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it; the view must be this layout's root.
    return (FragmentWelcomeSetupPersonifiBinding) ViewDataBinding.bind(component, view, R.layout.fragment_welcome_setup_personifi);
  }
}

/*
 * Gives typed access to three ConstraintLayouts of fragment_select_personifi_type and offers
 * static factories that inflate that layout or bind to a view already inflated from it. Each path
 * ends in a ViewDataBinding helper keyed on R.layout.fragment_select_personifi_type. The overloads
 * without a component pass DataBindingUtil's default component. The final fields are assigned
 * once, by the constructor that the concrete subclass calls.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for fragment_select_personifi_type: back, and the basic and advanced choices.
 */
public abstract class FragmentSelectPersonifiTypeBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the subclass's mapped views; the layout must declare a
   * ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout clAdvanced;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBasic;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores the three
   * views.
   */
  protected FragmentSelectPersonifiTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAdvanced,
      ConstraintLayout clBack,
      ConstraintLayout clBasic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAdvanced = clAdvanced;
    this.clBack = clBack;
    this.clBasic = clBasic;
  }

  @NonNull
  public static FragmentSelectPersonifiTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component can be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPersonifiTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root only when root is non-null.
    return ViewDataBinding.<FragmentSelectPersonifiTypeBinding>inflateInternal(inflater, R.layout.fragment_select_personifi_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPersonifiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPersonifiTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentSelectPersonifiTypeBinding>inflateInternal(inflater, R.layout.fragment_select_personifi_type, null, false, component);
  }

  @NonNull
  public static FragmentSelectPersonifiTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectPersonifiTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it, so the view must be the root of this
    // layout.
    return (FragmentSelectPersonifiTypeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_select_personifi_type);
  }
}

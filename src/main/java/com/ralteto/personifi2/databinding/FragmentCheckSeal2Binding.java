/*
 * Holds typed references to five views of the fragment_check_seal_2 layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate and bind path ends in a ViewDataBinding helper keyed on R.layout.fragment_check_seal_2,
 * which returns the concrete subclass that fills these fields. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent(). The fields are final and set once in the
 * constructor, so callers read them directly after any factory returns.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for fragment_check_seal_2: one tone step of the seal check.
 */
public abstract class FragmentCheckSeal2Binding extends ViewDataBinding {
  /**
   * Final and assigned only by the constructor, from the view the subclass picks out of its mapped
   * array, so it stays fixed for the binding's life.
   */
  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final TextView tvCannotHear;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTonePlay;

  /**
   * Passes the component, root and count of observed fields up to ViewDataBinding, then stores
   * each view; the subclass decides which mapped view fills each slot.
   */
  protected FragmentCheckSeal2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext,
      ConstraintLayout clBackContent,
      TextView tvCannotHear,
      TextView tvTitle,
      TextView tvTonePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.clBackContent = clBackContent;
    this.tvCannotHear = tvCannotHear;
    this.tvTitle = tvTitle;
    this.tvTonePlay = tvTonePlay;
  }

  @NonNull
  public static FragmentCheckSeal2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckSeal2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; with a null
    // root, the layout's root parameters are not applied.
    return ViewDataBinding.<FragmentCheckSeal2Binding>inflateInternal(inflater, R.layout.fragment_check_seal_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckSeal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckSeal2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentCheckSeal2Binding>inflateInternal(inflater, R.layout.fragment_check_seal_2, null, false, component);
  }

  @NonNull
  public static FragmentCheckSeal2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckSeal2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it, so the view passed in must be the root
    // of this layout.
    return (FragmentCheckSeal2Binding) ViewDataBinding.bind(component, view, R.layout.fragment_check_seal_2);
  }
}

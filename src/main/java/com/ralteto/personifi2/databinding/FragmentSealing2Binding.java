/*
 * Gives typed access to four TextViews of fragment_sealing2 and offers static factories that
 * inflate that layout or bind to an existing view inflated from it. All paths end in a
 * ViewDataBinding helper keyed on R.layout.fragment_sealing2. The overloads that take no component
 * forward the default one from DataBindingUtil. The final fields are set once by the constructor
 * that the concrete subclass calls.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for fragment_sealing2: a tone page (left or right ear) of the seal check pager.
 */
public abstract class FragmentSealing2Binding extends ViewDataBinding {
  /**
   * Filled by the subclass from the mapped views and never reassigned.
   */
  @NonNull
  public final TextView ostvTips;

  @NonNull
  public final TextView ostvTipsCount;

  @NonNull
  public final TextView tvCannotHear;

  @NonNull
  public final TextView tvTonePlay;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the four
   * views in the order the subclass passes them.
   */
  protected FragmentSealing2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ostvTips,
      TextView ostvTipsCount,
      TextView tvCannotHear,
      TextView tvTonePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ostvTips = ostvTips;
    this.ostvTipsCount = ostvTipsCount;
    this.tvCannotHear = tvCannotHear;
    this.tvTonePlay = tvTonePlay;
  }

  @NonNull
  public static FragmentSealing2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentSealing2Binding>inflateInternal(inflater, R.layout.fragment_sealing2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSealing2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view.
    return ViewDataBinding.<FragmentSealing2Binding>inflateInternal(inflater, R.layout.fragment_sealing2, null, false, component);
  }

  @NonNull
  public static FragmentSealing2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSealing2Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it; the view must be this layout's root.
    return (FragmentSealing2Binding) ViewDataBinding.bind(component, view, R.layout.fragment_sealing2);
  }
}

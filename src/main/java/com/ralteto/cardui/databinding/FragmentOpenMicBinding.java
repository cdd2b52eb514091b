/*
 * Gives typed access to six views of the fragment_open_mic layout and offers static factories that
 * inflate that layout or wrap an existing view. No layout variables are declared, so a caller only
 * reads the view fields. Each overload without a component argument fetches the default binding
 * component and forwards it. The overloads that take a component hand it, together with this
 * layout's id, to the ViewDataBinding helpers.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class FragmentOpenMicBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView closeTest;

  @NonNull
  public final ImageView imageView;

  /**
   * A plain TextView, unlike the custom text views used by some of the other bindings here.
   */
  @NonNull
  public final TextView noiseMsg;

  @NonNull
  public final TextView noiseTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A subclass supplies the views already cast. Each is assigned once to a final field.
   */
  protected FragmentOpenMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, ImageView closeTest, ImageView imageView, TextView noiseMsg,
      TextView noiseTitle, RelativeLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.closeTest = closeTest;
    this.imageView = imageView;
    this.noiseMsg = noiseMsg;
    this.noiseTitle = noiseTitle;
    this.rlTitle = rlTitle;
  }

  @NonNull
  public static FragmentOpenMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. Every parented inflate call ends here, with the layout id fixed to
    // fragment_open_mic.
    return ViewDataBinding.<FragmentOpenMicBinding>inflateInternal(inflater, R.layout.fragment_open_mic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the root view to a container.
    return ViewDataBinding.<FragmentOpenMicBinding>inflateInternal(inflater, R.layout.fragment_open_mic, null, false, component);
  }

  public static FragmentOpenMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenMicBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_open_mic inflation for this cast to succeed.
    return (FragmentOpenMicBinding)bind(component, view, R.layout.fragment_open_mic);
  }
}

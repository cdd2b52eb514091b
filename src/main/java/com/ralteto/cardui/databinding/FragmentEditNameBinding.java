/*
 * Holds typed handles for the six views of the edit name layout and offers static factories that
 * inflate that layout or attach to a root that is already inflated. Unlike the other layouts here,
 * it declares no view-model property, so there is neither a getter nor an abstract setter. A
 * subclass supplies the views through the constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.KeyboardLayout;
import com.ralteto.cardui.view.OpenStyleEditText;

public abstract class FragmentEditNameBinding extends ViewDataBinding {
  @NonNull
  public final OpenStyleEditText eqNameEdit;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutWholeTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final RelativeLayout leftRelativeLayout;

  @NonNull
  public final KeyboardLayout viewKeyboardLayout;

  /**
   * Fields are assigned from arguments of the same name, so views must be passed in exactly this
   * order. _localFieldCount is the number of observable fields the base class will track.
   */
  protected FragmentEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenStyleEditText eqNameEdit, RelativeLayout layoutTitleBar,
      LinearLayout layoutWholeTitleBar, AppImageView leftImgView,
      RelativeLayout leftRelativeLayout, KeyboardLayout viewKeyboardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqNameEdit = eqNameEdit;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWholeTitleBar = layoutWholeTitleBar;
    this.leftImgView = leftImgView;
    this.leftRelativeLayout = leftRelativeLayout;
    this.viewKeyboardLayout = viewKeyboardLayout;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditNameBinding>inflateInternal(inflater, R.layout.fragment_edit_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and parent-dependent layout
   * parameters are dropped.
   */
  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditNameBinding>inflateInternal(inflater, R.layout.fragment_edit_name, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_edit_name, using DataBindingUtil's default
   * component.
   */
  public static FragmentEditNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditNameBinding)bind(component, view, R.layout.fragment_edit_name);
  }
}

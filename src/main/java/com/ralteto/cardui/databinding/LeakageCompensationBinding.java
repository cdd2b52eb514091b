/*
 * Gives typed access to the views of the leakage_compensation layout through public final fields:
 * two Switch controls, an ImageView, and text views with their RelativeLayout containers. A
 * subclass finds the views and passes them to the protected constructor, which stores them. The
 * inflate overloads build the hierarchy from R.layout.leakage_compensation and the bind overloads
 * wrap one that already exists. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LeakageCompensationBinding extends ViewDataBinding {
  /**
   * This is the root LinearLayout of the layout, passed from slot 0 of the subclass's mapped
   * array.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout earCanalComRelativeLayout;

  @NonNull
  public final OpenSansTextView earCanalComTextView;

  /**
   * The two Switch fields are the interactive controls here. The binding attaches no listeners to
   * them, so any listener must be added by the caller.
   */
  @NonNull
  public final Switch earCanalSwitch;

  @NonNull
  public final ImageView earCanalTestImageView;

  @NonNull
  public final RelativeLayout earCanalTestRelativeLayout;

  @NonNull
  public final OpenSansTextView earCanalTestTextView;

  @NonNull
  public final RelativeLayout leakageRelativeLayout;

  @NonNull
  public final Switch leakageSwitch;

  @NonNull
  public final OpenSansTextView leakageTextView;

  @NonNull
  public final OpenSansTextView leakageTextViewSub;

  /**
   * Arguments follow alphabetical field order, so a subclass must pass each view in exactly this
   * position.
   */
  protected LeakageCompensationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, RelativeLayout earCanalComRelativeLayout,
      OpenSansTextView earCanalComTextView, Switch earCanalSwitch, ImageView earCanalTestImageView,
      RelativeLayout earCanalTestRelativeLayout, OpenSansTextView earCanalTestTextView,
      RelativeLayout leakageRelativeLayout, Switch leakageSwitch, OpenSansTextView leakageTextView,
      OpenSansTextView leakageTextViewSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalComRelativeLayout = earCanalComRelativeLayout;
    this.earCanalComTextView = earCanalComTextView;
    this.earCanalSwitch = earCanalSwitch;
    this.earCanalTestImageView = earCanalTestImageView;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.earCanalTestTextView = earCanalTestTextView;
    this.leakageRelativeLayout = leakageRelativeLayout;
    this.leakageSwitch = leakageSwitch;
    this.leakageTextView = leakageTextView;
    this.leakageTextViewSub = leakageTextViewSub;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static LeakageCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeakageCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeakageCompensationBinding>inflateInternal(inflater, R.layout.leakage_compensation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the root unattached for the caller to add.
   */
  @NonNull
  public static LeakageCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeakageCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeakageCompensationBinding>inflateInternal(inflater, R.layout.leakage_compensation, null, false, component);
  }

  /**
   * The view should be the root of a hierarchy already inflated from leakage_compensation.
   */
  public static LeakageCompensationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeakageCompensationBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base helper to this type.
    return (LeakageCompensationBinding)bind(component, view, R.layout.leakage_compensation);
  }
}

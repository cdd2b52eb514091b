/*
 * Gives typed, final references to the views of the smart_setting_card layout, so callers reach
 * them without looking them up by id. Callers get an instance in one of two ways: inflate the
 * layout with one of the inflate overloads, or wrap a view already inflated from it with bind.
 * Both paths end in ViewDataBinding, which builds the concrete subclass and hands the located
 * views to the protected constructor. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated Object-typed versions.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.GradientProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class SmartSettingCardBinding extends ViewDataBinding {
  /**
   * Root view of the card; the concrete subclass fills it from the view mapped to index 0.
   */
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GradientProgressBar seekBarView;

  @NonNull
  public final OpenSansTextView textHigh;

  @NonNull
  public final OpenSansTextView textLow;

  @NonNull
  public final OpenSansTextView textMid;

  /**
   * Only stores views the subclass has already located. Parameters run alphabetically by field
   * name, not in the layout's mapping order, so a subclass must cast each mapped index into the
   * matching parameter position.
   */
  protected SmartSettingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, ConstraintLayout itemRelativeLayoutTitle,
      OpenSansTextView itemTextView, ConstraintLayout rootLayout, GradientProgressBar seekBarView,
      OpenSansTextView textHigh, OpenSansTextView textLow, OpenSansTextView textMid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemTextView = itemTextView;
    this.rootLayout = rootLayout;
    this.seekBarView = seekBarView;
    this.textHigh = textHigh;
    this.textLow = textLow;
    this.textMid = textMid;
  }

  @NonNull
  public static SmartSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so the layout is inflated in one place only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SmartSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the card is added to that parent; with false,
    // the parent only supplies layout parameters.
    return ViewDataBinding.<SmartSettingCardBinding>inflateInternal(inflater, R.layout.smart_setting_card, root, attachToRoot, component);
  }

  @NonNull
  public static SmartSettingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SmartSettingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<SmartSettingCardBinding>inflateInternal(inflater, R.layout.smart_setting_card, null, false, component);
  }

  public static SmartSettingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SmartSettingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from R.layout.smart_setting_card and
    // narrows the result to this type.
    return (SmartSettingCardBinding)bind(component, view, R.layout.smart_setting_card);
  }
}

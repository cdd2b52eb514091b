/*
 * Typed holder for the RadarView of layout_advanced_test_result_ver2, built through the data
 * binding library rather than directly as LayoutAdvancedTestResultBinding is. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both keyed by that layout id. The result is a concrete subclass that fills
 * eqRadarView through the protected constructor.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.views.RadarView;

/**
 * Binding for layout_advanced_test_result_ver2: the result radar of the hearing test.
 */
public abstract class LayoutAdvancedTestResultVer2Binding extends ViewDataBinding {
  @NonNull
  public final RadarView eqRadarView;

  /**
   * Only subclasses call this; _localFieldCount is the number of observable fields they track.
   */
  protected LayoutAdvancedTestResultVer2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RadarView eqRadarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqRadarView = eqRadarView;
  }

  @NonNull
  public static LayoutAdvancedTestResultVer2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedTestResultVer2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the views to root; false keeps them detached, with a non-null root
    // only supplying layout parameters.
    return ViewDataBinding.<LayoutAdvancedTestResultVer2Binding>inflateInternal(inflater, R.layout.layout_advanced_test_result_ver2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAdvancedTestResultVer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedTestResultVer2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout_ attributes on the layout's root element are not applied.
    return ViewDataBinding.<LayoutAdvancedTestResultVer2Binding>inflateInternal(inflater, R.layout.layout_advanced_test_result_ver2, null, false, component);
  }

  @NonNull
  public static LayoutAdvancedTestResultVer2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAdvancedTestResultVer2Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is made by this layout id, so view must have been inflated from
    // layout_advanced_test_result_ver2.
    return (LayoutAdvancedTestResultVer2Binding) ViewDataBinding.bind(component, view, R.layout.layout_advanced_test_result_ver2);
  }
}

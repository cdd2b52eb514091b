/*
 * Wraps the inflated result layout as a holder of its root ConstraintLayout and its single
 * RadarView. Both inflate overloads inflate unattached, optionally add the root to the parent, and
 * end in bind. bind looks the radar up by id and throws an exception naming the id when it is
 * absent.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.views.RadarView;

/**
 * View binding over layout_advanced_test_result (the result radar included in
 * fragment_advanced_test). The root must be a ConstraintLayout.
 */
public final class LayoutAdvancedTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadarView eqRadarView;

  private LayoutAdvancedTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadarView eqRadarView) {
    this.rootView = rootView;
    this.eqRadarView = eqRadarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvancedTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvancedTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which bind
    // needs; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_advanced_test_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvancedTestResultBinding bind(@NonNull View rootView) {
    int id = R.id.eqRadarView;
    RadarView eqRadarView = ViewBindings.findChildViewById(rootView, id);
    if (eqRadarView == null) {
      // The resource name identifies the absent view in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new LayoutAdvancedTestResultBinding((ConstraintLayout) rootView, eqRadarView);
  }
}

/*
 * Declares typed references to the twelve views of the listening experience layout, three per
 * level. Each of beginner, average, advanced and professional has a RelativeLayout, a TextView and
 * a select ImageView. The protected constructor stores them. The static inflate and bind overloads
 * obtain an instance through ViewDataBinding with the item_select_listening_experience layout id,
 * using DataBindingUtil's default component when none is given.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for item_select_listening_experience: the four listening experience choices (a pager page).
 */
public abstract class ItemSelectListeningExperienceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdvancedSelect;

  @NonNull
  public final ImageView ivAverageSelect;

  @NonNull
  public final ImageView ivBeginnerSelect;

  @NonNull
  public final ImageView ivProfessionalSelect;

  /**
   * Row containers, one per level, received by the constructor in the same alphabetical order of
   * level as the other groups.
   */
  @NonNull
  public final RelativeLayout rlAdvanced;

  @NonNull
  public final RelativeLayout rlAverage;

  @NonNull
  public final RelativeLayout rlBeginner;

  @NonNull
  public final RelativeLayout rlProfessional;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvBeginner;

  @NonNull
  public final TextView tvProfessional;

  /**
   * Parameters are grouped by view type and sorted by name within each group, not by level. A
   * subclass that passes the wrong view of the same type, for example rlAverage in place of
   * rlAdvanced, still compiles and silently swaps two levels.
   */
  protected ItemSelectListeningExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdvancedSelect,
      ImageView ivAverageSelect,
      ImageView ivBeginnerSelect,
      ImageView ivProfessionalSelect,
      RelativeLayout rlAdvanced,
      RelativeLayout rlAverage,
      RelativeLayout rlBeginner,
      RelativeLayout rlProfessional,
      TextView tvAdvanced,
      TextView tvAverage,
      TextView tvBeginner,
      TextView tvProfessional) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvancedSelect = ivAdvancedSelect;
    this.ivAverageSelect = ivAverageSelect;
    this.ivBeginnerSelect = ivBeginnerSelect;
    this.ivProfessionalSelect = ivProfessionalSelect;
    this.rlAdvanced = rlAdvanced;
    this.rlAverage = rlAverage;
    this.rlBeginner = rlBeginner;
    this.rlProfessional = rlProfessional;
    this.tvAdvanced = tvAdvanced;
    this.tvAverage = tvAverage;
    this.tvBeginner = tvBeginner;
    this.tvProfessional = tvProfessional;
  }

  @NonNull
  public static ItemSelectListeningExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectListeningExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the views to root; false leaves them detached while a non-null root
    // still sets their layout parameters.
    return ViewDataBinding.<ItemSelectListeningExperienceBinding>inflateInternal(inflater, R.layout.item_select_listening_experience, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectListeningExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectListeningExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout_ attributes on the layout's root element are not applied.
    return ViewDataBinding.<ItemSelectListeningExperienceBinding>inflateInternal(inflater, R.layout.item_select_listening_experience, null, false, component);
  }

  @NonNull
  public static ItemSelectListeningExperienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectListeningExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses this layout id, so view must come from item_select_listening_experience.
    return (ItemSelectListeningExperienceBinding) ViewDataBinding.bind(component, view, R.layout.item_select_listening_experience);
  }
}

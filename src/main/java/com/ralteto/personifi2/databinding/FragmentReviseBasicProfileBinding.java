/*
 * Gives typed access to the views of the fragment_revise_basic_profile layout. These are label and
 * value text views for gender, birth year and listening experience, three plain View lines, a back
 * area and a revise button. An instance comes from an inflate overload, which creates a new view
 * tree from the layout, or from bind, which wraps an existing one. Overloads without a component
 * pass DataBindingUtil's default component to their partners. The constructor stores each view
 * once, and the final fields keep that reference.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentReviseBasicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btRevise;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvBirthYearValue;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderType;

  @NonNull
  public final TextView tvListeningExperience;

  @NonNull
  public final TextView tvListeningExperienceType;

  /**
   * Called only by a subclass that has already found each view. Its _localFieldCount goes to
   * ViewDataBinding and is the number of observable fields the base class tracks.
   */
  protected FragmentReviseBasicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btRevise, ConstraintLayout clBack, ImageView ivBack, View line1,
      View line2, View line3, TextView tvBirthYear, TextView tvBirthYearValue, TextView tvGender,
      TextView tvGenderType, TextView tvListeningExperience, TextView tvListeningExperienceType) {
    // The base constructor keeps the root and component. The assignments below store each argument
    // as passed, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btRevise = btRevise;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvBirthYear = tvBirthYear;
    this.tvBirthYearValue = tvBirthYearValue;
    this.tvGender = tvGender;
    this.tvGenderType = tvGenderType;
    this.tvListeningExperience = tvListeningExperience;
    this.tvListeningExperienceType = tvListeningExperienceType;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
   * the returned root to a parent itself.
   */
  @NonNull
  public static FragmentReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_revise_basic_profile and returns the binding tied
    // to it, with no cast needed.
    return ViewDataBinding.<FragmentReviseBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_revise_basic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the XML root's layout_ attributes are ignored during inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentReviseBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_revise_basic_profile, null, false, component);
  }

  @NonNull
  public static FragmentReviseBasicProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviseBasicProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this class.
    return (FragmentReviseBasicProfileBinding)bind(component, view, R.layout.fragment_revise_basic_profile);
  }
}

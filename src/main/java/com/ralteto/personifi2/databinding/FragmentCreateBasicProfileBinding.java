/*
 * Gives typed access to the views of the fragment_create_basic_profile layout, so callers can
 * reach them without findViewById. An instance comes from one of the inflate overloads, which
 * build a new view tree from that layout, or from bind, which wraps a view tree that already
 * exists. Each overload that takes no component fills in DataBindingUtil's default component and
 * forwards to its partner that takes one. The constructor only stores the views a subclass hands
 * over, so the fields are final and stay fixed for the life of the binding.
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

public abstract class FragmentCreateBasicProfileBinding extends ViewDataBinding {
  /**
   * Public and final: callers read the view directly, and this reference never changes after
   * construction.
   */
  @NonNull
  public final Button btEditBasicProfile;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final ConstraintLayout clBirthYear;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clListeningExperience;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvBirthYearValue;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvListeningExperience;

  @NonNull
  public final TextView tvListeningExperienceType;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by a subclass that has already located every view; the subclass passes 0 for
   * _localFieldCount, so the base class watches no observable fields for this layout.
   */
  protected FragmentCreateBasicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btEditBasicProfile, ConstraintLayout clBack,
      ConstraintLayout clBackContent, ConstraintLayout clBirthYear, ConstraintLayout clGender,
      ConstraintLayout clListeningExperience, ImageView ivBack, TextView tvBirthYear,
      TextView tvBirthYearValue, TextView tvFemale, TextView tvGender,
      TextView tvListeningExperience, TextView tvListeningExperienceType, TextView tvMale,
      TextView tvOther, TextView tvRightText, TextView tvTitle) {
    // The base constructor takes the root view and the component. The assignments after it do no
    // null checks, so each argument is stored as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btEditBasicProfile = btEditBasicProfile;
    this.clBack = clBack;
    this.clBackContent = clBackContent;
    this.clBirthYear = clBirthYear;
    this.clGender = clGender;
    this.clListeningExperience = clListeningExperience;
    this.ivBack = ivBack;
    this.tvBirthYear = tvBirthYear;
    this.tvBirthYearValue = tvBirthYearValue;
    this.tvFemale = tvFemale;
    this.tvGender = tvGender;
    this.tvListeningExperience = tvListeningExperience;
    this.tvListeningExperienceType = tvListeningExperienceType;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, LayoutInflater uses the parent only to create layout parameters for
   * the root and does not add the root to it. The caller then attaches the root, as a fragment's
   * onCreateView usually does.
   */
  @NonNull
  public static FragmentCreateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_create_basic_profile and returns the binding tied
    // to it. The explicit type argument lets the result come back without a cast.
    return ViewDataBinding.<FragmentCreateBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_create_basic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the forwarded call inflates with a null root. LayoutInflater
    // then ignores the layout_ attributes on the XML root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentCreateBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_create_basic_profile, null, false, component);
  }

  @NonNull
  public static FragmentCreateBasicProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBasicProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this class.
    return (FragmentCreateBasicProfileBinding)bind(component, view, R.layout.fragment_create_basic_profile);
  }
}

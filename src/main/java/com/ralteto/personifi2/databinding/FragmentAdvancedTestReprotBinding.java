/*
 * Gives typed access to the sixteen views of the fragment_advanced_test_reprot layout: the root,
 * the back area with its image and title texts, a RadarView, image and text views for the
 * hearing-ability and compensation sections, left- and right-ear ability texts and a try-now
 * button. Construction goes through the static inflate and bind methods, each of which hands
 * R.layout.fragment_advanced_test_reprot to ViewDataBinding. FragmentAdvancedTestReprotBindingImpl
 * finds the views and fills these fields through the constructor.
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
import com.ralteto.personifi2.newui.views.RadarView;

public abstract class FragmentAdvancedTestReprotBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBackContent;

  /**
   * The only custom view here; FragmentAdvancedTestReprotBindingImpl takes it from slot 6 of the
   * bindings array.
   */
  @NonNull
  public final RadarView eqRadarView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompensationSolution;

  /**
   * Filled from slot 8, the entry for R.id.ivHearingBility.
   */
  @NonNull
  public final ImageView ivHearingBility;

  @NonNull
  public final ConstraintLayout lLCompensationSolution;

  @NonNull
  public final ConstraintLayout lLHearingAbility;

  /**
   * Root of the inflated tree, taken from slot 0; it has no entry in the subclass's id table.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button tryNowButton;

  @NonNull
  public final TextView tvCompensationSolution;

  @NonNull
  public final TextView tvHearingTitle;

  @NonNull
  public final TextView tvLeftEarHearingAbility;

  @NonNull
  public final TextView tvRightEarHearingAbility;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views come in alphabetical order of field name, while the subclass reads them from slots in a
   * different order, so each argument must be cast from the slot matching its own id.
   */
  protected FragmentAdvancedTestReprotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBack, ConstraintLayout clBackContent,
      RadarView eqRadarView, ImageView ivBack, ImageView ivCompensationSolution,
      ImageView ivHearingBility, ConstraintLayout lLCompensationSolution,
      ConstraintLayout lLHearingAbility, ConstraintLayout rootLayout, Button tryNowButton,
      TextView tvCompensationSolution, TextView tvHearingTitle, TextView tvLeftEarHearingAbility,
      TextView tvRightEarHearingAbility, TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBack = clBack;
    this.clBackContent = clBackContent;
    this.eqRadarView = eqRadarView;
    this.ivBack = ivBack;
    this.ivCompensationSolution = ivCompensationSolution;
    this.ivHearingBility = ivHearingBility;
    this.lLCompensationSolution = lLCompensationSolution;
    this.lLHearingAbility = lLHearingAbility;
    this.rootLayout = rootLayout;
    this.tryNowButton = tryNowButton;
    this.tvCompensationSolution = tvCompensationSolution;
    this.tvHearingTitle = tvHearingTitle;
    this.tvLeftEarHearingAbility = tvLeftEarHearingAbility;
    this.tvRightEarHearingAbility = tvRightEarHearingAbility;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAdvancedTestReprotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedTestReprotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only gives layout parameters unless attachToRoot is true, in which case the new tree is
    // added to it.
    return ViewDataBinding.<FragmentAdvancedTestReprotBinding>inflateInternal(inflater, R.layout.fragment_advanced_test_reprot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedTestReprotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedTestReprotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<FragmentAdvancedTestReprotBinding>inflateInternal(inflater, R.layout.fragment_advanced_test_reprot, null, false, component);
  }

  public static FragmentAdvancedTestReprotBinding bind(@NonNull View view) {
    // Binds an existing fragment_advanced_test_reprot tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedTestReprotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a fragment_advanced_test_reprot layout.
    return (FragmentAdvancedTestReprotBinding)bind(component, view, R.layout.fragment_advanced_test_reprot);
  }
}

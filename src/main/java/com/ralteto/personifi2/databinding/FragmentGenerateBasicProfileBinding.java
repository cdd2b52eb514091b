/*
 * Gives typed access to the views of the fragment_generate_basic_profile layout. These include an
 * on/off pair of image and text views inside clSwitchButton, two ConstraintLayout Groups, a
 * picture, welcome and description text, and a done button. An instance comes from an inflate
 * overload, which builds a new view tree from the layout, or from bind, which wraps one that
 * already exists. Overloads without a component pass DataBindingUtil's default component to their
 * partners. The constructor stores the views once, and the final fields never change.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentGenerateBasicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clSwitchButton;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to every view it
   * references, so one call on groupOff or groupOn shows or hides that whole set.
   */
  @NonNull
  public final Group groupOff;

  @NonNull
  public final Group groupOn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivOn;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOn;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Only assigns. The subclass passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected FragmentGenerateBasicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btDone, ConstraintLayout clBack, ConstraintLayout clSwitchButton,
      Group groupOff, Group groupOn, ImageView ivBack, ImageView ivOff, ImageView ivOn,
      ImageView ivPic, TextView tvDes, TextView tvOff, TextView tvOn, TextView tvWelcome) {
    // The base constructor keeps the root and component. The view fields below are then stored as
    // passed, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btDone = btDone;
    this.clBack = clBack;
    this.clSwitchButton = clSwitchButton;
    this.groupOff = groupOff;
    this.groupOn = groupOn;
    this.ivBack = ivBack;
    this.ivOff = ivOff;
    this.ivOn = ivOn;
    this.ivPic = ivPic;
    this.tvDes = tvDes;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public static FragmentGenerateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenerateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_generate_basic_profile and returns the binding
    // tied to it, with no cast needed.
    return ViewDataBinding.<FragmentGenerateBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_generate_basic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenerateBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the XML root's layout_ attributes are ignored during inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenerateBasicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentGenerateBasicProfileBinding>inflateInternal(inflater, R.layout.fragment_generate_basic_profile, null, false, component);
  }

  @NonNull
  public static FragmentGenerateBasicProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenerateBasicProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result to this class.
    return (FragmentGenerateBasicProfileBinding)bind(component, view, R.layout.fragment_generate_basic_profile);
  }
}

/*
 * Declares the typed view holder for the enable screen layout, with one final field per identified
 * view: the header back area and title, on/off images, texts and groups, a description and a done
 * button. The protected constructor only stores views handed in by the subclass, which finds them
 * in the inflated tree. The static inflate and bind methods all lead to the library with this
 * layout's resource id, and the shorter overloads just supply DataBindingUtil's default component.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class FragmentAdvancedEnable2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView advanceOffIv;

  @NonNull
  public final ImageView advanceOnIv;

  @NonNull
  public final TextView advancedIsTesting;

  @NonNull
  public final RelativeLayout advancedSrcReltLy;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clBackContent;

  @NonNull
  public final ConstraintLayout clSwitchButton;

  @NonNull
  public final Button doneButton;

  /**
   * A ConstraintLayout Group applies a visibility set on it to every view it references, so
   * groupOff and groupOn each show or hide a whole set at once.
   */
  @NonNull
  public final Group groupOff;

  @NonNull
  public final Group groupOn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOff;

  @NonNull
  public final ImageView ivOn;

  @NonNull
  public final RelativeLayout relativeButton;

  @NonNull
  public final RelativeLayout relativeDesc1;

  /**
   * The subclass fills this from slot 0, so it is the same view that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOn;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are sorted by field name, and the subclass must pass views in exactly this order,
   * because many share a type and a swap would still compile.
   */
  protected FragmentAdvancedEnable2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView advanceOffIv, ImageView advanceOnIv,
      TextView advancedIsTesting, RelativeLayout advancedSrcReltLy, ConstraintLayout clBack,
      ConstraintLayout clBackContent, ConstraintLayout clSwitchButton, Button doneButton,
      Group groupOff, Group groupOn, ImageView ivBack, ImageView ivLogo, ImageView ivOff,
      ImageView ivOn, RelativeLayout relativeButton, RelativeLayout relativeDesc1,
      ConstraintLayout rootLayout, TextView tvDesc1, TextView tvOff, TextView tvOn,
      TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advanceOffIv = advanceOffIv;
    this.advanceOnIv = advanceOnIv;
    this.advancedIsTesting = advancedIsTesting;
    this.advancedSrcReltLy = advancedSrcReltLy;
    this.clBack = clBack;
    this.clBackContent = clBackContent;
    this.clSwitchButton = clSwitchButton;
    this.doneButton = doneButton;
    this.groupOff = groupOff;
    this.groupOn = groupOn;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivOff = ivOff;
    this.ivOn = ivOn;
    this.relativeButton = relativeButton;
    this.relativeDesc1 = relativeDesc1;
    this.rootLayout = rootLayout;
    this.tvDesc1 = tvDesc1;
    this.tvOff = tvOff;
    this.tvOn = tvOn;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAdvancedEnable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, as every short overload here does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedEnable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout params, and the view is added to it only if
    // attachToRoot is true.
    return ViewDataBinding.<FragmentAdvancedEnable2Binding>inflateInternal(inflater, R.layout.fragment_advanced_enable_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdvancedEnable2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdvancedEnable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its XML root layout params are not applied.
    return ViewDataBinding.<FragmentAdvancedEnable2Binding>inflateInternal(inflater, R.layout.fragment_advanced_enable_2, null, false, component);
  }

  public static FragmentAdvancedEnable2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvancedEnable2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view of this layout that is already inflated, instead of inflating a new one.
    return (FragmentAdvancedEnable2Binding)bind(component, view, R.layout.fragment_advanced_enable_2);
  }
}

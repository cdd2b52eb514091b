/*
 * Holds typed references to the stage plus fragment's views and offers static factories that
 * inflate or bind the fragment_stage_plus layout into a concrete subclass. No bindable variable is
 * declared, so apart from the views the class carries only ViewDataBinding state. Each
 * non-deprecated factory fetches DataBindingUtil's default component and forwards to a deprecated
 * overload, which calls inflateInternal or bind with R.layout.fragment_stage_plus.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentStagePlusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBackLayout;

  /**
   * The subclass fills this from bindings[0], the layout root.
   */
  @NonNull
  public final ConstraintLayout clRootLayout;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  /**
   * This is one of two Switch fields, along with switchBar, and the subclass maps them from
   * distinct ids into slots 5 and 10.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final OpenSansTextView pageOneTitleText;

  @NonNull
  public final OpenSansTextView pageTwoTitleText;

  @NonNull
  public final Switch switchBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout viewpagerTitleLayout;

  protected FragmentStagePlusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBackLayout, ConstraintLayout clRootLayout, ConstraintLayout clTitleLayout,
      Switch itemSwitchCompat, ImageView ivBack, LinearLayout llText,
      OpenSansTextView pageOneTitleText, OpenSansTextView pageTwoTitleText, Switch switchBar,
      TextView tvTitle, ViewPager2 viewPager, ConstraintLayout viewpagerTitleLayout) {
    // The base state is set up before any view reference is assigned, and each final field below
    // is written only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackLayout = clBackLayout;
    this.clRootLayout = clRootLayout;
    this.clTitleLayout = clTitleLayout;
    this.itemSwitchCompat = itemSwitchCompat;
    this.ivBack = ivBack;
    this.llText = llText;
    this.pageOneTitleText = pageOneTitleText;
    this.pageTwoTitleText = pageTwoTitleText;
    this.switchBar = switchBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewpagerTitleLayout = viewpagerTitleLayout;
  }

  @NonNull
  public static FragmentStagePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the layout's binding cast to this type, and attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentStagePlusBinding>inflateInternal(inflater, R.layout.fragment_stage_plus, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStagePlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because it passes a null parent and false, the view comes back unattached and without layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentStagePlusBinding>inflateInternal(inflater, R.layout.fragment_stage_plus, null, false, component);
  }

  @NonNull
  public static FragmentStagePlusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStagePlusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_stage_plus layout.
    return (FragmentStagePlusBinding)bind(component, view, R.layout.fragment_stage_plus);
  }
}

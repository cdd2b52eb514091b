/*
 * Declares typed references to the views of the stage plus custom equalizer layout, plus static
 * factories that inflate or bind fragment_stage_plus_custom_eq into a concrete subclass. No
 * bindable variable is declared, so the class carries only the view references and ViewDataBinding
 * state. The overloads without a component read DataBindingUtil's default component and pass it to
 * a deprecated overload, which calls inflateInternal or bind with
 * R.layout.fragment_stage_plus_custom_eq and casts the result. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then assigns all fourteen final view
 * fields once.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.view.Equalizer3View;
import com.ralteto.cardui.ui.fragment.stageplus.ClubCustomEqGridView;
import com.ralteto.cardui.view.EqArcView;

public abstract class FragmentStagePlusCustomEqBinding extends ViewDataBinding {
  @NonNull
  public final EqArcView eqArcView;

  @NonNull
  public final RelativeLayout eqDeleteRelativeLayout;

  @NonNull
  public final ImageView eqEditImage;

  @NonNull
  public final RelativeLayout eqEditLayout;

  @NonNull
  public final ClubCustomEqGridView eqGridView;

  @NonNull
  public final Equalizer3View equalizerView;

  /**
   * This is typed as LinearLayout, so the view bound to this slot has to be a LinearLayout for the
   * subclass cast to succeed.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final RelativeLayout layoutEqList;

  @NonNull
  public final LinearLayout llEqSetting;

  @NonNull
  public final RelativeLayout rlEqView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollview;

  /**
   * It is declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View shadeView;

  protected FragmentStagePlusCustomEqBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EqArcView eqArcView, RelativeLayout eqDeleteRelativeLayout,
      ImageView eqEditImage, RelativeLayout eqEditLayout, ClubCustomEqGridView eqGridView,
      Equalizer3View equalizerView, LinearLayout frameLayout, ImageView imageViewDelete,
      RelativeLayout layoutEqList, LinearLayout llEqSetting, RelativeLayout rlEqView,
      ConstraintLayout rootLayout, ScrollView scrollview, View shadeView) {
    // The base constructor runs first, and each field below is final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.eqArcView = eqArcView;
    this.eqDeleteRelativeLayout = eqDeleteRelativeLayout;
    this.eqEditImage = eqEditImage;
    this.eqEditLayout = eqEditLayout;
    this.eqGridView = eqGridView;
    this.equalizerView = equalizerView;
    this.frameLayout = frameLayout;
    this.imageViewDelete = imageViewDelete;
    this.layoutEqList = layoutEqList;
    this.llEqSetting = llEqSetting;
    this.rlEqView = rlEqView;
    this.rootLayout = rootLayout;
    this.scrollview = scrollview;
    this.shadeView = shadeView;
  }

  @NonNull
  public static FragmentStagePlusCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, and when attachToRoot is true the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlusCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStagePlusCustomEqBinding>inflateInternal(inflater, R.layout.fragment_stage_plus_custom_eq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStagePlusCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStagePlusCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because it passes a null parent and false, the view comes back unattached and without layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentStagePlusCustomEqBinding>inflateInternal(inflater, R.layout.fragment_stage_plus_custom_eq, null, false, component);
  }

  @NonNull
  public static FragmentStagePlusCustomEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStagePlusCustomEqBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_stage_plus_custom_eq layout.
    return (FragmentStagePlusCustomEqBinding)bind(component, view, R.layout.fragment_stage_plus_custom_eq);
  }
}

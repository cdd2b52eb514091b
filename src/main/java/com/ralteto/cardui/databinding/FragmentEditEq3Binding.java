/*
 * Declares typed handles for the sixteen views of the EQ edit layout and a bindable
 * EditEq3ViewModel slot. It also offers static factories that build a binding by inflating
 * fragment_edit_eq3 or by wrapping a root that is already inflated. Every inflate path ends in
 * inflateInternal with that layout id, and every bind path ends in the base bind call. The
 * overloads without a component argument pass DataBindingUtil's default component. A subclass
 * supplies the views through the constructor and implements the view-model setter.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.eq.edit.EditEq3ViewModel;
import com.ralteto.cardui.ui.fragment.eq.view.EqualizerEditView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentEditEq3Binding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView addEqOkImage;

  @NonNull
  public final CardView eqEditLayout;

  @NonNull
  public final FrameLayout equalizerLayout;

  @NonNull
  public final EqualizerEditView equalizerView;

  @NonNull
  public final OpenSansTextView firstTimeAddEqTipText;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutWholeTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final RelativeLayout leftRelativeLayout;

  @NonNull
  public final RelativeLayout rLayoutFirstTimeAddEqTip;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ConstraintLayout relativeLayoutSubTitle;

  @NonNull
  public final AppImageView rightImgView;

  /**
   * The layout's root view; the subclass takes it from bindings slot 0.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final AppImageView subImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubTextView;

  @Bindable
  protected EditEq3ViewModel mEditEq3ViewModel;

  /**
   * Each argument lands in the field of the same name, so the order of views passed must match
   * this parameter list exactly; a swap of two RelativeLayouts would compile but point the fields
   * at the wrong views. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentEditEq3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView addEqOkImage, CardView eqEditLayout, FrameLayout equalizerLayout,
      EqualizerEditView equalizerView, OpenSansTextView firstTimeAddEqTipText,
      RelativeLayout layoutTitleBar, LinearLayout layoutWholeTitleBar, AppImageView leftImgView,
      RelativeLayout leftRelativeLayout, RelativeLayout rLayoutFirstTimeAddEqTip,
      RelativeLayout relativeLayout, ConstraintLayout relativeLayoutSubTitle,
      AppImageView rightImgView, RelativeLayout rl, AppImageView subImgView,
      OpenSansTextView titleBelowSubTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEqOkImage = addEqOkImage;
    this.eqEditLayout = eqEditLayout;
    this.equalizerLayout = equalizerLayout;
    this.equalizerView = equalizerView;
    this.firstTimeAddEqTipText = firstTimeAddEqTipText;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWholeTitleBar = layoutWholeTitleBar;
    this.leftImgView = leftImgView;
    this.leftRelativeLayout = leftRelativeLayout;
    this.rLayoutFirstTimeAddEqTip = rLayoutFirstTimeAddEqTip;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutSubTitle = relativeLayoutSubTitle;
    this.rightImgView = rightImgView;
    this.rl = rl;
    this.subImgView = subImgView;
    this.titleBelowSubTextView = titleBelowSubTextView;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also refreshes the views.
   */
  public abstract void setEditEq3ViewModel(@Nullable EditEq3ViewModel editEq3ViewModel);

  @Nullable
  public EditEq3ViewModel getEditEq3ViewModel() {
    // Returns whatever the setter last stored, or null before any model is set.
    return mEditEq3ViewModel;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when it is false root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentEditEq3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditEq3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditEq3Binding>inflateInternal(inflater, R.layout.fragment_edit_eq3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere and parent-dependent layout
   * parameters are dropped.
   */
  @NonNull
  public static FragmentEditEq3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditEq3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditEq3Binding>inflateInternal(inflater, R.layout.fragment_edit_eq3, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_edit_eq3, using the default component.
   */
  public static FragmentEditEq3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditEq3Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditEq3Binding)bind(component, view, R.layout.fragment_edit_eq3);
  }
}

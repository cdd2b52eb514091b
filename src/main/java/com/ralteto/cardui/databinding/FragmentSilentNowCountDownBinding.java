/*
 * Declares the typed handle for the fragment_silent_now_count_down layout. It holds fifteen final
 * view fields, including the SilentNowCountDwonView rdProgressView, each set once by the protected
 * constructor that a subclass calls. Static factories create a new tree or attach to an existing
 * one. The inflate overloads route to inflateInternal with this layout resource, using
 * DataBindingUtil's default component unless one is passed. Because the fields are final, each
 * keeps pointing at the same view object for the life of the binding.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.silentnow.SilentNowCountDwonView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentSilentNowCountDownBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseLayoutRelativelayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckMy;

  @NonNull
  public final AppImageView ivBack;

  /**
   * ivDurationTimeValue, ivStatrInValues, ivTitle1 and ivTitle2 are typed OpenSansTextView. Only
   * ivInfo and ivRingAlarm are ImageView.
   */
  @NonNull
  public final OpenSansTextView ivDurationTimeValue;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivRingAlarm;

  @NonNull
  public final OpenSansTextView ivStatrInValues;

  @NonNull
  public final OpenSansTextView ivTitle1;

  @NonNull
  public final OpenSansTextView ivTitle2;

  /**
   * linerTitle2 is a ConstraintLayout, while linerTitle3 is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linerTitle2;

  @NonNull
  public final LinearLayout linerTitle3;

  @NonNull
  public final SilentNowCountDwonView rdProgressView;

  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView titleTextView;

  protected FragmentSilentNowCountDownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseLayoutRelativelayout,
      ConstraintLayout constraintLayoutCheckMy, AppImageView ivBack,
      OpenSansTextView ivDurationTimeValue, ImageView ivInfo, ImageView ivRingAlarm,
      OpenSansTextView ivStatrInValues, OpenSansTextView ivTitle1, OpenSansTextView ivTitle2,
      ConstraintLayout linerTitle2, LinearLayout linerTitle3,
      SilentNowCountDwonView rdProgressView, OpenSansTextView rightTextView,
      ConstraintLayout titleCl, OpenSansTextView titleTextView) {
    // _localFieldCount sizes the base class's table of observed fields. The views arrive in
    // field-name order, so a subclass's arguments must follow that order or views land in the
    // wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayout = baseLayoutRelativelayout;
    this.constraintLayoutCheckMy = constraintLayoutCheckMy;
    this.ivBack = ivBack;
    this.ivDurationTimeValue = ivDurationTimeValue;
    this.ivInfo = ivInfo;
    this.ivRingAlarm = ivRingAlarm;
    this.ivStatrInValues = ivStatrInValues;
    this.ivTitle1 = ivTitle1;
    this.ivTitle2 = ivTitle2;
    this.linerTitle2 = linerTitle2;
    this.linerTitle3 = linerTitle3;
    this.rdProgressView = rdProgressView;
    this.rightTextView = rightTextView;
    this.titleCl = titleCl;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentSilentNowCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through the data binding library and returns the
    // binding created for its root.
    return ViewDataBinding.<FragmentSilentNowCountDownBinding>inflateInternal(inflater, R.layout.fragment_silent_now_count_down, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSilentNowCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSilentNowCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without parent layout params
    // until it is placed in a container.
    return ViewDataBinding.<FragmentSilentNowCountDownBinding>inflateInternal(inflater, R.layout.fragment_silent_now_count_down, null, false, component);
  }

  public static FragmentSilentNowCountDownBinding bind(@NonNull View view) {
    // Use this for a view tree already inflated from this layout, so no second inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSilentNowCountDownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding class by layout ID and returns a general ViewDataBinding,
    // hence the cast.
    return (FragmentSilentNowCountDownBinding)bind(component, view, R.layout.fragment_silent_now_count_down);
  }
}

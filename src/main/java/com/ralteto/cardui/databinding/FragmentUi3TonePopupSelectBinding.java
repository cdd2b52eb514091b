/*
 * Gives typed access to the fourteen views of the fragment_ui3_tone_popup_select layout: two
 * RelativeLayouts, a ConstraintLayout, a LinearLayout, a WaitingTextView, five OpenSansTextViews,
 * two ShadowButtons and two plain Views. Each view is a final field set once in the constructor.
 * The static inflate overloads build the tree from the layout resource and wrap it, and bind wraps
 * a tree that already exists. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, and that
 * overload calls into ViewDataBinding with R.layout.fragment_ui3_tone_popup_select.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;
import com.ralteto.cardui.view.WaitingTextView;

public abstract class FragmentUi3TonePopupSelectBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final View baseline2;

  @NonNull
  public final ShadowButton buttonApply;

  @NonNull
  public final ShadowButton buttonCancel;

  @NonNull
  public final LinearLayout linearLayoutPopup;

  @NonNull
  public final RelativeLayout relativeLayoutStatus;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final WaitingTextView textViewGettingReady;

  @NonNull
  public final OpenSansTextView textViewProgress;

  @NonNull
  public final OpenSansTextView textViewStatus;

  /**
   * Holds a ConstraintLayout, not a text view, whatever the name suggests.
   */
  @NonNull
  public final ConstraintLayout textViewStatusLayout;

  @NonNull
  public final OpenSansTextView textViewStatusSub;

  @NonNull
  public final OpenSansTextView textViewTips;

  @NonNull
  public final OpenSansTextView titleLang;

  /**
   * Parameters arrive in field order, not in the order the subclass looks views up, so each
   * argument must line up with the field of the same name.
   */
  protected FragmentUi3TonePopupSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View baseline, View baseline2, ShadowButton buttonApply,
      ShadowButton buttonCancel, LinearLayout linearLayoutPopup,
      RelativeLayout relativeLayoutStatus, RelativeLayout rlBox,
      WaitingTextView textViewGettingReady, OpenSansTextView textViewProgress,
      OpenSansTextView textViewStatus, ConstraintLayout textViewStatusLayout,
      OpenSansTextView textViewStatusSub, OpenSansTextView textViewTips, OpenSansTextView titleLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseline = baseline;
    this.baseline2 = baseline2;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.linearLayoutPopup = linearLayoutPopup;
    this.relativeLayoutStatus = relativeLayoutStatus;
    this.rlBox = rlBox;
    this.textViewGettingReady = textViewGettingReady;
    this.textViewProgress = textViewProgress;
    this.textViewStatus = textViewStatus;
    this.textViewStatusLayout = textViewStatusLayout;
    this.textViewStatusSub = textViewStatusSub;
    this.textViewTips = textViewTips;
    this.titleLang = titleLang;
  }

  @NonNull
  public static FragmentUi3TonePopupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root supplies only layout params and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUi3TonePopupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUi3TonePopupSelectBinding>inflateInternal(inflater, R.layout.fragment_ui3_tone_popup_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUi3TonePopupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no container layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUi3TonePopupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, making this the parentless form of the four-argument overload.
    return ViewDataBinding.<FragmentUi3TonePopupSelectBinding>inflateInternal(inflater, R.layout.fragment_ui3_tone_popup_select, null, false, component);
  }

  public static FragmentUi3TonePopupSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUi3TonePopupSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding for the view by this layout id, and the result is cast to this
    // type.
    return (FragmentUi3TonePopupSelectBinding)bind(component, view, R.layout.fragment_ui3_tone_popup_select);
  }
}

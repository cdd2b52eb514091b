/*
 * Abstract binding for the second ASC tips dialog layout. It exposes two ShadowButtons and three
 * OpenSansTextViews. Its static inflate and bind factories all end in ViewDataBinding calls with
 * R.layout.dialog_asc_tips_2. The root view has no field of its own, and a concrete subclass
 * passes the found views to the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogAscTips2Binding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnConfirm;

  @NonNull
  public final ShadowButton btnNotShowAgain;

  @NonNull
  public final OpenSansTextView tvCancel;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The views are assigned exactly as given. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected DialogAscTips2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnConfirm, ShadowButton btnNotShowAgain, OpenSansTextView tvCancel,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnNotShowAgain = btnNotShowAgain;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAscTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The recommended overload: it fills in DataBindingUtil's default component and delegates to
    // the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAscTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_asc_tips_2 under root, attaching only if attachToRoot is true. The
    // type argument sets the returned binding type.
    return ViewDataBinding.<DialogAscTips2Binding>inflateInternal(inflater, R.layout.dialog_asc_tips_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAscTips2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAscTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached root whose XML layout params stay
    // unapplied.
    return ViewDataBinding.<DialogAscTips2Binding>inflateInternal(inflater, R.layout.dialog_asc_tips_2, null, false, component);
  }

  @NonNull
  public static DialogAscTips2Binding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAscTips2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the view and layout id. The cast narrows it to
    // this type.
    return (DialogAscTips2Binding)bind(component, view, R.layout.dialog_asc_tips_2);
  }
}

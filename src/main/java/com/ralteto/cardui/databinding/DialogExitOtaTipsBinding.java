/*
 * Declares typed handles to the views of the dialog_exit_ota_tips layout, together with the static
 * entry points that produce a binding for it. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * fills the final fields once through the protected constructor and handles rebinding.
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
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogExitOtaTipsBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is assigned only in the constructor, so it keeps pointing at
   * the view found when the binding was made.
   */
  @NonNull
  public final ShadowButton buttonOne;

  @NonNull
  public final ShadowButton buttonTwo;

  @NonNull
  public final LoadingView lvProgress;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields. The view
   * arguments must come in the same order as the fields.
   */
  protected DialogExitOtaTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonOne, ShadowButton buttonTwo, LoadingView lvProgress,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.lvProgress = lvProgress;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogExitOtaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExitOtaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: when attachToRoot is false, the new
    // view is not added to root.
    return ViewDataBinding.<DialogExitOtaTipsBinding>inflateInternal(inflater, R.layout.dialog_exit_ota_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExitOtaTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExitOtaTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy with no parent layout
    // params.
    return ViewDataBinding.<DialogExitOtaTipsBinding>inflateInternal(inflater, R.layout.dialog_exit_ota_tips, null, false, component);
  }

  public static DialogExitOtaTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitOtaTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding lookup which binding class to build for the view; the
    // result is then cast to this type.
    return (DialogExitOtaTipsBinding)bind(component, view, R.layout.dialog_exit_ota_tips);
  }
}

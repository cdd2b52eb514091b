/*
 * Declares the typed view holder for the dialog_common_1_btn_tips layout. It exposes one
 * ShadowButton, the ConstraintLayout container, and two OpenSansTextViews for title and content.
 * Callers get an instance from the inflate overloads, which create the view tree from the layout
 * resource, or from the bind overloads, which wrap an existing tree. The shorter forms forward
 * DataBindingUtil's default component to the deprecated forms that take one.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogCommon1BtnTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  /**
   * The implementation fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The base class records the component, the root and the observable-field count before the views
   * are stored in final fields.
   */
  protected DialogCommon1BtnTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOk, ConstraintLayout popUpConstraintLayout, OpenSansTextView tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommon1BtnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon1BtnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_common_1_btn_tips and returns its binding.
    return ViewDataBinding.<DialogCommon1BtnTipsBinding>inflateInternal(inflater, R.layout.dialog_common_1_btn_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon1BtnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon1BtnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommon1BtnTipsBinding>inflateInternal(inflater, R.layout.dialog_common_1_btn_tips, null, false, component);
  }

  public static DialogCommon1BtnTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommon1BtnTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding of an inflated view using this layout id. The base method returns
    // ViewDataBinding, so the result is cast.
    return (DialogCommon1BtnTipsBinding)bind(component, view, R.layout.dialog_common_1_btn_tips);
  }
}

/*
 * Declares the typed view holder for the dialog_common_2_btn_2_red layout. It exposes two
 * ShadowButtons (btn1 and btn2), the ConstraintLayout container, and title and content
 * OpenSansTextViews. The inflate overloads build the view tree from the layout resource, and the
 * bind overloads wrap a tree that already exists. The non-deprecated forms pass DataBindingUtil's
 * default component to the forms that take one.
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

public abstract class DialogCommon2Btn2RedBinding extends ViewDataBinding {
  /**
   * The implementation fills btn1 from slot 3 and btn2 from slot 4, following their ids in
   * sViewsWithIds.
   */
  @NonNull
  public final ShadowButton btn1;

  @NonNull
  public final ShadowButton btn2;

  /**
   * The root view of the layout, taken from slot 0 by the implementation.
   */
  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The base class records the component, the root and the observable-field count, then each view
   * is kept in a final field.
   */
  protected DialogCommon2Btn2RedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btn1, ShadowButton btn2, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommon2Btn2RedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and the tree is added to it
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon2Btn2RedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_common_2_btn_2_red and returns the binding typed through the
    // explicit type argument.
    return ViewDataBinding.<DialogCommon2Btn2RedBinding>inflateInternal(inflater, R.layout.dialog_common_2_btn_2_red, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon2Btn2RedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon2Btn2RedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommon2Btn2RedBinding>inflateInternal(inflater, R.layout.dialog_common_2_btn_2_red, null, false, component);
  }

  public static DialogCommon2Btn2RedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommon2Btn2RedBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an inflated view by this layout id, then casts the base
    // ViewDataBinding result.
    return (DialogCommon2Btn2RedBinding)bind(component, view, R.layout.dialog_common_2_btn_2_red);
  }
}

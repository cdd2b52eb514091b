/*
 * Abstract binding for the dialog_common_1bt layout that exposes the OK button, content text and
 * title text as public final fields, set once in the constructor. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which returns the concrete binding. Overloads
 * without a component use DataBindingUtil.getDefaultComponent, and those taking one are
 * deprecated.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.personifi2.R;

public abstract class DialogCommon1btBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks;
   * DialogCommon1btBindingImpl passes 0.
   */
  protected DialogCommon1btBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommon1btBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon1btBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommon1btBinding>inflateInternal(inflater, R.layout.dialog_common_1bt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon1btBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon1btBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent.
    return ViewDataBinding.<DialogCommon1btBinding>inflateInternal(inflater, R.layout.dialog_common_1bt, null, false, component);
  }

  @NonNull
  public static DialogCommon1btBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon1btBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_common_1bt for this cast to hold.
    return (DialogCommon1btBinding) ViewDataBinding.bind(component, view, R.layout.dialog_common_1bt);
  }
}

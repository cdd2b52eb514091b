/*
 * Declares the views of the retake-test dialog layout as public final fields and gives static ways
 * to obtain a binding, either by inflating the layout fresh or by binding a view already inflated
 * from it. Each overload without a component fetches the default component from DataBindingUtil.
 * It then forwards to the deprecated overload that takes one, which calls into ViewDataBinding
 * with R.layout.dialog_retake_test. A subclass constructor supplies the views.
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

/**
 * Binding for dialog_retake_test: asks whether to retake the hearing test; title, text and two buttons.
 */
public abstract class DialogRetakeTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCanel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views are stored
   * exactly as passed, so the subclass must pass them in this order.
   */
  protected DialogRetakeTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCanel,
      Button btnOk,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanel = btnCanel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRetakeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRetakeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogRetakeTestBinding>inflateInternal(inflater, R.layout.dialog_retake_test, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRetakeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRetakeTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogRetakeTestBinding>inflateInternal(inflater, R.layout.dialog_retake_test, null, false, component);
  }

  @NonNull
  public static DialogRetakeTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRetakeTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRetakeTestBinding) ViewDataBinding.bind(component, view, R.layout.dialog_retake_test);
  }
}

/*
 * Holds the title, text and two buttons of the revise-basic-profile dialog layout. It provides
 * factories that either inflate R.layout.dialog_revise_basic_profile or bind to a view already
 * inflated from it. Overloads without a component obtain DataBindingUtil's default one and
 * delegate to the deprecated overloads, which are the only ones that call into ViewDataBinding.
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
 * Binding for dialog_revise_basic_profile: asks whether to revise the basic profile; title, text and two buttons.
 */
public abstract class DialogReviseBasicProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCanel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view as given; subclasses must pass them in this order, along with how many
   * observed fields they track.
   */
  protected DialogReviseBasicProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DialogReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null when none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view stays
    // detached.
    return ViewDataBinding.<DialogReviseBasicProfileBinding>inflateInternal(inflater, R.layout.dialog_revise_basic_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReviseBasicProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent or any layout parameters from one.
    return ViewDataBinding.<DialogReviseBasicProfileBinding>inflateInternal(inflater, R.layout.dialog_revise_basic_profile, null, false, component);
  }

  @NonNull
  public static DialogReviseBasicProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReviseBasicProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning a binding for this layout.
    return (DialogReviseBasicProfileBinding) ViewDataBinding.bind(component, view, R.layout.dialog_revise_basic_profile);
  }
}

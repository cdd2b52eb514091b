/*
 * Abstract data binding for the two-button dialog layout: it holds typed references to the title,
 * the content and both buttons, and its static inflate and bind methods create or attach the
 * layout, with ViewDataBinding returning the implementing class.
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
 * Binding for dialog_common_2bt: a title, a content text and two buttons.
 */
public abstract class DialogCommon2btBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCanel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies the four views already looked up in the layout; _localFieldCount is the
   * number of observed fields it tracks.
   */
  protected DialogCommon2btBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static DialogCommon2btBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The plain overloads pass DataBindingUtil's default component to the deprecated overloads
    // that take one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon2btBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommon2btBinding>inflateInternal(inflater, R.layout.dialog_common_2bt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommon2btBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon2btBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated unattached and gets no layout params from a root.
    return ViewDataBinding.<DialogCommon2btBinding>inflateInternal(inflater, R.layout.dialog_common_2bt, null, false, component);
  }

  @NonNull
  public static DialogCommon2btBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommon2btBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view of this layout; the cast relies on ViewDataBinding
    // creating the matching binding class for its layout id.
    return (DialogCommon2btBinding) ViewDataBinding.bind(component, view, R.layout.dialog_common_2bt);
  }
}

/*
 * Gives typed access to the OK button, the content text and the title of the dialog_volume_reset
 * layout. The inflate overloads create the view tree from that layout, with or without a parent,
 * and bind wraps a view that is already inflated. The overloads without a component argument take
 * DataBindingUtil's default component and delegate to the deprecated ones, which name the layout
 * resource. A subclass passes the three views into the constructor, which holds them in public
 * final fields.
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

public abstract class DialogVolumeResetBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected DialogVolumeResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, TextView tvContent, TextView tvTitle) {
    // The base class receives the root and the count of observable fields it should watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogVolumeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVolumeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root; otherwise root only lends layout params.
    return ViewDataBinding.<DialogVolumeResetBinding>inflateInternal(inflater, R.layout.dialog_volume_reset, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVolumeResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVolumeResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root must be attached by the caller.
    return ViewDataBinding.<DialogVolumeResetBinding>inflateInternal(inflater, R.layout.dialog_volume_reset, null, false, component);
  }

  public static DialogVolumeResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVolumeResetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the result is cast
    // to this type.
    return (DialogVolumeResetBinding)bind(component, view, R.layout.dialog_volume_reset);
  }
}

/*
 * Gives typed access to the cancel button, the OK button, the content text and the title of the
 * dialog_turn_off_hires layout. The inflate overloads create that layout and bind wraps an
 * existing view. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated versions. The subclass supplies the four views through
 * the constructor, which keeps them in public final fields.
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

public abstract class DialogTurnOffHiresBinding extends ViewDataBinding {
  /**
   * The field name is spelled btnCanel; any change to the view id would also rename this field and
   * break callers that use it.
   */
  @NonNull
  public final Button btnCanel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected DialogTurnOffHiresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCanel, Button btnOk, TextView tvContent, TextView tvTitle) {
    // The subclass passes 0 as the local field count, so the base class watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanel = btnCanel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTurnOffHiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTurnOffHiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the result stays detached.
    return ViewDataBinding.<DialogTurnOffHiresBinding>inflateInternal(inflater, R.layout.dialog_turn_off_hires, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTurnOffHiresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTurnOffHiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add the returned root to a container.
    return ViewDataBinding.<DialogTurnOffHiresBinding>inflateInternal(inflater, R.layout.dialog_turn_off_hires, null, false, component);
  }

  public static DialogTurnOffHiresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTurnOffHiresBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view, and the result is
    // cast to this class.
    return (DialogTurnOffHiresBinding)bind(component, view, R.layout.dialog_turn_off_hires);
  }
}

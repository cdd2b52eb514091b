/*
 * Gives typed access to the confirm button, the DataPicker and the title of the
 * dialog_select_birth_year layout. The inflate overloads create the view tree from that layout,
 * and bind wraps a view that is already inflated. The overloads without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated ones. The subclass passes
 * the three views into the constructor, which fixes them in public final fields.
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
import com.ralteto.personifi2.newui.custview.DataPicker;

public abstract class DialogSelectBirthYearBinding extends ViewDataBinding {
  @NonNull
  public final Button btConfirm;

  /**
   * This is the app's own picker class, which the layout must declare, or the subclass's cast of
   * that slot fails.
   */
  @NonNull
  public final DataPicker picker;

  @NonNull
  public final TextView tvTitle;

  protected DialogSelectBirthYearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btConfirm, DataPicker picker, TextView tvTitle) {
    // The local field count tells the base class how many observables it must watch; 0 is passed
    // by the Impl here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.picker = picker;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the returned root view stays
    // detached.
    return ViewDataBinding.<DialogSelectBirthYearBinding>inflateInternal(inflater, R.layout.dialog_select_birth_year, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller attaches the returned root itself.
    return ViewDataBinding.<DialogSelectBirthYearBinding>inflateInternal(inflater, R.layout.dialog_select_birth_year, null, false, component);
  }

  public static DialogSelectBirthYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectBirthYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the library creates for the view, and the result is cast
    // to this class.
    return (DialogSelectBirthYearBinding)bind(component, view, R.layout.dialog_select_birth_year);
  }
}

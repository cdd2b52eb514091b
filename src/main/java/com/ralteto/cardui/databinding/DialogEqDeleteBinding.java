/*
 * Declares a typed view holder for the dialog_eq_delete layout: a title text, two Ui3Button
 * buttons, and the root ConstraintLayout exposed as popUpConstraintLayout. The inflate and bind
 * factories pass that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * DialogEqDeleteBindingImpl fills the fields through the protected constructor.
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
import com.ralteto.cardui.view.Ui3Button;

public abstract class DialogEqDeleteBinding extends ViewDataBinding {
  @NonNull
  public final Ui3Button buttonCancel;

  @NonNull
  public final Ui3Button buttonDelete;

  @NonNull
  public final OpenSansTextView cannotHearDialogTitle;

  /**
   * Root of the layout; DialogEqDeleteBindingImpl takes it from slot 0.
   */
  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  /**
   * Arguments run cancel, delete, title, root. DialogEqDeleteBindingImpl supplies slots 3, 2, 1
   * and 0 in that order, and since the two buttons share a type, a swap would compile unnoticed.
   */
  protected DialogEqDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Ui3Button buttonCancel, Ui3Button buttonDelete, OpenSansTextView cannotHearDialogTitle,
      ConstraintLayout popUpConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.cannotHearDialogTitle = cannotHearDialogTitle;
    this.popUpConstraintLayout = popUpConstraintLayout;
  }

  @NonNull
  public static DialogEqDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEqDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEqDeleteBinding>inflateInternal(inflater, R.layout.dialog_eq_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEqDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEqDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEqDeleteBinding>inflateInternal(inflater, R.layout.dialog_eq_delete, null, false, component);
  }

  public static DialogEqDeleteBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_eq_delete; the cast in the overload below assumes that
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEqDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEqDeleteBinding)bind(component, view, R.layout.dialog_eq_delete);
  }
}

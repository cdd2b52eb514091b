/*
 * Gives typed access to the four views of the dialog_seal_check_cannot_hear2 layout: the title,
 * the description, the retry button and the skip button. An instance comes either from inflating
 * that layout through an inflate overload or from wrapping a view that is already inflated through
 * bind. The overloads without a component argument add DataBindingUtil's default component and
 * forward to the deprecated ones. The concrete subclass supplies the views to the constructor, and
 * these final fields then stay fixed for the life of the binding.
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

public abstract class DialogSealCheckCannotHear2Binding extends ViewDataBinding {
  @NonNull
  public final TextView cannotHearDialogDesc;

  @NonNull
  public final TextView cannotHearDialogTitle;

  @NonNull
  public final Button retryCheckSealButton;

  @NonNull
  public final Button skipCheckSealButton;

  protected DialogSealCheckCannotHear2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cannotHearDialogDesc, TextView cannotHearDialogTitle,
      Button retryCheckSealButton, Button skipCheckSealButton) {
    // The base class keeps the root and the number of observable local fields it must watch; the
    // Impl in this package passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cannotHearDialogDesc = cannotHearDialogDesc;
    this.cannotHearDialogTitle = cannotHearDialogTitle;
    this.retryCheckSealButton = retryCheckSealButton;
    this.skipCheckSealButton = skipCheckSealButton;
  }

  @NonNull
  public static DialogSealCheckCannotHear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component DataBindingUtil holds as its default, which stays null unless one was
    // set for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSealCheckCannotHear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<DialogSealCheckCannotHear2Binding>inflateInternal(inflater, R.layout.dialog_seal_check_cannot_hear2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSealCheckCannotHear2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSealCheckCannotHear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the view unattached and without parent layout params,
    // so the caller must place it.
    return ViewDataBinding.<DialogSealCheckCannotHear2Binding>inflateInternal(inflater, R.layout.dialog_seal_check_cannot_hear2, null, false, component);
  }

  public static DialogSealCheckCannotHear2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSealCheckCannotHear2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the existing view, and the result
    // is cast back to this type.
    return (DialogSealCheckCannotHear2Binding)bind(component, view, R.layout.dialog_seal_check_cannot_hear2);
  }
}

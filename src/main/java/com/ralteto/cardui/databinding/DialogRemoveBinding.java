/*
 * Gives typed access to the views of the dialog_remove layout: two Button fields, two
 * OpenSansTextView fields and a RelativeLayout field named tvContent, all final and set once in
 * the constructor. The static inflate methods create a new tree from the layout and return its
 * binding, and the bind methods wrap a tree that already exists. Each overload without a component
 * passes DataBindingUtil's default component to the overload that takes one, which calls
 * inflateInternal or the superclass bind with R.layout.dialog_remove.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogRemoveBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final RelativeLayout tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Subclasses pass in the views they found in the inflated tree; _localFieldCount is the number
   * of observed objects the superclass tracks for this binding.
   */
  protected DialogRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button removeButton, OpenSansTextView title, RelativeLayout tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.removeButton = removeButton;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one last set through DataBindingUtil and is null when none was
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_remove, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_remove under parent and attaches the new root only when
    // attachToParent is true.
    return ViewDataBinding.<DialogRemoveBinding>inflateInternal(inflater, R.layout.dialog_remove, parent, attachToParent, component);
  }

  @NonNull
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_remove, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root is created detached, with no layout params from a
    // container.
    return ViewDataBinding.<DialogRemoveBinding>inflateInternal(inflater, R.layout.dialog_remove, null, false, component);
  }

  public static DialogRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.dialog_remove selects which binding class the mapper creates for view before the
    // cast.
    return (DialogRemoveBinding)bind(component, view, R.layout.dialog_remove);
  }
}

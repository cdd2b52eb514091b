/*
 * Exposes the named views of the update dialog layout as final fields and offers static factories
 * that either inflate R.layout.dialog_update_to_personi_fi or bind a view that already shows it.
 * Each factory without a component argument passes DataBindingUtil's default component to the
 * overload that takes one. That overload calls into ViewDataBinding and casts the result to this
 * type. The fields are set only in the protected constructor, which a concrete subclass calls once
 * with views found in the layout, so its argument order must match the parameters here.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

/**
 * This class provides access to all of the child views by name within the
 * layout.  A root view {@code android.view.View} is saved as a field as well.
 * You can get the root from the {@link #getRoot()} method. This is useful
 * when inflating a layout and attaching it to a {@link android.view.ViewGroup}.
 * It is also useful when the root of the layout has a merge tag.
 */
@SuppressWarnings("unchecked")
public abstract class DialogUpdateToPersoniFiBinding extends ViewDataBinding {

  @NonNull
  public final com.ralteto.cardui.view.ShadowButton btnUpgrade;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRootView;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.ImageView ivUpgradeImage;

  @NonNull
  public final com.ralteto.cardui.view.OpenSansTextView tvSubTitle;

  @NonNull
  public final com.ralteto.cardui.view.OpenSansTextView tvTitle;

  @NonNull
  public final com.ralteto.cardui.view.OpenSansTextView tvUpgradeDesc;

  protected DialogUpdateToPersoniFiBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final com.ralteto.cardui.view.ShadowButton btnUpgrade,
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout clRootView,
      @NonNull final android.widget.ImageView close, @NonNull final android.widget.ImageView ivUpgradeImage,
      @NonNull final com.ralteto.cardui.view.OpenSansTextView tvSubTitle,
      @NonNull final com.ralteto.cardui.view.OpenSansTextView tvTitle,
      @NonNull final com.ralteto.cardui.view.OpenSansTextView tvUpgradeDesc) {
    // The local field count goes to ViewDataBinding, which uses it to size its table of watched
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.clRootView = clRootView;
    this.close = close;
    this.ivUpgradeImage = ivUpgradeImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUpgradeDesc = tvUpgradeDesc;
  }

  @NonNull
  public static DialogUpdateToPersoniFiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; even when it is not added,
    // root supplies the layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateToPersoniFiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding created for this layout id.
    return (DialogUpdateToPersoniFiBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_to_personi_fi, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogUpdateToPersoniFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateToPersoniFiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attaching, the inflated root gets no layout parameters from a
    // parent, and the caller must add it where it is needed.
    return (DialogUpdateToPersoniFiBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_update_to_personi_fi, null, false, bindingComponent);
  }

  @NonNull
  public static DialogUpdateToPersoniFiBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateToPersoniFiBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of this layout; the layout id selects which binding is created for
    // it.
    return (DialogUpdateToPersoniFiBinding)bind(bindingComponent, view, R.layout.dialog_update_to_personi_fi);
  }
}

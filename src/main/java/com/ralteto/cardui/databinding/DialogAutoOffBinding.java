/*
 * Holds direct references to the five views of the dialog_auto_off layout: a ShadowButton, the
 * root ConstraintLayout, an ImageView named close and two OpenSansTextView labels. Callers can use
 * these views without a findViewById lookup. The inflate methods create a new tree from that
 * layout, and the bind methods wrap an existing one. Each overload without a component argument
 * supplies DataBindingUtil's default component and delegates to the deprecated overload that
 * accepts one. A subclass resolves the views and passes them to the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogAutoOffBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The views are stored exactly as passed, in parameter order: button, root, close image, content
   * and title. _localFieldCount goes to the base class unchanged.
   */
  protected DialogAutoOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOk, ConstraintLayout clRootView, ImageView close, OpenSansTextView tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.clRootView = clRootView;
    this.close = close;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters, as with
    // LayoutInflater.inflate. The new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAutoOffBinding>inflateInternal(inflater, R.layout.dialog_auto_off, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Always produces a detached tree, because the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAutoOffBinding>inflateInternal(inflater, R.layout.dialog_auto_off, null, false, component);
  }

  public static DialogAutoOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of a tree inflated from dialog_auto_off, the layout
    // id given here.
    return (DialogAutoOffBinding)bind(component, view, R.layout.dialog_auto_off);
  }
}

/*
 * Holds typed references to the seven views of the permission denied dialog layout and gives
 * static inflate and bind entry points for R.layout.dialog_permission_denied. Here closeButton is
 * a plain ImageView, not an included binding as in the permission dialog. Each overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload. That overload ends in inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogPermissionDeniedBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton allowButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final RelativeLayout linearEula;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final RelativeLayout tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Stores each view as given; the root ConstraintLayout is not among the arguments, so a subclass
   * that needs it keeps its own reference.
   */
  protected DialogPermissionDeniedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton allowButton, ImageView closeButton, ImageView dot,
      RelativeLayout linearEula, OpenSansTextView title, RelativeLayout tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.closeButton = closeButton;
    this.dot = dot;
    this.linearEula = linearEula;
    this.title = title;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged, adding only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionDeniedBinding>inflateInternal(inflater, R.layout.dialog_permission_denied, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached.
    return ViewDataBinding.<DialogPermissionDeniedBinding>inflateInternal(inflater, R.layout.dialog_permission_denied, null, false, component);
  }

  public static DialogPermissionDeniedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionDeniedBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind finds or creates for this layout id on the view.
    return (DialogPermissionDeniedBinding)bind(component, view, R.layout.dialog_permission_denied);
  }
}

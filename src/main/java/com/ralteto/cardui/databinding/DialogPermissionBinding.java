/*
 * Holds typed references to the views of the permission dialog layout, and exposes static inflate
 * and bind entry points for R.layout.dialog_permission. One reference, closeButton, is the binding
 * of an included layout rather than a plain view. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those call
 * inflateInternal or ViewDataBinding.bind with the layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button allowButton;

  /**
   * Binding of the included close button layout; its own views are reached through this object,
   * and the subclass keeps its invalidation, pending state and execution in step with this
   * binding.
   */
  @NonNull
  public final CloseButtonLayoutBinding closeButton;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final RelativeLayout linearEula;

  @NonNull
  public final Button notAllowButton;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final RelativeLayout tvContent;

  @NonNull
  public final TextView tvNoPersonalCollected;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final ConstraintLayout viewBox;

  /**
   * Every argument is stored unchanged; the subclass decides which mapped slot supplies each view.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button allowButton, CloseButtonLayoutBinding closeButton, ImageView dot,
      RelativeLayout linearEula, Button notAllowButton, OpenSansTextView title,
      RelativeLayout tvContent, TextView tvNoPersonalCollected, OpenSansTextView tvTitle,
      ConstraintLayout viewBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.closeButton = closeButton;
    this.dot = dot;
    this.linearEula = linearEula;
    this.notAllowButton = notAllowButton;
    this.title = title;
    this.tvContent = tvContent;
    this.tvNoPersonalCollected = tvNoPersonalCollected;
    this.tvTitle = tvTitle;
    this.viewBox = viewBox;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged; when root is null,
    // LayoutInflater attaches nothing whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the layout's root comes back detached.
    return ViewDataBinding.<DialogPermissionBinding>inflateInternal(inflater, R.layout.dialog_permission, null, false, component);
  }

  public static DialogPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind, which looks up the binding for this layout id on the
    // given view.
    return (DialogPermissionBinding)bind(component, view, R.layout.dialog_permission);
  }
}

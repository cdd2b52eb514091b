/*
 * Declares a typed view holder for the dialog_dj_expired_tips layout: a title, a content text and
 * one button, each a non-null final field. The inflate and bind factories pass that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Whatever binding they return has filled
 * these fields through the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogDjExpiredTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Only stores views that were already found. _localFieldCount sizes the base class's
   * observed-field slots.
   */
  protected DialogDjExpiredTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOk, OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDjExpiredTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDjExpiredTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDjExpiredTipsBinding>inflateInternal(inflater, R.layout.dialog_dj_expired_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDjExpiredTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDjExpiredTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDjExpiredTipsBinding>inflateInternal(inflater, R.layout.dialog_dj_expired_tips, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_dj_expired_tips; the cast in the overload below assumes
   * that layout.
   */
  public static DialogDjExpiredTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDjExpiredTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDjExpiredTipsBinding)bind(component, view, R.layout.dialog_dj_expired_tips);
  }
}

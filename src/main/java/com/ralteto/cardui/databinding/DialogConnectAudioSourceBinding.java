/*
 * Declares a typed view holder for the dialog_connect_audio_source layout: one final field per
 * view with an id, plus the nested binding of an included close-button layout. Every inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. DialogConnectAudioSourceBindingImpl fills the fields through the protected constructor.
 * Callers inflate once and then reach views through the fields, with no lookups by id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.LoadingView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogConnectAudioSourceBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LoadingView lvLoadingView;

  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Not a view but the binding of the included close_button_layout, so its own views are reached
   * through this object.
   */
  @NonNull
  public final CloseButtonLayoutBinding ivClose;

  @NonNull
  public final ImageView ivEye;

  /**
   * Takes views already found in the inflated tree. _localFieldCount sizes the base class's
   * observed-field slots, and DialogConnectAudioSourceBindingImpl passes 1 for ivClose.
   */
  protected DialogConnectAudioSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton btnOk, EditText etPwd, CloseButtonLayoutBinding ivClose,
      ImageView ivEye, LoadingView lvLoadingView, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etPwd = etPwd;
    this.ivClose = ivClose;
    this.ivEye = ivEye;
    this.lvLoadingView = lvLoadingView;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogConnectAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null. With attachToRoot true the new
    // tree is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConnectAudioSourceBinding>inflateInternal(inflater, R.layout.dialog_connect_audio_source, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConnectAudioSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConnectAudioSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConnectAudioSourceBinding>inflateInternal(inflater, R.layout.dialog_connect_audio_source, null, false, component);
  }

  public static DialogConnectAudioSourceBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_connect_audio_source; the cast in the overload below
    // assumes that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConnectAudioSourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogConnectAudioSourceBinding)bind(component, view, R.layout.dialog_connect_audio_source);
  }
}

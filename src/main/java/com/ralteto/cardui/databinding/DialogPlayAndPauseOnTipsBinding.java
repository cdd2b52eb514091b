/*
 * Holds typed references to the OK button, the root ConstraintLayout and two text views of the
 * play and pause tips dialog. It offers static inflate and bind entry points for
 * R.layout.dialog_play_and_pause_on_tips. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to a deprecated overload. That overload calls
 * inflateInternal or ViewDataBinding.bind with the layout id.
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
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogPlayAndPauseOnTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  /**
   * The layout's root view, while the other three fields are views inside it.
   */
  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Each view is stored once in a final field; the subclass chooses the slot each one comes from.
   */
  protected DialogPlayAndPauseOnTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton btnOk, ConstraintLayout popUpConstraintLayout,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPlayAndPauseOnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayAndPauseOnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlayAndPauseOnTipsBinding>inflateInternal(inflater, R.layout.dialog_play_and_pause_on_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayAndPauseOnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlayAndPauseOnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<DialogPlayAndPauseOnTipsBinding>inflateInternal(inflater, R.layout.dialog_play_and_pause_on_tips, null, false, component);
  }

  public static DialogPlayAndPauseOnTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlayAndPauseOnTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id.
    return (DialogPlayAndPauseOnTipsBinding)bind(component, view, R.layout.dialog_play_and_pause_on_tips);
  }
}

/*
 * Holds references to the five views of the dialog_card_close_tips layout: two ShadowButtons named
 * buttonCancel and buttonClose, the root ConstraintLayout and two OpenSansTextView labels. Callers
 * can use these views without looking them up. The inflate methods create a new tree from that
 * layout, and the bind methods wrap one that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. A subclass resolves the views and calls the protected constructor.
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

public abstract class DialogCardCloseTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonCancel;

  @NonNull
  public final ShadowButton buttonClose;

  @NonNull
  public final ConstraintLayout popUpConstraintLayout;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The two buttons share a type, so their order matters: the first ShadowButton is stored as
   * buttonCancel and the second as buttonClose. Swapping the arguments would swap the fields
   * without any compile error.
   */
  protected DialogCardCloseTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonCancel, ShadowButton buttonClose,
      ConstraintLayout popUpConstraintLayout, OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.popUpConstraintLayout = popUpConstraintLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCardCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters, as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCardCloseTipsBinding>inflateInternal(inflater, R.layout.dialog_card_close_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCardCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created detached, because the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCardCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCardCloseTipsBinding>inflateInternal(inflater, R.layout.dialog_card_close_tips, null, false, component);
  }

  public static DialogCardCloseTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCardCloseTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from dialog_card_close_tips.
    return (DialogCardCloseTipsBinding)bind(component, view, R.layout.dialog_card_close_tips);
  }
}

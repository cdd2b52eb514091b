/*
 * Abstract binding for the ANC tips dialog layout. It exposes the root ConstraintLayout, a title
 * ConstraintLayout, two ImageViews and two OpenSansTextViews. The static inflate and bind
 * factories all resolve through ViewDataBinding with R.layout.dialog_anc_tips. The concrete
 * subclass supplies the found views to the protected constructor.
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

public abstract class DialogAncTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView pagerDots;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * clRootView is the layout's own root. _localFieldCount sizes the parent's table of observed
   * fields. The views are stored as passed.
   */
  protected DialogAncTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, ConstraintLayout clTitleLayout, ImageView close,
      ImageView pagerDots, OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.clTitleLayout = clTitleLayout;
    this.close = close;
    this.pagerDots = pagerDots;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAncTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAncTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_anc_tips under root and attaches it only when
    // attachToRoot is true. The type argument fixes the return type.
    return ViewDataBinding.<DialogAncTipsBinding>inflateInternal(inflater, R.layout.dialog_anc_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAncTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAncTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag return a detached root whose XML layout params are not
    // applied.
    return ViewDataBinding.<DialogAncTipsBinding>inflateInternal(inflater, R.layout.dialog_anc_tips, null, false, component);
  }

  @NonNull
  public static DialogAncTipsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAncTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (DialogAncTipsBinding)bind(component, view, R.layout.dialog_anc_tips);
  }
}

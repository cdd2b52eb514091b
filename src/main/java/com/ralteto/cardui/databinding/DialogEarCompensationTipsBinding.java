/*
 * Declares a typed view holder for the dialog_ear_compensation_tips layout: a title, a content
 * text and the two buttons btnKeepIt and btnNotNow. Each factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * DialogEarCompensationTipsBindingImpl fills the final fields through the protected constructor.
 * The root ConstraintLayout is not exposed here; the subclass holds it privately.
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

public abstract class DialogEarCompensationTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnKeepIt;

  @NonNull
  public final ShadowButton btnNotNow;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Buttons come first, then texts. DialogEarCompensationTipsBindingImpl passes slots 3, 4, 2 and
   * 1 in this order, and since both buttons share a type, a swap would still compile.
   */
  protected DialogEarCompensationTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowButton btnKeepIt, ShadowButton btnNotNow,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKeepIt = btnKeepIt;
    this.btnNotNow = btnNotNow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEarCompensationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which may be null. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEarCompensationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEarCompensationTipsBinding>inflateInternal(inflater, R.layout.dialog_ear_compensation_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEarCompensationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is never attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEarCompensationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEarCompensationTipsBinding>inflateInternal(inflater, R.layout.dialog_ear_compensation_tips, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_ear_compensation_tips; the cast in the overload below
   * assumes that layout.
   */
  public static DialogEarCompensationTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEarCompensationTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogEarCompensationTipsBinding)bind(component, view, R.layout.dialog_ear_compensation_tips);
  }
}

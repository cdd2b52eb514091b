/*
 * Abstract binding for the ASC tips dialog layout. It exposes the root and title
 * ConstraintLayouts, a ButtonClose, a LinearLayout, two OpenSansTextViews and a MyViewPager. Its
 * static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_asc_tips. A concrete subclass hands the found views to
 * the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.ButtonClose;
import com.ralteto.cardui.ui.welcome.MyViewPager;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogAscTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ButtonClose close;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final MyViewPager viewpager;

  /**
   * clRootView is the inflated root itself. _localFieldCount sizes the parent's observed-field
   * table. Each view is stored as passed, so its runtime type must match the parameter.
   */
  protected DialogAscTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, ConstraintLayout clTitleLayout, ButtonClose close,
      LinearLayout pagerDots, OpenSansTextView tvContent, OpenSansTextView tvTitle,
      MyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.clTitleLayout = clTitleLayout;
    this.close = close;
    this.pagerDots = pagerDots;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static DialogAscTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point: it adds DataBindingUtil's default component and defers to
    // the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAscTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_asc_tips under root and attaches it only when
    // attachToRoot is true. The type argument sets the static result type.
    return ViewDataBinding.<DialogAscTipsBinding>inflateInternal(inflater, R.layout.dialog_asc_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAscTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAscTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false returns a detached root, and its XML layout params
    // are not applied.
    return ViewDataBinding.<DialogAscTipsBinding>inflateInternal(inflater, R.layout.dialog_asc_tips, null, false, component);
  }

  @NonNull
  public static DialogAscTipsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAscTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows what ViewDataBinding.bind returns for this layout id.
    return (DialogAscTipsBinding)bind(component, view, R.layout.dialog_asc_tips);
  }
}

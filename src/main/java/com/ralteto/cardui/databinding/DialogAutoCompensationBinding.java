/*
 * Holds direct references to the four views of the dialog_auto_compensation layout: a
 * ShadowButton, the root ConstraintLayout and two OpenSansTextView labels. Callers can use these
 * views without looking them up. The static inflate methods build a new view tree from that
 * layout, and the bind methods wrap a tree that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. A concrete subclass finds the views and passes them to the protected constructor.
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

public abstract class DialogAutoCompensationBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btnOk;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * _localFieldCount goes to the base class unchanged and gives the number of observable fields
   * the subclass tracks. The view arguments are stored as given, so they must come from the same
   * inflated tree.
   */
  protected DialogAutoCompensationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btnOk, ConstraintLayout clRootView, OpenSansTextView tvContent,
      OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.clRootView = clRootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAutoCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot work as in LayoutInflater.inflate. When attachToRoot is false, root
    // only supplies layout parameters and the new tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAutoCompensationBinding>inflateInternal(inflater, R.layout.dialog_auto_compensation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoCompensationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is always created detached, through the overload below that
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAutoCompensationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAutoCompensationBinding>inflateInternal(inflater, R.layout.dialog_auto_compensation, null, false, component);
  }

  public static DialogAutoCompensationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAutoCompensationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a tree inflated from dialog_auto_compensation,
    // which is the layout id passed here.
    return (DialogAutoCompensationBinding)bind(component, view, R.layout.dialog_auto_compensation);
  }
}

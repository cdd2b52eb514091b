/*
 * Declares typed handles to the dialog_find_my_buds_tips layout, plus static factories that
 * inflate that layout or bind an existing view of it. Besides plain views, it holds close, which
 * is the binding of an included close-button layout rather than a view. The concrete subclass
 * supplies every field once through the constructor and forwards invalidation, lifecycle and
 * execution to close. Factory overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.ralteto.cardui.view.ShadowButton;

public abstract class DialogFindMyBudsTipsBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btn1;

  /**
   * A nested binding for the included close-button layout. Its views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final CloseButtonLayoutBinding close;

  @NonNull
  public final ImageView ivImageBox;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * In the implementation, viewBox is slot 0 of the bindings array, the root of the layout.
   */
  @NonNull
  public final ConstraintLayout viewBox;

  /**
   * The subclass passes a local field count of 1, because close is observed as local field 0.
   */
  protected DialogFindMyBudsTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btn1, CloseButtonLayoutBinding close, ImageView ivImageBox, ImageView notify,
      OpenSansTextView tvContent, OpenSansTextView tvTitle, ConstraintLayout viewBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.close = close;
    this.ivImageBox = ivImageBox;
    this.notify = notify;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBox = viewBox;
  }

  @NonNull
  public static DialogFindMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFindMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<DialogFindMyBudsTipsBinding>inflateInternal(inflater, R.layout.dialog_find_my_buds_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFindMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFindMyBudsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view hierarchy.
    return ViewDataBinding.<DialogFindMyBudsTipsBinding>inflateInternal(inflater, R.layout.dialog_find_my_buds_tips, null, false, component);
  }

  public static DialogFindMyBudsTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFindMyBudsTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view; the result is cast to this type.
    return (DialogFindMyBudsTipsBinding)bind(component, view, R.layout.dialog_find_my_buds_tips);
  }
}

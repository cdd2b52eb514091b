/*
 * Typed handle for the set_up_card layout. It exposes a ConstraintLayout root, a RelativeLayout
 * with an ImageView, two OpenSansTextView tips and a ButtonClose. The static inflate overloads
 * create the tree through ViewDataBinding.inflateInternal, and bind wraps an existing tree.
 * Overloads without a component pass DataBindingUtil's default one, and every path ends in the
 * same layout id, R.layout.set_up_card.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.ButtonClose;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class SetUpCardBinding extends ViewDataBinding {
  /**
   * The layout's root view, which is the same view held as the binding's root.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ImageView ivSetupIcon;

  /**
   * A close control of the project's ButtonClose type, mapped from R.id.relativeClose.
   */
  @NonNull
  public final ButtonClose relativeClose;

  @NonNull
  public final RelativeLayout rlSetupIcon;

  @NonNull
  public final OpenSansTextView tvTipsOne;

  @NonNull
  public final OpenSansTextView tvTipsTwo;

  /**
   * The subclass passes each view in from its mapped slot, so this argument order must match the
   * order the subclass uses.
   */
  protected SetUpCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootView, ImageView ivSetupIcon, ButtonClose relativeClose,
      RelativeLayout rlSetupIcon, OpenSansTextView tvTipsOne, OpenSansTextView tvTipsTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.ivSetupIcon = ivSetupIcon;
    this.relativeClose = relativeClose;
    this.rlSetupIcon = rlSetupIcon;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsTwo = tvTipsTwo;
  }

  /**
   * Delegates to the four-argument form with the default component. Passing attachToRoot true adds
   * the inflated tree to root.
   */
  @NonNull
  public static SetUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetUpCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetUpCardBinding>inflateInternal(inflater, R.layout.set_up_card, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, leaving the caller to add the
   * root to a container.
   */
  @NonNull
  public static SetUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetUpCardBinding>inflateInternal(inflater, R.layout.set_up_card, null, false, component);
  }

  public static SetUpCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated set_up_card tree, since the result is cast to this
   * type.
   */
  @Deprecated
  public static SetUpCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetUpCardBinding)bind(component, view, R.layout.set_up_card);
  }
}

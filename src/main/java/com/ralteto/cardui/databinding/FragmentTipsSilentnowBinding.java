/*
 * Gives typed access to the views of the fragment_tips_silentnow layout: one ImageView, one
 * ConstraintLayout and three OpenSansTextView labels, each held in a final field. The static
 * inflate overloads build the view tree from that layout and wrap it, while bind wraps a tree that
 * already exists; either way the result has its fields pointing at the matching views. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one explicitly.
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

public abstract class FragmentTipsSilentnowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivTipImage;

  @NonNull
  public final OpenSansTextView tvHint;

  @NonNull
  public final OpenSansTextView tvHint2;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Stores views that a subclass has already looked up; _localFieldCount goes to ViewDataBinding
   * as the number of observed fields it must track.
   */
  protected FragmentTipsSilentnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ImageView ivTipImage, OpenSansTextView tvHint,
      OpenSansTextView tvHint2, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.ivTipImage = ivTipImage;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTipsSilentnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, LayoutInflater uses root only to build layout params, so the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipsSilentnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTipsSilentnowBinding>inflateInternal(inflater, R.layout.fragment_tips_silentnow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTipsSilentnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTipsSilentnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container until it is added to
    // one.
    return ViewDataBinding.<FragmentTipsSilentnowBinding>inflateInternal(inflater, R.layout.fragment_tips_silentnow, null, false, component);
  }

  public static FragmentTipsSilentnowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTipsSilentnowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is then
    // cast to this type.
    return (FragmentTipsSilentnowBinding)bind(component, view, R.layout.fragment_tips_silentnow);
  }
}

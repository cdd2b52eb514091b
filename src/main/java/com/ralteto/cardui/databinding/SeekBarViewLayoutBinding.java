/*
 * Typed handle for the seek_bar_view_layout resource that exposes its one SeekBar. The inflate
 * overloads build the view tree through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil's default component and delegates, so every path resolves the same layout id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class SeekBarViewLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view mapped out of the inflated layout. It is
   * declared non-null.
   */
  @NonNull
  public final SeekBar seekBar;

  protected SeekBarViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  /**
   * Delegates to the four-argument form. When attachToRoot is true the new tree is added to root;
   * when it is false, root only supplies layout params.
   */
  @NonNull
  public static SeekBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeekBarViewLayoutBinding>inflateInternal(inflater, R.layout.seek_bar_view_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, so the caller must add the
   * returned root to a container.
   */
  @NonNull
  public static SeekBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekBarViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeekBarViewLayoutBinding>inflateInternal(inflater, R.layout.seek_bar_view_layout, null, false, component);
  }

  /**
   * The view must come from seek_bar_view_layout, because the two-argument form casts the result
   * to this type.
   */
  public static SeekBarViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeekBarViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeekBarViewLayoutBinding)bind(component, view, R.layout.seek_bar_view_layout);
  }
}

/*
 * Typed handle on the card_screen_saver layout, exposing two ConstraintLayouts, two
 * OpenSansTextViews, a RecyclerView and a SeekBar as final fields. The static inflate and bind
 * overloads pass R.layout.card_screen_saver to ViewDataBinding and cast the result, so the data
 * binding library decides which concrete subclass fills the fields. Each field is set once in the
 * protected constructor and keeps pointing at the same view afterwards.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardScreenSaverBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProgressBarLayout;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView screenRecyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final OpenSansTextView tvTime;

  /**
   * Argument order fixes which view lands in which field. The subclass must pass the cast views in
   * exactly this order, clProgressBarLayout first and tvTime last.
   */
  protected CardScreenSaverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProgressBarLayout, OpenSansTextView itemTextView,
      ConstraintLayout rootView, RecyclerView screenRecyclerView, SeekBar seekBar,
      OpenSansTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProgressBarLayout = clProgressBarLayout;
    this.itemTextView = itemTextView;
    this.rootView = rootView;
    this.screenRecyclerView = screenRecyclerView;
    this.seekBar = seekBar;
    this.tvTime = tvTime;
  }

  @NonNull
  public static CardScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only lends layout parameters to
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardScreenSaverBinding>inflateInternal(inflater, R.layout.card_screen_saver, root, attachToRoot, component);
  }

  @NonNull
  public static CardScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardScreenSaverBinding>inflateInternal(inflater, R.layout.card_screen_saver, null, false, component);
  }

  public static CardScreenSaverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardScreenSaverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from card_screen_saver.
    return (CardScreenSaverBinding)bind(component, view, R.layout.card_screen_saver);
  }
}

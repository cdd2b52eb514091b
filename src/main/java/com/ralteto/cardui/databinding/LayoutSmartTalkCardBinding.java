/*
 * Holds typed references to the views of the layout_smart_talk_card layout: a RelativeLayout root,
 * a ConstraintLayout title row, a text view, an info image, a switch and a SmoothTextSelectBar.
 * Callers get an instance through the static inflate or bind methods. These pass the layout
 * resource ID to ViewDataBinding and return the concrete subclass it builds. That subclass's
 * constructor sets every final field once, so the references stay fixed for the binding's
 * lifetime.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.SmoothTextSelectBar;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutSmartTalkCardBinding extends ViewDataBinding {
  /**
   * Root view of the layout, typed as a RelativeLayout; the concrete class reads it from mapping
   * slot 0.
   */
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView itemImageViewInfo;

  /**
   * Title row, typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final SmoothTextSelectBar stsbBar;

  /**
   * Only subclasses call this. _localFieldCount is how many observable fields the superclass
   * tracks, and the view arguments arrive in the same order as the fields above.
   */
  protected LayoutSmartTalkCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ImageView itemImageViewInfo,
      ConstraintLayout itemRelativeLayoutTitle, Switch itemSwitchCompat,
      OpenSansTextView itemTextView, SmoothTextSelectBar stsbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.stsbBar = stsbBar;
  }

  @NonNull
  public static LayoutSmartTalkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so it behaves like the four-argument
    // overload given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSmartTalkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells inflateInternal which layout to inflate and which binding class to
    // build. root also acts as the parent for the layout's root layout parameters.
    return ViewDataBinding.<LayoutSmartTalkCardBinding>inflateInternal(inflater, R.layout.layout_smart_talk_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmartTalkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSmartTalkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and the caller must add it to a view
    // hierarchy.
    return ViewDataBinding.<LayoutSmartTalkCardBinding>inflateInternal(inflater, R.layout.layout_smart_talk_card, null, false, component);
  }

  /**
   * view must be the root of an already inflated layout_smart_talk_card layout; the default
   * component is used.
   */
  public static LayoutSmartTalkCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmartTalkCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view through ViewDataBinding; the cast relies on the layout
    // ID matching this class.
    return (LayoutSmartTalkCardBinding)bind(component, view, R.layout.layout_smart_talk_card);
  }
}

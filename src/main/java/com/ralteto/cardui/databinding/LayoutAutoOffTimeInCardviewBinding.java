/*
 * Gives typed access to the views of the layout_auto_off_time_in_cardview resource: a
 * RecyclerView, an arrow ImageView and two OpenSansTextView fields. The class is abstract and only
 * stores the views; a concrete subclass is produced by ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and fills the fields from the inflated hierarchy. Every inflate and bind
 * overload ends in one of three calls that name the same layout resource, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class LayoutAutoOffTimeInCardviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView autoOffTimeRv;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * The superclass keeps the root view and the count of observed local fields; the subclass passes
   * views it has already located, and the final fields never change after this.
   */
  protected LayoutAutoOffTimeInCardviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView autoOffTimeRv, ImageView ivArrowDown,
      OpenSansTextView tvContent, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoOffTimeRv = autoOffTimeRv;
    this.ivArrowDown = ivArrowDown;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutAutoOffTimeInCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true the inflated root becomes a
    // child of root, so root should be non-null in that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoOffTimeInCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAutoOffTimeInCardviewBinding>inflateInternal(inflater, R.layout.layout_auto_off_time_in_cardview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAutoOffTimeInCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoOffTimeInCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached hierarchy, so no parent layout
    // parameters are applied to the root.
    return ViewDataBinding.<LayoutAutoOffTimeInCardviewBinding>inflateInternal(inflater, R.layout.layout_auto_off_time_in_cardview, null, false, component);
  }

  @NonNull
  public static LayoutAutoOffTimeInCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAutoOffTimeInCardviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a hierarchy inflated from
    // layout_auto_off_time_in_cardview, because the layout id selects which binding class is
    // built.
    return (LayoutAutoOffTimeInCardviewBinding)bind(component, view, R.layout.layout_auto_off_time_in_cardview);
  }
}

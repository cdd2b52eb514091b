/*
 * Exposes the collapsing toolbar container and toolbar of the layout_title_tool_bar layout. The
 * static inflate and bind methods pass the layout ID to ViewDataBinding, which builds the concrete
 * subclass. That subclass's constructor sets both fields once. The layout's root view has no field
 * here; callers reach it through the binding's root.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralteto.cardui.R;

public abstract class LayoutTitleToolBarBinding extends ViewDataBinding {
  /**
   * Read from slot 1 in the concrete class.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Read from slot 2 in the concrete class.
   */
  @NonNull
  public final Toolbar titleToolBar;

  /**
   * Only subclasses call this; the two view arguments match the two fields in declaration order.
   */
  protected LayoutTitleToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbarLayout, Toolbar titleToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.titleToolBar = titleToolBar;
  }

  @NonNull
  public static LayoutTitleToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout parameters and, when attachToRoot is true, receives the
    // inflated view.
    return ViewDataBinding.<LayoutTitleToolBarBinding>inflateInternal(inflater, R.layout.layout_title_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutTitleToolBarBinding>inflateInternal(inflater, R.layout.layout_title_tool_bar, null, false, component);
  }

  public static LayoutTitleToolBarBinding bind(@NonNull View view) {
    // view must be the root of an inflated layout_title_tool_bar layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout ID matching this binding class.
    return (LayoutTitleToolBarBinding)bind(component, view, R.layout.layout_title_tool_bar);
  }
}

/*
 * Declares the binding type for the fragment_general2 layout: one RecyclerView and a bindable
 * General2ViewModel, with static factories that inflate the layout or bind an existing view. Each
 * inflate and bind overload that takes no component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins pass the layout id to ViewDataBinding, which
 * builds the concrete binding. The view-model setter is left abstract for the subclass.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.General2ViewModel;

public abstract class FragmentGeneral2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected General2ViewModel mGeneralViewModel;

  protected FragmentGeneral2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and final, so the field keeps pointing at the same RecyclerView for the
    // binding's life.
    this.recyclerView = recyclerView;
  }

  public General2ViewModel getGeneralViewModel() {
    return mGeneralViewModel;
  }

  public abstract void setGeneralViewModel(@Nullable General2ViewModel generalViewModel);

  @NonNull
  public static FragmentGeneral2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneral2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with a null root the view
    // comes back unattached.
    return ViewDataBinding.<FragmentGeneral2Binding>inflateInternal(inflater, R.layout.fragment_general2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneral2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneral2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is built with no parent and no layout params
    // from one.
    return ViewDataBinding.<FragmentGeneral2Binding>inflateInternal(inflater, R.layout.fragment_general2, null, false, component);
  }

  @NonNull
  public static FragmentGeneral2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGeneral2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_general2 layout, since
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (FragmentGeneral2Binding)bind(component, view, R.layout.fragment_general2);
  }
}

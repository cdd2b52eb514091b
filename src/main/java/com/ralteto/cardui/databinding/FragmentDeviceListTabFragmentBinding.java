/*
 * Holds a typed reference to the fragment_device_list_tab_fragment layout, whose one exposed view
 * is a RecyclerView, set once by the constructor. The inflate overloads create the tree from that
 * layout id, and the bind overloads wrap an existing view. Each short overload adds
 * DataBindingUtil.getDefaultComponent() and forwards, so every route reaches inflateInternal or
 * the base bind with the same id.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;

public abstract class FragmentDeviceListTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRecyclerView;

  /**
   * _localFieldCount goes to the base class, which sizes its observed-field tracking by it.
   * rvRecyclerView is stored as given.
   */
  protected FragmentDeviceListTabFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecyclerView = rvRecyclerView;
  }

  /**
   * attachToRoot true adds the tree to root. false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentDeviceListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the two-argument twin with this layout id, so the
    // binding returned always matches the layout.
    return ViewDataBinding.<FragmentDeviceListTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_list_tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceListTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeviceListTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root with no parent until the caller
    // attaches it.
    return ViewDataBinding.<FragmentDeviceListTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_device_list_tab_fragment, null, false, component);
  }

  public static FragmentDeviceListTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListTabFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout. Another layout's view gives a binding of
    // another class, and the cast throws ClassCastException.
    return (FragmentDeviceListTabFragmentBinding)bind(component, view, R.layout.fragment_device_list_tab_fragment);
  }
}

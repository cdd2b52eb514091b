/*
 * Gives typed access to the single RecyclerView of the fragment_others2 layout and holds one
 * layout variable, an Others2ViewModel. The inflate and bind factories forward to ViewDataBinding
 * helpers keyed by this layout's id, and overloads without a component use the default binding
 * component. The subclass implements the setter, and the getter returns the last stored model.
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
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.Others2ViewModel;

public abstract class FragmentOthers2Binding extends ViewDataBinding {
  /**
   * The only view field. The subclass fills it from slot 0, which makes it the layout's root as
   * well.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Note the names differ: the field is mOthersViewModel and its BR id is othersViewModel, while
   * the type is Others2ViewModel.
   */
  @Bindable
  protected Others2ViewModel mOthersViewModel;

  protected FragmentOthers2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Reachable directly or through setVariable with BR.othersViewModel.
   */
  public abstract void setOthersViewModel(@Nullable Others2ViewModel othersViewModel);

  @Nullable
  public Others2ViewModel getOthersViewModel() {
    // Null until a model has been set.
    return mOthersViewModel;
  }

  @NonNull
  public static FragmentOthers2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthers2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOthers2Binding>inflateInternal(inflater, R.layout.fragment_others2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOthers2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthers2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentOthers2Binding>inflateInternal(inflater, R.layout.fragment_others2, null, false, component);
  }

  public static FragmentOthers2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOthers2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_others2.
    return (FragmentOthers2Binding)bind(component, view, R.layout.fragment_others2);
  }
}

/*
 * Declares the binding type for the fragment_lang_page layout. It exposes two LinearLayouts and a
 * ListView and declares no data variables. Static factories inflate the layout or bind an existing
 * view. The short overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which give the layout id to ViewDataBinding to build the concrete subclass. The
 * three view fields are final and set once in the constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;

public abstract class FragmentLangPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lLListView;

  @NonNull
  public final LinearLayout lLRoot;

  @NonNull
  public final ListView listView;

  protected FragmentLangPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lLListView, LinearLayout lLRoot, ListView listView) {
    // _localFieldCount is passed on untouched; ViewDataBinding sizes its observable-field tracking
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.lLListView = lLListView;
    this.lLRoot = lLRoot;
    this.listView = listView;
  }

  @NonNull
  public static FragmentLangPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLangPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new layout is added to root; a null root returns the view
    // unattached.
    return ViewDataBinding.<FragmentLangPageBinding>inflateInternal(inflater, R.layout.fragment_lang_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLangPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLangPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the inflated view gets no layout params from a container.
    return ViewDataBinding.<FragmentLangPageBinding>inflateInternal(inflater, R.layout.fragment_lang_page, null, false, component);
  }

  @NonNull
  public static FragmentLangPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLangPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if view is the root of a fragment_lang_page layout, since
    // ViewDataBinding.bind selects the binding class by that id.
    return (FragmentLangPageBinding)bind(component, view, R.layout.fragment_lang_page);
  }
}

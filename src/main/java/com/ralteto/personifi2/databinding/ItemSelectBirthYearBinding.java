/*
 * Gives typed access to a single DataPicker in item_select_birth_year and offers static factories
 * that inflate that layout or bind to a view already inflated from it. Each path ends in a
 * ViewDataBinding helper keyed on R.layout.item_select_birth_year. The overloads without a
 * component use DataBindingUtil's default component. The one final field is set by the constructor
 * that the concrete subclass calls.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.custview.DataPicker;

/**
 * Binding for item_select_birth_year: the birth year wheel (a pager page).
 */
public abstract class ItemSelectBirthYearBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the layout must declare this DataPicker class, or the cast that
   * fills it fails.
   */
  @NonNull
  public final DataPicker picker;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the picker.
   */
  protected ItemSelectBirthYearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataPicker picker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
  }

  @NonNull
  public static ItemSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root only when root is non-null.
    return ViewDataBinding.<ItemSelectBirthYearBinding>inflateInternal(inflater, R.layout.item_select_birth_year, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectBirthYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemSelectBirthYearBinding>inflateInternal(inflater, R.layout.item_select_birth_year, null, false, component);
  }

  @NonNull
  public static ItemSelectBirthYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectBirthYearBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it, so the view must be this layout's
    // root.
    return (ItemSelectBirthYearBinding) ViewDataBinding.bind(component, view, R.layout.item_select_birth_year);
  }
}

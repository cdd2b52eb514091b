/*
 * Declares the typed view references of the item_select_gender layout and the static ways to
 * obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and every bind overload ends in ViewDataBinding.bind. Both return an instance of a concrete
 * subclass whose constructor fills the four final fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take one are deprecated.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralteto.personifi2.R;

/**
 * Binding for item_select_gender: the gender choices (a pager page).
 */
public abstract class ItemSelectGenderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvOther;

  /**
   * Only a subclass calls this; _localFieldCount is how many observable fields it tracks.
   */
  protected ItemSelectGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIllustration,
      TextView tvFemale,
      TextView tvMale,
      TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIllustration = ivIllustration;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
  }

  @NonNull
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views are added to root; with false, a non-null root still
    // supplies layout parameters for the inflated view.
    return ViewDataBinding.<ItemSelectGenderBinding>inflateInternal(inflater, R.layout.item_select_gender, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root element are not applied.
    return ViewDataBinding.<ItemSelectGenderBinding>inflateInternal(inflater, R.layout.item_select_gender, null, false, component);
  }

  @NonNull
  public static ItemSelectGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is made by the item_select_gender layout id, so view must have been inflated from
    // that layout.
    return (ItemSelectGenderBinding) ViewDataBinding.bind(component, view, R.layout.item_select_gender);
  }
}

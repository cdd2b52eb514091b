/*
 * Abstract binding for the add-product-featured dialog layout. It holds final references to two
 * ConstraintLayouts, two CheckBoxes, two OpenSansTextViews and two plain Views. The static inflate
 * and bind factories all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_add_product_featured. A concrete subclass passes in the found views through the
 * protected constructor, which only stores them.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogAddProductFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbFearture;

  @NonNull
  public final ConstraintLayout llAllBox;

  @NonNull
  public final ConstraintLayout llFeatureBox;

  @NonNull
  public final OpenSansTextView tvAll;

  @NonNull
  public final OpenSansTextView tvFeature;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields. Each view argument
   * must already be of its declared type, because the fields are assigned as given.
   */
  protected DialogAddProductFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAll, CheckBox cbFearture, ConstraintLayout llAllBox, ConstraintLayout llFeatureBox,
      OpenSansTextView tvAll, OpenSansTextView tvFeature, View vLine1, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.cbFearture = cbFearture;
    this.llAllBox = llAllBox;
    this.llFeatureBox = llFeatureBox;
    this.tvAll = tvAll;
    this.tvFeature = tvFeature;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @NonNull
  public static DialogAddProductFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass whatever component DataBindingUtil holds as its default to
    // the deprecated ones, so callers never need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddProductFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id with the given parent and attach flag. The type
    // argument only fixes the static return type of the result.
    return ViewDataBinding.<DialogAddProductFeaturedBinding>inflateInternal(inflater, R.layout.dialog_add_product_featured, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddProductFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddProductFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attach set to false. The root is
    // returned detached, and any layout params from its XML are not applied.
    return ViewDataBinding.<DialogAddProductFeaturedBinding>inflateInternal(inflater, R.layout.dialog_add_product_featured, null, false, component);
  }

  @NonNull
  public static DialogAddProductFeaturedBinding bind(@NonNull View view) {
    // For an already inflated view of this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddProductFeaturedBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // ViewDataBinding.bind resolves a binding for the view and layout id. The cast narrows its
    // general result to this type.
    return (DialogAddProductFeaturedBinding)bind(component, view, R.layout.dialog_add_product_featured);
  }
}

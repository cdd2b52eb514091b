/*
 * Abstract binding type for the card_silent_now layout that holds final references to six views
 * and offers static factories that inflate the layout or attach to an existing view. Each overload
 * without a component argument fills in DataBindingUtil's default component and delegates to a
 * deprecated overload that takes one. Those overloads call ViewDataBinding's inflateInternal or
 * bind with R.layout.card_silent_now. A subclass supplies the views through the protected
 * constructor, so each field is set once and never reassigned.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class CardSilentNowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final RelativeLayout earCanalTestRelativeLayout;

  @NonNull
  public final ImageView imageViewOtaHint;

  @NonNull
  public final ImageView itemImageViewArrow;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final OpenSansTextView itemTextView1;

  /**
   * A subclass calls this with views already found in the inflated tree. _localFieldCount is the
   * number of observable fields that subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected CardSilentNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, RelativeLayout earCanalTestRelativeLayout,
      ImageView imageViewOtaHint, ImageView itemImageViewArrow, OpenSansTextView itemTextView,
      OpenSansTextView itemTextView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.earCanalTestRelativeLayout = earCanalTestRelativeLayout;
    this.imageViewOtaHint = imageViewOtaHint;
    this.itemImageViewArrow = itemImageViewArrow;
    this.itemTextView = itemTextView;
    this.itemTextView1 = itemTextView1;
  }

  @NonNull
  public static CardSilentNowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. The binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSilentNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the return type. The object actually built is whatever
    // inflateInternal produces for this layout id.
    return ViewDataBinding.<CardSilentNowBinding>inflateInternal(inflater, R.layout.card_silent_now, root, attachToRoot, component);
  }

  @NonNull
  public static CardSilentNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardSilentNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated view gets no parent, so layout params that a
    // parent would supply are not applied to its root.
    return ViewDataBinding.<CardSilentNowBinding>inflateInternal(inflater, R.layout.card_silent_now, null, false, component);
  }

  public static CardSilentNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSilentNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from card_silent_now, because bind resolves the
    // binding for that layout id.
    return (CardSilentNowBinding)bind(component, view, R.layout.card_silent_now);
  }
}

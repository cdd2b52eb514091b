/*
 * Gives final, typed access to the ten views of the product-legal card: a root LinearLayout, plus
 * a RelativeLayout, an ImageView and an OpenSansTextView for each of EULA, open source and
 * privacy. Static factories inflate R.layout.card_product_legal or bind an existing view from it.
 * Every factory path ends in ViewDataBinding's inflateInternal or bind with that layout id. The
 * overloads that take no component fill in DataBindingUtil's default one.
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

public abstract class CardProductLegalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView ivEULA;

  @NonNull
  public final ImageView ivOpenSource;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final RelativeLayout relLayoutEULA;

  @NonNull
  public final RelativeLayout relLayoutOpenSource;

  @NonNull
  public final RelativeLayout relLayoutPrivacy;

  @NonNull
  public final OpenSansTextView tvEULA;

  @NonNull
  public final OpenSansTextView tvOpenSource;

  @NonNull
  public final OpenSansTextView tvPrivacy;

  /**
   * Arguments are grouped by view type: images, then relative layouts, then text views, each group
   * in EULA, open source, privacy order. Swapping two arguments of the same type compiles but
   * stores the wrong view.
   */
  protected CardProductLegalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseCardLayoutLinearLayout, ImageView ivEULA, ImageView ivOpenSource,
      ImageView ivPrivacy, RelativeLayout relLayoutEULA, RelativeLayout relLayoutOpenSource,
      RelativeLayout relLayoutPrivacy, OpenSansTextView tvEULA, OpenSansTextView tvOpenSource,
      OpenSansTextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.ivEULA = ivEULA;
    this.ivOpenSource = ivOpenSource;
    this.ivPrivacy = ivPrivacy;
    this.relLayoutEULA = relLayoutEULA;
    this.relLayoutOpenSource = relLayoutOpenSource;
    this.relLayoutPrivacy = relLayoutPrivacy;
    this.tvEULA = tvEULA;
    this.tvOpenSource = tvOpenSource;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static CardProductLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardProductLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplies the layout id, which the library uses to choose the binding class it instantiates.
    return ViewDataBinding.<CardProductLegalBinding>inflateInternal(inflater, R.layout.card_product_legal, root, attachToRoot, component);
  }

  @NonNull
  public static CardProductLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardProductLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return ViewDataBinding.<CardProductLegalBinding>inflateInternal(inflater, R.layout.card_product_legal, null, false, component);
  }

  public static CardProductLegalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardProductLegalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_product_legal.
    return (CardProductLegalBinding)bind(component, view, R.layout.card_product_legal);
  }
}

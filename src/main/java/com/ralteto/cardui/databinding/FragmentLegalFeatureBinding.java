/*
 * Declares the binding type for the fragment_legal_feature layout. It exposes sixteen views: an
 * app bar with a collapsing toolbar, and three rows that each pair a RelativeLayout, a TextView
 * and an arrow ImageView. There are no data variables. Static factories either inflate the layout
 * or bind a view that already exists. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass
 * R.layout.fragment_legal_feature to ViewDataBinding so it builds the concrete subclass. Every
 * view field is final and assigned once in the constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentLegalFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowEnter1;

  @NonNull
  public final ImageView arrowEnter2;

  @NonNull
  public final ImageView arrowEnter3;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout eulaRelativeLayout;

  @NonNull
  public final LinearLayout icpLayout;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout openSourceRelativeLayout;

  @NonNull
  public final RelativeLayout privacyRelativeLayout;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final TextView tvEula;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvopenSource;

  /**
   * Parameters follow the order of the fields above, and the subclass's super call has to pass
   * views in that same order or they land in the wrong fields.
   */
  protected FragmentLegalFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowEnter1, ImageView arrowEnter2, ImageView arrowEnter3,
      CollapsibleToolbar collapsingToolbarLayout, RelativeLayout eulaRelativeLayout,
      LinearLayout icpLayout, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      LinearLayout linearLayout, RelativeLayout openSourceRelativeLayout,
      RelativeLayout privacyRelativeLayout, OpenSansTextView titleBelowSubSecTextView,
      RelativeLayout titleToolBar, TextView tvEula, TextView tvPrivacy, TextView tvopenSource) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowEnter1 = arrowEnter1;
    this.arrowEnter2 = arrowEnter2;
    this.arrowEnter3 = arrowEnter3;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.eulaRelativeLayout = eulaRelativeLayout;
    this.icpLayout = icpLayout;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.linearLayout = linearLayout;
    this.openSourceRelativeLayout = openSourceRelativeLayout;
    this.privacyRelativeLayout = privacyRelativeLayout;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
    this.tvEula = tvEula;
    this.tvPrivacy = tvPrivacy;
    this.tvopenSource = tvopenSource;
  }

  @NonNull
  public static FragmentLegalFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; a null root returns it
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_legal_feature and returns the binding made for
    // it, cast to this type.
    return ViewDataBinding.<FragmentLegalFeatureBinding>inflateInternal(inflater, R.layout.fragment_legal_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegalFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the view without a container or layout params from one.
    return ViewDataBinding.<FragmentLegalFeatureBinding>inflateInternal(inflater, R.layout.fragment_legal_feature, null, false, component);
  }

  @NonNull
  public static FragmentLegalFeatureBinding bind(@NonNull View view) {
    // Delegates with the default component set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLegalFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_legal_feature layout, because ViewDataBinding.bind
    // chooses the binding class by that layout id before the cast.
    return (FragmentLegalFeatureBinding)bind(component, view, R.layout.fragment_legal_feature);
  }
}

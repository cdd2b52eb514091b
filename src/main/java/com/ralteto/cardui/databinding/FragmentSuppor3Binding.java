/*
 * Abstract binding for the support screen layout, holding typed references to its scroll
 * container, collapsing title bar, four card views and text labels, plus a Support3ViewModel
 * variable. Callers set the model through the abstract setter, which a concrete subclass
 * implements, and read it back through the getter. The inflate and bind overloads produce
 * instances from the fragment_suppor3 layout. When no component is given, they forward the default
 * component from DataBindingUtil.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.support.DongleAvailableCard;
import com.ralteto.cardui.ui.fragment.support.HelpCard;
import com.ralteto.cardui.ui.fragment.support.SNCard;
import com.ralteto.cardui.ui.fragment.support.SoftwareCard;
import com.ralteto.cardui.ui.fragment.support.Support3ViewModel;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * The class name follows the layout resource name fragment_suppor3.
 */
public abstract class FragmentSuppor3Binding extends ViewDataBinding {
  @NonNull
  public final ReboundScrollView baseLayoutScrollView;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final DongleAvailableCard dongleAvailableCard;

  @NonNull
  public final HelpCard helpCard;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final SNCard snCard;

  @NonNull
  public final SoftwareCard softwareCard;

  /**
   * Despite its name, this is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout supportRelativeLayout;

  @NonNull
  public final OpenSansTextView textViewAbout;

  @NonNull
  public final OpenSansTextView textViewProductHelp;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @Bindable
  protected Support3ViewModel mSupport3ViewModel;

  /**
   * Views arrive in alphabetical field order. The model is not a constructor argument and is
   * supplied afterwards through the setter.
   */
  protected FragmentSuppor3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ReboundScrollView baseLayoutScrollView, CollapsibleToolbar collapsingToolbarLayout,
      DongleAvailableCard dongleAvailableCard, HelpCard helpCard, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, SNCard snCard, SoftwareCard softwareCard,
      CoordinatorLayout supportRelativeLayout, OpenSansTextView textViewAbout,
      OpenSansTextView textViewProductHelp, OpenSansTextView titleBelowSubSecTextView,
      RelativeLayout titleToolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutScrollView = baseLayoutScrollView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.dongleAvailableCard = dongleAvailableCard;
    this.helpCard = helpCard;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.snCard = snCard;
    this.softwareCard = softwareCard;
    this.supportRelativeLayout = supportRelativeLayout;
    this.textViewAbout = textViewAbout;
    this.textViewProductHelp = textViewProductHelp;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
  }

  /**
   * Abstract so that the concrete binding decides how a new model is stored and applied to the
   * views. The annotation allows null.
   */
  public abstract void setSupport3ViewModel(@Nullable Support3ViewModel support3ViewModel);

  @Nullable
  public Support3ViewModel getSupport3ViewModel() {
    // Returns whatever the field holds, which is null if no model has been stored.
    return mSupport3ViewModel;
  }

  @NonNull
  public static FragmentSuppor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuppor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding rather than the view, so use getRoot for the inflated view when
    // attachToRoot is false.
    return ViewDataBinding.<FragmentSuppor3Binding>inflateInternal(inflater, R.layout.fragment_suppor3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuppor3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuppor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, and the caller must attach the root view itself.
    return ViewDataBinding.<FragmentSuppor3Binding>inflateInternal(inflater, R.layout.fragment_suppor3, null, false, component);
  }

  @NonNull
  public static FragmentSuppor3Binding bind(@NonNull View view) {
    // Attaches a binding to a view tree that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuppor3Binding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the generic result of the library's bind to this class.
    return (FragmentSuppor3Binding)bind(component, view, R.layout.fragment_suppor3);
  }
}

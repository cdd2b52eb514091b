/*
 * Holds typed references to the views of the fragment_case_error layout together with one bindable
 * variable, a CaseViewModel kept in mOViewModel. Factories inflate the layout or bind an already
 * inflated view of it. Overloads without a component forward DataBindingUtil's default component
 * to those with one, which pass R.layout.fragment_case_error to ViewDataBinding and cast the
 * result. Setting the view model goes through the abstract setOViewModel, which a subclass
 * implements, while getOViewModel only reads the stored field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.smartcase.ota.CaseViewModel;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

/**
 * Abstract because both the view mapping and the view model setter belong to a subclass.
 */
public abstract class FragmentCaseErrorBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton buttonFunction;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lLayoutWhatsNew;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final RelativeLayout relativeLayoutRetry;

  /**
   * Typed ConstraintLayout, so code using this field must treat it as one.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutRoot;

  @NonNull
  public final AppImageView rightImgView;

  @NonNull
  public final OpenSansTextView rightTextView;

  @NonNull
  public final RelativeLayout rlLeftImgView;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final OpenSansTextView titleTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  @NonNull
  public final OpenSansTextView tvWhatsNew;

  @NonNull
  public final OpenSansTextView tvWhatsNewContent;

  @Bindable
  protected CaseViewModel mOViewModel;

  /**
   * Views arrive in a fixed order, and several share a type, such as three RelativeLayouts and
   * five OpenSansTextViews, so a wrong order still compiles.
   */
  protected FragmentCaseErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton buttonFunction, CollapsibleToolbar collapsingToolbarLayout, ImageView imageView,
      LinearLayout lLayoutWhatsNew, AppBarLayout layoutTitleBar, AppImageView leftImgView,
      RelativeLayout relativeLayoutRetry, ConstraintLayout relativeLayoutRoot,
      AppImageView rightImgView, OpenSansTextView rightTextView, RelativeLayout rlLeftImgView,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, OpenSansTextView tvWhatsNew, OpenSansTextView tvWhatsNewContent) {
    // _localFieldCount is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFunction = buttonFunction;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageView = imageView;
    this.lLayoutWhatsNew = lLayoutWhatsNew;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.relativeLayoutRetry = relativeLayoutRetry;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.rightImgView = rightImgView;
    this.rightTextView = rightTextView;
    this.rlLeftImgView = rlLeftImgView;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.tvWhatsNew = tvWhatsNew;
    this.tvWhatsNewContent = tvWhatsNewContent;
  }

  /**
   * Implemented by a subclass; a null model is an allowed argument.
   */
  public abstract void setOViewModel(@Nullable CaseViewModel oViewModel);

  @Nullable
  public CaseViewModel getOViewModel() {
    // Returns the field as it stands, so the result is null when no model has been assigned.
    return mOViewModel;
  }

  @NonNull
  public static FragmentCaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root gives layout parameters and, when attachToRoot is true, the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCaseErrorBinding>inflateInternal(inflater, R.layout.fragment_case_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCaseErrorBinding>inflateInternal(inflater, R.layout.fragment_case_error, null, false, component);
  }

  public static FragmentCaseErrorBinding bind(@NonNull View view) {
    // Binds an existing view from this layout without inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCaseErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_case_error, since the lookup uses that
    // layout id.
    return (FragmentCaseErrorBinding)bind(component, view, R.layout.fragment_case_error);
  }
}

/*
 * Declares typed, final references to fifteen views of the fragment_smart_ambient layout, among
 * them two ConstraintLayout containers with their image and text views, a collapsing title bar and
 * a rebound scroll view. A concrete subclass passes every view through the constructor, and the
 * static inflate and bind methods reach it through ViewDataBinding with that layout id. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which do the work.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentSmartAmbientBinding extends ViewDataBinding {
  public final ConstraintLayout ambientAwareLayout;

  public final CollapsibleToolbar collapsingToolbarLayout;

  public final ImageView ivAmbientAware;

  public final ImageView ivSmartAmbient;

  public final ImageView ivTalkThru;

  public final AppBarLayout layoutTitleBar;

  public final AppImageView leftImgView;

  public final AppImageView rightImgView;

  public final ConstraintLayout talkThruLayout;

  public final OpenSansTextView titleBelowSubSecTextView;

  public final OpenSansTextView titleTextView;

  public final RelativeLayout titleToolBar;

  public final TextView tvAmbientAware;

  public final TextView tvTalkThru;

  public final ReboundScrollView vaReboundScrollView;

  /**
   * View arguments follow field declaration order. Three ImageView and two ConstraintLayout
   * parameters share types, so a swap in a subclass compiles but binds the wrong views.
   */
  protected FragmentSmartAmbientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ambientAwareLayout,
      CollapsibleToolbar collapsingToolbarLayout, ImageView ivAmbientAware,
      ImageView ivSmartAmbient, ImageView ivTalkThru, AppBarLayout layoutTitleBar,
      AppImageView leftImgView, AppImageView rightImgView, ConstraintLayout talkThruLayout,
      OpenSansTextView titleBelowSubSecTextView, OpenSansTextView titleTextView,
      RelativeLayout titleToolBar, TextView tvAmbientAware, TextView tvTalkThru,
      ReboundScrollView vaReboundScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientAwareLayout = ambientAwareLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivAmbientAware = ivAmbientAware;
    this.ivSmartAmbient = ivSmartAmbient;
    this.ivTalkThru = ivTalkThru;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.rightImgView = rightImgView;
    this.talkThruLayout = talkThruLayout;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleTextView = titleTextView;
    this.titleToolBar = titleToolBar;
    this.tvAmbientAware = tvAmbientAware;
    this.tvTalkThru = tvTalkThru;
    this.vaReboundScrollView = vaReboundScrollView;
  }

  @NonNull
  public static FragmentSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated; attachToRoot true adds the tree to root, and the
    // return is that tree's binding.
    return ViewDataBinding.<FragmentSmartAmbientBinding>inflateInternal(inflater, R.layout.fragment_smart_ambient, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartAmbientBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is not attached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartAmbientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach leave placing the root view to the caller.
    return ViewDataBinding.<FragmentSmartAmbientBinding>inflateInternal(inflater, R.layout.fragment_smart_ambient, null, false, component);
  }

  public static FragmentSmartAmbientBinding bind(@NonNull View view) {
    // Binds an existing view with the default component; view must be the root of an inflated
    // fragment_smart_ambient tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartAmbientBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing this layout's binding for view.
    return (FragmentSmartAmbientBinding)bind(component, view, R.layout.fragment_smart_ambient);
  }
}

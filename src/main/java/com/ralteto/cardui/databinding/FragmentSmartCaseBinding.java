/*
 * Declares typed handles for the smart case fragment's views plus one bindable SmartCaseViewModel
 * slot. It also provides static factories that inflate or bind the fragment_smart_case layout into
 * a concrete subclass instance. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_smart_case. The constructor hands
 * the component, root and local field count to ViewDataBinding and then stores each view reference
 * once. Subclasses supply the views and implement setSmartCaseViewModel.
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
import com.ralteto.cardui.ui.fragment.smartcase.BrightnessCard;
import com.ralteto.cardui.ui.fragment.smartcase.CaseInfoCard;
import com.ralteto.cardui.ui.fragment.smartcase.FeatureSettingsCard;
import com.ralteto.cardui.ui.fragment.smartcase.MsgNotificationCard;
import com.ralteto.cardui.ui.fragment.smartcase.ScreenSaverCard;
import com.ralteto.cardui.ui.fragment.smartcase.SmartCaseViewModel;
import com.ralteto.cardui.ui.views.CollapsibleToolbar;
import com.ralteto.cardui.ui.views.ReboundScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentSmartCaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseLayoutRelativelayoutInScroll;

  @NonNull
  public final ReboundScrollView baseLayoutScrollView;

  @NonNull
  public final BrightnessCard brightnessCard;

  @NonNull
  public final CollapsibleToolbar collapsingToolbarLayout;

  @NonNull
  public final CaseInfoCard deviceCard;

  @NonNull
  public final FeatureSettingsCard featureSettingsCard;

  @NonNull
  public final AppBarLayout layoutTitleBar;

  @NonNull
  public final AppImageView leftImgView;

  @NonNull
  public final MsgNotificationCard msgNotificationCard;

  @NonNull
  public final ScreenSaverCard screenSaverCard;

  /**
   * This is typed as CoordinatorLayout, and the subclass fills it from bindings[0], the layout
   * root.
   */
  @NonNull
  public final CoordinatorLayout supportRelativeLayout;

  @NonNull
  public final OpenSansTextView titleBelowSubSecTextView;

  @NonNull
  public final RelativeLayout titleToolBar;

  /**
   * It stays null until setSmartCaseViewModel stores a model, and getSmartCaseViewModel returns it
   * unchanged.
   */
  @Bindable
  protected SmartCaseViewModel mSmartCaseViewModel;

  protected FragmentSmartCaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayoutRelativelayoutInScroll, ReboundScrollView baseLayoutScrollView,
      BrightnessCard brightnessCard, CollapsibleToolbar collapsingToolbarLayout,
      CaseInfoCard deviceCard, FeatureSettingsCard featureSettingsCard,
      AppBarLayout layoutTitleBar, AppImageView leftImgView, MsgNotificationCard msgNotificationCard,
      ScreenSaverCard screenSaverCard, CoordinatorLayout supportRelativeLayout,
      OpenSansTextView titleBelowSubSecTextView, RelativeLayout titleToolBar) {
    // _localFieldCount is the number of observable fields the base class tracks, and the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutRelativelayoutInScroll = baseLayoutRelativelayoutInScroll;
    this.baseLayoutScrollView = baseLayoutScrollView;
    this.brightnessCard = brightnessCard;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.deviceCard = deviceCard;
    this.featureSettingsCard = featureSettingsCard;
    this.layoutTitleBar = layoutTitleBar;
    this.leftImgView = leftImgView;
    this.msgNotificationCard = msgNotificationCard;
    this.screenSaverCard = screenSaverCard;
    this.supportRelativeLayout = supportRelativeLayout;
    this.titleBelowSubSecTextView = titleBelowSubSecTextView;
    this.titleToolBar = titleToolBar;
  }

  /**
   * The subclass implements this, and getSmartCaseViewModel reads the field that the
   * implementation writes.
   */
  public abstract void setSmartCaseViewModel(@Nullable SmartCaseViewModel smartCaseViewModel);

  @Nullable
  public SmartCaseViewModel getSmartCaseViewModel() {
    return mSmartCaseViewModel;
  }

  @NonNull
  public static FragmentSmartCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. When root is null there is
    // no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartCaseBinding>inflateInternal(inflater, R.layout.fragment_smart_case, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because it passes a null parent and false, the layout gets no layout parameters from a
    // parent and comes back unattached.
    return ViewDataBinding.<FragmentSmartCaseBinding>inflateInternal(inflater, R.layout.fragment_smart_case, null, false, component);
  }

  @NonNull
  public static FragmentSmartCaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_smart_case layout. The layout id is passed
    // so the base class can resolve the matching binding.
    return (FragmentSmartCaseBinding)bind(component, view, R.layout.fragment_smart_case);
  }
}

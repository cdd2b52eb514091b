/*
 * Declares the typed view handles and the view-model slot for the ear canal testing layout, plus
 * static factories that build a binding by inflating that layout or by attaching to a root that is
 * already inflated. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_ear_canal_testing, and each bind overload ends in the base bind call with the
 * same layout id. The overloads without a component argument pass DataBindingUtil's default
 * component. A subclass supplies the views through the constructor and decides what setting the
 * view model does.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.earcanaltest.canaltesting.EarCanalTesting3ViewModel;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public abstract class FragmentEarCanalTestingBinding extends ViewDataBinding {
  @NonNull
  public final ShadowButton btAfter;

  @NonNull
  public final ShadowButton btBefore;

  @NonNull
  public final ShadowButton btFailDone;

  @NonNull
  public final ShadowButton btRetry;

  @NonNull
  public final ShadowButton btSuccDone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEarBuds;

  @NonNull
  public final ImageView ivRippleLeft;

  @NonNull
  public final ImageView ivRippleRight;

  @NonNull
  public final LinearLayout llBeforeAfterBox;

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final LinearLayout llFailButtonBox;

  @NonNull
  public final OpenSansTextView ostvTestResult;

  @NonNull
  public final ProgressBar pbEarTestProgress;

  @Bindable
  protected EarCanalTesting3ViewModel mEarCanalTesting3ViewModel;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass the views in
   * exactly this parameter order. _localFieldCount tells the base class how many observable fields
   * it tracks.
   */
  protected FragmentEarCanalTestingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowButton btAfter, ShadowButton btBefore, ShadowButton btFailDone, ShadowButton btRetry,
      ShadowButton btSuccDone, ImageView ivClose, ImageView ivEarBuds, ImageView ivRippleLeft,
      ImageView ivRippleRight, LinearLayout llBeforeAfterBox, LinearLayout llBox,
      LinearLayout llFailButtonBox, OpenSansTextView ostvTestResult, ProgressBar pbEarTestProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAfter = btAfter;
    this.btBefore = btBefore;
    this.btFailDone = btFailDone;
    this.btRetry = btRetry;
    this.btSuccDone = btSuccDone;
    this.ivClose = ivClose;
    this.ivEarBuds = ivEarBuds;
    this.ivRippleLeft = ivRippleLeft;
    this.ivRippleRight = ivRippleRight;
    this.llBeforeAfterBox = llBeforeAfterBox;
    this.llBox = llBox;
    this.llFailButtonBox = llFailButtonBox;
    this.ostvTestResult = ostvTestResult;
    this.pbEarTestProgress = pbEarTestProgress;
  }

  /**
   * The concrete subclass decides whether storing the model also refreshes the views.
   */
  public abstract void setEarCanalTesting3ViewModel(@Nullable EarCanalTesting3ViewModel earCanalTesting3ViewModel);

  @Nullable
  public EarCanalTesting3ViewModel getEarCanalTesting3ViewModel() {
    return mEarCanalTesting3ViewModel;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when it is true the inflated view is added to root,
   * and when it is false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentEarCanalTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarCanalTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEarCanalTestingBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_testing, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is attached nowhere and any layout parameters tied to
   * a parent are not applied.
   */
  @NonNull
  public static FragmentEarCanalTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEarCanalTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEarCanalTestingBinding>inflateInternal(inflater, R.layout.fragment_ear_canal_testing, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_ear_canal_testing, using the default
   * component.
   */
  public static FragmentEarCanalTestingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEarCanalTestingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEarCanalTestingBinding)bind(component, view, R.layout.fragment_ear_canal_testing);
  }
}

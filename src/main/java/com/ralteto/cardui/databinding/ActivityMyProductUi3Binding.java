/*
 * Abstract binding for the activity_my_product_ui3 layout: it holds one final, typed reference for
 * each view with an id, plus the binding of the included battery layout and a bindable
 * MyProductViewModel. The static inflate and bind factories hand the layout id to ViewDataBinding,
 * which builds the concrete subclass; ActivityMyProductUi3BindingImpl is that subclass, and its
 * constructor fills these fields. The view model lives in a protected field: the subclass setter
 * writes it and getMyProductViewModel reads it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.MyProductViewModel;
import com.ralteto.cardui.view.WindowInsetsFrameLayout;

public abstract class ActivityMyProductUi3Binding extends ViewDataBinding {
  @NonNull
  public final WindowInsetsFrameLayout containerLayout;

  @NonNull
  public final RelativeLayout containerLayoutRoot;

  @NonNull
  public final RelativeLayout headphoneImageView;

  @NonNull
  public final ImageView headphoneImageViewUp;

  /**
   * A nested binding, not a view; it owns the views of the included linear_dev_img_battery layout.
   */
  @NonNull
  public final LinearDevImgBatteryBinding incLinearDevImgBattery;

  @NonNull
  public final RelativeLayout infoImageView;

  @NonNull
  public final ImageView infoImageViewUp;

  @NonNull
  public final LinearLayout infoLinearLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected so that the subclass's setMyProductViewModel can assign it; it stays null until that
   * setter runs.
   */
  @Bindable
  protected MyProductViewModel mMyProductViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the Impl passes 1,
   * for the included binding.
   */
  protected ActivityMyProductUi3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout containerLayout, RelativeLayout containerLayoutRoot,
      RelativeLayout headphoneImageView, ImageView headphoneImageViewUp,
      LinearDevImgBatteryBinding incLinearDevImgBattery, RelativeLayout infoImageView,
      ImageView infoImageViewUp, LinearLayout infoLinearLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.containerLayoutRoot = containerLayoutRoot;
    this.headphoneImageView = headphoneImageView;
    this.headphoneImageViewUp = headphoneImageViewUp;
    this.incLinearDevImgBattery = incLinearDevImgBattery;
    this.infoImageView = infoImageView;
    this.infoImageViewUp = infoImageViewUp;
    this.infoLinearLayout = infoLinearLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract here; the concrete binding decides what storing the model involves.
   */
  public abstract void setMyProductViewModel(@Nullable MyProductViewModel myProductViewModel);

  @Nullable
  public MyProductViewModel getMyProductViewModel() {
    return mMyProductViewModel;
  }

  @NonNull
  public static ActivityMyProductUi3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyProductUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view tree; the caller must
    // add it to a window or parent.
    return ViewDataBinding.<ActivityMyProductUi3Binding>inflateInternal(inflater, R.layout.activity_my_product_ui3, null, false, component);
  }

  @NonNull
  public static ActivityMyProductUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is true, the inflated layout is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyProductUi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyProductUi3Binding>inflateInternal(inflater, R.layout.activity_my_product_ui3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProductUi3Binding bind(@NonNull View view) {
    // For a view that was already inflated from activity_my_product_ui3; the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyProductUi3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyProductUi3Binding)bind(component, view, R.layout.activity_my_product_ui3);
  }
}

/*
 * Holds final references to the five views of the fragment_enter_bt_pairing_mode layout and
 * provides static factories for it. The inflate overloads pass a component down to the
 * four-argument form, which inflates the layout resource through inflateInternal. The bind
 * overloads wrap a view already inflated from the same layout. The constructor only stores the
 * views it is given; the calling subclass chooses which inflated view fills each parameter.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;

public abstract class FragmentEnterBtPairingModeBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView imageViewHowToPairBack;

  @NonNull
  public final AppImageView imageViewHowToPairClose;

  @NonNull
  public final RelativeLayout rlRedPoint;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ViewPager viewPagerPair;

  protected FragmentEnterBtPairingModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppImageView imageViewHowToPairBack, AppImageView imageViewHowToPairClose,
      RelativeLayout rlRedPoint, RelativeLayout titleBar, ViewPager viewPagerPair) {
    // The base constructor must run before the final fields are assigned; _localFieldCount sizes
    // its observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewHowToPairBack = imageViewHowToPairBack;
    this.imageViewHowToPairClose = imageViewHowToPairClose;
    this.rlRedPoint = rlRedPoint;
    this.titleBar = titleBar;
    this.viewPagerPair = viewPagerPair;
  }

  @NonNull
  public static FragmentEnterBtPairingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterBtPairingModeBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false leaves the root detached.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentEnterBtPairingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterBtPairingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // All inflate overloads end here, so this is the single place the layout resource is named for
    // inflation.
    return ViewDataBinding.<FragmentEnterBtPairingModeBinding>inflateInternal(inflater, R.layout.fragment_enter_bt_pairing_mode, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEnterBtPairingModeBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterBtPairingModeBinding bind(View view, Object component) {
    // The result of the base-class bind for this layout id is cast to this type.
    return (FragmentEnterBtPairingModeBinding)bind(component, view, R.layout.fragment_enter_bt_pairing_mode);
  }
}

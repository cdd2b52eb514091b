/*
 * Holds final references to the views of the fragment_enter_bt_pairing_mode2 layout and provides
 * static factories that either inflate that layout or wrap a view already inflated from it. The
 * inflate overloads pass the default component, or a given one, down to the four-argument form,
 * which hands the layout resource to inflateInternal. Both bind overloads end in the base-class
 * bind with the same resource. The constructor only stores the views it receives; the subclass
 * that calls it decides which inflated view goes into each parameter.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * All view fields are final and assigned once in the constructor, so after binding they always
 * point at the same views.
 */
public abstract class FragmentEnterBtPairingMode2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clConnectToBox;

  @NonNull
  public final LinearLayout clEnterPairingModeBox;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivConnectTo;

  @NonNull
  public final ImageView ivEnterPairing;

  @NonNull
  public final RelativeLayout rlRedPoint;

  /**
   * Declared as a MotionLayout, so callers can drive its transitions without a cast.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvConnectTo1;

  @NonNull
  public final OpenSansTextView tvConnectTo2;

  @NonNull
  public final OpenSansTextView tvEnterPairing1;

  @NonNull
  public final OpenSansTextView tvEnterPairing2;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final View vDot1;

  @NonNull
  public final View vDot2;

  @NonNull
  public final ViewPager viewPagerPair;

  protected FragmentEnterBtPairingMode2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clConnectToBox, LinearLayout clEnterPairingModeBox,
      AppImageView ivBack, ImageView ivConnectTo, ImageView ivEnterPairing,
      RelativeLayout rlRedPoint, MotionLayout rootConstraintLayout, StretchScrollView scrollView,
      ConstraintLayout titleCl, OpenSansTextView tvConnectTo1, OpenSansTextView tvConnectTo2,
      OpenSansTextView tvEnterPairing1, OpenSansTextView tvEnterPairing2, OpenSansTextView tvTitle,
      View vDot1, View vDot2, ViewPager viewPagerPair) {
    // The base constructor runs first. _localFieldCount sizes the base class's table of observed
    // local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clConnectToBox = clConnectToBox;
    this.clEnterPairingModeBox = clEnterPairingModeBox;
    this.ivBack = ivBack;
    this.ivConnectTo = ivConnectTo;
    this.ivEnterPairing = ivEnterPairing;
    this.rlRedPoint = rlRedPoint;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.titleCl = titleCl;
    this.tvConnectTo1 = tvConnectTo1;
    this.tvConnectTo2 = tvConnectTo2;
    this.tvEnterPairing1 = tvEnterPairing1;
    this.tvEnterPairing2 = tvEnterPairing2;
    this.tvTitle = tvTitle;
    this.vDot1 = vDot1;
    this.vDot2 = vDot2;
    this.viewPagerPair = viewPagerPair;
  }

  @NonNull
  public static FragmentEnterBtPairingMode2Binding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterBtPairingMode2Binding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false gives a detached root to which no parent layout
    // params are applied.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static FragmentEnterBtPairingMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterBtPairingMode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Every inflate overload ends here, which keeps the layout resource in one place for
    // inflation.
    return ViewDataBinding.<FragmentEnterBtPairingMode2Binding>inflateInternal(inflater, R.layout.fragment_enter_bt_pairing_mode2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentEnterBtPairingMode2Binding bind(@NonNull View view) {
    // For a view inflated elsewhere, which must come from fragment_enter_bt_pairing_mode2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterBtPairingMode2Binding bind(View view, Object component) {
    // The base-class bind resolves the binding for the layout id, and the result is cast to this
    // type.
    return (FragmentEnterBtPairingMode2Binding)bind(component, view, R.layout.fragment_enter_bt_pairing_mode2);
  }
}

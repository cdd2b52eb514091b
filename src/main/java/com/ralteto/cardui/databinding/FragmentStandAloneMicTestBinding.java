/*
 * Gives typed, final access to 18 views of the stand-alone mic test fragment layout. These range
 * from the back icon and title to the mic test and volume boxes, two buttons, a time label, a text
 * select bar and a horizontal voice level view. Subclasses pass the resolved views in through the
 * protected constructor. The static inflate methods inflate
 * R.layout.fragment_stand_alone_mic_test, and bind wraps an existing view of it; the overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.views.SmoothTextSelectBar;
import com.ralteto.cardui.ui.views.StretchScrollView;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.VoiceDetectHoriView;

public abstract class FragmentStandAloneMicTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btDeleteRecord;

  @NonNull
  public final Button btMicControl;

  @NonNull
  public final ConstraintLayout clMicTestBox;

  @NonNull
  public final ConstraintLayout clMicVolumeBox;

  @NonNull
  public final AppImageView ivBack;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final OpenSansTextView ostvMicTest;

  @NonNull
  public final OpenSansTextView ostvTime;

  /**
   * Typed as MotionLayout despite the field name, so MotionLayout transitions can be driven
   * through it.
   */
  @NonNull
  public final MotionLayout rootConstraintLayout;

  @NonNull
  public final StretchScrollView scrollView;

  @NonNull
  public final SmoothTextSelectBar stsbBar;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final OpenSansTextView tvDirect;

  @NonNull
  public final OpenSansTextView tvHintOne;

  @NonNull
  public final OpenSansTextView tvMicTestTitle;

  @NonNull
  public final OpenSansTextView tvMicVolumeTitle;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * A VoiceDetectHoriView, reachable without a cast.
   */
  @NonNull
  public final VoiceDetectHoriView vdhvMicLevel;

  /**
   * Each argument is stored in the field of the same name, so callers must keep this order.
   * Several parameters share a type (two Buttons, three ConstraintLayouts and seven
   * OpenSansTextViews), and a swap among them would still compile.
   */
  protected FragmentStandAloneMicTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btDeleteRecord, Button btMicControl,
      ConstraintLayout clMicTestBox, ConstraintLayout clMicVolumeBox, AppImageView ivBack,
      ImageView ivDevice, OpenSansTextView ostvMicTest, OpenSansTextView ostvTime,
      MotionLayout rootConstraintLayout, StretchScrollView scrollView, SmoothTextSelectBar stsbBar,
      ConstraintLayout titleCl, OpenSansTextView tvDirect, OpenSansTextView tvHintOne,
      OpenSansTextView tvMicTestTitle, OpenSansTextView tvMicVolumeTitle, OpenSansTextView tvTitle,
      VoiceDetectHoriView vdhvMicLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDeleteRecord = btDeleteRecord;
    this.btMicControl = btMicControl;
    this.clMicTestBox = clMicTestBox;
    this.clMicVolumeBox = clMicVolumeBox;
    this.ivBack = ivBack;
    this.ivDevice = ivDevice;
    this.ostvMicTest = ostvMicTest;
    this.ostvTime = ostvTime;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scrollView = scrollView;
    this.stsbBar = stsbBar;
    this.titleCl = titleCl;
    this.tvDirect = tvDirect;
    this.tvHintOne = tvHintOne;
    this.tvMicTestTitle = tvMicTestTitle;
    this.tvMicVolumeTitle = tvMicVolumeTitle;
    this.tvTitle = tvTitle;
    this.vdhvMicLevel = vdhvMicLevel;
  }

  /**
   * With attachToRoot true, the view is added to root. With false, root, which may be null, only
   * provides layout parameters.
   */
  @NonNull
  public static FragmentStandAloneMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStandAloneMicTestBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_mic_test, root, attachToRoot, component);
  }

  /**
   * The result has no parent, so the caller adds its root view.
   */
  @NonNull
  public static FragmentStandAloneMicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandAloneMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStandAloneMicTestBinding>inflateInternal(inflater, R.layout.fragment_stand_alone_mic_test, null, false, component);
  }

  /**
   * The view must be the root of a fragment_stand_alone_mic_test layout. The binding found is cast
   * to this type.
   */
  public static FragmentStandAloneMicTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The untyped component is handed to ViewDataBinding.bind along with the view and the layout id.
   */
  @Deprecated
  public static FragmentStandAloneMicTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStandAloneMicTestBinding)bind(component, view, R.layout.fragment_stand_alone_mic_test);
  }
}

/*
 * Declares typed view fields for the mic test card and the factories that produce its binding for
 * layout card_mic_test. Each factory supplies DataBindingUtil's default component when none is
 * given, then hands off to inflateInternal for new views or to ViewDataBinding.bind for existing
 * ones. The concrete subclass fills the six final fields once, through the protected constructor,
 * in the parameter order declared here.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.VoiceDetectHoriView;

public abstract class CardMicTestBinding extends ViewDataBinding {
  /**
   * This is the layout's button, taken from slot 5 in the Impl although it is the first field.
   */
  @NonNull
  public final Button btMicControl;

  /**
   * This is the layout's root view, a ConstraintLayout taken from slot 0 in the Impl.
   */
  @NonNull
  public final ConstraintLayout clMicVolumeBox;

  @NonNull
  public final OpenSansTextView ostvMicTest;

  @NonNull
  public final OpenSansTextView ostvTime;

  @NonNull
  public final OpenSansTextView tvMicVolumeTitle;

  /**
   * This is the custom level view, taken from slot 2.
   */
  @NonNull
  public final VoiceDetectHoriView vdhvMicLevel;

  /**
   * The parameter order sets how the Impl must order its casts, and it differs from slot order.
   */
  protected CardMicTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btMicControl, ConstraintLayout clMicVolumeBox, OpenSansTextView ostvMicTest,
      OpenSansTextView ostvTime, OpenSansTextView tvMicVolumeTitle,
      VoiceDetectHoriView vdhvMicLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btMicControl = btMicControl;
    this.clMicVolumeBox = clMicVolumeBox;
    this.ostvMicTest = ostvMicTest;
    this.ostvTime = ostvTime;
    this.tvMicVolumeTitle = tvMicVolumeTitle;
    this.vdhvMicLevel = vdhvMicLevel;
  }

  /**
   * With attachToRoot false, root only provides layout params and the view is left unattached.
   */
  @NonNull
  public static CardMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardMicTestBinding>inflateInternal(inflater, R.layout.card_mic_test, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so root layout attributes from card_mic_test are not applied.
   */
  @NonNull
  public static CardMicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMicTestBinding>inflateInternal(inflater, R.layout.card_mic_test, null, false, component);
  }

  /**
   * This attaches to an already inflated card_mic_test view instead of creating one.
   */
  public static CardMicTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMicTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the runtime which binding to create, and the cast depends on
    // it matching.
    return (CardMicTestBinding)bind(component, view, R.layout.card_mic_test);
  }
}

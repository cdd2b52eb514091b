/*
 * Gives typed access to the views of native_voice_assistant_ui3_ctr_view, together with a bindable
 * VoiceAssistantViewModel slot. It has every view the club-one binding has, plus two gesture
 * icons, a right arrow and a tap-hold container. All static factories pass this layout id to
 * ViewDataBinding, and the concrete subclass chosen by the library fills the final fields and
 * implements the model setter. A caller inflates or binds, sets the model, and then reads the
 * views.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantViewModel;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class NativeVoiceAssistantUi3CtrViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gestureLeftIconNa;

  @NonNull
  public final ImageView gestureRightIconNa;

  @NonNull
  public final ImageView ivNativeVAssistant;

  @NonNull
  public final ImageView ivRightArrow1;

  @NonNull
  public final LinearLayout layoutNativeVA;

  @NonNull
  public final CardView nativeVaCardView;

  @NonNull
  public final ConstraintLayout nativeVoiceLayout;

  @NonNull
  public final ConstraintLayout tapHoldLayoutNative;

  @NonNull
  public final OpenSansTextView tvNativeTitleOne;

  @NonNull
  public final OpenSansTextView tvNativeVaSubMsg;

  @NonNull
  public final OpenSansTextView tvTapHoldNative;

  @NonNull
  public final OpenSansTextView tvVaSubMsgNative;

  @Bindable
  protected VoiceAssistantViewModel mVoiceAssistantViewModel;

  /**
   * Arguments follow the alphabetical field order, and several share a type (four ImageViews, two
   * ConstraintLayouts, four OpenSansTextViews), so a misordered call would still compile but bind
   * views to the wrong fields.
   */
  protected NativeVoiceAssistantUi3CtrViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gestureLeftIconNa, ImageView gestureRightIconNa,
      ImageView ivNativeVAssistant, ImageView ivRightArrow1, LinearLayout layoutNativeVA,
      CardView nativeVaCardView, ConstraintLayout nativeVoiceLayout,
      ConstraintLayout tapHoldLayoutNative, OpenSansTextView tvNativeTitleOne,
      OpenSansTextView tvNativeVaSubMsg, OpenSansTextView tvTapHoldNative,
      OpenSansTextView tvVaSubMsgNative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureLeftIconNa = gestureLeftIconNa;
    this.gestureRightIconNa = gestureRightIconNa;
    this.ivNativeVAssistant = ivNativeVAssistant;
    this.ivRightArrow1 = ivRightArrow1;
    this.layoutNativeVA = layoutNativeVA;
    this.nativeVaCardView = nativeVaCardView;
    this.nativeVoiceLayout = nativeVoiceLayout;
    this.tapHoldLayoutNative = tapHoldLayoutNative;
    this.tvNativeTitleOne = tvNativeTitleOne;
    this.tvNativeVaSubMsg = tvNativeVaSubMsg;
    this.tvTapHoldNative = tvTapHoldNative;
    this.tvVaSubMsgNative = tvVaSubMsgNative;
  }

  /**
   * Accepts null; whether it also schedules a rebind is left to the implementing class.
   */
  public abstract void setVoiceAssistantViewModel(@Nullable VoiceAssistantViewModel voiceAssistantViewModel);

  @Nullable
  public VoiceAssistantViewModel getVoiceAssistantViewModel() {
    return mVoiceAssistantViewModel;
  }

  /**
   * Inflates a fresh view tree with the default component; attachToRoot decides whether the tree
   * joins root or root only provides layout parameters.
   */
  @NonNull
  public static NativeVoiceAssistantUi3CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit binding component and passes it through to
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static NativeVoiceAssistantUi3CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeVoiceAssistantUi3CtrViewBinding>inflateInternal(inflater, R.layout.native_voice_assistant_ui3_ctr_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller adds getRoot() to a container.
   */
  @NonNull
  public static NativeVoiceAssistantUi3CtrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeVoiceAssistantUi3CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeVoiceAssistantUi3CtrViewBinding>inflateInternal(inflater, R.layout.native_voice_assistant_ui3_ctr_view, null, false, component);
  }

  /**
   * Reuses an existing view from this layout instead of inflating, and casts the library's result
   * to this type.
   */
  public static NativeVoiceAssistantUi3CtrViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeVoiceAssistantUi3CtrViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NativeVoiceAssistantUi3CtrViewBinding)bind(component, view, R.layout.native_voice_assistant_ui3_ctr_view);
  }
}

/*
 * Gives typed access to the views of native_voice_assistant_ctr_view_club_one, plus one bindable
 * slot that holds a VoiceAssistantViewModel. The static inflate and bind factories pass that
 * layout id to ViewDataBinding, and the library builds the concrete subclass, which fills the
 * final view fields and implements the model setter. Callers usually inflate, set the model
 * through setVoiceAssistantViewModel or setVariable, and then read the view fields.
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

public abstract class NativeVoiceAssistantCtrViewClubOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNativeVAssistant;

  @NonNull
  public final LinearLayout layoutNativeVA;

  @NonNull
  public final CardView nativeVaCardView;

  @NonNull
  public final ConstraintLayout nativeVoiceLayout;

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
   * Parameter order must match the field order the subclass relies on. The four OpenSansTextView
   * arguments share a type, so a swap would compile but wire the wrong text views.
   */
  protected NativeVoiceAssistantCtrViewClubOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNativeVAssistant, LinearLayout layoutNativeVA,
      CardView nativeVaCardView, ConstraintLayout nativeVoiceLayout,
      OpenSansTextView tvNativeTitleOne, OpenSansTextView tvNativeVaSubMsg,
      OpenSansTextView tvTapHoldNative, OpenSansTextView tvVaSubMsgNative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNativeVAssistant = ivNativeVAssistant;
    this.layoutNativeVA = layoutNativeVA;
    this.nativeVaCardView = nativeVaCardView;
    this.nativeVoiceLayout = nativeVoiceLayout;
    this.tvNativeTitleOne = tvNativeTitleOne;
    this.tvNativeVaSubMsg = tvNativeVaSubMsg;
    this.tvTapHoldNative = tvTapHoldNative;
    this.tvVaSubMsgNative = tvVaSubMsgNative;
  }

  /**
   * Abstract, so the concrete binding decides what else happens when the model changes, such as
   * scheduling a rebind; null is accepted.
   */
  public abstract void setVoiceAssistantViewModel(@Nullable VoiceAssistantViewModel voiceAssistantViewModel);

  @Nullable
  public VoiceAssistantViewModel getVoiceAssistantViewModel() {
    return mVoiceAssistantViewModel;
  }

  /**
   * Inflates a new view tree; attachToRoot controls whether the tree is added to root or root only
   * lends layout parameters.
   */
  @NonNull
  public static NativeVoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeVoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeVoiceAssistantCtrViewClubOneBinding>inflateInternal(inflater, R.layout.native_voice_assistant_ctr_view_club_one, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static NativeVoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NativeVoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeVoiceAssistantCtrViewClubOneBinding>inflateInternal(inflater, R.layout.native_voice_assistant_ctr_view_club_one, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of creating one.
   */
  public static NativeVoiceAssistantCtrViewClubOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeVoiceAssistantCtrViewClubOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NativeVoiceAssistantCtrViewClubOneBinding)bind(component, view, R.layout.native_voice_assistant_ctr_view_club_one);
  }
}

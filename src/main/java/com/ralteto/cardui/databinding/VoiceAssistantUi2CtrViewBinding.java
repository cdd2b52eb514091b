/*
 * Holds typed references to the views of the voice_assistant_ui2_ctr_view layout, which adds two
 * switches, a hotword title and subtitle, gesture icons and an arrow to the club-one card, plus a
 * slot for a VoiceAssistantViewModel. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated Object overloads, which pass
 * this layout id to ViewDataBinding. A subclass finds the views and hands them to the protected
 * constructor, which stores each in a final field. The subclass also supplies the view model
 * setter, and the getter reads the field that setter fills.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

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

public abstract class VoiceAssistantUi2CtrViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gestureLeftIcon;

  @NonNull
  public final ImageView gestureRightIcon;

  @NonNull
  public final ImageView ivGoogleAssistant;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ConstraintLayout layoutHotwordMoreSetting;

  @NonNull
  public final LinearLayout layoutVA;

  @NonNull
  public final View line;

  @NonNull
  public final Switch switchHotWord;

  @NonNull
  public final Switch switchVoiceAssistant;

  @NonNull
  public final LinearLayout tapHoldLayout;

  @NonNull
  public final OpenSansTextView tvHotwordSub;

  @NonNull
  public final OpenSansTextView tvHotwordTitle;

  @NonNull
  public final OpenSansTextView tvMoreSettingLink;

  @NonNull
  public final OpenSansTextView tvMoreSettingSub1;

  @NonNull
  public final OpenSansTextView tvMoreSettingSub3;

  @NonNull
  public final OpenSansTextView tvTapHold;

  @NonNull
  public final OpenSansTextView tvTitleOne;

  @NonNull
  public final OpenSansTextView tvVaMoreSetting;

  @NonNull
  public final OpenSansTextView tvVaSubMsg;

  @NonNull
  public final CardView vaCardView;

  @NonNull
  public final ConstraintLayout voicePromptLayout;

  /**
   * Protected so the subclass setter can write it; it stays null until that setter runs, which is
   * why the getter may return null.
   */
  @Bindable
  protected VoiceAssistantViewModel mVoiceAssistantViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, not the order in the layout. A
   * subclass must match each found view to the parameter of the same name, because the two Switch,
   * four ImageView and two LinearLayout parameters can be swapped without a type error.
   */
  protected VoiceAssistantUi2CtrViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView gestureLeftIcon, ImageView gestureRightIcon,
      ImageView ivGoogleAssistant, ImageView ivRightArrow,
      ConstraintLayout layoutHotwordMoreSetting, LinearLayout layoutVA, View line,
      Switch switchHotWord, Switch switchVoiceAssistant, LinearLayout tapHoldLayout,
      OpenSansTextView tvHotwordSub, OpenSansTextView tvHotwordTitle,
      OpenSansTextView tvMoreSettingLink, OpenSansTextView tvMoreSettingSub1,
      OpenSansTextView tvMoreSettingSub3, OpenSansTextView tvTapHold,
      OpenSansTextView tvTitleOne, OpenSansTextView tvVaMoreSetting,
      OpenSansTextView tvVaSubMsg, CardView vaCardView, ConstraintLayout voicePromptLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gestureLeftIcon = gestureLeftIcon;
    this.gestureRightIcon = gestureRightIcon;
    this.ivGoogleAssistant = ivGoogleAssistant;
    this.ivRightArrow = ivRightArrow;
    this.layoutHotwordMoreSetting = layoutHotwordMoreSetting;
    this.layoutVA = layoutVA;
    this.line = line;
    this.switchHotWord = switchHotWord;
    this.switchVoiceAssistant = switchVoiceAssistant;
    this.tapHoldLayout = tapHoldLayout;
    this.tvHotwordSub = tvHotwordSub;
    this.tvHotwordTitle = tvHotwordTitle;
    this.tvMoreSettingLink = tvMoreSettingLink;
    this.tvMoreSettingSub1 = tvMoreSettingSub1;
    this.tvMoreSettingSub3 = tvMoreSettingSub3;
    this.tvTapHold = tvTapHold;
    this.tvTitleOne = tvTitleOne;
    this.tvVaMoreSetting = tvVaMoreSetting;
    this.tvVaSubMsg = tvVaSubMsg;
    this.vaCardView = vaCardView;
    this.voicePromptLayout = voicePromptLayout;
  }

  /**
   * Abstract, so the subclass decides what storing the model does; callers may pass null.
   */
  public abstract void setVoiceAssistantViewModel(@Nullable VoiceAssistantViewModel voiceAssistantViewModel);

  @Nullable
  public VoiceAssistantViewModel getVoiceAssistantViewModel() {
    return mVoiceAssistantViewModel;
  }

  @NonNull
  public static VoiceAssistantUi2CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets the parent supply layout params without adding
    // the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceAssistantUi2CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding ViewDataBinding creates for
    // it; the component may be null.
    return ViewDataBinding.<VoiceAssistantUi2CtrViewBinding>inflateInternal(inflater, R.layout.voice_assistant_ui2_ctr_view, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceAssistantUi2CtrViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceAssistantUi2CtrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from one until a caller adds it to a
    // container.
    return ViewDataBinding.<VoiceAssistantUi2CtrViewBinding>inflateInternal(inflater, R.layout.voice_assistant_ui2_ctr_view, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; nothing is inflated here.
   */
  public static VoiceAssistantUi2CtrViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VoiceAssistantUi2CtrViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding's class, so the view must be the
    // root of this layout.
    return (VoiceAssistantUi2CtrViewBinding)bind(component, view, R.layout.voice_assistant_ui2_ctr_view);
  }
}

/*
 * Holds typed references to the views of the voice_assistant_ctr_view_club_one layout and creates
 * them, either by inflating that layout or by attaching to a view already inflated from it. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the deprecated overload that takes it as Object, which hands the
 * layout id to ViewDataBinding. A subclass finds the views and passes them to the protected
 * constructor, which stores each one once in a final field; callers then read those fields
 * directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class VoiceAssistantCtrViewClubOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoogleAssistant;

  @NonNull
  public final ConstraintLayout layoutHotwordMoreSetting;

  @NonNull
  public final LinearLayout layoutVA;

  @NonNull
  public final View line;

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
   * Parameters follow the alphabetical order of the field names, not the order in the layout, so a
   * subclass must pass each found view to the parameter of the same name; the seven
   * OpenSansTextView parameters can be swapped without any type error. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected VoiceAssistantCtrViewClubOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGoogleAssistant,
      ConstraintLayout layoutHotwordMoreSetting, LinearLayout layoutVA, View line,
      OpenSansTextView tvMoreSettingLink, OpenSansTextView tvMoreSettingSub1,
      OpenSansTextView tvMoreSettingSub3, OpenSansTextView tvTapHold,
      OpenSansTextView tvTitleOne, OpenSansTextView tvVaMoreSetting,
      OpenSansTextView tvVaSubMsg, CardView vaCardView, ConstraintLayout voicePromptLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoogleAssistant = ivGoogleAssistant;
    this.layoutHotwordMoreSetting = layoutHotwordMoreSetting;
    this.layoutVA = layoutVA;
    this.line = line;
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

  @NonNull
  public static VoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets the parent supply layout params without adding
    // the inflated view to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated, and the result is the binding
    // ViewDataBinding creates for that id; the component may be null.
    return ViewDataBinding.<VoiceAssistantCtrViewClubOneBinding>inflateInternal(inflater, R.layout.voice_assistant_ctr_view_club_one, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceAssistantCtrViewClubOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from one until a caller adds
    // it to a container.
    return ViewDataBinding.<VoiceAssistantCtrViewClubOneBinding>inflateInternal(inflater, R.layout.voice_assistant_ctr_view_club_one, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; nothing is inflated here.
   */
  public static VoiceAssistantCtrViewClubOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VoiceAssistantCtrViewClubOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding's class, so the view passed must be
    // the root of this layout.
    return (VoiceAssistantCtrViewClubOneBinding)bind(component, view, R.layout.voice_assistant_ctr_view_club_one);
  }
}

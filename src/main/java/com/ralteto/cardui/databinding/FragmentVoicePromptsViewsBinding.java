/*
 * Declares the typed handle for the fragment_voice_prompts_views layout: eleven public final
 * fields expose its views, and a bindable VoicePromptsViewModel slot is kept, whose setter the
 * concrete subclass provides. The static inflate and bind factories hand the layout resource to
 * ViewDataBinding to build the concrete binding. Overloads without a component argument fill in
 * DataBindingUtil's default component.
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
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsViewModel;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentVoicePromptsViewsBinding extends ViewDataBinding {
  @NonNull
  public final CardView content;

  @NonNull
  public final ImageView imageViewUpHint;

  @NonNull
  public final ImageView ivGoNext;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout relativeLayoutLang;

  @NonNull
  public final Switch switchVoicePrompt;

  @NonNull
  public final OpenSansTextView textViewSettingsVoicePrompt;

  @NonNull
  public final OpenSansTextView tvLangValue;

  @NonNull
  public final OpenSansTextView tvLanguage;

  @NonNull
  public final OpenSansTextView tvVoicePromptsDescription;

  @NonNull
  public final ConstraintLayout voicePromptLayout;

  @Bindable
  protected VoicePromptsViewModel mVoicePromptsViewModel;

  /**
   * Views arrive already resolved by the subclass; because many parameters share OpenSansTextView,
   * ImageView or ConstraintLayout, the order must match the subclass's casts exactly or fields
   * would silently point at the wrong views.
   */
  protected FragmentVoicePromptsViewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView content, ImageView imageViewUpHint, ImageView ivGoNext,
      LinearLayout linearLayout, ConstraintLayout relativeLayoutLang, Switch switchVoicePrompt,
      OpenSansTextView textViewSettingsVoicePrompt, OpenSansTextView tvLangValue,
      OpenSansTextView tvLanguage, OpenSansTextView tvVoicePromptsDescription,
      ConstraintLayout voicePromptLayout) {
    // _localFieldCount is 0 from the subclass, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.imageViewUpHint = imageViewUpHint;
    this.ivGoNext = ivGoNext;
    this.linearLayout = linearLayout;
    this.relativeLayoutLang = relativeLayoutLang;
    this.switchVoicePrompt = switchVoicePrompt;
    this.textViewSettingsVoicePrompt = textViewSettingsVoicePrompt;
    this.tvLangValue = tvLangValue;
    this.tvLanguage = tvLanguage;
    this.tvVoicePromptsDescription = tvVoicePromptsDescription;
    this.voicePromptLayout = voicePromptLayout;
  }

  /**
   * The concrete binding implements this and reaches it from setVariable.
   */
  public abstract void setVoicePromptsViewModel(@Nullable VoicePromptsViewModel voicePromptsViewModel);

  @Nullable
  public VoicePromptsViewModel getVoicePromptsViewModel() {
    // Null until a view model is set.
    return mVoicePromptsViewModel;
  }

  @NonNull
  public static FragmentVoicePromptsViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that supplies the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePromptsViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, layout params from a container are not applied to the
    // root.
    return ViewDataBinding.<FragmentVoicePromptsViewsBinding>inflateInternal(inflater, R.layout.fragment_voice_prompts_views, null, false, component);
  }

  @NonNull
  public static FragmentVoicePromptsViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePromptsViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root.
    return ViewDataBinding.<FragmentVoicePromptsViewsBinding>inflateInternal(inflater, R.layout.fragment_voice_prompts_views, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoicePromptsViewsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePromptsViewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_voice_prompts_views.
    return (FragmentVoicePromptsViewsBinding)bind(component, view, R.layout.fragment_voice_prompts_views);
  }
}

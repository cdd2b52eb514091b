/*
 * Abstract binding for fragment_audio_feedback that exposes three custom card views, their
 * LinearLayout container, and a bindable AudioFeedbackViewModel slot named voicePromptsViewModel.
 * The views are final fields set once in the constructor, while the view model sits in a protected
 * field that subclasses write and getVoicePromptsViewModel reads. Every inflate and bind overload
 * ends in a ViewDataBinding call carrying the fragment_audio_feedback resource, with either
 * DataBindingUtil's default component or one the caller gives.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackLangCard;
import com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackOffCard;
import com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackToneCard;
import com.ralteto.cardui.ui.fragment.audiofeedback.AudioFeedbackViewModel;

public abstract class FragmentAudioFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final AudioFeedbackLangCard audioFeedbackLangCard;

  @NonNull
  public final AudioFeedbackOffCard audioFeedbackOffCard;

  @NonNull
  public final AudioFeedbackToneCard audioFeedbackToneCard;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The variable name differs from its type name. Setting it by id must use
   * BR.voicePromptsViewModel, not a name derived from the type.
   */
  @Bindable
  protected AudioFeedbackViewModel mVoicePromptsViewModel;

  /**
   * A caller must pass the cards and container in this parameter order. Here the Off card comes
   * before the Tone card, which differs from the order of their layout slots in the subclass.
   */
  protected FragmentAudioFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioFeedbackLangCard audioFeedbackLangCard, AudioFeedbackOffCard audioFeedbackOffCard,
      AudioFeedbackToneCard audioFeedbackToneCard, LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioFeedbackLangCard = audioFeedbackLangCard;
    this.audioFeedbackOffCard = audioFeedbackOffCard;
    this.audioFeedbackToneCard = audioFeedbackToneCard;
    this.linearLayout = linearLayout;
  }

  /**
   * Implementations must store the argument in mVoicePromptsViewModel so the getter returns it.
   */
  public abstract void setVoicePromptsViewModel(@Nullable AudioFeedbackViewModel voicePromptsViewModel);

  @Nullable
  public AudioFeedbackViewModel getVoicePromptsViewModel() {
    return mVoicePromptsViewModel;
  }

  @NonNull
  public static FragmentAudioFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_audio_feedback, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudioFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the caller adds the
    // view later.
    return ViewDataBinding.<FragmentAudioFeedbackBinding>inflateInternal(inflater, R.layout.fragment_audio_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout is inflated without container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_audio_feedback, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudioFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioFeedbackBinding>inflateInternal(inflater, R.layout.fragment_audio_feedback, null, false, component);
  }

  @NonNull
  public static FragmentAudioFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudioFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_audio_feedback. The cast assumes the returned
    // binding is of this type.
    return (FragmentAudioFeedbackBinding)bind(component, view, R.layout.fragment_audio_feedback);
  }
}

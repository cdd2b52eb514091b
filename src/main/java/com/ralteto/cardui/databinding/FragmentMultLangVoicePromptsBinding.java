/*
 * Gives typed access to the five id'd views of the fragment_mult_lang_voice_prompts layout and
 * holds one layout variable, a LangViewModel. The inflate and bind factories all resolve to
 * ViewDataBinding helpers keyed by this layout's id. Overloads without a component use the default
 * binding component. The variable is written only through the abstract setter, which the subclass
 * implements. getLangViewModel reads back whatever was last stored, and it is null until then.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.simpletone.LangViewModel;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class FragmentMultLangVoicePromptsBinding extends ViewDataBinding {
  @NonNull
  public final AppImageView imageViewBack;

  @NonNull
  public final AppImageView imageViewClose;

  /**
   * The list the layout declares under the id listView.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final OpenSansTextView textViewTitle;

  @Bindable
  protected LangViewModel mLangViewModel;

  /**
   * Views arrive already cast by the subclass. The layout's root is not among them and is held by
   * the subclass instead.
   */
  protected FragmentMultLangVoicePromptsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppImageView imageViewBack, AppImageView imageViewClose,
      ListView listView, RelativeLayout rlTitle, OpenSansTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewBack = imageViewBack;
    this.imageViewClose = imageViewClose;
    this.listView = listView;
    this.rlTitle = rlTitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Callers can set the model directly or through setVariable with BR.LangViewModel; both paths
   * end here.
   */
  public abstract void setLangViewModel(@Nullable LangViewModel langViewModel);

  @Nullable
  public LangViewModel getLangViewModel() {
    // Returns null if no model has been set yet, or if null was passed last.
    return mLangViewModel;
  }

  @NonNull
  public static FragmentMultLangVoicePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultLangVoicePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. This is the single path that every parented inflate overload ends in.
    return ViewDataBinding.<FragmentMultLangVoicePromptsBinding>inflateInternal(inflater, R.layout.fragment_mult_lang_voice_prompts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultLangVoicePromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultLangVoicePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the inflated root gets no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentMultLangVoicePromptsBinding>inflateInternal(inflater, R.layout.fragment_mult_lang_voice_prompts, null, false, component);
  }

  public static FragmentMultLangVoicePromptsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultLangVoicePromptsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_mult_lang_voice_prompts.
    return (FragmentMultLangVoicePromptsBinding)bind(component, view, R.layout.fragment_mult_lang_voice_prompts);
  }
}

/*
 * Gives typed access to the fragment_ui3_tone_select layout: a LinearLayout, a ListView and a
 * CardView, plus one bindable ToneSelectViewModel variable. The views are final fields set in the
 * constructor. The variable is read through a getter here, and a subclass must implement the
 * setter. The static inflate overloads build the tree from the layout, and bind wraps an existing
 * tree; the overloads without a component pass the default component to the deprecated ones that
 * take it.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectViewModel;

public abstract class FragmentUi3ToneSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final CardView toneCardView;

  @Bindable
  protected ToneSelectViewModel mUpdateVoicePromptsViewModel;

  /**
   * Stores views a subclass has already looked up, in field order.
   */
  protected FragmentUi3ToneSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ListView listView, CardView toneCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.listView = listView;
    this.toneCardView = toneCardView;
  }

  /**
   * Abstract so that a subclass decides what setting the model does beyond storing it.
   */
  public abstract void setUpdateVoicePromptsViewModel(
      @Nullable ToneSelectViewModel updateVoicePromptsViewModel);

  @Nullable
  public ToneSelectViewModel getUpdateVoicePromptsViewModel() {
    // Returns whatever was last set, possibly null.
    return mUpdateVoicePromptsViewModel;
  }

  @NonNull
  public static FragmentUi3ToneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root supplies layout params only and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUi3ToneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUi3ToneSelectBinding>inflateInternal(inflater, R.layout.fragment_ui3_tone_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUi3ToneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUi3ToneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUi3ToneSelectBinding>inflateInternal(inflater, R.layout.fragment_ui3_tone_select, null, false, component);
  }

  public static FragmentUi3ToneSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUi3ToneSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result for this layout id to this binding type.
    return (FragmentUi3ToneSelectBinding)bind(component, view, R.layout.fragment_ui3_tone_select);
  }
}

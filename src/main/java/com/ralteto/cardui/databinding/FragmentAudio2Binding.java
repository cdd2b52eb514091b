/*
 * Abstract binding for fragment_audio2, whose single exposed view is a RecyclerView, plus a
 * bindable Audio2ViewModel slot. The static inflate and bind factories pass either
 * DataBindingUtil's default component or the caller's component to ViewDataBinding along with the
 * fragment_audio2 resource. Subclasses decide what happens when the view model is set, and the
 * getter returns whatever was last stored in mAudioViewModel.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.Audio2ViewModel;

public abstract class FragmentAudio2Binding extends ViewDataBinding {
  /**
   * Written by the subclass's setter and read back by getAudioViewModel. It is null until a view
   * model is set.
   */
  @Bindable
  protected Audio2ViewModel mAudioViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The RecyclerView arrives already resolved from the inflated hierarchy and stays fixed for the
   * binding's lifetime.
   */
  protected FragmentAudio2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must store the argument in mAudioViewModel, because getAudioViewModel reads
   * that field.
   */
  public abstract void setAudioViewModel(@Nullable Audio2ViewModel audioViewModel);

  @Nullable
  public Audio2ViewModel getAudioViewModel() {
    return mAudioViewModel;
  }

  @NonNull
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_audio2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root with attachToRoot true adds the inflated view to that root. With false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentAudio2Binding>inflateInternal(inflater, R.layout.fragment_audio2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_audio2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudio2Binding>inflateInternal(inflater, R.layout.fragment_audio2, null, false, component);
  }

  @NonNull
  public static FragmentAudio2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAudio2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_audio2 for the cast to hold.
    return (FragmentAudio2Binding)bind(component, view, R.layout.fragment_audio2);
  }
}

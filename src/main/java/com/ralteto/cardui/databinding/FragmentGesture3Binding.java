/*
 * Declares the binding type for fragment_gesture3: a RelativeLayout root, a BlurringView and a
 * bindable Gesture3ViewModel. Static factories either inflate the layout or bind a view that
 * already exists. The short overloads add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which give the layout id to ViewDataBinding so it builds the concrete subclass.
 * Both view fields are final and set once in the constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.gesture.Gesture3ViewModel;
import com.ralteto.cardui.view.BlurringView;

public abstract class FragmentGesture3Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayoutVaRoot;

  @NonNull
  public final BlurringView viewBlur;

  @Bindable
  protected Gesture3ViewModel mGesture3ViewModel;

  protected FragmentGesture3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayoutVaRoot, BlurringView viewBlur) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayoutVaRoot = relativeLayoutVaRoot;
    this.viewBlur = viewBlur;
  }

  public Gesture3ViewModel getGesture3ViewModel() {
    return mGesture3ViewModel;
  }

  public abstract void setGesture3ViewModel(@Nullable Gesture3ViewModel gesture3ViewModel);

  @NonNull
  public static FragmentGesture3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGesture3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; root may be null, and then the
    // view is returned on its own.
    return ViewDataBinding.<FragmentGesture3Binding>inflateInternal(inflater, R.layout.fragment_gesture3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGesture3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGesture3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view gets no parent and no layout params from one.
    return ViewDataBinding.<FragmentGesture3Binding>inflateInternal(inflater, R.layout.fragment_gesture3, null, false, component);
  }

  @NonNull
  public static FragmentGesture3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGesture3Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by R.layout.fragment_gesture3, so view must be that
    // layout's root for the cast to succeed.
    return (FragmentGesture3Binding)bind(component, view, R.layout.fragment_gesture3);
  }
}

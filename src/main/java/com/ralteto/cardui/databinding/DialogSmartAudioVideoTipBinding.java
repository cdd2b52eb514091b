/*
 * Gives typed access to the dialog_smart_audio_video_tip layout: two ConstraintLayouts, a
 * LinearLayout named pagerDots, two OpenSansTextViews, a MyViewPager, and close, which is the
 * binding of an included layout, not a View. All are final and set once in the constructor. The
 * inflate methods build a new tree from the layout and return its binding, and the bind methods
 * wrap an existing tree. Overloads without a component pass DataBindingUtil's default component to
 * the overload that takes one, ending in inflateInternal or the superclass bind with
 * R.layout.dialog_smart_audio_video_tip.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.personifi2.newui.custview.MyViewPager;

public abstract class DialogSmartAudioVideoTipBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final CloseButtonLayoutBinding close;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final OpenSansTextView tvContent;

  @NonNull
  public final OpenSansTextView tvTitle;

  @NonNull
  public final MyViewPager viewpager;

  /**
   * Subclasses hand in the views and the included binding found in the tree; reaching views inside
   * the close section goes through the fields of close itself.
   */
  protected DialogSmartAudioVideoTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRootView, ConstraintLayout clTitleLayout,
      CloseButtonLayoutBinding close, LinearLayout pagerDots, OpenSansTextView tvContent,
      OpenSansTextView tvTitle, MyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootView = clRootView;
    this.clTitleLayout = clTitleLayout;
    this.close = close;
    this.pagerDots = pagerDots;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static DialogSmartAudioVideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is the one last set through DataBindingUtil and may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_smart_audio_video_tip, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static DialogSmartAudioVideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.dialog_smart_audio_video_tip under parent and attaches the root only when
    // attachToParent is true; the included layout is inflated as part of the same tree.
    return ViewDataBinding.<DialogSmartAudioVideoTipBinding>inflateInternal(inflater, R.layout.dialog_smart_audio_video_tip, parent, attachToParent, component);
  }

  @NonNull
  public static DialogSmartAudioVideoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_smart_audio_video_tip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSmartAudioVideoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root stays detached without container layout params.
    return ViewDataBinding.<DialogSmartAudioVideoTipBinding>inflateInternal(inflater, R.layout.dialog_smart_audio_video_tip, null, false, component);
  }

  public static DialogSmartAudioVideoTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSmartAudioVideoTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses the binding class the mapper creates for view, and the result is cast
    // to this type.
    return (DialogSmartAudioVideoTipBinding)bind(component, view, R.layout.dialog_smart_audio_video_tip);
  }
}

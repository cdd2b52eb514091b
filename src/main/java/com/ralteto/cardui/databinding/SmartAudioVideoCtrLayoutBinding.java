/*
 * Typed handle for the smart_audio_video_ctr_layout resource, exposing a RadioGroup, three
 * RadioButtons, a LinearLayout and three OpenSansTextView labels. The inflate overloads build
 * through ViewDataBinding.inflateInternal, and bind wraps an existing tree. Forms without a
 * component argument substitute DataBindingUtil's default component. The layout's root
 * LinearLayout is not a public field; only the subclass keeps it.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class SmartAudioVideoCtrLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton abItemOne;

  /**
   * Fields follow name order, so constructor arguments run One, Three, Two rather than in numeric
   * order.
   */
  @NonNull
  public final RadioButton abItemThree;

  @NonNull
  public final RadioButton abItemTwo;

  /**
   * A LinearLayout mapped from R.id.itemOneLayout; it is separate from the unexposed root
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout itemOneLayout;

  @NonNull
  public final RadioGroup rgLayout;

  @NonNull
  public final OpenSansTextView tvItemOne;

  @NonNull
  public final OpenSansTextView tvItemThree;

  @NonNull
  public final OpenSansTextView tvItemTwo;

  /**
   * The subclass supplies slots 2, 4, 3, 5, 1, 6, 8, 7 to match this parameter sequence.
   */
  protected SmartAudioVideoCtrLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton abItemOne, RadioButton abItemThree, RadioButton abItemTwo,
      LinearLayout itemOneLayout, RadioGroup rgLayout, OpenSansTextView tvItemOne,
      OpenSansTextView tvItemThree, OpenSansTextView tvItemTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abItemOne = abItemOne;
    this.abItemThree = abItemThree;
    this.abItemTwo = abItemTwo;
    this.itemOneLayout = itemOneLayout;
    this.rgLayout = rgLayout;
    this.tvItemOne = tvItemOne;
    this.tvItemThree = tvItemThree;
    this.tvItemTwo = tvItemTwo;
  }

  /**
   * Delegates with the default component. attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static SmartAudioVideoCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartAudioVideoCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartAudioVideoCtrLayoutBinding>inflateInternal(inflater, R.layout.smart_audio_video_ctr_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached with a null parent, so the caller must attach the root.
   */
  @NonNull
  public static SmartAudioVideoCtrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartAudioVideoCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartAudioVideoCtrLayoutBinding>inflateInternal(inflater, R.layout.smart_audio_video_ctr_layout, null, false, component);
  }

  /**
   * The view must come from smart_audio_video_ctr_layout, because the result is cast to this type.
   */
  public static SmartAudioVideoCtrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartAudioVideoCtrLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SmartAudioVideoCtrLayoutBinding)bind(component, view, R.layout.smart_audio_video_ctr_layout);
  }
}

/*
 * Typed handle for the smart_audio_video layout, exposing seventeen views: RelativeLayouts,
 * LinearLayouts, a ConstraintLayout, ImageViews, a platform Switch, plain TextViews and
 * OpenSansTextViews. inflate creates the tree through ViewDataBinding.inflateInternal, and bind
 * wraps an existing one. Each short overload fills in DataBindingUtil's default component before
 * delegating, so all four inflate forms and both bind forms resolve R.layout.smart_audio_video.
 * Every field is final and assigned once in the constructor, so code holding the binding reads
 * views directly without lookups.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class SmartAudioVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout baseCardLayoutLinearLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView itemImageViewInfo;

  /**
   * A ConstraintLayout mapped from R.id.itemRelativeLayoutTitle.
   */
  @NonNull
  public final ConstraintLayout itemRelativeLayoutTitle;

  /**
   * A platform android.widget.Switch, so callers casting or configuring it must use that class.
   */
  @NonNull
  public final Switch itemSwitchCompat;

  @NonNull
  public final OpenSansTextView itemTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout linearLayoutAsc;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout rlAudioContainer;

  @NonNull
  public final RelativeLayout rlVideoContainer;

  /**
   * A plain TextView, while the mode labels below use OpenSansTextView.
   */
  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final OpenSansTextView tvAudioMode;

  /**
   * Mapped from R.id.tvVidio in the subclass; the spelling must match that id.
   */
  @NonNull
  public final TextView tvVidio;

  @NonNull
  public final OpenSansTextView tvVidioMode;

  /**
   * Parameters run in field-name order, not layout order. The subclass picks each one from its
   * mapped slot, so any change here must be mirrored there, or a view lands in the wrong field or
   * fails its cast.
   */
  protected SmartAudioVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseCardLayoutLinearLayout, ImageView imageView1, ImageView imageView2,
      ImageView itemImageViewInfo, ConstraintLayout itemRelativeLayoutTitle,
      Switch itemSwitchCompat, OpenSansTextView itemTextView, LinearLayout linearLayout,
      LinearLayout linearLayout1, RelativeLayout linearLayoutAsc, RelativeLayout relativeLayout1,
      RelativeLayout rlAudioContainer, RelativeLayout rlVideoContainer, TextView tvAudio,
      OpenSansTextView tvAudioMode, TextView tvVidio, OpenSansTextView tvVidioMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCardLayoutLinearLayout = baseCardLayoutLinearLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.itemImageViewInfo = itemImageViewInfo;
    this.itemRelativeLayoutTitle = itemRelativeLayoutTitle;
    this.itemSwitchCompat = itemSwitchCompat;
    this.itemTextView = itemTextView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAsc = linearLayoutAsc;
    this.relativeLayout1 = relativeLayout1;
    this.rlAudioContainer = rlAudioContainer;
    this.rlVideoContainer = rlVideoContainer;
    this.tvAudio = tvAudio;
    this.tvAudioMode = tvAudioMode;
    this.tvVidio = tvVidio;
    this.tvVidioMode = tvVidioMode;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static SmartAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SmartAudioVideoBinding>inflateInternal(inflater, R.layout.smart_audio_video, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static SmartAudioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartAudioVideoBinding>inflateInternal(inflater, R.layout.smart_audio_video, null, false, component);
  }

  /**
   * The view must come from smart_audio_video, because the result is cast to this type.
   */
  public static SmartAudioVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartAudioVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (SmartAudioVideoBinding)bind(component, view, R.layout.smart_audio_video);
  }
}

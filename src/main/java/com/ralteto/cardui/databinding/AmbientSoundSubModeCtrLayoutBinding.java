/*
 * Holds typed, final references to the six views of the ambient_sound_sub_mode_ctr_layout layout,
 * including a CheckBox and a SeekBar, and provides static methods that either inflate that layout
 * or attach to a view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding's own inflation or binding with this one layout id. The concrete subclass the
 * library returns sets the fields once, through the protected constructor.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class AmbientSoundSubModeCtrLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemOneLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CheckBox ivTrueAdaptive;

  @NonNull
  public final LinearLayout levelLayout;

  @NonNull
  public final SeekBar subLevelSeekBar;

  @NonNull
  public final OpenSansTextView tvTitle;

  /**
   * Only subclasses call this, and each view must already be cast to its field's type. The fields
   * are final, so the references cannot change after construction.
   */
  protected AmbientSoundSubModeCtrLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemOneLayout, ImageView ivIcon, CheckBox ivTrueAdaptive,
      LinearLayout levelLayout, SeekBar subLevelSeekBar, OpenSansTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOneLayout = itemOneLayout;
    this.ivIcon = ivIcon;
    this.ivTrueAdaptive = ivTrueAdaptive;
    this.levelLayout = levelLayout;
    this.subLevelSeekBar = subLevelSeekBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AmbientSoundSubModeCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever component DataBindingUtil currently holds as its default, which is null if
    // none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmbientSoundSubModeCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, LayoutInflater uses it for the new view's layout params, and
    // attachToRoot decides whether the view is also added to it.
    return ViewDataBinding.<AmbientSoundSubModeCtrLayoutBinding>inflateInternal(inflater, R.layout.ambient_sound_sub_mode_ctr_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AmbientSoundSubModeCtrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmbientSoundSubModeCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root gets no parent layout
    // params and the caller must add it to a hierarchy.
    return ViewDataBinding.<AmbientSoundSubModeCtrLayoutBinding>inflateInternal(inflater, R.layout.ambient_sound_sub_mode_ctr_layout, null, false, component);
  }

  public static AmbientSoundSubModeCtrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmbientSoundSubModeCtrLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding made for this layout id, so the view passed
    // in should be the root of an inflated ambient_sound_sub_mode_ctr_layout.
    return (AmbientSoundSubModeCtrLayoutBinding)bind(component, view, R.layout.ambient_sound_sub_mode_ctr_layout);
  }
}

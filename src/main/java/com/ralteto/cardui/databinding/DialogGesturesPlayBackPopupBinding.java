/*
 * Gives typed, final references to the views of the dialog_gestures_play_back_popup layout, so
 * callers reach each view through a field instead of looking it up by id. The static inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a root that has
 * already been inflated. Both kinds of entry point return this abstract type, and its concrete
 * subclass fills every field exactly once in its constructor. The layout id is fixed in each entry
 * point, so a binding of this type always describes this one layout.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogGesturesPlayBackPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAmbientSoundContol;

  /**
   * Here ivNone is a plain ImageView, but DialogGesturesUi3FunctionBinding declares a field of the
   * same name as a CheckBoxCircle, so code shared between the two dialogs cannot use one type for
   * it.
   */
  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivPlayBackControl;

  @NonNull
  public final OpenSansTextView optvPaybackVAC;

  /**
   * The subclass fills this field from slot 0 of its mapped views, which is the root of the
   * inflated tree, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutControlsPopRoot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlAmbientSoundContol;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final RelativeLayout rlPlayBackControl;

  @NonNull
  public final RelativeLayout rlSelection;

  @NonNull
  public final OpenSansTextView tvAmbientSoundContol;

  /**
   * Both vAmbientSoundContol and vPlayBackControl are typed as plain View, so only View methods
   * are available on them without a cast.
   */
  @NonNull
  public final View vAmbientSoundContol;

  @NonNull
  public final View vPlayBackControl;

  /**
   * The views arrive in the order of this parameter list, which the subclass must match slot for
   * slot; _localFieldCount is the number of observed fields and goes straight to the base class.
   */
  protected DialogGesturesPlayBackPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAmbientSoundContol, ImageView ivNone,
      ImageView ivPlayBackControl, OpenSansTextView optvPaybackVAC,
      RelativeLayout relativeLayoutControlsPopRoot, RelativeLayout rl,
      RelativeLayout rlAmbientSoundContol, RelativeLayout rlNone,
      RelativeLayout rlPlayBackControl, RelativeLayout rlSelection,
      OpenSansTextView tvAmbientSoundContol, View vAmbientSoundContol, View vPlayBackControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmbientSoundContol = ivAmbientSoundContol;
    this.ivNone = ivNone;
    this.ivPlayBackControl = ivPlayBackControl;
    this.optvPaybackVAC = optvPaybackVAC;
    this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
    this.rl = rl;
    this.rlAmbientSoundContol = rlAmbientSoundContol;
    this.rlNone = rlNone;
    this.rlPlayBackControl = rlPlayBackControl;
    this.rlSelection = rlSelection;
    this.tvAmbientSoundContol = tvAmbientSoundContol;
    this.vAmbientSoundContol = vAmbientSoundContol;
    this.vPlayBackControl = vPlayBackControl;
  }

  @NonNull
  public static DialogGesturesPlayBackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the library default, which is null when none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesPlayBackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root; if false, root still supplies the
    // layout parameters for the top view, and the caller adds the view later.
    return ViewDataBinding.<DialogGesturesPlayBackPopupBinding>inflateInternal(inflater, R.layout.dialog_gestures_play_back_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGesturesPlayBackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesPlayBackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach false means the top view's layout parameters from the
    // layout file are not applied, so whoever adds the view must give it parameters.
    return ViewDataBinding.<DialogGesturesPlayBackPopupBinding>inflateInternal(inflater, R.layout.dialog_gestures_play_back_popup, null, false, component);
  }

  public static DialogGesturesPlayBackPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGesturesPlayBackPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the binding class by this layout id, and the cast depends on view being
    // the root of this same layout.
    return (DialogGesturesPlayBackPopupBinding)bind(component, view, R.layout.dialog_gestures_play_back_popup);
  }
}

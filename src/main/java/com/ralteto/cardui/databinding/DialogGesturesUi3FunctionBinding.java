/*
 * Gives typed, final references to the views of the dialog_gestures_ui3_function layout. The
 * inflate overloads create that layout and the bind overloads wrap a root that already exists;
 * both return this abstract type with every field filled once by a subclass constructor. The
 * selection markers in this layout are CheckBoxCircle views rather than plain images, so their
 * checked state can be set through the widget itself. Separator rows are held as plain View
 * fields.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.CheckBoxCircle;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class DialogGesturesUi3FunctionBinding extends ViewDataBinding {
  /**
   * ivNone is a CheckBoxCircle here, but DialogGesturesPlayBackPopupBinding has a field of the
   * same name typed as ImageView, so the two cannot be handled through one shared type.
   */
  @NonNull
  public final CheckBoxCircle ivNone;

  @NonNull
  public final CheckBoxCircle ivPlayBackControl;

  @NonNull
  public final CheckBoxCircle ivPlayPauseControl;

  @NonNull
  public final CheckBoxCircle ivSmartAmbient;

  @NonNull
  public final CheckBoxCircle ivVoiceAssistantControl;

  @NonNull
  public final CheckBoxCircle ivVolumeControl;

  /**
   * lrPopRoot is a LinearLayout, unlike the RelativeLayout containers around it, so layout
   * parameters set on its children must be LinearLayout parameters.
   */
  @NonNull
  public final LinearLayout lrPopRoot;

  /**
   * optvPaybackVAC, optvPlayPauseVAC and optvVoiceAssistantVAC are OpenSansTextView labels, the
   * same view type as the tv fields, despite the different prefix.
   */
  @NonNull
  public final OpenSansTextView optvPaybackVAC;

  @NonNull
  public final OpenSansTextView optvPlayPauseVAC;

  @NonNull
  public final OpenSansTextView optvVoiceAssistantVAC;

  @NonNull
  public final RelativeLayout relativeLayoutControlsPopRoot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlNone;

  @NonNull
  public final RelativeLayout rlPlayBackControl;

  @NonNull
  public final RelativeLayout rlPlayPauseControl;

  /**
   * rlPlayPauseControlLine, rlSmartAmbientLine, rlVAControlLine and rlVolumeControlLine are typed
   * as plain View even though they share the rl prefix of the RelativeLayout fields.
   */
  @NonNull
  public final View rlPlayPauseControlLine;

  @NonNull
  public final RelativeLayout rlSelection;

  @NonNull
  public final RelativeLayout rlSmartAmbient;

  @NonNull
  public final View rlSmartAmbientLine;

  @NonNull
  public final View rlVAControlLine;

  /**
   * rlVoiceAssistantControl is a separate view from the CheckBoxCircle inside it, so a click
   * listener on this row does not by itself change the checked state of ivVoiceAssistantControl.
   */
  @NonNull
  public final RelativeLayout rlVoiceAssistantControl;

  @NonNull
  public final RelativeLayout rlVolumeControl;

  @NonNull
  public final View rlVolumeControlLine;

  @NonNull
  public final OpenSansTextView tvNone;

  @NonNull
  public final OpenSansTextView tvSmartAmbient;

  @NonNull
  public final OpenSansTextView tvVolumeControl;

  @NonNull
  public final View vPlayBackControl;

  /**
   * The subclass must pass views in exactly this parameter order; if a slot holds the wrong view
   * type, the cast in the subclass throws a ClassCastException at construction. _localFieldCount
   * goes unchanged to the base class.
   */
  protected DialogGesturesUi3FunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBoxCircle ivNone, CheckBoxCircle ivPlayBackControl,
      CheckBoxCircle ivPlayPauseControl, CheckBoxCircle ivSmartAmbient,
      CheckBoxCircle ivVoiceAssistantControl, CheckBoxCircle ivVolumeControl, LinearLayout lrPopRoot,
      OpenSansTextView optvPaybackVAC, OpenSansTextView optvPlayPauseVAC,
      OpenSansTextView optvVoiceAssistantVAC, RelativeLayout relativeLayoutControlsPopRoot,
      RelativeLayout rl, RelativeLayout rlNone, RelativeLayout rlPlayBackControl,
      RelativeLayout rlPlayPauseControl, View rlPlayPauseControlLine, RelativeLayout rlSelection,
      RelativeLayout rlSmartAmbient, View rlSmartAmbientLine, View rlVAControlLine,
      RelativeLayout rlVoiceAssistantControl, RelativeLayout rlVolumeControl,
      View rlVolumeControlLine, OpenSansTextView tvNone, OpenSansTextView tvSmartAmbient,
      OpenSansTextView tvVolumeControl, View vPlayBackControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNone = ivNone;
    this.ivPlayBackControl = ivPlayBackControl;
    this.ivPlayPauseControl = ivPlayPauseControl;
    this.ivSmartAmbient = ivSmartAmbient;
    this.ivVoiceAssistantControl = ivVoiceAssistantControl;
    this.ivVolumeControl = ivVolumeControl;
    this.lrPopRoot = lrPopRoot;
    this.optvPaybackVAC = optvPaybackVAC;
    this.optvPlayPauseVAC = optvPlayPauseVAC;
    this.optvVoiceAssistantVAC = optvVoiceAssistantVAC;
    this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
    this.rl = rl;
    this.rlNone = rlNone;
    this.rlPlayBackControl = rlPlayBackControl;
    this.rlPlayPauseControl = rlPlayPauseControl;
    this.rlPlayPauseControlLine = rlPlayPauseControlLine;
    this.rlSelection = rlSelection;
    this.rlSmartAmbient = rlSmartAmbient;
    this.rlSmartAmbientLine = rlSmartAmbientLine;
    this.rlVAControlLine = rlVAControlLine;
    this.rlVoiceAssistantControl = rlVoiceAssistantControl;
    this.rlVolumeControl = rlVolumeControl;
    this.rlVolumeControlLine = rlVolumeControlLine;
    this.tvNone = tvNone;
    this.tvSmartAmbient = tvSmartAmbient;
    this.tvVolumeControl = tvVolumeControl;
    this.vPlayBackControl = vPlayBackControl;
  }

  @NonNull
  public static DialogGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false uses root only to compute the
    // top view's layout parameters.
    return ViewDataBinding.<DialogGesturesUi3FunctionBinding>inflateInternal(inflater, R.layout.dialog_gestures_ui3_function, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload without a parent, so no layout parameters come from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesUi3FunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the top view's layout parameters from the layout file are not kept, and
    // the caller must set them when adding the view.
    return ViewDataBinding.<DialogGesturesUi3FunctionBinding>inflateInternal(inflater, R.layout.dialog_gestures_ui3_function, null, false, component);
  }

  public static DialogGesturesUi3FunctionBinding bind(@NonNull View view) {
    // Uses the default component in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGesturesUi3FunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library selects the binding from this layout id, so the cast is valid only when view is
    // the root of dialog_gestures_ui3_function.
    return (DialogGesturesUi3FunctionBinding)bind(component, view, R.layout.dialog_gestures_ui3_function);
  }
}

/*
 * Declares typed handles to the views of the dialog_gestures_action_button_gesture layout, plus
 * static factories that inflate that layout or bind an existing view of it. The fields cover a
 * selection container, two option rows (each with an image, and one with a label), two separator
 * lines typed only as View, and the root RelativeLayout. The concrete subclass assigns every field
 * once through the protected constructor and handles rebinding. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class DialogGesturesActionButtonGestureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSmartAmbient;

  @NonNull
  public final ImageView ivVoiceAssistantControl;

  /**
   * In the implementation this is slot 0 of the bindings array, the root view of the layout.
   */
  @NonNull
  public final RelativeLayout relativeLayoutControlsPopRoot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlSelection;

  @NonNull
  public final RelativeLayout rlSmartAmbient;

  /**
   * Typed as a plain View, so only generic View methods are available without a cast; the same
   * applies to rlVAControlLine.
   */
  @NonNull
  public final View rlSmartAmbientLine;

  @NonNull
  public final View rlVAControlLine;

  @NonNull
  public final RelativeLayout rlVoiceAssistantControl;

  /**
   * The only text view in this binding; the smart-ambient row has an image but no text field here.
   */
  @NonNull
  public final OpenSansTextView tvVoiceAssistantVAC;

  /**
   * The view arguments must arrive in the same order as the fields. _localFieldCount goes to
   * ViewDataBinding and is 0 for this layout in the implementation.
   */
  protected DialogGesturesActionButtonGestureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSmartAmbient, ImageView ivVoiceAssistantControl,
      RelativeLayout relativeLayoutControlsPopRoot, RelativeLayout rl, RelativeLayout rlSelection,
      RelativeLayout rlSmartAmbient, View rlSmartAmbientLine, View rlVAControlLine,
      RelativeLayout rlVoiceAssistantControl, OpenSansTextView tvVoiceAssistantVAC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSmartAmbient = ivSmartAmbient;
    this.ivVoiceAssistantControl = ivVoiceAssistantControl;
    this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
    this.rl = rl;
    this.rlSelection = rlSelection;
    this.rlSmartAmbient = rlSmartAmbient;
    this.rlSmartAmbientLine = rlSmartAmbientLine;
    this.rlVAControlLine = rlVAControlLine;
    this.rlVoiceAssistantControl = rlVoiceAssistantControl;
    this.tvVoiceAssistantVAC = tvVoiceAssistantVAC;
  }

  @NonNull
  public static DialogGesturesActionButtonGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGesturesActionButtonGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater semantics: with attachToRoot false, the new view
    // is not added to root.
    return ViewDataBinding.<DialogGesturesActionButtonGestureBinding>inflateInternal(inflater, R.layout.dialog_gestures_action_button_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGesturesActionButtonGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGesturesActionButtonGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy with no parent layout
    // params.
    return ViewDataBinding.<DialogGesturesActionButtonGestureBinding>inflateInternal(inflater, R.layout.dialog_gestures_action_button_gesture, null, false, component);
  }

  public static DialogGesturesActionButtonGestureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGesturesActionButtonGestureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view; the result is cast to this
    // type.
    return (DialogGesturesActionButtonGestureBinding)bind(component, view, R.layout.dialog_gestures_action_button_gesture);
  }
}

/*
 * Gives typed, final references to the views of the dialog_gestures_touch_panel_gesture layout.
 * Callers get an instance either by inflating that layout with one of the inflate overloads or by
 * wrapping an existing root with bind. The concrete subclass assigns every field once in its
 * constructor, and nothing reassigns them afterwards. The views fall into three groups, each made
 * of a RelativeLayout, a text view, an image and a separator View, along with the surrounding
 * containers.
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

public abstract class DialogGesturesTouchPanelGestureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNativeVAssistant;

  @NonNull
  public final ImageView ivNoiseAA;

  @NonNull
  public final ImageView ivTalkthru;

  /**
   * The subclass fills this field from slot 0, the root of the inflated tree, so it is the view
   * that a caller adds to a dialog.
   */
  @NonNull
  public final RelativeLayout relativeLayoutControlsPopRoot;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlNativeVoiceAssistant;

  /**
   * rlNativeVoiceAssistantLine and rlTalkthruLine are plain View objects, despite the prefix they
   * share with the RelativeLayout fields, so RelativeLayout methods are not available on them.
   */
  @NonNull
  public final View rlNativeVoiceAssistantLine;

  @NonNull
  public final RelativeLayout rlNoiseAA;

  @NonNull
  public final RelativeLayout rlSelection;

  /**
   * The RelativeLayout for each group, such as rlTalkthru, is a separate view from the image and
   * text inside it, so a listener set here covers the whole row rather than only the icon.
   */
  @NonNull
  public final RelativeLayout rlTalkthru;

  @NonNull
  public final View rlTalkthruLine;

  @NonNull
  public final OpenSansTextView tvNativeVAssistant;

  @NonNull
  public final OpenSansTextView tvNoiseAA;

  @NonNull
  public final OpenSansTextView tvTalkthru;

  @NonNull
  public final View vNoiseAALine;

  /**
   * Parameters come in the same order as the fields are declared, and the subclass passes slots in
   * exactly that order; a mismatch would fail with a ClassCastException when a slot holds a
   * different view type.
   */
  protected DialogGesturesTouchPanelGestureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNativeVAssistant, ImageView ivNoiseAA, ImageView ivTalkthru,
      RelativeLayout relativeLayoutControlsPopRoot, RelativeLayout rl,
      RelativeLayout rlNativeVoiceAssistant, View rlNativeVoiceAssistantLine, RelativeLayout rlNoiseAA,
      RelativeLayout rlSelection, RelativeLayout rlTalkthru, View rlTalkthruLine,
      OpenSansTextView tvNativeVAssistant, OpenSansTextView tvNoiseAA, OpenSansTextView tvTalkthru,
      View vNoiseAALine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNativeVAssistant = ivNativeVAssistant;
    this.ivNoiseAA = ivNoiseAA;
    this.ivTalkthru = ivTalkthru;
    this.relativeLayoutControlsPopRoot = relativeLayoutControlsPopRoot;
    this.rl = rl;
    this.rlNativeVoiceAssistant = rlNativeVoiceAssistant;
    this.rlNativeVoiceAssistantLine = rlNativeVoiceAssistantLine;
    this.rlNoiseAA = rlNoiseAA;
    this.rlSelection = rlSelection;
    this.rlTalkthru = rlTalkthru;
    this.rlTalkthruLine = rlTalkthruLine;
    this.tvNativeVAssistant = tvNativeVAssistant;
    this.tvNoiseAA = tvNoiseAA;
    this.tvTalkthru = tvTalkthru;
    this.vNoiseAALine = vNoiseAALine;
  }

  @NonNull
  public static DialogGesturesTouchPanelGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overload supplies the library's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesTouchPanelGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build the top view's layout parameters; with
    // true, the inflated tree is also added to root.
    return ViewDataBinding.<DialogGesturesTouchPanelGestureBinding>inflateInternal(inflater, R.layout.dialog_gestures_touch_panel_gesture, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGesturesTouchPanelGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGesturesTouchPanelGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the top-level layout parameters from the layout file are dropped
    // and the caller must supply its own.
    return ViewDataBinding.<DialogGesturesTouchPanelGestureBinding>inflateInternal(inflater, R.layout.dialog_gestures_touch_panel_gesture, null, false, component);
  }

  public static DialogGesturesTouchPanelGestureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGesturesTouchPanelGestureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of dialog_gestures_touch_panel_gesture, because
    // the library picks the binding class from that layout id.
    return (DialogGesturesTouchPanelGestureBinding)bind(component, view, R.layout.dialog_gestures_touch_panel_gesture);
  }
}

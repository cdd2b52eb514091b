/*
 * Gives typed access to the views of the tws_gestures_ctr_layout resource. It holds a left and
 * right pair each of gesture icons, OpenSansTextView labels, image views and click views, plus two
 * guidelines and a view named line. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which creates the concrete subclass and passes the found views into the
 * protected constructor. No field here exposes the root view.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

public abstract class TwsGesturesCtrLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final ImageView ivLeftGestureIcon;

  @NonNull
  public final ImageView ivRightGestureIcon;

  /**
   * leftClickView and rightClickView are typed as plain View, and nothing in this binding attaches
   * listeners to them.
   */
  @NonNull
  public final View leftClickView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final View line;

  @NonNull
  public final View rightClickView;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final OpenSansTextView tvLeftGesture;

  @NonNull
  public final OpenSansTextView tvRightGesture;

  /**
   * Stores each view unchanged; the argument order must match the casts the subclass passes, or
   * views end up in the wrong fields.
   */
  protected TwsGesturesCtrLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineOne, Guideline guidelineTwo, ImageView ivLeftGestureIcon,
      ImageView ivRightGestureIcon, View leftClickView, ImageView leftIv, View line,
      View rightClickView, ImageView rightIv, OpenSansTextView tvLeftGesture,
      OpenSansTextView tvRightGesture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.ivLeftGestureIcon = ivLeftGestureIcon;
    this.ivRightGestureIcon = ivRightGestureIcon;
    this.leftClickView = leftClickView;
    this.leftIv = leftIv;
    this.line = line;
    this.rightClickView = rightClickView;
    this.rightIv = rightIv;
    this.tvLeftGesture = tvLeftGesture;
    this.tvRightGesture = tvRightGesture;
  }

  @NonNull
  public static TwsGesturesCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwsGesturesCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<TwsGesturesCtrLayoutBinding>inflateInternal(inflater, R.layout.tws_gestures_ctr_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TwsGesturesCtrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to supply layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwsGesturesCtrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TwsGesturesCtrLayoutBinding>inflateInternal(inflater, R.layout.tws_gestures_ctr_layout, null, false, component);
  }

  public static TwsGesturesCtrLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwsGesturesCtrLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view tree of this layout through the inherited static
    // bind.
    return (TwsGesturesCtrLayoutBinding)bind(component, view, R.layout.tws_gestures_ctr_layout);
  }
}

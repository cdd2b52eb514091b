/*
 * Gives typed, non-null access to the 21 child views of the popwindow_setup_va_gesture layout,
 * whose root must be a RelativeLayout. Both inflate overloads inflate the layout detached, add it
 * to the parent by hand when asked, and hand its root to bind. bind finds each child by ID in
 * field order and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing resource. The fields are public and final, so
 * callers read views directly but cannot replace them.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class PopwindowSetupVaGestureBinding implements ViewBinding {
  /**
   * The root passed to bind, held privately and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton buttonNext;

  /**
   * gestureLeftLayout, gestureRightLayout, leftLayout and rightLayout are typed ConstraintLayout,
   * so the layout must put that class or a subclass under these IDs, or the assignment in bind
   * fails.
   */
  @NonNull
  public final ConstraintLayout gestureLeftLayout;

  @NonNull
  public final ConstraintLayout gestureRightLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLeftGestureIcon;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightGestureIcon;

  @NonNull
  public final ImageView ivSelectLeft;

  @NonNull
  public final ImageView ivSelectRight;

  /**
   * Bound from the iv_warning ID; field names are camel case, while resource IDs keep their XML
   * spelling.
   */
  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ConstraintLayout rightLayout;

  /**
   * Declared as plain View, as viewBg is, so a widget of any type under those IDs satisfies bind.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final OpenSansTextView subMsgTv;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final OpenSansTextView tvLeftGesture;

  @NonNull
  public final OpenSansTextView tvRightGesture;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind after all 21 lookups succeed; arguments arrive in
   * the same order as the fields.
   */
  private PopwindowSetupVaGestureBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowButton buttonNext, @NonNull ConstraintLayout gestureLeftLayout,
      @NonNull ConstraintLayout gestureRightLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftGestureIcon, @NonNull ImageView ivRight,
      @NonNull ImageView ivRightGestureIcon, @NonNull ImageView ivSelectLeft,
      @NonNull ImageView ivSelectRight, @NonNull ImageView ivWarning,
      @NonNull ConstraintLayout leftLayout, @NonNull LinearLayout ll,
      @NonNull ConstraintLayout rightLayout, @NonNull View rl, @NonNull OpenSansTextView subMsgTv,
      @NonNull OpenSansTextView textPopupContent, @NonNull OpenSansTextView textPopupTitle,
      @NonNull OpenSansTextView tvLeftGesture, @NonNull OpenSansTextView tvRightGesture,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.gestureLeftLayout = gestureLeftLayout;
    this.gestureRightLayout = gestureRightLayout;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivLeftGestureIcon = ivLeftGestureIcon;
    this.ivRight = ivRight;
    this.ivRightGestureIcon = ivRightGestureIcon;
    this.ivSelectLeft = ivSelectLeft;
    this.ivSelectRight = ivSelectRight;
    this.ivWarning = ivWarning;
    this.leftLayout = leftLayout;
    this.ll = ll;
    this.rightLayout = rightLayout;
    this.rl = rl;
    this.subMsgTv = subMsgTv;
    this.textPopupContent = textPopupContent;
    this.textPopupTitle = textPopupTitle;
    this.tvLeftGesture = tvLeftGesture;
    this.tvRightGesture = tvRightGesture;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSetupVaGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied, and the tree comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowSetupVaGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself for bind; the parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.popwindow_setup_va_gesture, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSetupVaGestureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one is reported by its resource name.
    int id;
    // Each failing lookup breaks out of this labeled block with id left at the ID that was not
    // found. Control reaches the end of the block only on failure, because success returns inside
    // it.
    missingId: {
      // Lookups run in field order, so if both ivClose and subMsgTv were missing, the error would
      // name ivClose, the earlier one.
      id = R.id.buttonNext;
      // findChildViewById is generic, so a view of the wrong type under this ID throws
      // ClassCastException at this assignment rather than returning null.
      ShadowButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.gestureLeftLayout;
      ConstraintLayout gestureLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureLeftLayout == null) {
        break missingId;
      }

      id = R.id.gestureRightLayout;
      ConstraintLayout gestureRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (gestureRightLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftGestureIcon;
      ImageView ivLeftGestureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftGestureIcon == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivRightGestureIcon;
      ImageView ivRightGestureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightGestureIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectLeft;
      ImageView ivSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectRight;
      ImageView ivSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRight == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.subMsgTv;
      OpenSansTextView subMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (subMsgTv == null) {
        break missingId;
      }

      id = R.id.textPopupContent;
      OpenSansTextView textPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (textPopupContent == null) {
        break missingId;
      }

      id = R.id.textPopupTitle;
      OpenSansTextView textPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPopupTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftGesture;
      OpenSansTextView tvLeftGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGesture == null) {
        break missingId;
      }

      id = R.id.tvRightGesture;
      OpenSansTextView tvRightGesture = ViewBindings.findChildViewById(rootView, id);
      if (tvRightGesture == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException even
      // after all lookups have succeeded.
      return new PopwindowSetupVaGestureBinding((RelativeLayout) rootView, buttonNext,
          gestureLeftLayout, gestureRightLayout, ivClose, ivLeft, ivLeftGestureIcon, ivRight,
          ivRightGestureIcon, ivSelectLeft, ivSelectRight, ivWarning, leftLayout, ll, rightLayout,
          rl, subMsgTv, textPopupContent, textPopupTitle, tvLeftGesture, tvRightGesture, viewBg);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, so the message
    // identifies the resource exactly; an ID unknown to the resources would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

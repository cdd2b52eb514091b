/*
 * Binds the popup layout that pairs a ShadowButton on top with a text view in the bottom slot, and
 * exposes each view as a typed final field. inflate produces the root and hands it to bind. bind
 * looks up the seven children in a fixed order and stops at the first one it cannot find,
 * reporting that resource's name in a NullPointerException. A successful bind returns an instance
 * whose getRoot is the layout's RelativeLayout root.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class PopwindowTwoTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as an OpenSansTextView, not a ShadowButton as in the other popups. The element with this
   * ID must be that type or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final OpenSansTextView buttonBottom;

  @NonNull
  public final ShadowButton buttonTop;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final View rl;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final View viewBg;

  private PopwindowTwoTextBinding(@NonNull RelativeLayout rootView,
      @NonNull OpenSansTextView buttonBottom, @NonNull ShadowButton buttonTop,
      @NonNull LinearLayout ll, @NonNull View rl, @NonNull OpenSansTextView textPopupContent,
      @NonNull OpenSansTextView textPopupTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.buttonBottom = buttonBottom;
    this.buttonTop = buttonTop;
    this.ll = ll;
    this.rl = rl;
    this.textPopupContent = textPopupContent;
    this.textPopupTitle = textPopupTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root rather than the parent, which is
   * what bind expects. The parent only lends layout parameters unless attachToParent asks for the
   * root to be added afterwards.
   */
  @NonNull
  public static PopwindowTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowTwoTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from buttonBottom to view_bg, and each sets id first. For example, if
    // textPopupTitle is missing, five views have already been found, and the break leaves id equal
    // to R.id.textPopupTitle for the error message.
    missingId: {
      id = R.id.buttonBottom;
      OpenSansTextView buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.buttonTop;
      ShadowButton buttonTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast needs the layout's root itself to be a RelativeLayout; otherwise a
      // ClassCastException is thrown after every child was found.
      return new PopwindowTwoTextBinding((RelativeLayout) rootView, buttonBottom, buttonTop, ll, rl,
          textPopupContent, textPopupTitle, viewBg);
    }
    // Reached only by a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

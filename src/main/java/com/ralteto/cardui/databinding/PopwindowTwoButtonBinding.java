/*
 * Inflates or binds the two-button popup layout and returns typed references to its views. Both
 * inflate overloads produce the root view and pass it to bind. bind resolves every required child
 * by resource ID and builds the instance in one step. Because the fields are final, each instance
 * refers to one view tree for its whole life. If any lookup fails, bind throws a
 * NullPointerException that names the missing resource, so a caller never gets a partly filled
 * binding.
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

public final class PopwindowTwoButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton buttonBottom;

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

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PopwindowTwoButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowButton buttonBottom, @NonNull ShadowButton buttonTop, @NonNull LinearLayout ll,
      @NonNull View rl, @NonNull OpenSansTextView textPopupContent,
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
  public static PopwindowTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the call returns the layout's own root,
   * which bind needs; with true, LayoutInflater would return the parent instead. The parent still
   * supplies layout parameters. The root is added to the parent by hand only when attachToParent
   * is set.
   */
  @NonNull
  public static PopwindowTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowTwoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a null result breaks out with id naming
    // that view. For example, if buttonTop is absent, buttonBottom has already been found and id
    // holds R.id.buttonTop when control reaches the throw.
    missingId: {
      id = R.id.buttonBottom;
      ShadowButton buttonBottom = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast, not searched for. A root that is not a RelativeLayout fails here with a
      // ClassCastException, not with the missing-ID message.
      return new PopwindowTwoButtonBinding((RelativeLayout) rootView, buttonBottom, buttonTop, ll,
          rl, textPopupContent, textPopupTitle, viewBg);
    }
    // getResourceName turns the integer ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the eight views of the popwindow_base_layout layout. The
 * inflate overloads build the tree detached, attach it to the parent only when asked, and always
 * finish in bind. bind checks each id in a fixed order and returns a binding only when all are
 * present; otherwise it throws, naming the first absent id. Fields are final and set once, so a
 * binding belongs to one view tree.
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
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class PopwindowBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowButton buttonGotIt;

  @NonNull
  public final ShadowButton buttonOne;

  @NonNull
  public final AppImageView closeArrow;

  @NonNull
  public final LinearLayout ll;

  /**
   * rl and viewBg are typed as plain View, so nothing here relies on their concrete classes.
   */
  @NonNull
  public final View rl;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final View viewBg;

  /**
   * Reachable only from bind, after every lookup has produced a view.
   */
  private PopwindowBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowButton buttonGotIt, @NonNull ShadowButton buttonOne,
      @NonNull AppImageView closeArrow, @NonNull LinearLayout ll, @NonNull View rl,
      @NonNull OpenSansTextView textPopupContent, @NonNull OpenSansTextView textPopupTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.buttonGotIt = buttonGotIt;
    this.buttonOne = buttonOne;
    this.closeArrow = closeArrow;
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
  public static PopwindowBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from it
    // while still returning the inflated root, which bind needs as its search root.
    View root = inflater.inflate(R.layout.popwindow_base_layout, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowBaseLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups cover descendants of rootView only; when several views are absent, the first one
      // in this order is the one reported.
      id = R.id.buttonGotIt;
      ShadowButton buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      ShadowButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.closeArrow;
      AppImageView closeArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeArrow == null) {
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

      // The root cast comes last, so a wrong root type shows up as ClassCastException only when
      // all eight children exist.
      return new PopwindowBaseLayoutBinding((RelativeLayout) rootView, buttonGotIt, buttonOne,
          closeArrow, ll, rl, textPopupContent, textPopupTitle, viewBg);
    }
    // getResourceName turns the stored id into its full resource name for the message; for
    // example, it reports closeArrow when both buttons were found but closeArrow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

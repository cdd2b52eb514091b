/*
 * Binds the popup layout that has a close arrow, two ShadowButtons, a title and content text.
 * inflate creates the root view and passes it to bind. bind finds eight required children by ID
 * and constructs the binding from them together with the root. If any child is absent, bind throws
 * a NullPointerException carrying that ID's resource name, so every field of a returned binding is
 * non-null.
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

public final class PopwindowVa3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppImageView, looked up first in bind, so a layout lacking it fails before any other view
   * is checked.
   */
  @NonNull
  public final AppImageView aaPopupCloseArrow;

  @NonNull
  public final ShadowButton buttonOne;

  @NonNull
  public final ShadowButton buttonTwo;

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
   * Private; only bind calls it, once every view reference has been found.
   */
  private PopwindowVa3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppImageView aaPopupCloseArrow, @NonNull ShadowButton buttonOne,
      @NonNull ShadowButton buttonTwo, @NonNull LinearLayout ll, @NonNull View rl,
      @NonNull OpenSansTextView textPopupContent, @NonNull OpenSansTextView textPopupTitle,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.aaPopupCloseArrow = aaPopupCloseArrow;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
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
  public static PopwindowVa3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the inflater returns the popup's own root for bind. The
   * parent, if given, provides layout parameters. It receives the root through addView only when
   * attachToParent is true.
   */
  @NonNull
  public static PopwindowVa3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_va3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowVa3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is aa_popup_close_arrow, buttonOne, buttonTwo, ll, rl, textPopupContent,
    // textPopupTitle, view_bg. Because id is overwritten before each search, a missing buttonTwo
    // leaves id at R.id.buttonTwo when the break jumps to the throw. Later views are not searched,
    // so only the first missing ID is reported.
    missingId: {
      id = R.id.aa_popup_close_arrow;
      AppImageView aaPopupCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (aaPopupCloseArrow == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      ShadowButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      ShadowButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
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

      // The root is cast to RelativeLayout; any other root type throws a ClassCastException here.
      return new PopwindowVa3Binding((RelativeLayout) rootView, aaPopupCloseArrow, buttonOne,
          buttonTwo, ll, rl, textPopupContent, textPopupTitle, viewBg);
    }
    // getResourceName gives the readable name of the ID that failed, appended to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

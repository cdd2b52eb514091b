/*
 * Binds the voice assistant popup layout, which adds a circular progress bar and its
 * RelativeLayout holder to the usual close arrow, buttons and text. inflate produces the root and
 * passes it to bind. bind checks ten required children in a fixed order and builds the binding
 * only after all are found. The first absent ID ends the method with a NullPointerException naming
 * that resource. The layout's RelativeLayout root is kept privately and returned by getRoot.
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
import com.ralteto.cardui.view.CircularProgressBar;
import com.ralteto.cardui.view.OpenSansTextView;
import com.ralteto.cardui.view.ShadowButton;

public final class PopwindowVoiceAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppImageView aaPopupCloseArrow;

  @NonNull
  public final ShadowButton buttonGotIt;

  @NonNull
  public final ShadowButton buttonOne;

  @NonNull
  public final LinearLayout ll;

  /**
   * The progress bar and its rlProgressBarCircle holder are bound separately, so code can reach
   * either the bar or its container.
   */
  @NonNull
  public final CircularProgressBar progressBarCircle;

  @NonNull
  public final View rl;

  /**
   * Bound with the type RelativeLayout; the element with this ID must be one, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlProgressBarCircle;

  @NonNull
  public final OpenSansTextView textPopupContent;

  @NonNull
  public final OpenSansTextView textPopupTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private; bind is the only caller, and it passes the root and the ten children it found, in
   * field order.
   */
  private PopwindowVoiceAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull AppImageView aaPopupCloseArrow, @NonNull ShadowButton buttonGotIt,
      @NonNull ShadowButton buttonOne, @NonNull LinearLayout ll,
      @NonNull CircularProgressBar progressBarCircle, @NonNull View rl,
      @NonNull RelativeLayout rlProgressBarCircle, @NonNull OpenSansTextView textPopupContent,
      @NonNull OpenSansTextView textPopupTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.aaPopupCloseArrow = aaPopupCloseArrow;
    this.buttonGotIt = buttonGotIt;
    this.buttonOne = buttonOne;
    this.ll = ll;
    this.progressBarCircle = progressBarCircle;
    this.rl = rl;
    this.rlProgressBarCircle = rlProgressBarCircle;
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
  public static PopwindowVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so it returns the popup root, not the parent,
   * for bind to search. When attachToParent is true, the root is added to the parent afterwards.
   */
  @NonNull
  public static PopwindowVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_voice_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowVoiceAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run aa_popup_close_arrow, button_got_it, buttonOne, ll, progressBarCircle, rl,
    // rlProgressBarCircle, textPopupContent, textPopupTitle, view_bg. For example, if
    // rlProgressBarCircle is missing, six views have already been found, and the break leaves id
    // at R.id.rlProgressBarCircle. The remaining three are then never searched.
    missingId: {
      id = R.id.aa_popup_close_arrow;
      AppImageView aaPopupCloseArrow = ViewBindings.findChildViewById(rootView, id);
      if (aaPopupCloseArrow == null) {
        break missingId;
      }

      id = R.id.button_got_it;
      ShadowButton buttonGotIt = ViewBindings.findChildViewById(rootView, id);
      if (buttonGotIt == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      ShadowButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progressBarCircle;
      CircularProgressBar progressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCircle == null) {
        break missingId;
      }

      id = R.id.rl;
      View rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlProgressBarCircle;
      RelativeLayout rlProgressBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBarCircle == null) {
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

      // The root is cast, not looked up, so a root of another type fails with a ClassCastException
      // after all ten children were found.
      return new PopwindowVoiceAssistantBinding((RelativeLayout) rootView, aaPopupCloseArrow,
          buttonGotIt, buttonOne, ll, progressBarCircle, rl, rlProgressBarCircle, textPopupContent,
          textPopupTitle, viewBg);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

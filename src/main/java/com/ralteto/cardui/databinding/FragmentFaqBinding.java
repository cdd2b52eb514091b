/*
 * Holds typed references to the FAQ layout's back and close images, web view, title bar and title
 * text. inflate builds R.layout.fragment_faq and hands the root to bind, which finds each view by
 * id in a fixed order. If all five are present, bind wraps them with the LinearLayout root;
 * otherwise it throws a NullPointerException naming the first id it did not find.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppImageView faqImageViewBack;

  @NonNull
  public final AppImageView faqImageViewClose;

  @NonNull
  public final WebView faqWebView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final OpenSansTextView textViewTitle;

  /**
   * Only bind calls this, and only after every view was found, so none of the fields are null.
   */
  private FragmentFaqBinding(@NonNull LinearLayout rootView, @NonNull AppImageView faqImageViewBack,
      @NonNull AppImageView faqImageViewClose, @NonNull WebView faqWebView,
      @NonNull RelativeLayout rlTitle, @NonNull OpenSansTextView textViewTitle) {
    this.rootView = rootView;
    this.faqImageViewBack = faqImageViewBack;
    this.faqImageViewClose = faqImageViewClose;
    this.faqWebView = faqWebView;
    this.rlTitle = rlTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params, while attaching is left to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor and fall through to the error,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.faq_image_view_back;
      AppImageView faqImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (faqImageViewBack == null) {
        break missingId;
      }

      id = R.id.faq_image_view_close;
      AppImageView faqImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (faqImageViewClose == null) {
        break missingId;
      }

      id = R.id.faq_web_view;
      WebView faqWebView = ViewBindings.findChildViewById(rootView, id);
      if (faqWebView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      OpenSansTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast needs the root to be a LinearLayout.
      return new FragmentFaqBinding((LinearLayout) rootView, faqImageViewBack, faqImageViewClose,
          faqWebView, rlTitle, textViewTitle);
    }
    // This is only reached through a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

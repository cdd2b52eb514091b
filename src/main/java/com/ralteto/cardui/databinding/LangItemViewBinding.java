/*
 * Gives typed access to the lang_item_view layout: a LinearLayout root with a check box, two
 * divider views, a text view and an AppImageView. inflate creates the views unattached and calls
 * bind. bind resolves the five children in order and throws on the first one it cannot find. It
 * looks up the same id constants as ItemUpdateVoicePromptsBinding but binds some of them to
 * different view types.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

public final class LangItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a plain CheckBox, whereas ItemUpdateVoicePromptsBinding binds the same id as a
   * CheckBoxCircle.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * This is an AppImageView here; the voice-prompt binding treats the same id as an
   * OpenSansTextView.
   */
  @NonNull
  public final AppImageView toneAvailableLangIv;

  private LangItemViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull OpenSansTextView textView,
      @NonNull AppImageView toneAvailableLangIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.textView = textView;
    this.toneAvailableLangIv = toneAvailableLangIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. The parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.lang_item_view, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.textView;
      OpenSansTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, the message names toneAvailableLangIv, even though
      // the earlier views were already found.
      id = R.id.toneAvailableLangIv;
      AppImageView toneAvailableLangIv = ViewBindings.findChildViewById(rootView, id);
      if (toneAvailableLangIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // are found.
      return new LangItemViewBinding((LinearLayout) rootView, checkBox, lineBottom, lineTop,
          textView, toneAvailableLangIv);
    }
    // This line is reached only via a break, so id holds the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

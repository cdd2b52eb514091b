/*
 * Gives typed access to the item_update_voice_prompts layout, whose root is a LinearLayout holding
 * a circular check box, two divider views and two text views. inflate builds the views unattached
 * and forwards the root to bind. bind finds each child by id and fails with the missing view's
 * resource name. The child ids are the same constants that LangItemViewBinding looks up, but the
 * views bound to them have different types.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.custheme.view.CheckBoxCircle;
import com.ralteto.cardui.view.OpenSansTextView;

public final class ItemUpdateVoicePromptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a CheckBoxCircle, whereas LangItemViewBinding binds the same id to a plain CheckBox.
   */
  @NonNull
  public final CheckBoxCircle checkBox;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final OpenSansTextView textView;

  /**
   * This view is an OpenSansTextView here; LangItemViewBinding binds this same id as an
   * AppImageView.
   */
  @NonNull
  public final OpenSansTextView toneAvailableLangIv;

  /**
   * The two text-view parameters are adjacent and share a type, so swapping them at the call in
   * bind would still compile.
   */
  private ItemUpdateVoicePromptsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxCircle checkBox, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull OpenSansTextView textView, @NonNull OpenSansTextView toneAvailableLangIv) {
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
  public static ItemUpdateVoicePromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateVoicePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives its root. The parent supplies
    // only layout params.
    View root = inflater.inflate(R.layout.item_update_voice_prompts, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateVoicePromptsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups are scoped to this root, so sharing id constants with other layouts causes no
      // clash between them.
      id = R.id.checkBox;
      CheckBoxCircle checkBox = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.toneAvailableLangIv;
      OpenSansTextView toneAvailableLangIv = ViewBindings.findChildViewById(rootView, id);
      if (toneAvailableLangIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type throws ClassCastException here,
      // after every child has been found.
      return new ItemUpdateVoicePromptsBinding((LinearLayout) rootView, checkBox, lineBottom,
          lineTop, textView, toneAvailableLangIv);
    }
    // id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the language-item layout into one object that holds its root row and five named child
 * views, so callers use fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind checks that every required child exists and then builds the instance. The no-parent
 * overload passes null and false. Fields are set once in the private constructor and never change
 * afterwards.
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
import com.ralteto.cardui.view.AppImageView;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * A view Binding object can inflate XML layouts into
 * its Binding type, without reflection.
 */
public final class GenelLangItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxCircle checkBox;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final OpenSansTextView textView;

  @NonNull
  public final AppImageView toneAvailableLangIv;

  /**
   * Only bind calls this, after every view has been found, so each field is non-null for the life
   * of the object.
   */
  private GenelLangItemViewBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxCircle checkBox,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static GenelLangItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenelLangItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params from parent without
    // adding the view. Adding happens on the next lines only when asked, and then parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.genel_lang_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run checkBox, lineBottom, lineTop, textView, toneAvailableLangIv. rootView must be a
   * LinearLayout or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static GenelLangItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID for the error message.
    int id;
    missingId: {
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
      AppImageView toneAvailableLangIv = ViewBindings.findChildViewById(rootView, id);
      if (toneAvailableLangIv == null) {
        break missingId;
      }

      return new GenelLangItemViewBinding((LinearLayout) rootView, checkBox, lineBottom, lineTop,
          textView, toneAvailableLangIv);
    }
    // If only lineTop is absent, id is R.id.lineTop here, and getResourceName expands it to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

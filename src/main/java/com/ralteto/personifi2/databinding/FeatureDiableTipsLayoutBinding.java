/*
 * Wraps the inflated feature-tips layout, a LinearLayout root with one required TextView, as a
 * view binding. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * the text view by id and then either builds the binding or throws.
 */
package com.ralteto.personifi2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralteto.personifi2.R;

@SuppressWarnings("unused")
public final class FeatureDiableTipsLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final TextView toastContentTv;

  private FeatureDiableTipsLayoutBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull TextView toastContentTv) {
    this.rootView = rootView;
    this.toastContentTv = toastContentTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.feature_diable_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break skips the return and reaches the throw, whose message
    // carries the resource name of the missing id.
    missingId: {
      id = R.id.toast_content_tv;
      TextView toastContentTv = ViewBindings.findChildViewById(rootView, id);
      if (toastContentTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FeatureDiableTipsLayoutBinding((android.widget.LinearLayout) rootView,
          toastContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the disabled-feature tips layout in a view binding that holds its LinearLayout root and
 * its single text view, toast_content_tv. Both inflate paths go through bind, which looks up the
 * child by id. It then either builds the binding or throws a NullPointerException naming the
 * missing id.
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
import com.ralteto.cardui.view.OpenSansTextView;

public final class FeatureDiableTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpenSansTextView toastContentTv;

  private FeatureDiableTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull OpenSansTextView toastContentTv) {
    this.rootView = rootView;
    this.toastContentTv = toastContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.feature_diable_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureDiableTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the error below; a found view returns from inside
    // it.
    missingId: {
      id = R.id.toast_content_tv;
      OpenSansTextView toastContentTv = ViewBindings.findChildViewById(rootView, id);
      if (toastContentTv == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new FeatureDiableTipsLayoutBinding((LinearLayout) rootView, toastContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

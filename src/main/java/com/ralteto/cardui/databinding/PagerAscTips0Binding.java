/*
 * Holds direct references to the two views of the pager_asc_tips0 layout under a ConstraintLayout
 * root, with no rebind state. inflate creates the view tree and hands it to bind. bind looks up
 * each required child by ID and either builds the binding or throws an exception naming the first
 * view it could not find.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;
import com.ralteto.cardui.view.OpenSansTextView;

/**
 * A view binding that is generated per layout file.
 */
public final class PagerAscTips0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAncCircle;

  @NonNull
  public final OpenSansTextView tvContent2;

  private PagerAscTips0Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAncCircle,
      @NonNull OpenSansTextView tvContent2) {
    this.rootView = rootView;
    this.ivAncCircle = ivAncCircle;
    this.tvContent2 = tvContent2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAscTips0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAscTips0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_asc_tips0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAscTips0Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor, and id always holds the
    // ID of the lookup that failed.
    missingId: {
      id = R.id.ivAncCircle;
      ImageView ivAncCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAncCircle == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      OpenSansTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new PagerAscTips0Binding((ConstraintLayout) rootView, ivAncCircle, tvContent2);
    }
    // For example, if tvContent2 is absent, id is R.id.tvContent2 and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

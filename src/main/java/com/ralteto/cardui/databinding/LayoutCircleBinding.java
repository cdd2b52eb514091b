/*
 * Finds three ImageView children inside a RelativeLayout root of the layout_circle resource and
 * keeps typed references to them. This class uses plain view binding, not data binding: inflate
 * always inflates without attaching, adds the root to the parent itself when asked, and then calls
 * bind. bind checks each child in turn and fails with a NullPointerException naming the first id
 * not found.
 */
package com.ralteto.cardui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteto.cardui.R;

public final class LayoutCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircleOne;

  @NonNull
  public final ImageView ivCircleThree;

  @NonNull
  public final ImageView ivCircleTwo;

  private LayoutCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCircleOne,
      @NonNull ImageView ivCircleThree, @NonNull ImageView ivCircleTwo) {
    this.rootView = rootView;
    this.ivCircleOne = ivCircleOne;
    this.ivCircleThree = ivCircleThree;
    this.ivCircleTwo = ivCircleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so that bind runs on the new
    // root rather than on the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.layout_circle, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the error message names the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the throw; for example, if ivCircleThree is absent, id is still R.id.ivCircleThree when
    // control leaves.
    missingId: {
      id = R.id.ivCircleOne;
      ImageView ivCircleOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleOne == null) {
        break missingId;
      }

      id = R.id.ivCircleThree;
      ImageView ivCircleThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleThree == null) {
        break missingId;
      }

      id = R.id.ivCircleTwo;
      ImageView ivCircleTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleTwo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCircleBinding((RelativeLayout) rootView, ivCircleOne, ivCircleThree,
          ivCircleTwo);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
